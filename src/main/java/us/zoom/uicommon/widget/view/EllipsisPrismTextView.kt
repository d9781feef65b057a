/*
 * Text view that shortens variable text so a fixed suffix, format wrapper or list fits in its
 * laid-out width. Each setter shows the full text at once and then adds a one-shot pre-draw
 * listener. Once the view has a width, the listener swaps in the shortened version. If the shown
 * text no longer matches what the setter set, the listener leaves that newer text in place.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.StringRes
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.EllipsizeUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

open class EllipsisPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : ZMPrismTextView(
    context, attrs, defStyleAttr
) {
    companion object {
        private const val TAG = "EllipsisPrismTextView"
    }

    /**
     * Leaves room for the postfix by subtracting its width, rounded up, and the horizontal
     * padding. Example: width 400, padding 16 and 16, postfix 47.3 px rounded to 48, so the text
     * is end-ellipsized to 320 px. Before layout, when the width is 0, the text comes back
     * unchanged.
     */
    fun ellipsizeWithPostfix(text: String, postfix: String): String {
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(postfix)) {
            return text
        }
        val paint = paint
        val postfixWidth = Math.ceil(paint.measureText(postfix).toDouble()).toInt()
        val availableWidth = width - paddingLeft - paddingRight - postfixWidth
        return if (availableWidth > 0) {
            TextUtils.ellipsize(
                text, paint, availableWidth.toFloat(), TextUtils.TruncateAt.END
            ) as String
        } else {
            text
        }
    }

    fun setTextResource(text: String, @StringRes resourceId: Int) {
        viewTreeObserver.removeOnPreDrawListener(this)
        // A zero resource id means there is no format, so the text is shown as it is.
        if (resourceId == 0) {
            setText(text)
            return
        }

        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // Compares with the formatted string set below, so a newer setText from elsewhere
                // is kept.
                if (!TextUtils.equals(resources.getString(resourceId, text), getText())) {
                    //text changed since the listener was added
                    setText(getText())
                } else {
                    try {
                        // Formatting with an empty argument gives the template's fixed part, which
                        // is measured as the postfix that must stay visible.
                        setText(
                            resources.getString(
                                resourceId, ellipsizeWithPostfix(
                                    text, resources.getString(resourceId, "")
                                )
                            )
                        )
                    } catch (e: Exception) {
                        Logger2.e(TAG, "The text should have a string parameter for string format!")
                        setText(text)
                    }
                }
                // Returning true lets this frame draw.
                return true
            }
        })

        setText(
            resources.getString(
                resourceId, text
            )
        )
    }

    fun setEllipsizedList(
        list: List<String>,
        maxLine: Int,
        resetLayoutParams: Boolean,
        replaceText: String
    ) {
        val textBuilder = StringBuilder()

        // Builds the unshortened text shown until layout, for example ["Ann", "Bo"] becomes "Ann,
        // Bo".
        list.forEachIndexed { index, text ->
            index.takeIf { it != 0 }?.also {
                textBuilder.append(", ")
            }

            textBuilder.append(text)
        }

        viewTreeObserver.removeOnPreDrawListener(this)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)

                // Compound padding also covers any compound drawables; with no width yet, the
                // joined text stays as shown.
                val allowedWidth = (width - compoundPaddingLeft) - compoundPaddingRight
                if (allowedWidth <= 0) {
                    return true
                }
                setText(
                    EllipsizeUtils.ellipsize(
                        list, allowedWidth, paint, maxLine, replaceText
                    )
                )

                if (resetLayoutParams) {
                    // Replaces the parameters with a new WRAP_CONTENT pair, so margins or weights
                    // set earlier are lost.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return true
            }
        })
        setText(textBuilder)
    }


    /**
     * Shortens only the text part and adds the suffix back after it, so the suffix always stays
     * visible in full.
     */
    fun setTextWithSuffix(text: String, suffix: String) {
        viewTreeObserver.removeOnPreDrawListener(this)
        if (TextUtils.isEmpty(suffix)) {
            setText(text)
            return
        }
        val combinedText: String = text + suffix
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // If another setter changed the text after combinedText was set, that text is kept
                // and no ellipsizing happens.
                if (!TextUtils.equals(combinedText, getText())) {
                    setText(getText())
                } else {
                    try {
                        val displayedText = "${ellipsizeWithPostfix(text, suffix)}$suffix"
                        setText(displayedText)
                    } catch (e: Exception) {
                        setText(text)
                    }
                }
                return true
            }
        })
        setText(combinedText)
    }
}
