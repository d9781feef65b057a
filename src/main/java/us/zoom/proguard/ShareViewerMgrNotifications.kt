package us.zoom.proguard

/** The share viewer manager's notifications (IShareViewerMgr.notifications); no first-commit line reads one yet. */
class ShareViewerMgrNotifications

/** The same notifications as the share viewer's host hands them on (IShareViewerHost.notifications). */
typealias ShareViewerNotifications = ShareViewerMgrNotifications
