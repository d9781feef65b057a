/*
 * Read-only list of call-summary next steps. bindCallLog stores the bean and the call log id, then
 * refreshContent replaces all children with one inflated row per NextStepItem, or with a single
 * text row saying that next steps are not available. Rows show only the step's content, and the
 * external-link icon is hidden. createNextStepRow is open so a subclass can add links and clicks,
 * and callLogId is public so such a subclass can use it when it reports a click.
 */
package us.zoom.zphone.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.NextStepItem
import us.zoom.proguard.ServiceHub
import us.zoom.videomeetings.R

public open class NextStepInfoNotClickView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseLinearLayout(context, attrs, defStyle) {
    private var callSummaryBean: CallSummaryBean? = null
    /**
     * Set by bindCallLog and null until then.
     */
    public var callLogId : String? = null

    /**
     * Inflates a row and fills in its content; the link icon is forced to GONE, so nothing looks
     * tappable.
     */
    public open fun createNextStepRow(nextStepInfo: NextStepItem): View {
        val inflate = LayoutInflater.from(context)
            .inflate(
                R.layout.zm_call_summary_next_steps,
                null
            )
        val nextStepDot =
            inflate.findViewById<ZMPrismImageView>(R.id.summary_next_step_dot)!!
        val ic_external_link =
            inflate.findViewById<ZMPrismImageView>(R.id.summary_next_step_icon)!!
        ic_external_link.visibility = View.GONE
        val textView =
            inflate.findViewById<ZMPrismTextView>(R.id.summary_next_step_content)!!
        textView.text = nextStepInfo.content

        return inflate
    }

    private fun copyToClipboard(copyStr: CharSequence?) {
        // Null or empty input leaves the clipboard as it is.
        if (copyStr == null || copyStr.isEmpty()) {
            return
        }
        val systemService = context?.getSystemService(Context.CLIPBOARD_SERVICE)
        val cm = systemService as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("SUMMARY_COPY_CONTENT", copyStr)
        // Set the clipboard's primary clip.
        cm.setPrimaryClip(clip)
    }

    public fun createTextRow(nextStepInfo: String?): ZMPrismTextView {
        val textView = ZMPrismTextView(context)
        // A single space is used for null or empty text, so the row keeps one line of height.
        textView.text = if (nextStepInfo != null && nextStepInfo.isNotEmpty()) nextStepInfo else " "
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.zm_font_normal_size).toFloat()
        )
        // No line limit and no ellipsis, so the full message wraps.
        textView.maxLines = Integer.MAX_VALUE
        textView.ellipsize = null
        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.zm_v2_bottom_drag_view_bar_bg
            )
        )
        textView.isClickable = false
        textView.setIncludeFontPadding(true)
        // Converts 20dp to pixels, e.g. a density of 2.0 gives 40 px.
        textView.minimumHeight = (20 * resources.displayMetrics.density).toInt()
        return textView
    }
    /**
     * Keeps the bean passed in without cloning it, then rebuilds the rows.
     */
    public fun bindCallLog(callLogId:String,callSummaryDetailBean: CallSummaryBean?){
        this.callSummaryBean = callSummaryDetailBean
        this.callLogId = callLogId
        refreshContent()
    }

    override fun refreshContent() {
        clearChildViews()
        val nextStepList = callSummaryBean?.nextStepList ?: listOf()
        // With the feature flag off, the not-available text is shown even when the list has items.
        if (nextStepList.isEmpty() || !ServiceHub.getInstance().featureOptions.isCreateZoomTasksEnabled()) {
            val nextStepDesTv = createTextRow(
                context.getString
                    (R.string.zm_pbx_history_cover_next_steps_are_not_available_640995))
            addView(nextStepDesTv)
        } else {
            nextStepList.forEach {
                addView(createNextStepRow(it))
            }
        }
        visibility = VISIBLE
    }

}
