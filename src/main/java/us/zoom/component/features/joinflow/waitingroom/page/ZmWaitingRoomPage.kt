/*
 * Draws a waiting-room Compose page whose contents all come from a controller. The page collects
 * the controller's room state and audio UI state, then draws a background, any alert dialogs the
 * room state flags, and the main content. Every button and dialog action is a method reference to
 * a private handler that makes one controller call, sometimes passing the attached activity, which
 * may be null. A launched effect forwards the audio helper's shared events to the controller.
 * Permission results go to the controller first and reach the base page only when the controller
 * does not consume them.
 */
package us.zoom.component.features.joinflow.waitingroom.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.PageHost
import us.zoom.proguard.WaitingRoomBackground
import us.zoom.proguard.WaitingRoomContent
import us.zoom.proguard.WaitingRoomController
import us.zoom.videomeetings.R

class ZmWaitingRoomPage(
    private val controller: WaitingRoomController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {
    
    @Composable
    override fun MainPage() {
        // The base page's composition runs before this page adds its own layers.
        super.MainPage()
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the page keeps the last emitted value until collection resumes.
        val roomState by controller
            .waitingRoomState()
            .collectAsStateWithLifecycle()

        val audioState by controller
            .audioHelper()
            .uiState
            .collectAsStateWithLifecycle()

        // The background depends only on the audio UI state, not on the room state.
        WaitingRoomBackground(audioState)

        // The three dialog checks are independent, so more than one dialog can be composed in the
        // same pass.
        if (roomState.isLeaveAlertShown()) {
            AlertDialog2(
                config = DialogStyle.Preset.DEFAULT,
                ok = stringResource(R.string.zm_btn_leave_conf),
                cancel = stringResource(R.string.zm_btn_cancel),
                onOkClicked = ::onAcceptClicked,
                onCancel = ::onRefreshClicked,
                text = stringResource(R.string.zm_alert_leave_conf),
                dismissOnBackPress = true,
                dismissOnCancel = true
            )
        }
        // A non-empty changed name is what opens this dialog; an empty string shows nothing. The
        // same name fills both the title and the body format strings.
        if (roomState.changedName().isNotEmpty()) {
            val content = stringResource(
                R.string.zm_tip_message_name_is_changed_338890,
                roomState.changedName()
            )
            AlertDialog2(
                config = DialogStyle.Preset.DEFAULT,
                ok = stringResource(R.string.zm_btn_ok),
                cancel = stringResource(R.string.zm_btn_leave_conference),
                onOkClicked = ::onDismissClicked,
                onCancel = ::onConfirmClicked,
                title = stringResource(
                    R.string.zm_tip_title_name_is_changed_338890,
                    roomState.changedName()
                ),
                text = content,
            )
        }
        if (roomState.isWaitAlertShown()) {
            // This dialog has only an OK button and passes no cancel callback.
            AlertDialog2(
                config = DialogStyle.Preset.DEFAULT,
                ok = stringResource(R.string.zm_btn_ok),
                onOkClicked = ::onCloseClicked,
                text = stringResource(R.string.zm_alert_wait_content_87408)
            )
        }

        // Each callback here is a method reference to one of the private handlers below.
        WaitingRoomContent(
            state = roomState,
            onCancel = ::onJoinRequested,
            onAccept = ::onDeclineClicked,
            onRetry = ::onStartClicked,
            onSettings = ::onStopClicked,
            onBack = ::onPauseClicked,
            onOpenActivity = ::onResumeClicked,
            onDismiss = ::onBackClicked,
            onLeave = ::onLeaveRequested,
            audioState = audioState,
            onClosePage = ::onSkipClicked,
            onBackPressed = ::onSwitchClicked,
        )

        // Events from the controller are only handled while an activity is attached.
        LaunchedEffect(true) {
            // The key true never changes, so collection starts once when MainPage enters
            // composition and is cancelled when it leaves. An event that arrives while no activity
            // is attached is skipped by this collector and is not buffered.
            controller.audioHelper().sharedEvents.collect {
                (activity ?: return@collect).let { pageActivity ->
                    controller.handleEvent(pageActivity, it)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A true result means the controller consumed the result, so the base page never sees it.
        if (controller.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {

        private const val TAG = "ZmWaitingRoomPage"
    }

    /**
     * The activity may be null here and is passed to the controller unchecked.
     */
    private fun onJoinRequested() {
        controller.join(activity)
    }

    private fun onAcceptClicked() {
        controller.accept()
    }

    private fun onDeclineClicked() {
        controller.decline(activity)
    }

    private fun onStartClicked() {
        controller.start()
    }

    private fun onStopClicked() {
        controller.stop()
    }

    private fun onRefreshClicked() {
        controller.refresh()
    }

    private fun onPauseClicked() {
        controller.pause()
    }

    private fun onResumeClicked() {
        controller.resume()
    }

    private fun onBackClicked() {
        controller.back(activity)
    }

    private fun onLeaveRequested() {
        controller.requestLeave()
    }

    private fun onCloseClicked() {
        controller.close()
    }

    private fun onSkipClicked() {
        controller.skip()
    }

    private fun onConfirmClicked() {
        controller.back(activity)
    }

    private fun onSwitchClicked() {
        controller.switchMode(activity)
    }

    private fun onDismissClicked() {
        controller.dismiss()
    }

    /**
     * The getter asks the host on every read, so each handler gets whatever activity is attached
     * at the moment it is called.
     */
    private val activity: FragmentActivity?
        get() = host.getAttachedActivity()

}
