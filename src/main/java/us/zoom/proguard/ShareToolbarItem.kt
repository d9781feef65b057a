package us.zoom.proguard

/** The share-out manager's toolbar item (ZmShareOutMgr); no member of it is called. */
class ShareToolbarItem
