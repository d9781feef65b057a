/*
 * Shows a bottom sheet explaining moderated unmute, whose detail line is filled from one string
 * template with a webinar or meeting word as its argument. show() only creates a sheet when
 * shouldShow allows it for TAG. onGetContentView supplies the layout, and onViewCreated then fills
 * the text into it.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R

class ModeratedUnmuteBottomSheet : ZMBaseBottomSheetFragment() {

    companion object {
        private const val TAG = "ModeratedUnmuteBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The same TAG is used for this check and for show(), so the check concerns sheets
            // added through this method.
            if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
                ModeratedUnmuteBottomSheet().show(fragmentManager, TAG)
            }
        }
    }

    override fun onGetContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // With attachToRoot set to false, container only supplies layout parameters, and the
        // inflated view is returned unattached.
        return inflater.inflate(
            R.layout.bottom_sheet_moderated_unmute,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateDetailText(view)
    }

    private fun updateDetailText(view: View) {
        val detailTextView = view.findViewById<TextView?>(R.id.moderated_unmute_text)
        // Both branches format the same template and differ only in the word passed in; the result
        // is null when the fragment has no activity.
        val detailText: String? = if (BOConfigHelper.isWebinar()) {
            activity?.getString(
                R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866)
            )
        } else {
            activity?.getString(
                R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866)
            )
        }
        // When the text is null or empty, or the view has no such TextView, the layout's own text
        // is left unchanged.
        if (!StringUtils.isEmpty(detailText) && detailTextView != null) {
            detailTextView.text = detailText
        }
    }
}
