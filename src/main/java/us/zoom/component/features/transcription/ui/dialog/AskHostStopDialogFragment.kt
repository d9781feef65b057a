package us.zoom.component.features.transcription.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.AskHostDialog
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeMode
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Dialog fragment for asking host to stop transcription.
 *
 * This dialog allows non-host participants to request the host to stop transcription.
 * Uses ZMPrismAlertDialogBuilder with a Compose view as content.
 */
class AskHostStopDialogFragment : ZMDialogFragment() {

    companion object {
        /** Dialog fragment tag for FragmentManager show/dismiss. */
        private const val TAG = "AskHostStopDialogFragment"

        /**
         * Closes the dialog from the provided activity.
         *
         * @param activity The activity that owns the fragment manager.
         */
        @JvmStatic
        fun closeFromActivity(activity: FragmentActivity) {
            // Avoid crash if activity is finishing/destroyed
            if (activity.isFinishing || activity.isDestroyed) {
                Logger2.i(TAG, "Activity is finishing/destroyed, skip close dialog")
                return
            }

            try {
                val fragmentManager = activity.supportFragmentManager
                // The safe cast yields null when the tag belongs to a different fragment type, and
                // in that case nothing is dismissed.
                val dialogFragment = fragmentManager.findFragmentByTag(TAG) as? AskHostStopDialogFragment
                // This call does not throw after the activity has saved its state, so closing
                // still works late in the lifecycle. The cost is that the dismissal may be lost if
                // the activity is recreated.
                dialogFragment?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                Logger2.e(TAG, "Error closing dialog", e)
            }
        }

        /**
         * Shows the dialog from the provided activity if not already shown.
         *
         * @param activity The activity that owns the fragment manager.
         */
        @JvmStatic
        fun showFromActivity(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager

            // Check if dialog is already shown
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val dialogFragment = AskHostStopDialogFragment()
                dialogFragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Sends the "ask host to stop transcription" request to the SDK.
     *
     * If transcription is already stopped, dismisses this dialog and returns
     * without sending the request; otherwise logs whether the request succeeded.
     */
    private fun askHostToStop() {
        Logger2.i(TAG, "handleAskHostToStopTranscription")

        val mgr = ZmMeetingSDKMgr
        // Returns without dismissing. The onConfirm caller still dismisses the dialog afterwards.
        if (!mgr.isInitialized()) {
            Logger2.w(TAG, "ZmMeetingSDKMgr is not initialized")
            return
        }

        try {
            // The same conference instance is passed to both the status check and the request.
            val confInst = mgr.config.getConfModule().getConfInstInfo()

            // Nothing to ask when transcription is already stopped.
            if (!mgr.config.getFeatureApi().getTranscriptionApi().isTranscriptionStarted(confInst)) {
                Logger2.i(TAG, "Transcription is already stopped, close dialog")
                // The onConfirm caller calls dismiss() again after this returns.
                dismiss()
                return
            }

            val succeeded = mgr.config.getFeatureApi().getTranscriptionApi().askHostToStopTranscription(confInst)

            if (succeeded) {
                Logger2.i(TAG, "Ask host to stop transcription succeeded")
            } else {
                Logger2.w(TAG, "Ask host to stop transcription failed")
            }
        } catch (e: Exception) {
            // Failures are only logged. The dialog still closes, and the user gets no feedback.
            Logger2.e(TAG, "Error asking host to stop transcription", e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        // Create ComposeView
        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ZmComposeTheme(ZmThemeMode.AutoWithMaterial3Theme) {
                    AskHostDialog(
                        onConfirm = {
                            askHostToStop()
                            dismiss()
                        },
                        onCancel = {
                            dismiss()
                        }
                    )
                }
            }
        }

        // Because the dialog is cancelable, back or an outside touch closes it without sending any
        // request.
        return ZMPrismAlertDialogBuilder(context)
            .setView(composeView)
            .setCancelable(true)
            .create()
    }
}
