/*
 * Shows the audio settings screen as a dialog instead of a full page. show() creates an instance
 * only when ZMDialogFragment.shouldShow returns true for this tag, flags it with "show_as_dialog",
 * and adds it at once with showNow. onCreateDialog builds the window through DialogFactory.
 * onViewCreated then pads the content and, when it is hosted in an AlertDialog, moves the view
 * into that dialog and keeps resizing it as its layout changes.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

class SettingAudioDialogFragment : SettingAudioFragment() {
    companion object {
        private const val TAG = "SettingAudioDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val dialogFragment = SettingAudioDialogFragment()
                val args = Bundle()
                args.putBoolean("show_as_dialog", true)
                dialogFragment.arguments = args
                dialogFragment.showNow(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomPadding = VideoBoxApplication.getNonNullInstance().resources.getDimensionPixelSize(
            AppResources.dimen.zm_padding_small_size
        )

        // setPadding replaces all four sides, so any left, top or right padding from the layout
        // becomes zero.
        view.setPadding(0, 0, 0, bottomPadding)
        val dialog = dialog
        // With a null dialog, a non-AlertDialog, or embedded use, the view stays as ordinary
        // fragment content and no resize listener is added.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
            // Resize the dialog whenever the content layout changes
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }
    }
}
