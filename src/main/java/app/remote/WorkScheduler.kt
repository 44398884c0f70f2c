package app.remote

/** Schedules work specs by id and drops them again. */
interface WorkScheduler {
    fun schedule(vararg workSpecIds: String)

    fun cancel(workSpecId: String)
}
