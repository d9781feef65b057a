/*
 * Returns a TextView's current text, for use as a mapping function.
 */
package com.belrozo.videobox

import android.widget.TextView

internal object TextExtractor : (TextView) -> CharSequence {
    override fun invoke(textView: TextView): CharSequence {
        return textView.text
    }
}
