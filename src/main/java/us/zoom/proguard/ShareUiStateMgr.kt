/*
 * Two public mutable flows hold the state: content info starts null and feed state starts
 * Unavailable, and contentInfoFlow hands out the first one read-only.
 */
package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The share-out state the share-out screen follows. */
class ShareUiStateMgr {

    val contentInfo = MutableStateFlow<ShareOutContentInfo?>(null)

    fun contentInfoFlow(): StateFlow<ShareOutContentInfo?> = contentInfo

    val feedDataState = MutableStateFlow<ShareOutFeedDataState>(ShareOutFeedDataState.Unavailable)
}
