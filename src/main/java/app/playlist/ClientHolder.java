package app.playlist;

import app.iptv.LazyInitializer;

import E2.f;

public abstract class ClientHolder {

    /**
     * Built once during class initialization and shared through this static field.
     */
    public static final f httpClient = new f(new LazyInitializer(4));

}
