/*
 * Floating picture-in-picture window that inflates a container layout, places an action panel
 * inside it, and sizes itself from the screen size and the orientation reported by the
 * controller's data source. initialize must run before the window is used: it looks up the views,
 * attaches click listeners to the four buttons, and starts collecting three controller flows that
 * drive the UI. Taps flip a flag on PipController and refresh its state, and backHome starts the
 * meeting activity. release clears the child views added by initialize.
 */
package pip

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import orientation.Orientation2
import pip2.PipController
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.proguard.Logger2
import us.zoom.proguard.PipUtils
import us.zoom.uicommon.widget.view.AbsFloatingWindow
import us.zoom.videomeetings.databinding.FloatingWindowContainerBinding
import us.zoom.videomeetings.databinding.LayoutPipActionPanelBinding
import us.zoom.videomeetings.databinding.LayoutPipInvitePanelBinding

class PipFloatingWindow(
    context: Context,
    val pipUtils: PipUtils,
    @JvmField val pipController: PipController
) : AbsFloatingWindow(context) {

    /**
     * Declared before invitePanelBinding, which binds to this root, so this binding is created
     * first.
     */
    val containerBinding: FloatingWindowContainerBinding =
        FloatingWindowContainerBinding.inflate(LayoutInflater.from(context))

    val actionPanelBinding: LayoutPipActionPanelBinding =
        LayoutPipActionPanelBinding.inflate(LayoutInflater.from(context))

    @JvmField var hintText: AppCompatTextView? = null

    /**
     * Binds to the same root view as containerBinding instead of inflating a separate layout.
     */
    val invitePanelBinding: LayoutPipInvitePanelBinding =
        LayoutPipInvitePanelBinding.bind(containerBinding.root)

    var inviterNameText: AppCompatTextView? = null

    var inviteStatusText: AppCompatTextView? = null

    @JvmField var actionContainer: FrameLayout? = null

    @JvmField var audioButton: AppCompatImageButton? = null

    @JvmField var videoButton: AppCompatImageButton? = null

    var closeButton: AppCompatImageButton? = null

    var leaveButton: AppCompatImageButton? = null

    // This layout has no cover over the video, so these stay null.
    @JvmField var coverView: View? = null

    @JvmField var coverIcon: View? = null

    fun getWindowLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun initialize() {
        super.initialize()
        // Clearing children first keeps initialize from adding the container root a second time
        // when it runs again.
        removeAllViews()
        addView(containerBinding.root)
        hintText = containerBinding.tvPipHint
        actionContainer = containerBinding.flPipActionContainer
        actionContainer?.apply {
            this.removeAllViews()
            this.addView(actionPanelBinding.root)
        }
        audioButton = actionPanelBinding.btnAudio
        videoButton = actionPanelBinding.btnVideo
        closeButton = actionPanelBinding.btnClose
        leaveButton = actionPanelBinding.btnLeaveMeeting
        inviterNameText = invitePanelBinding.tvInviterName
        inviteStatusText = invitePanelBinding.tvInviteStatus
        // Both invite texts start hidden.
        inviteStatusText?.visibility = View.INVISIBLE
        invitePanelBinding.tvInviterName.visibility = View.INVISIBLE
        // Each button gets a PipControlListener with its own code: 0 audio, 1 video, 2 close, 3
        // leave.
        audioButton?.setOnClickListener(PipControlListener(this, 0))
        videoButton?.setOnClickListener(PipControlListener(this, 1))
        closeButton?.setOnClickListener(PipControlListener(this, 2))
        leaveButton?.setOnClickListener(PipControlListener(this, 3))
        val isPortrait = pipController.pipDataSource.getOrientation() == Orientation2.PORTRAIT
        // The long side takes 35% of the screen size, the short side keeps a 9:16 ratio
        val rawWidth = pipUtils.getScreenSize() * 0.35f
        val width: Int
        val height: Int
        if (isPortrait) {
            height = rawWidth.toInt()
            width = (height * 0.5625f).toInt()
        } else {
            width = rawWidth.toInt()
            height = (width * 0.5625f).toInt()
        }
        // -2 is WRAP_CONTENT, but both sizes are then overwritten with the computed pixels.
        val layoutParams = FrameLayout.LayoutParams(-2, -2)
        layoutParams.width = width
        layoutParams.height = height
        containerBinding.root.layoutParams = layoutParams
        Logger2.log("PipWindow", "listenToEvents() called")
        // The collectors run in the window lifecycle's coroutine scope, so they end when that
        // lifecycle is destroyed. Each PipWindowCollector gets a code for the flow it serves: 0
        // global layer, 1 action panel, 2 visibility events.
        val scope: LifecycleCoroutineScope = lifecycle.coroutineScope
        scope.launch { pipController.globalLayerUiState.collect(PipWindowCollector(this@PipFloatingWindow, 0)) }
        scope.launch { pipController.actionPanelUiState.collect(PipWindowCollector(this@PipFloatingWindow, 1)) }
        scope.launch { pipController._visibilityEventsFlow.collect(PipWindowCollector(this@PipFloatingWindow, 2)) }
    }

    override fun release() {
        super.release()
        // Drops the container so the next initialize starts from an empty window.
        removeAllViews()
    }

    // Toggles the visibility of the action panel
    public override fun onTap(x: Float, y: Float) {
        // Flips the controller's myVideoStatus flag, which the log reports as
        // stateShowActionPanel, then asks the controller to rebuild the UI state from it.
        val newState = !pipController.myVideoStatus
        pipController.myVideoStatus = newState
        pipController.refreshUIState()
        Logger2.log(
            "PipController",
            "toggleActionPanelVisibility() called, stateShowActionPanel=" + pipController.myVideoStatus
        )
    }

    /** Reopens the meeting screen; its start takes this window away. */
    fun backHome() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        context.startActivity(Intent(context, ZmMainMeetingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
