/*
 * Sort modes for the channel list: none, by popularity, by last viewed.
 */
package app.iptv;

public enum SortOrder {
    NONE,
    POPULARITY,
    LAST_VIEWED;

    SortOrder() {
    }
}
