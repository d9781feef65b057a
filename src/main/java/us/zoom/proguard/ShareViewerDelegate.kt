package us.zoom.proguard

/** What the meeting hands the share viewer module while it runs (ZmShareViewerMgr's holder). */
interface ShareViewerDelegate
