package app.player

/** The media period an event is about. */
class EventTarget
