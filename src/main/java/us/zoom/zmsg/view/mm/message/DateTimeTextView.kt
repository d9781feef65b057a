/*
 * Joins a date and a time as "date, time" and, on the first measure after they are set, moves the
 * time to its own line if the joined text wraps. setDateAndTime stores both parts and re-arms a
 * one-shot flag. onMeasure then runs the check once, building a layout from the current layout's
 * paint, width, alignment and spacing.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.text.DynamicLayout
import android.text.Layout
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.uicommon.widget.view.ZMCommonTextView

@StabilityInferred(parameters = 0)
class DateTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMCommonTextView(context, attrs, defStyleAttr) {

    /**
     * One-shot guard: the check runs on the first measure after setDateAndTime, and not again when
     * the stacked text is measured.
     */
    private var measureDone = false
    private var dateStr: CharSequence = ""
    private var timeStr: CharSequence = ""
    private var reservedText: CharSequence = ""

    companion object {

        private fun createLayout(
            s: CharSequence,
            l: Layout,
        ): Layout = DynamicLayout.Builder.obtain(s, l.paint, l.width)
            .setAlignment(l.alignment)
            .setLineSpacing(l.spacingAdd, l.spacingMultiplier)
            .setIncludePad(true)
            .build()
    }

    // Puts date and time on separate lines when "date, time" does not fit on the first line
    private fun stackDateAndTimeIfWrapped() {
        val text = text
        if (text.isNullOrEmpty() || dateStr.isEmpty() || timeStr.isEmpty()) return
        // Text set by other means no longer matches the stored parts, so they are cleared and
        // later checks return early until setDateAndTime is called again.
        if (!text.startsWith(dateStr, false) || !text.endsWith(timeStr)) {
            dateStr = ""
            timeStr = ""
            return
        }
        // This is the end offset of the first line's visible text, not a line count. For a
        // 20-character text whose first line ends at offset 12, 12 < 20 means it wrapped.
        val lines = createLayout(text, layout).getLineVisibleEnd(0)
        if (lines < text.length) setText("${dateStr}\n$timeStr")
    }

    fun setDateAndTime(date: CharSequence, time: CharSequence) {
        measureDone = false
        dateStr = date
        timeStr = time
        text = "$dateStr, $timeStr"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!measureDone) {
            measureDone = true
            stackDateAndTimeIfWrapped()
        }
    }
}
