/*
 * Header for a streamed thinking process: an icon, a title, a stop button and a collapsible
 * content text. The constructor inflates the layout and binds the views. setData then maps
 * item.thinkingProcess.status to icon, colours, backgrounds, stop-button state and title, and
 * decides through E2EManager whether the content should be open. expand and collapse animate the
 * content height with HeightAnimation and keep the chevron rotation in step with isExpanded.
 * toggleExpanded, wired to the chevron, also reports the new state for the current streamId, which
 * only setData assigns.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.E2EManager
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

/**
 * 消息模板流式回复的思考过程头部视图
 *
 * 显示思考状态、标题与停止按钮，并可展开或收起思考内容
 */
@StabilityInferred(parameters = 0)
class MMMessageTemplateStreamHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var chevronView: ImageView? = null
    private var contentView: TextView? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Starts true, so the content begins open and the chevron starts rotated 180°.
     */
    private var isExpanded: Boolean = true
    private var stopView: TextView? = null
    private var outerContainer: LinearLayout? = null
    private var innerContainer: LinearLayout? = null
    /**
     * Key for reporting expand state. It stays null until setData, so toggles before then report
     * nothing.
     */
    private var streamId: String? = null

    init {
        inflate(context, R.layout.area_message_view_header_stream, this)
        bindViews()
    }

    private fun bindViews() {
        iconView = findViewById(R.id.imgThoughtProcessIcon)
        titleView = findViewById(R.id.txtThoughtProcessTitle)
        chevronView = findViewById(R.id.imgThoughtProcessChevron)
        stopView = findViewById(R.id.txtThoughtProcessStop)
        contentView = findViewById(R.id.linThoughtProcessContent)
        outerContainer = findViewById(R.id.streamHeaderOuterContainer)
        innerContainer = findViewById(R.id.streamHeaderInnerContainer)
        chevronView?.setOnClickListener {
            toggleExpanded()
        }
        // setData replaces this listener with one that stops streaming for the bound item.
        stopView?.setOnClickListener {
            clickListener?.onClick(it)
        }
        updateChevronRotation()
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false

        contentView?.let { view ->
            view.clearAnimation()
            // Shrinks from the current height to 0, then hides the view so it takes no space.
            animateHeight(view, view.height, 0) {
                view.visibility = GONE
                view.layoutParams.height = 0
            }
        }
        updateChevronRotation()
    }

    fun expand() {
        if (isExpanded) return
        isExpanded = true

        contentView?.let { view ->
            view.clearAnimation()
            view.visibility = VISIBLE
            // Starting at height 0 makes the view appear from nothing while it is measured for its
            // full height.
            view.layoutParams.height = 0
            view.requestLayout()
            // 测量内容的目标高度
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            view.layoutParams.height = 0
            // After the animation ends, WRAP_CONTENT replaces the fixed pixel height so later text
            // growth is not clipped.
            animateHeight(view, 0, targetHeight) {
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        }
        updateChevronRotation()
    }

    fun isExpanded(): Boolean = isExpanded

    fun toggleExpanded() {
        if (isExpanded) collapse() else {
            expand()
        }
        // Reports 1 when the toggle leaves the content open and 2 when it leaves it closed.
        if (isExpanded) {
            reportExpandState(1)
        } else {
            reportExpandState(2)
        }
    }

    private fun reportExpandState(i: Int) {
        streamId?.let {
            E2EManager.getInstance().setExpandedState(it, i)
        }
    }

    /**
     * 为指定视图添加高度变化动画，可选的[block]参数用于在动画播放完成后执行搭配操作
     */
    private fun animateHeight(view: View, start: Int, end: Int, block: (() -> Unit)? = null) {
        val anim = HeightAnimation(start, end, view, block)
        // All expand and collapse animations run for 300 ms.
        anim.duration = 300
        view.startAnimation(anim)
    }

    /**
     * 旋转状态控制（无动画，仅切换方向）
     */
    private fun updateChevronRotation() {
        val canvas = chevronView ?: return
        canvas.rotation = if (isExpanded) 180f else 0f
    }

    /**
     * 设置思考模块数据源
     */
    fun setData(item: ChatMessageItem) {
        // An item without a thinking process leaves the header unchanged, including streamId.
        val thinkingProcess = item.thinkingProcess ?: return
        streamId = item.streamId
        val status = thinkingProcess.status
        val needShowStop = thinkingProcess.needShowStop
        val contentStr = thinkingProcess.thinkingText
        // 判断是否要自动展开展示思考过程内容
        val shouldAutoExpand = E2EManager.getInstance().shouldExpand(streamId, status)
        // Auto-expands only when there is content to show. A closed state is applied whenever
        // E2EManager says not to expand.
        if (shouldAutoExpand && !isExpanded && !StringUtils.isEmpty(contentStr)) {
            this.expand()
        } else if (!shouldAutoExpand && isExpanded) {
            this.collapse()
        }

        when {
            // Any status of 1000 or above gets the error style with no stop button or chevron, and
            // the rounded background moves from the outer to the inner container.
            status >= 1000 -> {
                // 错误状态
                iconView?.setImageResource(R.drawable.ic_template_stream_header_error)
                titleView?.setTextColor(ContextCompat.getColor(context, R.color.text_text_error))
                stopView?.visibility = GONE
                chevronView?.visibility = GONE
                innerContainer?.setBackgroundResource(R.drawable.zm_msg_template_title_all_circle_bg)
                outerContainer?.background = null
            }
            // Stopped style, like the error style but neutral and with the content hidden.
            status == 5 -> {
                // 停止状态
                iconView?.setImageResource(R.drawable.ic_template_stream_header_stopped)
                titleView?.setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
                stopView?.visibility = GONE
                chevronView?.visibility = GONE
                contentView?.visibility = GONE
                innerContainer?.setBackgroundResource(R.drawable.zm_msg_template_title_all_circle_bg)
                outerContainer?.background = null
            }
            else -> {
                // 进行中状态
                iconView?.setImageResource(R.drawable.icon_pt_aic_plus_white_dark)
                titleView?.setTextColor(
                    ContextCompat.getColor(context, R.color.text_text_neutral)
                )
                // For in-progress statuses, the chevron is shown only when there is content to
                // toggle.
                chevronView?.visibility = if (StringUtils.isEmpty(contentStr)) GONE else VISIBLE
                innerContainer?.background = null
                outerContainer?.setBackgroundResource(R.drawable.zm_msg_template_title_half_circle_bg)

                // Status 6 shows a neutral stop-status label instead of the primary stop button.
                if (status == 6) {
                    // 等待停止状态
                    stopView?.apply {
                        visibility = VISIBLE
                        setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
                        setText(R.string.zm_aan_stop_status_951407)
                    }
                } else {
                    // 普通状态
                    stopView?.apply {
                        // For other in-progress statuses, the stop button appears only when
                        // needShowStop is set.
                        visibility = if (needShowStop) VISIBLE else GONE
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text_text_primary
                            )
                        )
                        setText(R.string.zm_record_btn_stop)
                    }
                }
            }
        }

        // Example: status 1 or 2 gives the thinking title and 5 the stopped title. Status 1000
        // through 1005 gives the failed title, while 1006 or above and 6 fall back to the
        // thought-process title.
        val titleResId = when (status) {
            1,
            2 -> {
                R.string.zm_message_template_stream_header_text_thinking_1103571
            }
            3 -> {
                R.string.zm_message_template_stream_header_text_thought_process_1103571
            }
            5 -> {
                R.string.zm_message_template_stream_header_text_thinking_stopped_1103571
            }
            in 1000..1005 -> {
                R.string.zm_message_template_stream_header_text_thinking_failed_1103571
            }
            else -> {
                R.string.zm_message_template_stream_header_text_thought_process_1103571
            }
        }
        setTitle(titleResId)
        // Each bind wires the stop button to this item and its thinking process.
        stopView?.setOnClickListener { stopStreaming(item, thinkingProcess, it) }
        if (!StringUtils.isEmpty(contentStr)) {
            // The content is shown only when the markdown conversion yields a result; otherwise
            // the previous text and visibility stay.
            item.messengerInst.getZoomMessageTemplate()?.convertMarkdownToNormalText(contentStr)?.let { content ->
                contentView?.text = content
                contentView?.visibility = VISIBLE

                // 如果处于展开状态，强制调整高度为WRAP_CONTENT
                if (isExpanded) {
                    contentView?.let { view ->
                        val params = view.layoutParams
                        // An earlier animation can leave a fixed or zero height, so an open header
                        // is reset to WRAP_CONTENT to fit the new text.
                        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            view.requestLayout()
                        }
                    }
                }
            }
        } else {
            // Empty content clears and hides the content view whatever the expand state.
            contentView?.text = ""
            contentView?.visibility = GONE
        }
    }

    fun setTitle(resId: Int) {
        titleView?.setText(resId)
    }

    private fun stopStreaming(
        ds: ChatMessageItem,
        thinkingProcess: ZMsgProtos.ThinkingProcess,
        view: View
    ) {
        // Stops the stream identified by the item's session and message ids and the thinking
        // process's request id.
        ds.messengerInst.getZoomMessageTemplate()?.stopStreaming(ds.sessionId, ds.messageId, thinkingProcess.requestId)
    }

    /**
     * Animation that drives a view's layout height linearly from startHeight to endHeight and runs
     * onEnd once the interpolated time reaches 1.
     */
    private class HeightAnimation(
        private val startHeight: Int,
        private val endHeight: Int,
        private val view: View,
        private val onEnd: (() -> Unit)?
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example: going from 0 to 200 px at interpolated time 0.25 gives a height of 50 px.
            val newHeight = ((endHeight - startHeight) * interpolatedTime + startHeight).toInt()
            view.layoutParams.height = newHeight
            view.requestLayout()
            if (interpolatedTime >= 1f) {
                onEnd?.invoke()
            }
        }

        /**
         * Tells the animation framework that the view's bounds change, so layout is redone on each
         * frame.
         */
        override fun willChangeBounds(): Boolean = true
    }
}
