package us.zoom.proguard

/** The share-out events as the share presenter's data sources reach them through their host (RenderApiHolder.notifications). */
typealias ShareNotifications = ShareNotificationsMgr
