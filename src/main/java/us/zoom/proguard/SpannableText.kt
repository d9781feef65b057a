package us.zoom.proguard

import android.text.SpannableString
import android.text.Spanned

/** A text shown wholly in one style: the span covers every character. */
class SpannableText(text: CharSequence, span: Any) : SpannableString(text) {
    init {
        setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
