// Stands in for androidx.work.CoroutineWorker: a worker whose suspending doWork fills its future.
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture

/**
 * No constructor arguments; CoroutineWorker takes a context and WorkerParameters.
 */
abstract class CoroutineWorker : ListenableWorker() {
    val future: SettableFuture<Result> = SettableFuture.create()

    abstract suspend fun doWork(): Result
}
