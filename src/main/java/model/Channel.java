package model;

/**
 * One playlist entry: display name, stream url, logo url and group title, as the parser reads
 * them. Any of them may be null.
 */
public final class Channel {
    public final String name;
    public final String url;
    public final String logo;
    public final String group;

    public Channel(String name, String url, String logo, String group) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.group = group;
    }
}
