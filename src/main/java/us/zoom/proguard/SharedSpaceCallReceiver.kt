package us.zoom.proguard

/** A chat list tab's callbacks for its shared spaces (a tab with shared spaces overrides the page's null). */
abstract class SharedSpaceCallReceiver : UICallReceiver
