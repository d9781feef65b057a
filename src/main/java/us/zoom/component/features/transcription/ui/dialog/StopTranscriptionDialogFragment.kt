/*
 * Shows a confirmation dialog for stopping transcription, with an optional checkbox to also delete
 * assets. showDialog adds the fragment under TAG, and closeDialog later looks it up by the same
 * TAG. onCreateDialog wraps a Compose AskStopDialog in an alert dialog. The stop callback reads
 * the fragment-held checkbox state, passes it to stopTranscription and then dismisses. Both SDK
 * queries here fall back quietly when ZmMeetingSDKMgr is not initialized or throws: the option is
 * shown, and stop only logs.
 */
package us.zoom.component.features.transcription.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.AskStopDialog
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Stop transcription confirmation dialog fragment
 */

class StopTranscriptionDialogFragment : ZMDialogFragment() {

    /**
     * Checkbox state lives on the fragment rather than in the composition, so the stop lambda
     * reads its current value at click time. Because setContent reads `.value`, a toggle
     * recomposes the dialog. It starts unchecked.
     */
    private val deleteAssetsState = mutableStateOf(false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // This is evaluated once, when the dialog is created, so the option's visibility is not
        // refreshed while the dialog is showing.
        val isDeleteAssetsHidden = isDeleteAssetsHidden()

        val composeView = ComposeView(context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ZmThemeLocal(ZmComposeTheme.Default) {
                    AskStopDialog(
                        isDeleteAssetsChecked = isDeleteAssetsChecked(),
                        onStopClick = remember(this@StopTranscriptionDialogFragment, isDeleteAssetsHidden) {
                            {
                                // When the option is hidden, assets are never deleted, whatever
                                // value the state holds.
                                stopTranscription(
                                    shouldDeleteAssets = if (isDeleteAssetsHidden) {
                                        false
                                    } else {
                                        isDeleteAssetsChecked()
                                    }
                                )
                                // The dialog dismisses even if stopping failed or threw, because
                                // stopTranscription logs failures instead of propagating them.
                                dismiss()
                            }
                        },
                        onCancelClick = remember(this@StopTranscriptionDialogFragment) {
                            {
                                dismiss()
                            }
                        },
                        onDeleteAssetsToggled = remember(this@StopTranscriptionDialogFragment) {
                            {
                                // Flipping the shared state redraws the checkbox, and the next
                                // stop click sees the new value.
                                setDeleteAssetsChecked(!isDeleteAssetsChecked())
                            }
                        },
                        isDeleteAssetsHidden = isDeleteAssetsHidden
                    )
                }
            }
        }

        // The dialog is cancelable, so back or an outside tap closes it through the normal dismiss
        // path without calling stopTranscription.
        return ZMPrismAlertDialogBuilder(context)
            .setView(composeView)
            .setCancelable(true)
            .create()
    }

    /**
     * Check if delete assets option should be hidden.
     */
    private fun isDeleteAssetsHidden(): Boolean {
        // If the SDK is not initialized, the option stays visible (false).
        if (!ZmMeetingSDKMgr.isInitialized()) {
            return false
        }

        // Missing page info (null) or any exception also yields false, which keeps the option
        // visible.
        return try {
            val confInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
            ZmMeetingSDKMgr.config.getFeatureApi().getTranscriptionApi()
                .getTranscriptPageInfo(confInstInfo)?.isDeleteAssetsHidden ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun setDeleteAssetsChecked(checked: Boolean) {
        deleteAssetsState.value = checked
    }

    private fun isDeleteAssetsChecked(): Boolean {
        return deleteAssetsState.value
    }

    private fun stopTranscription(shouldDeleteAssets: Boolean) {
        Logger2.info(TAG, "handleStopTranscription: shouldDeleteAssets=$shouldDeleteAssets")

        if (!ZmMeetingSDKMgr.isInitialized()) {
            Logger2.warn(TAG, "ZmMeetingSDKMgr is not initialized")
            return
        }

        try {
            val confInstInfo = ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo()
            // Only shouldDeleteAssets varies here, and the other arguments are fixed. The Boolean
            // result is only logged, and nothing is retried.
            val success = ZmMeetingSDKMgr.config.getFeatureApi().getTranscriptionApi()
                .stopTranscription(confInstInfo, false, 0L, shouldDeleteAssets)

            if (success) {
                Logger2.info(TAG, "Stop transcription succeeded")
            } else {
                Logger2.warn(TAG, "Stop transcription failed")
            }
        } catch (e: Exception) {
            // Exceptions are swallowed here so the caller's dismiss() still runs.
            Logger2.error(TAG, "Error stopping transcription", e)
        }
    }

    companion object {
        private const val TAG = "StopTranscriptionDialogFragment"

        @JvmStatic
        fun showDialog(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // The dialog is shown only when ZMDialogFragment.shouldShow allows it for TAG, and
            // closeDialog finds the fragment by that same tag.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                StopTranscriptionDialogFragment().show(fragmentManager, TAG)
            }
        }

        @JvmStatic
        fun closeDialog(activity: FragmentActivity) {
            // No fragment lookup is attempted once the activity is finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) {
                Logger2.info(TAG, "Activity is finishing/destroyed, skip close dialog")
                return
            }

            try {
                activity.supportFragmentManager
                    .findFragmentByTag(TAG)
                    ?.let { (it as? StopTranscriptionDialogFragment)?.dismissAllowingStateLoss() }
            } catch (e: Exception) {
                Logger2.error(TAG, "Error closing dialog", e)
            }
        }
    }
}
