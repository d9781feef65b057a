/*
 * Wraps ActivationCodeLoginFragment as a dialog. The show method skips creation when shouldShow
 * rejects TAG, passes SHOW_AS_DIALOG as true in the arguments and commits with showNow. After the
 * inherited view is built, it gets bottom padding, is set into the AlertDialog, and the dialog is
 * resized whenever that view is laid out again.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.ActivationCodeLoginFragment
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class ActivationCodeLoginDialogFragment : ActivationCodeLoginFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = DialogFactory.createDialog(requireContext(), 0.7f)
        return d
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, view.resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size))
        (dialog as? AlertDialog)?.takeIf { showsDialog }?.apply {
            setView(view)
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(this) }
        }
    }

    companion object {
        const val TAG = "ActivationCodeLoginDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                ActivationCodeLoginDialogFragment().apply {
                    arguments =  bundleOf(
                        "SHOW_AS_DIALOG" to true
                    )
                    showNow(fragmentManager, TAG)
                }
            }
        }
    }

}
