// Stands in for androidx.work SettableFuture: a future completed once, by a value or by a failure.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Not a ListenableFuture here: it has no addListener or setFuture, which androidx.work's
 * SettableFuture offers.
 */
public final class SettableFuture<V> implements Future<V> {
    private final CompletableFuture<V> value = new CompletableFuture<>();

    private SettableFuture() {}

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V result) {
        return value.complete(result);
    }

    public boolean setException(Throwable cause) {
        return value.completeExceptionally(cause);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return value.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return value.isCancelled();
    }

    @Override
    public boolean isDone() {
        return value.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return value.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return value.get(timeout, unit);
    }
}
