package app.model

/** Identifies a work spec (WorkManager's generational id). */
class WorkId(@JvmField val workSpecId: String)
