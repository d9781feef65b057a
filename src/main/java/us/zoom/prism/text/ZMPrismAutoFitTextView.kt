package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import us.zoom.videomeetings.R

/**
 * A prism text that shrinks its text size (down to the platform's minimum auto-size step) so a
 * long text fits its width, e.g. a tab title or a short label beside an icon.
 */
open class ZMPrismAutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle,
) : ZMPrismTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
