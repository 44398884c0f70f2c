package app.player

/** Receives a media source event for a window index. */
interface EventListener {
    fun onEvent(index: Int, target: EventTarget, data: EventData)
}
