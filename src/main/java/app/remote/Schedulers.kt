package app.remote

import androidx.work.impl.WorkDatabase
import app.status.WorkConfiguration

object Schedulers {
    /** Hands every waiting work spec of the database to each scheduler. */
    @JvmStatic
    fun schedule(configuration: WorkConfiguration, workDatabase: WorkDatabase, schedulers: List<WorkScheduler>) {
        val ids = workDatabase.workSpecIds.toTypedArray()
        for (scheduler in schedulers) {
            scheduler.schedule(*ids)
        }
    }
}
