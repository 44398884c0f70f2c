/*
 * Exposes one static Lazy whose value LazyInitializer(4) builds on first read.
 */
package app.playlist;

import app.iptv.LazyInitializer;

import kotlin.Lazy;

public abstract class ClientHolder {

    public static final Lazy httpClient = kotlin.LazyKt.lazy(new LazyInitializer(4));

}
