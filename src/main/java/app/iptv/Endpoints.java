package app.iptv;

/**
 * Points the servers the app names at the origin in System property "app.server" (when set),
 * with the original host as the first path segment; unset, a URL stays as written.
 */
public final class Endpoints {
    private Endpoints() {
    }

    public static String url(String u) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || u == null) {
            return u;
        }
        int start = u.indexOf("://");
        if (start < 0) {
            return u;
        }
        String rest = u.substring(start + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + rest;
    }
}
