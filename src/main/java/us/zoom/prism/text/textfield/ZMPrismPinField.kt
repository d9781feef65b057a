/*
 * Draws a row of square slots, one per allowed character, and renders the text as one uppercased
 * character centred in each slot, with a blinking vertical line in the first empty slot while
 * focused. itemCount sets both the length filter and the measured width, and every slot's position
 * comes from one horizontal offset computed from the current width. Focus, text and selection
 * changes force the selection back to the end. Blinking is a self-reposting runnable that text,
 * focus, attach and screen-on events start, and that detach and screen-off stop. A listener fires
 * when the text length reaches itemCount.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.PinFieldMovementMethod
import us.zoom.videomeetings.R

class ZMPrismPinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismPinFieldStyle,
) : ZMPrismEditText(context, attrs, defStyleAttr) {

    /**
     * One drawable is shared by all slots; drawItemBackground moves its bounds before each draw,
     * so its bounds only mean something during onDraw.
     */
    private val itemBackground: ZMPrismRoundedDrawable = ZMPrismRoundedDrawable().apply {
        setFillColorInt(IconProviderFactory.getInstance().getColor(context, R.color.fill_fill_contrary_subtler_transparent))
        setCornerRadius(context.resources.getDimension(R.dimen.dimension_control_radius_lg))
    }
    private val itemSize = context.resources.getDimensionPixelSize(R.dimen.zm_prism_pin_field_item_size)
    private var itemGap = context.resources.getDimensionPixelSize(R.dimen.zm_prism_pin_field_item_gap)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.dimension_control_stroke_lg)
        color = IconProviderFactory.getInstance().getColor(context, R.color.fill_fill_primary)
    }
    /**
     * The setter requests layout because the measured width depends on the count. For example, 6
     * items of 40 px with 8 px gaps need 6*40 + 5*8 = 280 px plus padding.
     */
    var itemCount: Int = 0
        set(value) {
            field = value
            setMaxLength(value)
            requestLayout()
            invalidate()
        }
    /**
     * cursorVisible is the requested state. cursorShown is the current blink phase, and its setter
     * redraws only when the phase actually flips.
     */
    private var cursorVisible = true
    private var cursorShown = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private val blinkRunnable: BlinkRunnable = BlinkRunnable()

    /**
     * This is the font's top-to-bottom height, used as the cursor line length, and it is
     * recomputed whenever text size or typeface changes.
     */
    private var textHeight = 0
    // The row of items centred horizontally, measured from the view's left edge over the whole
    // width, with padding not subtracted. The value goes negative if the row is wider than the
    // view, so it overflows equally on both sides.
    private val textOffsetX: Int
        get() = (width - ((itemSize * itemCount) + (itemGap * (itemCount - 1).coerceAtLeast(0)))) / 2
    private val textBounds = Rect()

    var onCompletionListener: OnCompletionListener? = null

    init {
        setTextIsSelectable(false)
        updateTextMetrics()
        // This calls super directly, so the platform cursor stays hidden while this class's own
        // cursorVisible stays true and onDraw draws the cursor itself.
        super.setCursorVisible(false)
        // drawCharAt passes the slot's horizontal centre as x, which only centres the glyph with
        // CENTER alignment.
        paint.textAlign = Paint.Align.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismPinField, defStyleAttr, 0)
        // Numeric input is only the default when neither the layout nor the style sets
        // android:inputType.
        if (!typedArray.hasValue(R.styleable.ZMPrismPinField_android_inputType)) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        itemCount = typedArray.getInt(R.styleable.ZMPrismPinField_prismItemCount, 0)
        typedArray.recycle()
        setMaxLength(itemCount)
    }

    public override fun getDefaultMovementMethod(): MovementMethod = PinFieldMovementMethod.INSTANCE

    /**
     * textHeight must follow size changes because the cursor length is derived from it.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        updateTextMetrics()
    }

    override fun setTypeface(newTypeface: Typeface?, style: Int) {
        super.setTypeface(newTypeface, style)
        updateTextMetrics()
    }

    /**
     * Hiding sets cursorShown false at once, and startBlink then only removes pending toggles.
     * Showing sets cursorShown true immediately and starts the blink chain if focused.
     */
    override fun setCursorVisible(visible: Boolean) {
        if (cursorVisible != visible) {
            cursorVisible = visible
            cursorShown = visible
            startBlink()
        }
    }

    override fun isCursorVisible(): Boolean = cursorVisible

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartBlink()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopBlink()
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        when (screenState) {
            SCREEN_STATE_OFF -> stopBlink()
            SCREEN_STATE_ON -> restartBlink()
        }
    }

    /**
     * super is not called, so only the slots are drawn. For text "12" with 4 items, slots 0 and 1
     * get characters, slot 2 gets the cursor and slot 3 stays empty. A full field matches no slot,
     * so it shows no cursor.
     */
    public override fun onDraw(canvas: Canvas) {
        val text = text?.toString()?.uppercase() ?: ""
        val textLength = text.length
        paint.color = currentTextColor
        for (i in 0 until itemCount) {
            val showCursorHere = isFocused && textLength == i
            drawItemBackground(canvas, i)
            if (showCursorHere) {
                drawCursor(canvas, i)
            }
            if (textLength > i) {
                drawCharAt(canvas, text, i)
            }
        }
    }

    private fun drawCharAt(canvas: Canvas, text: String, index: Int) {
        paint.getTextBounds(text, index, index + 1, textBounds)
        // This is the midpoint of the glyph's ink relative to the baseline. For bounds with top
        // -30 and bottom 0 it is -15, so the baseline lands 15 px below the slot centre and the
        // glyph is visually centred.
        val offsetY = (textBounds.bottom + textBounds.top) / 2f
        val (itemX, itemY) = getItemX(index) to paddingTop
        canvas.drawText(text, index, index + 1, itemX + itemSize / 2f, itemY + itemSize / 2f - offsetY, paint)
    }

    private fun drawCursor(canvas: Canvas, index: Int) {
        if (cursorShown) {
            val itemX = getItemX(index)
            val itemY = paddingTop
            // The line spans textHeight, centred on the slot's centre.
            val offsetY = textHeight / 2f
            canvas.drawLine(
                itemX + itemSize / 2f,
                itemY + itemSize / 2f - offsetY,
                itemX + itemSize / 2f,
                itemY + itemSize / 2f + offsetY,
                linePaint
            )
        }
    }

    private fun drawItemBackground(canvas: Canvas, index: Int) {
        val itemX = getItemX(index)
        val itemY = paddingTop
        itemBackground.setBounds(itemX, itemY, itemX + itemSize, itemY + itemSize)
        itemBackground.draw(canvas)
    }

    private fun getItemX(index: Int): Int {
        // For index 2 with offset 10, size 40 and gap 8, this gives 10 + 48*2 = 106.
        return textOffsetX + (itemSize + itemGap) * index
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fullItemWidth = (itemSize * itemCount) + (itemGap * (itemCount - 1).coerceAtLeast(0))
        val width = paddingLeft + fullItemWidth + paddingRight
        // The size depends only on item count, item size and padding, never on the text.
        // resolveSize then fits it to the parent's constraints.
        val height = paddingTop + itemSize + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    public override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // When the change did not start at the new end of the text, the selection is moved back to
        // the end.
        if (start != text.length) {
            moveCursorToEnd()
        }
        // This fires on every change that leaves the length at itemCount, so replacing text at
        // full length fires again.
        if (text.length == itemCount) {
            onCompletionListener?.onCompletion(text)
        }
        // Restarting the blink makes the cursor visible immediately after each edit.
        startBlink()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val compat = AccessibilityNodeInfoCompat.wrap(info)
        val nodeText = mutableListOf<CharSequence?>()
        // Existing node text, if any, comes first, joined by a comma to the field description.
        if (compat.text?.isNotEmpty() == true) {
            nodeText.add(compat.text)
        }
        nodeText.add(context.getString(R.string.zm_prism_acc_pin_field_description))
        compat.text = nodeText.joinToString(",")
    }

    public override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // On losing focus nothing runs here. onDraw stops drawing the cursor because isFocused is
        // false, and the runnable stops reposting at its next tick.
        if (focused) {
            moveCursorToEnd()
            startBlink()
        }
    }

    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Keep the selection pinned to the end of the text
        val length = text?.length ?: return
        if (selEnd != length) {
            moveCursorToEnd()
        }
    }

    private fun updateTextMetrics() {
        val fontMetricsInt = paint.fontMetricsInt
        // Integer font metrics are used, so the height is whole pixels.
        textHeight = fontMetricsInt.bottom - fontMetricsInt.top
    }

    private fun setMaxLength(maxLength: Int) {
        // A negative value removes all filters, while zero still installs a length filter of zero.
        filters = if (maxLength >= 0) {
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        } else {
            EMPTY_FILTERS
        }
    }

    private fun moveCursorToEnd() {
        text?.let { setSelection(it.length) }
    }

    /**
     * Pending callbacks are removed before posting so that repeated calls never create two toggle
     * chains. The first toggle happens 500 ms after the cursor is shown.
     */
    private fun startBlink() {
        if (canShowCursor()) {
            blinkRunnable.reset()
            cursorShown = true
            removeCallbacks(blinkRunnable)
            postDelayed(blinkRunnable, BLINK_INTERVAL_MS)
        } else {
            removeCallbacks(blinkRunnable)
        }
    }

    /**
     * Marking the runnable cancelled makes an already-dispatched run return without reposting.
     */
    private fun stopBlink() {
        blinkRunnable.cancel()
        cursorShown = false
    }

    /**
     * The reset clears the cancelled flag left by stopBlink, even when startBlink itself cannot
     * show the cursor.
     */
    private fun restartBlink() {
        blinkRunnable.reset()
        startBlink()
    }

    private fun canShowCursor(): Boolean {
        return cursorVisible && isFocused
    }

    /**
     * While focused and visible, each run flips the phase and reposts, so the cursor shows at 0
     * ms, hides at 500 ms and shows again at 1000 ms. Otherwise the run stops reposting and leaves
     * the phase as it is.
     */
    inner class BlinkRunnable : Runnable {

        private var cancelled = false

        fun reset() {
            cancelled = false
        }

        override fun run() {
            if (cancelled) {
                return
            }
            removeCallbacks(this)
            if (canShowCursor()) {
                cursorShown = !cursorShown
                postDelayed(this, BLINK_INTERVAL_MS)
            }
        }

        fun cancel() {
            // Repeated cancels do nothing after the first.
            if (!cancelled) {
                removeCallbacks(this)
                cancelled = true
            }
        }
    }

    interface OnCompletionListener {
        /**
         * This receives the whole text at the moment its length equals itemCount.
         */
        fun onCompletion(text: CharSequence)
    }

    companion object {
        private const val BLINK_INTERVAL_MS = 500L

        private val EMPTY_FILTERS = arrayOf<InputFilter>()
    }
}
