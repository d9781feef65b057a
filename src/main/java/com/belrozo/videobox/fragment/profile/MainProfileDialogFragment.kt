/*
 * Shows MainProfileFragment as a tablet dialog. show() creates it and shows it synchronously under
 * TAG, but only when ZMDialogFragment.shouldShow allows for that manager. onCreateDialog builds
 * the window with DialogUtils.createDialogForTablet at 0.7f, and onViewCreated places the inflated
 * view into that dialog and resizes it after each layout change; dismiss goes through
 * finishFragment(true).
 */
package com.belrozo.videobox.fragment.profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import us.zoom.annotation.ZmRoute
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.DialogUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

@ZmRoute(path = "/videobox/fragment/mainProfileDialog")
@StabilityInferred(parameters = 0)
class MainProfileDialogFragment : MainProfileFragment() {

    companion object {
        const val TAG = "MainProfileDialogFragment"

        fun show(manager: FragmentManager) {
            if (
                ZMDialogFragment.shouldShow(
                    manager,
                    TAG,
                    null,
                )
            ) {
                val fragment = MainProfileDialogFragment()
                // showNow commits at once, so the fragment is attached by the time show returns.
                fragment.showNow(manager, TAG)
            }
        }
    }

    override fun dismiss() {
        // Replaces the base dismiss so closing goes through finishFragment.
        finishFragment(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.createDialogForTablet(
            requireContext(),
            0.7f,
        )

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZmBaseApplication.getAppContext()?.run {
            // Adds only bottom padding; the whole block is skipped when no app context is
            // available.
            view.setPadding(
                0, 0,0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
            dialog?.run {
                // Only an AlertDialog that is actually shown as a dialog gets the view; otherwise
                // the view stays as laid out.
                if (this is AlertDialog && showsDialog) {
                    this.setView(view)
                    // Each layout change calls adjustDialogSize, so the dialog follows its
                    // content's size.
                    view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        adjustDialogSize(this)
                    }
                }
            }
        }
    }
}
