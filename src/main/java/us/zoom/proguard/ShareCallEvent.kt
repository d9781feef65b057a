package us.zoom.proguard

/** Event bus event: the call note of this call history entry was saved or removed. */
class ShareCallEvent(val callLogId: String)
