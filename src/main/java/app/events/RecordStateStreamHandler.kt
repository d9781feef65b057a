package app.events

/** The recorder's state stream is served like any other: its sink is the current listener's, or null. */
typealias RecordStateStreamHandler = EventStreamHandler
