/*
 * A ConstraintLayout panel that shows three share status labels: a waiting-to-share message group,
 * a paused-share message and the sharer title. Four flows from MeetingSession's UI state drive
 * these labels. Collection starts on attach in a main-thread scope and stops on detach when that
 * scope is cancelled, so updates reach the views only while the panel is in a window. For each
 * label, a null value clears the text and content description and hides it, and a non-null value
 * fills both and shows it. The sharer title's bottom margin follows the toolbar height and is
 * refreshed when the title is shown and when toolbar visibility changes.
 */
package us.zoom.component.businessline.meeting.feature.share.label_panel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSession
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ShareInfoLabelPanelViewLayoutBinding

@StabilityInferred(parameters = 0)
class ShareInfoLabelPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val TAG = "ShareInfoLabelPanelView"

        /**
         * GONE rather than INVISIBLE, so hidden labels take no layout space and the remaining
         * labels can move into it.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    /**
     * Inflating with this view as the parent places the layout's children directly inside this
     * panel.
     */
    private val binding: ShareInfoLabelPanelViewLayoutBinding =
        ShareInfoLabelPanelViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val waitingSharePanel: Group = binding.panelWaitingShare
    private val waitingShareText: ZMCommonTextView = binding.txtMsgWaitingShare
    private val pauseShareText: ZMCommonTextView = binding.txtMsgPauseShare
    private val sharingTitleText: ZMCommonTextView = binding.txtSharingTitle

    // 当前显示的共享人信息
    private var shareUserInfo: String? = null

    /**
     * The margin is set before the text is made visible, so the title appears already offset by
     * the current toolbar height.
     */
    private fun updateShareUserInfoView(content: String?) {
        Logger2.e(TAG, "[updateShareUserInfoView] content:$content")
        shareUserInfo = content
        if (content == null) {
            sharingTitleText.apply {
                text = ""
                contentDescription = ""
                visibility = HIDDEN_VISIBILITY
            }
        } else {
            updateUserInfoViewLayout()
            sharingTitleText.apply {
                text = content
                contentDescription = content
                visibility = View.VISIBLE
            }
        }
    }

    private fun updateWaitingInfoView(content: String?) {
        Logger2.e(TAG, "[updateWaitingInfoView] content:$content")
        if (content == null) {
            waitingShareText.apply {
                text = ""
                contentDescription = ""
            }
            // Visibility is set on the Group rather than the text view, because the Group controls
            // every view it references.
            waitingSharePanel.visibility = HIDDEN_VISIBILITY
        } else {
            waitingShareText.apply {
                text = content
                contentDescription = content
            }
            waitingSharePanel.visibility = View.VISIBLE
        }
    }

    /**
     * Every emission, null included, also reaches updatePausedShareMessage. A null value therefore
     * announces that sharing started, and a non-null value announces that it paused.
     */
    private fun updatePausedInfoView(content: String?) {
        Logger2.e(TAG, "[updatePausedInfoView] content:$content")
        if (content == null) {
            pauseShareText.apply {
                text = ""
                contentDescription = ""
                visibility = HIDDEN_VISIBILITY
            }
            updatePausedShareMessage(false)
        } else {
            pauseShareText.apply {
                text = content
                contentDescription = content
                visibility = View.VISIBLE
            }
            updatePausedShareMessage(true)
        }
    }

    /**
     * The announcement is made only while touch exploration is on and the provider returns a
     * sharer name. Otherwise nothing is spoken.
     */
    private fun updatePausedShareMessage(isPaused: Boolean) {
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            MeetingSession.instance.di.shareInfoProvider().sharerName()?.let { sharerName ->
                val msg = if (isPaused) {
                    context.getString(R.string.zm_msg_pause_share_866192, sharerName)
                } else {
                    context.getString(R.string.zm_msg_started_share_866192, sharerName)
                }
                AccessibilityUtils.announceForAccessibility(pauseShareText, msg)
            }
        }
    }

    private fun onToolbarVisibilityChanged(isVisible: Boolean) {
        Logger2.e(TAG, "[onToolbarVisibilityChanged] isVisible:$isVisible")
        // While the title is hidden, the margin is left as it is. It is corrected on the next
        // non-null shareUserInfo, which calls updateUserInfoViewLayout first.
        if (sharingTitleText.visibility == View.VISIBLE) {
            // 工具栏显示隐藏时需要刷新 shareUserInfo 的位置
            updateUserInfoViewLayout()
        }
    }

    private fun updateUserInfoViewLayout() {
        // 根据工具栏的高度，同步更新 sharingTitleText 的位置
        val toolbarHeight = MeetingSession.instance.api?.toolbarHeight() ?: 0
        Logger2.e(TAG, "[updateUserInfoViewLayout] toolbarHeight:$toolbarHeight")
        sharingTitleText.apply {
            val lp = layoutParams as? ConstraintLayout.LayoutParams
            // Layout params are reassigned only when the margin actually differs. For example, a
            // toolbar height of 120 against an existing margin of 120 causes no relayout.
            if (lp != null && lp.bottomMargin != toolbarHeight) {
                lp.bottomMargin = toolbarHeight
                layoutParams = lp
            }
        }
    }

    /**
     * This scope is non-null only between attach and detach. Each attach creates a fresh scope.
     */
    private var scope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The SupervisorJob keeps one failing collector from cancelling the other three.
        // Main.immediate runs each view update on the main thread without re-dispatching when
        // already there.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).apply {
            launch {
                MeetingSession.instance.uiState.waitingInfoFlow().collect {
                    updateWaitingInfoView(it)
                }
            }
            launch {
                MeetingSession.instance.uiState.pausedInfoFlow().collect {
                    updatePausedInfoView(it)
                }
            }

            launch {
                MeetingSession.instance.uiState.shareUserInfoFlow().collect {
                    updateShareUserInfoView(it)
                }
            }

            launch {
                MeetingSession.instance.uiState.toolbarVisibilityFlow().collect {
                    onToolbarVisibilityChanged(it)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The scope is cancelled before super runs, so no collector touches the views after
        // detach. Setting it to null lets a later attach start over.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }
}
