package us.zoom.proguard

/** The share-out state as the share presenter's data sources reach it through their host (RenderApiHolder.uiState). */
typealias ShareUiState = ShareUiStateMgr
