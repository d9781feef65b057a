package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource

/**
 * The meeting's shared content, one per process: the share viewer manager publishes the sources being shared (none, or
 * the list of them), the share viewer page and the top bar's layout menu follow them; the share manager marks when this
 * device's own share runs as a secondary share.
 */
class ShareSourceRepository private constructor() {
    /** Written by ZmShareViewerMgr as the meeting's share sources change. */
    internal val shareSource = MutableStateFlow<ShareSource>(ShareSource.NoneSource)

    private val secondaryShareActive = MutableStateFlow(false)

    fun shareSourceCountFlow(): StateFlow<ShareSource> = shareSource

    fun setSecondaryShareActive(active: Boolean) {
        secondaryShareActive.value = active
    }

    companion object {
        private val instance = ShareSourceRepository()

        @JvmStatic
        fun getInstance(): ShareSourceRepository = instance
    }
}
