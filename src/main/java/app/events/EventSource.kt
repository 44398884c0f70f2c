package app.events

/** Dispatches a media source's events for one window index. */
class EventSource(@JvmField val index: Int)
