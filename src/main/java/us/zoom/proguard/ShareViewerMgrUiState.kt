package us.zoom.proguard

/** The share viewer manager's UI state (IShareViewerMgr.uiState); no first-commit line reads it yet. */
class ShareViewerMgrUiState

/** The same state as the share viewer's host writes it (IShareViewerHost.uiState). */
typealias ShareViewerUiState = ShareViewerMgrUiState
