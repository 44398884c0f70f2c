/*
 * Runs a coroutine worker's doWork and completes its future with either the result or the thrown
 * error.
 */
package app.status

import androidx.work.CoroutineWorker

internal suspend fun workResult(worker: CoroutineWorker) {
    try {
        val result = worker.doWork()
        worker.future.set(result)
    } catch (cause: Throwable) {
        worker.future.setException(cause)
    }
}
