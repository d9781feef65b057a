/*
 * Shows the PAI record settings screen as a dialog that can report a result back to a caller-given
 * target id and request code. The Fragment overload embeds the new instance directly when the
 * caller is a ZmContainerDialogFragment. Otherwise it delegates to the FragmentManager overload on
 * the caller's child manager, reporting any exception. That overload has
 * ZmContainerDialogFragment.showCancelable build the fragment from its class name. onCreateDialog
 * and onViewCreated size and pad the dialog content and keep it resized on layout changes.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FragmentResultHelper
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.AppResources

class SettingPAIRecordDialogFragment : SettingPAIRecordFragment() {
    companion object {
        private const val TAG = "SettingPAIRecordDialogFragment"

        @JvmStatic
        fun show(
            fragment: Fragment?,
            resultTargetId: String,
            requestCode: Int
        ) {
            // The container check runs first; `is` is false for null, so a null caller falls
            // through to the return below.
            if (fragment is ZmContainerDialogFragment) {
                val dialogFragment = SettingPAIRecordDialogFragment()
                val args = Bundle()
                FragmentResultHelper.putResultTarget(
                    args,
                    resultTargetId,
                    requestCode
                )
                dialogFragment.arguments = args
                fragment.showFragment(dialogFragment)
                return
            }
            if (fragment == null) {
                return
            }
            // Any exception from showing is wrapped and reported instead of propagating to the
            // caller.
            try {
                show(
                    fragment.childFragmentManager,
                    resultTargetId,
                    requestCode
                )
            } catch (e: Exception) {
                ErrorReporter.report(RuntimeException(e))
            }
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            resultTargetId: String,
            requestCode: Int
        ) {
            val args = Bundle()
            FragmentResultHelper.putResultTarget(
                args,
                resultTargetId,
                requestCode
            )
            // Only the class name and args are passed, so the container creates the instance, and
            // the args carry the result target it answers to.
            ZmContainerDialogFragment.showCancelable(
                fragmentManager,
                SettingPAIRecordDialogFragment::class.java.name,
                args,
                false
            )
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

        // The bottom padding overwrites all four sides, leaving left, top and right at zero.
        view.setPadding(0, 0, 0, bottomPadding)
        val dialog = dialog
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
            // Resize the dialog whenever the content layout changes
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }
    }
}
