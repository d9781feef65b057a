/*
 * Binds an HTML string to a TextView as styled text with clickable links and the primary text
 * colour.
 */
package com.belrozo.videobox.billing

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import us.zoom.videomeetings.R

internal class HtmlTextBinder(
    private val html: String,
) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        // Bind the "html" as text
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Without LinkMovementMethod, links in the parsed text would show but not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setTextColor(textView.resources.getColor(R.color.zm_v2_txt_primary))
    }
}
