/*
 * Configures a TextView with HTML markup: it parses html in compact mode, makes links respond to
 * taps, and applies the primary text color resource.
 */
package com.belrozo.videobox.billing

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import us.zoom.videomeetings.R

internal class HtmlTextSetter(private val html: String) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.text = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without this movement method, links parsed from html are drawn but do not respond to
        // taps.
        it.movementMethod = LinkMovementMethod.getInstance()
        it.setTextColor(it.resources.getColor(R.color.zm_v2_txt_primary))
    }
}
