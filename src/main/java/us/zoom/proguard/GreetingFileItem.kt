package us.zoom.proguard

/** A greeting a routing setting plays; value is what the setting sends for it. */
class GreetingFileItem(val value: String)
