/*
 * Shows a short-lived tip whose text comes from LanguageHelper.getEnabledTipText. show() stores
 * the tip layer id in the fragment arguments and passes the fragment to the base show with a 3000
 * ms duration. onCreateTip then inflates the message layout and wraps it in a ZMTip anchored to
 * the activity's bottom container.
 */
package com.belrozo.videobox.view.tips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.LanguageHelper
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.uicommon.widget.view.ZMTip
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class LiveTranscriptEnabledTip : ZMTipFragment() {
    companion object {
        const val TAG = "LiveTranscriptEnabledTip"

        private const val DURATION = 3000L

        fun show(fm: FragmentManager) {
            val fragment = LiveTranscriptEnabledTip()
            val bundle = Bundle()
            bundle.putInt("ARG_TIP_LAYER_ID", AppResources.ViewIds.dynamicBottomTipLayer)
            // Arguments are attached before show() so that they are already present when the
            // fragment builds its tip.
            fragment.setArguments(bundle)
            fragment.show(fm, TAG, DURATION)
        }
    }

    override fun onCreateTip(
        context: Context,
        layoutInflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ZMTip {
        val tipView = layoutInflater.inflate(
            AppResources.layout.zm_live_transciption_enabled_tip_new,
            null,
        )
        val txtMessage = tipView.findViewById<ZMCommonTextView>(AppResources.ViewIds.txtMessage)
        txtMessage?.text = LanguageHelper.getEnabledTipText(context)
        val tip = ZMTip(context)
        // A color int of 0 is fully transparent, so only the inflated layout is visible and ZMTip
        // draws no background, border or shadow of its own.
        tip.setBackgroundColor(0)
        tip.setBorderColor(0)
        tip.setShadowColor(0)
        var layoutBottomContainer =
            activity?.findViewById<View>(AppResources.ViewIds.constraintLayoutBottomContainer)
        tip.setAnchor(layoutBottomContainer, 3)
        tip.addView(tipView)
        tip.updateLayout()
        return tip
    }
}
