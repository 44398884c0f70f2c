package app.status

/** WorkManager settings handed to the schedulers. */
class WorkConfiguration
