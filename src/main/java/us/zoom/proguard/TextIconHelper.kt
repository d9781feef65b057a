package us.zoom.proguard

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Icons put into a text view's text. */
object TextIconHelper {

    /** Shows the drawable [iconRes], [width] x [height] px, in place of the first [text] in the view's text. */
    fun replaceTextWithIcon(view: TextView, text: String, @DrawableRes iconRes: Int, width: Int, height: Int) {
        val content = view.text ?: return
        val start = content.indexOf(text)
        if (start < 0 || text.isEmpty()) {
            return
        }
        val drawable = ContextCompat.getDrawable(view.context, iconRes) ?: return
        drawable.setBounds(0, 0, width, height)
        val spannable = SpannableString(content)
        spannable.setSpan(ImageSpan(drawable), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }
}
