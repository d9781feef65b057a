/*
 * Shows the channel meeting details screen as a dialog, reusing IMChannelMeetingDetailsFragment
 * and overriding how it is dismissed, sized and how it returns results. The static show method
 * checks shouldShow against TAG before adding one, packs the result target and session id into its
 * arguments, and commits at once with showNow. Once the view exists, it gets bottom padding, is
 * placed into the AlertDialog, and the dialog is resized on every layout change.
 */
package com.belrozo.videobox.fragment.tablet.chats

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsFragment
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class IMChannelMeetingDetailsDialogFragment : IMChannelMeetingDetailsFragment() {

    /**
     * Dismissal goes through finishFragment(true) instead of the plain dialog dismiss.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = VideoBoxApplication.getNonNullInstance()
        view.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size))
        (dialog as? AlertDialog)?.takeIf { showsDialog }?.apply {
            setView(view)
            // Runs adjustDialogSize again each time the content is laid out, so the dialog follows
            // its content size.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(this) }
        }
    }

    override fun setTabletFragmentResult(args: Bundle?) {
        // A null result is dropped rather than sent.
        if (args != null) {
            FragmentResultHelper.sendResult(this, args)
        }
    }

    companion object {
        private const val TAG = "IMChannelMeetingDetailsDialogFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            requestCode: Int,
            resultTargetId: String?,
            sessionId: String?,
        ) {
            if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                IMChannelMeetingDetailsDialogFragment().apply {
                    arguments = Bundle().apply {
                        FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                        putString("sessionID", sessionId)
                    }
                    showNow(fragmentManager, TAG)
                }
            }
        }

    }

}
