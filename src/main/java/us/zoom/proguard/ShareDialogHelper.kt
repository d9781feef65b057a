package us.zoom.proguard

/** The share-out manager's dialog helper (ZmShareOutMgr); no member of it is called. */
class ShareDialogHelper
