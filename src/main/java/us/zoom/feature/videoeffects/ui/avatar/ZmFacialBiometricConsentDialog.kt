/*
 * Shows a consent alert about face effects that the user cannot cancel, and records the answer
 * through VideoEffectsManager.consentManager. The Launcher companion shows a single instance under
 * a fixed tag once shouldShow allows it, and dismisses it by that same tag. Each button first
 * dismisses the dialog, then passes true for agree or false for cancel to setConsent.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.VideoEffectsManager
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

class ZmFacialBiometricConsentDialog: ZMDialogFragment() {

    companion object Launcher {
        private const val TAG = "ZmFacialBiometricConsentDialog"
        private const val CALLING_PLACE_KEY = "key_calling_place"

        fun showIfNeeded(fragmentMgr: FragmentManager) {
            if (shouldShow(fragmentMgr, TAG, null)) {
                val dialog = ZmFacialBiometricConsentDialog()
                // showNow commits at once, so the tag can be found right away by dismissIfShown
                // and by the shouldShow check in a repeated call.
                dialog.showNow(fragmentMgr, TAG)
            }
        }

        fun dismissIfShown(fragmentMgr: FragmentManager) {
            val f = fragmentMgr.findFragmentByTag(TAG)
            // The type check keeps this from dismissing some other fragment that holds the same
            // tag.
            if (f is ZmFacialBiometricConsentDialog) {
                f.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context attached, the fallback from createEmptyDialog is returned and no consent
        // buttons are built.
        val ctx = context ?: return createEmptyDialog()
        // Back press and outside taps cannot close it, so only a button or dismissIfShown can
        // close it, and only the buttons record consent.
        isCancelable = false

        val builder = ZmAlertDialog.AlertDialogBuilder(ctx)
            .setTitle(
                AppResources.string.zm_using_face_effects_dialog_title_705119
            )
            .setMessage(
                AppResources.string.zm_using_face_effects_dialog_msg_705119
            )
            .setPositiveButton(
                AppResources.string.zm_btn_agree_132493
            ) { _, _ -> onClickYes() }
            .setNegativeButton(
                AppResources.string.zm_btn_cancel
            ) { _, _ -> onClickNo() }
            .setVerticalOptionStyle(true)

        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onClickYes() {
        Logger2.d(TAG, "onClickYes() called")
        dismiss()
        VideoEffectsManager.consentManager.setConsent(true)
    }

    private fun onClickNo() {
        Logger2.d(TAG, "onClickNo() called")
        dismiss()
        VideoEffectsManager.consentManager.setConsent(false)
    }
}
