/*
 * Declares an internal suspend function; every call throws IllegalStateException.
 */
package app.status

import androidx.work.CoroutineWorker

internal suspend fun doWork(holder: ResultFuture, worker: CoroutineWorker) {
    throw IllegalStateException("Not implemented")
}
