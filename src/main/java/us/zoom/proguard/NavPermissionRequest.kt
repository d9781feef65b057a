package us.zoom.proguard

/** Asks whether a page (an ExportablePageEnum uiVal) may be opened for a chat session. */
class NavPermissionRequest(val pageType: String, val sessionId: String?)
