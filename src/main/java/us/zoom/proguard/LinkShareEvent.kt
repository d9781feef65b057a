package us.zoom.proguard

/** The user asked to share a link of a message. */
class LinkShareEvent(val link: String?)
