package us.zoom.proguard

/** The notification reply's view of a message send (see MessageOperationCallback). */
interface SendCallback : MessageOperationCallback
