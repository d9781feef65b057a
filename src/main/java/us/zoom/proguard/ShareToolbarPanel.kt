package us.zoom.proguard

/** The share-out manager's toolbar panel (ZmShareOutMgr); no member of it is called. */
class ShareToolbarPanel
