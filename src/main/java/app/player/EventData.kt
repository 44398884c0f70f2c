package app.player

/** The load data an event carries. */
class EventData
