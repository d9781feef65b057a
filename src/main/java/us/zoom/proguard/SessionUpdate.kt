package us.zoom.proguard

/** An update of a chat session that a page's view model reports. */
class SessionUpdate
