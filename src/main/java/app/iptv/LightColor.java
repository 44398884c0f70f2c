/*
 * Three colour states in the order GREEN, YELLOW, RED, so ordinal() gives 0, 1 and 2.
 */
package app.iptv;

public enum LightColor {
    GREEN,
    YELLOW,
    RED
}
