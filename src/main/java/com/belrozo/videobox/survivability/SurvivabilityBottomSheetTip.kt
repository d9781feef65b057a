/*
 * Shows a bottom sheet inflated from the survivability layout. Once the view exists, it expands
 * the dialog fully and paints the navigation bar black. It also makes the learn-more TextView a
 * clickable link, built from the link that BOConfigHelper supplies. All of this setup runs only
 * while the fragment is attached to an activity.
 */
package com.belrozo.videobox.survivability

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.LinkTextHelper
import us.zoom.videomeetings.R

/**
 * Bottom sheet tip about survivability mode with a learn-more link.
 */
internal class SurvivabilityBottomSheetTip : ZMPrismBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_survivability_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment has no activity, none of the setup runs, so the sheet keeps its default
        // state and the learn-more text has no link.
        activity?.let { activity ->
            getDialog()?.apply {
                setExpandFully(true)
                // This requires AppContextHolder to hold a context, because the !! throws a
                // NullPointerException if it does not.
                setNavigationBarColor(AppContextHolder.getContext()!!.getColor(R.color.black))
            }

            val learnMore = view.findViewById<TextView>(R.id.survivability_learn_more)
            learnMore?.let {
                // Without LinkMovementMethod, link spans in a TextView are drawn but taps on them
                // are not handled.
                it.movementMethod = LinkMovementMethod.getInstance()
                val learnMoreLink = BOConfigHelper.getSurvivabilityModeLearnMoreLink()
                // The activity is passed as the context used to build the link text.
                it.text = LinkTextHelper.createLinkText(activity, learnMoreLink)
            }
        }
    }
}
