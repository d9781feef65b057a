package us.zoom.proguard

/** The share viewer manager's dependencies (IShareViewerMgr.di); no first-commit line reads one yet. */
class ShareViewerDi
