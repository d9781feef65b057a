/*
 * Shows MyProfileV2Fragment as a tablet dialog registered under the @ZmRoute path. onCreateDialog
 * builds the window with DialogUtils.createDialogForTablet at 0.7f, onViewCreated puts the view
 * into it and resizes it on each layout change, and dismiss goes through finishFragment(true).
 */
package com.belrozo.videobox.fragment.profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.annotation.ZmRoute
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.DialogUtils
import us.zoom.videomeetings.R

@ZmRoute(path = "/videobox/fragment/myprofile_v2_dialog")
@StabilityInferred(parameters = 0)
class MyProfileV2DialogFragment : MyProfileV2Fragment() {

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
            // Adds only bottom padding, and is skipped when no app context is available.
            view.setPadding(
                0, 0,0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
            dialog?.run {
                // Only an AlertDialog that is shown as a dialog gets the view and the resize on
                // each layout change.
                if (this is AlertDialog && showsDialog) {
                    this.setView(view)
                    view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        adjustDialogSize(this)
                    }
                }
            }
        }
    }
}
