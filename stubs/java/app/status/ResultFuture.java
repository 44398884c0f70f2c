// Stands in for androidx.work JobListenableFuture, the holder getForegroundInfoAsync hands to its work.
package app.status;

/**
 * Empty here; JobListenableFuture is a ListenableFuture.
 */
public final class ResultFuture {
}
