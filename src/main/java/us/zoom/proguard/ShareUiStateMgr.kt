package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow

/** The share-out state the share-out screen follows. */
class ShareUiStateMgr {

    val contentInfo = MutableStateFlow<ShareOutContentInfo?>(null)

    val feedDataState = MutableStateFlow<ShareOutFeedDataState>(ShareOutFeedDataState.Unavailable)
}
