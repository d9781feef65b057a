package us.zoom.component.features.transcription.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.Logger2
import us.zoom.proguard.RequestReceivedDialog
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeMode
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Dialog fragment shown when a request to stop transcription is received.
 */
class RequestReceivedDialogFragment : ZMDialogFragment() {

    companion object {
        /** Dialog fragment tag for FragmentManager show/dismiss. */
        private const val TAG = "RequestReceivedDialogFragment"

        /** Bundle argument key for userFrom. */
        private const val ARG_USER_FROM_KEY = "arg_user_from"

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
                val dialogFragment = fragmentManager.findFragmentByTag(TAG) as? RequestReceivedDialogFragment
                // This call does not throw after the state has been saved. The dismissal may be
                // lost if the activity is recreated.
                dialogFragment?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                Logger2.e(TAG, "Error closing dialog", e)
            }
        }

        /**
         * Shows the dialog from the provided activity if not already shown.
         *
         * @param activity The activity that owns the fragment manager.
         * @param userFrom ID of the user requesting to stop; stored in fragment arguments.
         */
        @JvmStatic
        fun showFromActivity(activity: FragmentActivity, userFrom: Long) {
            val fragmentManager = activity.supportFragmentManager

            // Check if dialog is already shown
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                // userFrom is read back from the arguments in onCreate()
                val dialogFragment = RequestReceivedDialogFragment().apply {
                    // Arguments are restored when the fragment is recreated, so userFrom survives
                    // a configuration change.
                    arguments = Bundle().apply {
                        putLong(ARG_USER_FROM_KEY, userFrom)
                    }
                }
                dialogFragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * A value of 0 means no requester: the name lookup is skipped and the dialog shows an empty
     * name.
     */
    private var userFrom: Long = 0L

    /**
     * Deletion assets state kept in Compose for UI refresh on toggle.
     */
    private val deleteAssetsState = mutableStateOf(false)

    /**
     * Checks if the delete-assets option is hidden by SDK.
     */
    private fun isAssetsDeleteHidden(): Boolean {
        val mgr = ZmMeetingSDKMgr
        if (!mgr.isInitialized()) {
            // When the SDK is not ready, the result is "not hidden", so the delete option is
            // shown.
            return false
        }

        return try {
            val confInst = mgr.config.getConfModule().getConfInstInfo()
            val pageInfo = mgr.config.getFeatureApi().getTranscriptionApi().getTranscriptPageInfo(confInst)
            // A null page info counts as not hidden.
            pageInfo?.isDeleteAssetsHidden ?: false
        } catch (e: Exception) {
            // Any SDK error also leaves the delete option visible.
            false
        }
    }

    /**
     * Checks with the SDK whether stopping transcription is allowed; false on any error.
     */
    private fun isStopAllowed(): Boolean {
        return try {
            val mgr = ZmMeetingSDKMgr
            if (!mgr.isInitialized()) {
                return false
            }
            val confInst = mgr.config.getConfModule().getConfInstInfo()
            mgr.config.getConfModule().getStatusApi().isStopAllowed(confInst)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The name shown in the dialog message. userFrom is from arguments/instance.
     * Returns the requester's display name, or empty if not found.
     */
    private fun getRequesterName(): String {
        // Non-positive IDs are never looked up. 0 is also the default when the argument is
        // missing.
        if (userFrom <= 0L) {
            return ""
        }
        return try {
            val mgr = ZmMeetingSDKMgr
            if (!mgr.isInitialized()) {
                return ""
            }
            val confInst = mgr.config.getConfModule().getConfInstInfo()
            val userInfo = mgr.config.getUserModule().getUserRepository().getUser(confInst, userFrom)
            if (userInfo != null) {
                val name = mgr.config.getUserModule().getUserNameFormatter().getDisplayName(userInfo)
                // An empty display name falls through to the "" fallback.
                if (name.isNotEmpty()) {
                    return name
                }
            }
            ""
        } catch (e: Exception) {
            Logger2.e(TAG, "Error getting requester name", e)
            ""
        }
    }

    /**
     * Declines the stop transcription request from userFrom.
     */
    private fun declineStop() {
        Logger2.i(TAG, "handleDeclineStopTranscription: userFrom=$userFrom")

        val mgr = ZmMeetingSDKMgr
        if (!mgr.isInitialized()) {
            Logger2.w(TAG, "ZmMeetingSDKMgr is not initialized")
            return
        }

        try {
            val confInst = mgr.config.getConfModule().getConfInstInfo()
            // userFrom is sent as read from the arguments, even when it is 0.
            val succeeded = mgr.config.getFeatureApi().getTranscriptionApi().declineStopTranscription(confInst, userFrom)

            if (succeeded) {
                Logger2.i(TAG, "Decline stop transcription succeeded")
            } else {
                Logger2.w(TAG, "Decline stop transcription failed")
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "Error declining stop transcription", e)
        }
    }

    /**
     * Returns the current state of the "Delete assets" checkbox.
     */
    private fun getDeleteAssetsState(): Boolean {
        return deleteAssetsState.value
    }

    /**
     * Accepts the stop transcription request from userFrom.
     *
     * @param shouldDeleteAssets Whether to delete the transcription assets.
     */
    private fun acceptStop(shouldDeleteAssets: Boolean) {
        Logger2.i(TAG, "handleAcceptStopTranscription: userFrom=$userFrom, shouldDeleteAssets=$shouldDeleteAssets")

        val mgr = ZmMeetingSDKMgr
        if (!mgr.isInitialized()) {
            Logger2.w(TAG, "ZmMeetingSDKMgr is not initialized")
            return
        }

        try {
            val confInst = mgr.config.getConfModule().getConfInstInfo()
            // A false result or an exception is only logged. onConfirm dismisses the dialog
            // regardless.
            val succeeded = mgr.config.getFeatureApi().getTranscriptionApi().stopTranscription(confInst, true, userFrom, shouldDeleteAssets)

            if (succeeded) {
                Logger2.i(TAG, "Accept stop transcription succeeded")
            } else {
                Logger2.w(TAG, "Accept stop transcription failed")
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "Error accepting stop transcription", e)
        }
    }

    /**
     * Updates the Compose state that controls the "Delete assets" checkbox UI.
     */
    private fun setDeleteAssetsState(value: Boolean) {
        deleteAssetsState.value = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing arguments Bundle gives 0.
        userFrom = arguments?.getLong(ARG_USER_FROM_KEY, 0L) ?: 0L
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        
        // Get requester name and assets hidden state (state-dependent).
        val requesterName = getRequesterName()
        val isAssetsHidden = isAssetsDeleteHidden()

        // Create ComposeView
        val composeView = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ZmComposeTheme(ZmThemeMode.AutoWithMaterial3Theme) {
                    RequestReceivedDialog(
                        name = requesterName,
                        // Provide current checkbox state managed in fragment.
                        isDeleteAssets = getDeleteAssetsState(),
                        onConfirm = {
                            // If the delete-assets UI is hidden, deletion is forced off.
                            acceptStop(isAssetsHidden.not() && getDeleteAssetsState())
                            dismiss()
                        },
                        // Toggle callback updates fragment state.
                        onToggleDeleteAssets = {
                            setDeleteAssetsState(!getDeleteAssetsState())
                        },
                        onCancel = {
                            declineStop()
                            dismiss()
                        },
                        isAssetsDeleteHidden = isAssetsHidden
                    )
                }
            }
        }

        // The dialog is cancelable, so back or an outside touch closes it without calling
        // declineStop(), and no decline is sent.
        return ZMPrismAlertDialogBuilder(context)
            .setView(composeView)
            .setCancelable(true)
            .create()
    }
}
