/*
 * Caps text at maxLines by cutting it inside the last allowed line and appending "... " plus a
 * link-coloured "view more" label. Every text change clears postMeasured. The next onLayout sets
 * it and runs applyEllipsis once, which rebuilds a layout at the measured width to count lines
 * and, when there are too many, replaces the shown text. While postMeasured is set, getText
 * returns the untrimmed text, so callers read what was set rather than what is shown.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import kotlin.math.min
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class LimitLengthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMCommonTextView(context, attrs, defStyleAttr) {
    
    /**
     * Untrimmed text captured at the start of applyEllipsis and returned by getText while
     * postMeasured is true.
     */
    private var fullText: CharSequence = ""
    private var postMeasured = false
    
    /**
     * Label placed after the ellipsis, coloured over its whole length; setEllipsisText replaces
     * it.
     */
    private var ellipStr = SpannableString(context.getString(R.string.zm_btn_view_more)).apply {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_template_link)),
            0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    
    private fun applyEllipsis() {
        // Reads through super because by this point postMeasured is already true, and the
        // overridden getText would return the previous fullText.
        fullText = super.getText() ?: ""
        if (fullText.isNullOrEmpty()) return

        val layout = layout
        // Uses the same layout type as the view so that line breaks match what is drawn.
        val builder = when (layout) {
            is StaticLayout -> buildStaticLayout(fullText, layout)
            else            -> buildDynamicLayout(fullText, layout)
        }
        if (builder.lineCount <= maxLines) return

        // This is the index of the last line that stays visible. For example, maxLines 3 with a
        // 5-line layout gives 2. A layout within maxLines has already returned above.
        val pos = min(maxLines, builder.lineCount) - 1
        val end = builder.getLineVisibleEnd(pos)
        val ellip = SpannableStringBuilder("$ELLIPSIS ").append(ellipStr)
        val sub = SpannableStringBuilder(fullText.subSequence(builder.getLineStart(pos), end))
        // compress to fit the width
        val availW = measuredWidth - paint.measureText(ellip.toString())
        if (availW < 0) {
            return
        }
        var p = sub.length
        // Removes one character at a time from the end of the last kept line until it fits in
        // availW or is empty. p ends as the number of characters kept.
        while (paint.measureText(sub.toString()) > availW && p > 0) {
            sub.delete(p - 1, p)
            p--
        }
        // Everything before the last kept line, plus that line's first p characters, goes in front
        // of "... " and the label.
        ellip.insert(0, fullText.subSequence(0, builder.getLineStart(pos) + p))
        // Calling super skips this class's setText override, so postMeasured is not cleared here
        // and the next layout pass does not trim again.
        super.setText(ellip, TextView.BufferType.SPANNABLE)
    }

    private fun buildDynamicLayout(s: CharSequence, l: Layout) =
        DynamicLayout.Builder
            .obtain(s, paint, measuredWidth)
            .setAlignment(l.alignment)
            .setBreakStrategy(breakStrategy)
            .setLineSpacing(l.spacingAdd, l.spacingMultiplier)
            .setIncludePad(true)
            .build()

    private fun buildStaticLayout(s: CharSequence, l: Layout) =
        StaticLayout.Builder
            .obtain(s, 0, s.length, paint, measuredWidth)
            .setAlignment(l.alignment)
            .setBreakStrategy(breakStrategy)
            .setLineSpacing(l.spacingAdd, l.spacingMultiplier)
            .setIncludePad(true)
            .build()
    
    override fun getText(): CharSequence {
        // Callers see the full text while the display may hold the trimmed version.
        return if (postMeasured) fullText else super.getText()
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        
        if (!postMeasured) {
            postMeasured = true
            applyEllipsis()
        }
    }
    
    /**
     * 设置超出文本框行最大长度是的文本内容
     * @param style
     */
    fun setEllipsisText(style: SpannableString) {
        ellipStr = style
        // Restores the untrimmed text if it is currently trimmed. That setText call also clears
        // postMeasured, and requestLayout makes the next onLayout trim again with the new label.
        if (postMeasured) setText(fullText)
        postMeasured = false
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Any new text, including the restore in setEllipsisText, re-arms trimming for the next
        // onLayout.
        postMeasured = false
        super.setText(text, type)
    }

    companion object {
        private const val ELLIPSIS = "..."
    }
}
