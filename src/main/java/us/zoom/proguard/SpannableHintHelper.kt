package us.zoom.proguard

import android.text.SpannableStringBuilder

/** Builds the notes a picker shows under its search field: one paragraph per note. */
object SpannableHintHelper {
    /** Appends text as a paragraph of its own (a line break before it when the hint already holds text). */
    @JvmStatic
    fun appendParagraph(builder: SpannableStringBuilder, text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        if (builder.isNotEmpty()) {
            builder.append('\n')
        }
        builder.append(text)
    }
}
