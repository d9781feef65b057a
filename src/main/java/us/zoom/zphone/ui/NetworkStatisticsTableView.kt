/*
 * Draws a three-column network statistics table inside a white rounded card with a light gray
 * border. The columns are items, send and receive, with a header row and rows for bandwidth,
 * packet loss and jitter. init creates all fifteen children in a fixed order: three headers, nine
 * data cells, then three divider views. onMeasure and onLayout address the cells purely by child
 * index in groups of three. setNetworkStatisticsData stores the data, writes its six strings into
 * the send and receive cells, builds one spoken description for the whole table and requests a new
 * layout. onDraw paints the card, and the group then draws its children on top of it.
 */
package us.zoom.zphone.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

/**
 * Every child is created in init and this class adds or removes none afterwards, so the index
 * layout that measureRow and layoutRow rely on stays fixed.
 */
class NetworkStatisticsTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "NetworkStatisticsTableView"

        /**
         * Sizes are in dp, and init multiplies each one by the screen density once. For example,
         * at density 2 PADDING_DP becomes 24 px and ROW_MIN_HEIGHT_DP becomes 64 px.
         */
        private const val PADDING_DP = 12
        private const val SPACING_DP = 4
        private const val BORDER_DP = 1
        private const val ROW_MIN_HEIGHT_DP = 32
        private const val CORNER_RADIUS_DP = 8f
        private const val DIVIDER_WIDTH_DP = 1f
    }

    /**
     * Holds the last data passed to setNetworkStatisticsData. It is null until the first call, and
     * bindStatistics does nothing while it is null.
     */
    private var statisticsData: NetworkStatisticsData? = null

    private lateinit var headerItemsView: TextView
    private lateinit var headerSendView: TextView
    private lateinit var headerReceiveView: TextView
    private lateinit var bandwidthLabelView: TextView
    private lateinit var bandwidthSendView: TextView
    private lateinit var bandwidthReceiveView: TextView
    private lateinit var packetLossLabelView: TextView
    private lateinit var packetLossSendView: TextView
    private lateinit var packetLossReceiveView: TextView
    private lateinit var jitterLabelView: TextView
    private lateinit var jitterSendView: TextView
    private lateinit var jitterReceiveView: TextView

    private lateinit var dividerHeader: View
    private lateinit var dividerBandwidth: View
    private lateinit var dividerPacketLoss: View

    /**
     * These pixel values are derived once in init, and measure, layout and draw all read them, so
     * the three passes use the same spacing.
     */
    private val cellPadding: Int
    private val spacing: Int
    private val dividerThickness: Int
    private val minRowHeight: Int
    private val cornerRadius: Float
    private val strokeWidth: Float

    private val fillPaint: Paint
    private val strokePaint: Paint
    private val dividerPaint: Paint
    /**
     * The paths and rectangles are kept as fields and reset on every draw, so onDraw allocates no
     * objects.
     */
    private val fillPath = Path()
    private val strokePath = Path()
    private val fillBounds = RectF()
    private val strokeBounds = RectF()

    init {
        val density = context.resources.displayMetrics.density

        // toInt truncates, so 1 dp at density 0.75 gives 0 px; the divider thickness is kept at
        // least 1 px so the dividers still have height.
        cellPadding = (PADDING_DP * density).toInt()
        spacing = (SPACING_DP * density).toInt()
        dividerThickness = maxOf(1, (BORDER_DP * density).toInt())
        minRowHeight = (ROW_MIN_HEIGHT_DP * density).toInt()
        cornerRadius = CORNER_RADIUS_DP * density
        strokeWidth = DIVIDER_WIDTH_DP * density

        // Setting a background, even a transparent one, makes the framework call onDraw for this
        // ViewGroup, which would otherwise skip it. The visible card is painted in onDraw.
        setBackgroundColor(Color.TRANSPARENT)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = 0xFFE5E5E5.toInt()
            this.strokeWidth = this@NetworkStatisticsTableView.strokeWidth
        }
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFE5E5E5.toInt()
            strokeWidth = dividerThickness.toFloat()
        }

        // These three calls must stay in this order: headers become children 0 to 2, data cells 3
        // to 11 and dividers 12 to 14, which is the order onMeasure and onLayout index by.
        addHeaders(context)

        addTextViews(context)

        addDividers(context)
    }

    private fun addHeaders(context: Context) {
        headerItemsView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_items_1118881), true)
        addView(headerItemsView)

        headerSendView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_send_1118881), true)
        addView(headerSendView)

        headerReceiveView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_receive_1118881), true)
        addView(headerReceiveView)
    }

    private fun addDividers(context: Context) {
        dividerHeader = View(context).apply { setBackgroundColor(0xFFE5E5E5.toInt()) }
        addView(dividerHeader)

        dividerBandwidth = View(context).apply { setBackgroundColor(0xFFE5E5E5.toInt()) }
        addView(dividerBandwidth)

        dividerPacketLoss = View(context).apply { setBackgroundColor(0xFFE5E5E5.toInt()) }
        addView(dividerPacketLoss)
    }

    private fun addTextViews(context: Context) {
        bandwidthLabelView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_bandwidth_1118881), isHeader = false)
        addView(bandwidthLabelView)

        // These texts stay visible until setNetworkStatisticsData overwrites the six send and
        // receive cells. The label cells keep their resource strings.
        bandwidthSendView = createTextView(context, "3.1 kbps", isHeader = false)
        addView(bandwidthSendView)

        bandwidthReceiveView = createTextView(context, "2.9 kbps", isHeader = false)
        addView(bandwidthReceiveView)

        packetLossLabelView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_packet_loss_1118881), isHeader = false)
        addView(packetLossLabelView)

        packetLossSendView = createTextView(context, "4.1 %", isHeader = false)
        addView(packetLossSendView)

        packetLossReceiveView = createTextView(context, "5.6 %", isHeader = false)
        addView(packetLossReceiveView)

        jitterLabelView = createTextView(context, context.getString(R.string.zm_pbx_problem_network_ax_jitter_1118881), isHeader = false)
        addView(jitterLabelView)

        jitterSendView = createTextView(context, "78 ms", isHeader = false)
        addView(jitterSendView)

        jitterReceiveView = createTextView(context, "87 ms", isHeader = false)
        addView(jitterReceiveView)
    }

    private fun createTextView(context: Context, text: String, isHeader: Boolean): TextView =
        ZMPrismTextView(context).apply {
            this.text = text
            // setTextSize with a single float uses sp units, so headers are 16 sp and other cells
            // 14 sp.
            setTextSize(if (isHeader) 16f else 14f)
            setTextColor(context.getColor(R.color.zm_v1_gray_1300))
            // Each cell gets half the outer padding on every side. For example, a 24 px
            // cellPadding gives 12 px inside each cell.
            val padding = cellPadding / 2
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

    /**
     * Returns the stored instance itself. Changing its var fields does not refresh the cells until
     * the object is passed to setNetworkStatisticsData again.
     */
    fun getNetworkStatisticsData(): NetworkStatisticsData? = statisticsData

    fun setNetworkStatisticsData(data: NetworkStatisticsData) {
        statisticsData = data
        bindStatistics()
    }

    // Children 0..11 form four rows of three cells (header, bandwidth, packet loss, jitter);
    // the dividers follow them.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Worked example at density 2 with width 720: contentWidth is 672 and columnWidth is 224.
        // If every row stays at the 64 px minimum, totalHeight is 24 + 64 + 18 + 64 + 18 + 64 + 18
        // + 64 = 334.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val contentWidth = width - (cellPadding * 2)
        val columnWidth = contentWidth / 3

        var totalHeight = cellPadding
        totalHeight += measureRow(0, columnWidth)
        // Each gap between rows is spacing above a divider, the divider itself, then spacing below
        // it. The last data row gets no gap after it.
        totalHeight += spacing + dividerThickness + spacing

        for (row in 1..3) {
            totalHeight += measureRow(row * 3, columnWidth)
            if (row < 3) {
                totalHeight += spacing + dividerThickness + spacing
            }
        }

        // Only an EXACTLY height spec overrides the computed total; AT_MOST and UNSPECIFIED both
        // report totalHeight.
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            totalHeight
        }

        setMeasuredDimension(width, finalHeight)
    }

    /**
     * Replays the row, spacing and divider sequence of onMeasure using the measured child heights.
     * At density 2 the header row runs from y 12 to 76, and the header divider occupies y 84 to
     * 86.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentWidth = r - l
        // Cells start at x = cellPadding, so with columnWidth 224 and cellPadding 24 the three
        // columns begin at 24, 248 and 472.
        val columnWidth = (contentWidth - (cellPadding * 2)) / 3
        val padding = cellPadding / 2

        var currentY = padding

        currentY = layoutRow(0, currentY, columnWidth, cellPadding)
        currentY += spacing

        // Dividers span the full view width from x 0, without the horizontal padding that the
        // cells keep.
        layoutDivider(dividerHeader, currentY, contentWidth)
        currentY += dividerThickness + spacing

        for (row in 1..3) {
            currentY = layoutRow(row * 3, currentY, columnWidth, cellPadding)
            if (row < 3) {
                currentY += spacing

                val divider = when (row) {
                    1 -> dividerBandwidth
                    2 -> dividerPacketLoss
                    else -> null
                }

                divider?.let {
                    layoutDivider(it, currentY, contentWidth)
                    currentY += dividerThickness + spacing
                }
            }
        }
    }

    /**
     * Measures the three cells from rowIndex with an exact column width and an unspecified height,
     * so long text wraps onto more lines and makes the row taller. The row height is the tallest
     * cell but never below minRowHeight; for example, cells of 40, 52 and 40 px with a 64 px
     * minimum give 64.
     */
    private fun measureRow(rowIndex: Int, columnWidth: Int): Int {
        var maxHeight = 0

        val labelIndex = rowIndex
        // The index bound and TextView checks let a missing or non-text child contribute nothing
        // to the row instead of failing.
        if (labelIndex < childCount) {
            val labelView = getChildAt(labelIndex)
            if (labelView is TextView) {
                val widthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                labelView.measure(widthSpec, heightSpec)
                maxHeight = maxOf(maxHeight, labelView.measuredHeight)
            }
        }

        val sendIndex = rowIndex + 1
        if (sendIndex < childCount) {
            val sendView = getChildAt(sendIndex)
            if (sendView is TextView) {
                val widthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                sendView.measure(widthSpec, heightSpec)
                maxHeight = maxOf(maxHeight, sendView.measuredHeight)
            }
        }

        val receiveIndex = rowIndex + 2
        if (receiveIndex < childCount) {
            val receiveView = getChildAt(receiveIndex)
            if (receiveView is TextView) {
                val widthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                receiveView.measure(widthSpec, heightSpec)
                maxHeight = maxOf(maxHeight, receiveView.measuredHeight)
            }
        }

        return maxOf(maxHeight, minRowHeight)
    }

    /**
     * Places the three cells side by side from startX, each at its own measured height with its
     * top at startY, so shorter cells are not stretched to fill the row. It returns the y where
     * the row ends, using the same minRowHeight floor as measureRow so layout matches the measured
     * total.
     */
    private fun layoutRow(rowIndex: Int, startY: Int, columnWidth: Int, startX: Int): Int {
        var maxHeight = 0

        val labelIndex = rowIndex
        if (labelIndex < childCount) {
            val labelView = getChildAt(labelIndex)
            if (labelView is TextView) {
                val childHeight = labelView.measuredHeight
                maxHeight = maxOf(maxHeight, childHeight)
                labelView.layout(startX, startY, startX + columnWidth, startY + childHeight)
            }
        }

        val sendIndex = rowIndex + 1
        if (sendIndex < childCount) {
            val sendView = getChildAt(sendIndex)
            if (sendView is TextView) {
                val childHeight = sendView.measuredHeight
                maxHeight = maxOf(maxHeight, childHeight)
                val sendX = startX + columnWidth
                sendView.layout(sendX, startY, sendX + columnWidth, startY + childHeight)
            }
        }

        val receiveIndex = rowIndex + 2
        if (receiveIndex < childCount) {
            val receiveView = getChildAt(receiveIndex)
            if (receiveView is TextView) {
                val childHeight = receiveView.measuredHeight
                maxHeight = maxOf(maxHeight, childHeight)
                val receiveX = startX + columnWidth * 2
                receiveView.layout(receiveX, startY, receiveX + columnWidth, startY + childHeight)
            }
        }

        return startY + maxOf(maxHeight, minRowHeight)
    }

    /**
     * Dividers are never measured; their bounds come only from this call, one dividerThickness
     * tall.
     */
    private fun layoutDivider(divider: View, top: Int, width: Int) {
        divider.layout(0, top, width, top + dividerThickness)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the whole border inside the view, because a stroke is
        // centred on its path. At density 2 the 2 px stroke gives a rectangle from 1 to width - 1.
        val halfStroke = strokeWidth / 2f

        fillBounds.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)
        fillPath.reset()
        fillPath.addRoundRect(fillBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // The fill is drawn first and the border over it. Children are drawn after onDraw returns,
        // so they appear above both.
        canvas.drawPath(fillPath, fillPaint)

        strokeBounds.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)
        strokePath.reset()
        strokePath.addRoundRect(strokeBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(strokePath, strokePaint)
    }

    /**
     * Writes only the send and receive cells; the label and header cells keep the text they were
     * created with.
     */
    private fun bindStatistics() {
        val data = statisticsData ?: return

        bandwidthSendView.text = data.bandwidthSend
        bandwidthReceiveView.text = data.bandwidthReceive

        packetLossSendView.text = data.packetLossSend
        packetLossReceiveView.text = data.packetLossReceive

        jitterSendView.text = data.jitterSend
        jitterReceiveView.text = data.jitterReceive

        // The bandwidth label is read into ax and opens the description as the first row name.
        val ax = context.getString(R.string.zm_pbx_problem_network_ax_bandwidth_1118881)
        val send = context.getString(R.string.zm_pbx_problem_network_ax_send_1118881)
        val receive = context.getString(R.string.zm_pbx_problem_network_ax_receive_1118881)
        val packetLoss = context.getString(R.string.zm_pbx_problem_network_ax_packet_loss_1118881)
        val jitter = context.getString(R.string.zm_pbx_problem_network_ax_jitter_1118881)

        // For each metric the description reads the row label, the send label and value, then the
        // receive label and value. It runs as "<bandwidth>, <send> : 3.1 kbps, <receive> , 2.9
        // kbps," and repeats the pattern for packet loss and jitter.
        contentDescription = buildString {
            append(ax)
            append(", ")
            append(send)
            append(" : ")
            append(data.bandwidthSend)
            append(", ")
            append(receive)
            append(" , ")
            append(data.bandwidthReceive)
            append(",")
            append(packetLoss)
            append(", ")
            append(send)
            append(" : ")
            append(data.packetLossSend)
            append(", ")
            append(receive)
            append(" , ")
            append(data.packetLossReceive)
            append(",")
            append(jitter)
            append(", ")
            append(send)
            append(" : ")
            append(data.jitterSend)
            append(", ")
            append(receive)
            append(" , ")
            append(data.jitterReceive)
            append(",")
        }

        // New text can change how many lines a cell wraps to, so the table is measured and laid
        // out again.
        requestLayout()
    }

    /**
     * Holds six preformatted strings that are shown exactly as given. Each defaults to an empty
     * string, which leaves its cell blank after binding.
     */
    data class NetworkStatisticsData(
        var bandwidthSend: String = "",
        var bandwidthReceive: String = "",
        var packetLossSend: String = "",
        var packetLossReceive: String = "",
        var jitterSend: String = "",
        var jitterReceive: String = ""
    )

}
