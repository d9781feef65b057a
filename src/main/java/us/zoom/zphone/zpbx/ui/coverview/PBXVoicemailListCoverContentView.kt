/*
 * Connects a voicemail content view to the list it covers. User actions on the shown
 * PBXCallHistory become calls on the list view, and size or dismiss requests go to the cover's
 * UIController. Both links are set from outside and read with safe calls, so any action taken
 * while one of them is null does nothing.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.proguard.PBXCallHistory
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

@StabilityInferred(parameters = 0)
class PBXVoicemailListCoverContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : PBXVoicemailContentView(context, attrs) {

    var coverViewUIController: ListCoverView.UIController? = null

    var listView: PhonePBXVoiceMailListView? = null

    /**
     * Passed around as a plain function; true means a smooth dismissal and becomes
     * onDismiss(false), while false becomes onDismiss(true).
     */
    val onCoverViewDismiss: Function1<Boolean, Unit> = { isSmooth -> dispatchCoverViewDismiss(this, isSmooth) }

    override fun onDismiss(dismissVideo: Boolean) {
        super.onDismiss(dismissVideo)
        // Dropping the list reference after dismissal makes later item callbacks do nothing until
        // a list is attached again.
        listView = null
    }

    override fun onTranslationStateChanged(item: PBXCallHistory, showTranslation: Boolean) {
        if (!item.isArchived) {
            listView?.setVoiceMailFlag(item.id, showTranslation)
        }
    }

    override fun onCallbackClicked(item: PBXCallHistory) {
        listView?.dialNumber(item.number, item.displayName)
    }


    /**
     * The delete only happens when the item allows it, but the cover is asked to close either way.
     */
    override fun onDeleteClicked(item: PBXCallHistory) {
        if (item.isAllowDelete) {
            listView?.deleteVoiceMail(item.id)
        }
        coverViewUIController?.requestDismiss()
    }

    override fun onVoicemailPlayed(item: PBXCallHistory) {
        if (!item.isArchived && item.isUnread) {
            listView?.setUnreadFlag(item.id, false)
        }
    }

    override fun setDynamicHeight(phase: ExpandPhase) {
        coverViewUIController?.setDynamicHeight(phase)
    }

    override fun onMoreClicked(item: PBXCallHistory) {
        listView?.scrollToItemById(item.id)
    }

    fun scheduleDelayedRefresh() {
        val loadedVoicemail = getPbxCallHistory() ?: return
        if (loadedVoicemail.needsRefresh) {
            // Nothing happens when no call history is loaded; otherwise a refresh runs 400 ms
            // later, and only if the item is flagged as needing one.
            uiHandler.postDelayed({ requestRefresh(this) }, 400L)
        }
    }

    companion object {
        // A smooth dismissal keeps the video, an immediate one dismisses it.
        private fun applyVideoVisible(video: PBXVoicemailListCoverContentView, isSmooth: Boolean) {
            video.onDismiss(!isSmooth)
        }

        private fun applyRequestRefresh(receiver: PBXVoicemailListCoverContentView) {
            receiver.refreshContent()
        }

        @JvmStatic
        fun requestRefresh(view: PBXVoicemailListCoverContentView) {
            applyRequestRefresh(view)
        }

        @JvmStatic
        fun dispatchCoverViewDismiss(view: PBXVoicemailListCoverContentView, isSmooth: Boolean) {
            applyVideoVisible(view, isSmooth)
        }
    }

}
