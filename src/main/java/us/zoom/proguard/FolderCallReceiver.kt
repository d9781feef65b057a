package us.zoom.proguard

/** A chat list tab's callbacks for its folders (a tab with folders overrides the page's null). */
abstract class FolderCallReceiver : UICallReceiver
