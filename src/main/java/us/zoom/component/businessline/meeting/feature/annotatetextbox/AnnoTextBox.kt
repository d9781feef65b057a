/*
 * Shows an editable, draggable text field over an annotation canvas so the user can type a textbox
 * annotation. observe() subscribes to textbox events from AnnoManager2. A begin-editing event
 * shows and places the field at a canvas point. An end-editing event, a tool switch or leaving
 * edit mode hides it and sends the typed text, its style and its canvas geometry through the
 * textbox callback. Style lives in textMenuConfig, whose values are applied to the field once
 * editing starts, and bounds (set when placing the field) limits dragging.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrozo.annotate.protos.AnnotationProtos
import us.zoom.feature.annotate.toolbar.textbox.AnnoParagraphAlignment
import us.zoom.proguard.AnnoConstants
import us.zoom.proguard.AnnoManager2
import us.zoom.proguard.AnnoTextboxCallback
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.TextMenuConfig

/**
 * Acts as its own touch listener so a drag moves the box by changing its margins, which needs a
 * parent whose layout params are MarginLayoutParams.
 */
class AnnoTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Canvas rect in view pixels, copied from the callback in updatePosition. Until then it is
     * empty, so a drag clamps both margins to 0: boundRight is -width, and max(0, min(newX,
     * -width)) is 0.
     */
    private var bounds = Rect()
    val textMenuConfig = TextMenuConfig()

    /**
     * Set only by the edit-model event; while false, beginEditing leaves the field hidden.
     */
    private var inEditMode = false

    /**
     * Activity the style observers were last added to, so repeated begin-editing calls do not add
     * them again; bindMenuConfig clears it, so the next edit registers them anew.
     */
    private var menuConfigOwner: LifecycleOwner? = null

    init {
        initView(context)
    }

    companion object {
        private const val TAG = "Annotate_AnnoTextBox"
    }

    /**
     * Starts empty and GONE; it becomes visible only through setTextViewVisible.
     */
    private fun initView(context: Context) {
        clearText()
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        visibility = GONE
        setFocusableInTouchMode(true)

        setOnTouchListener(this)
    }

    /**
     * Runs after the text is sent, handing textMenuConfig the hosting activity and resetting
     * menuConfigOwner.
     */
    private fun bindMenuConfig() {
        DisplayUtils.getFragmentActivity(this)?.let {
            textMenuConfig.update(it)
        }
        menuConfigOwner = null
    }

    /**
     * The getter ignores the backing field and asks AnnoManager2 each time, so each use may get a
     * different callback or null.
     */
    var annoTextboxCallback: AnnoTextboxCallback? = null
        get() = AnnoManager2.getInstance().getAnnoTextboxCallback()

    private var lastRawX = 0f
    private var lastRawY = 0f

    /**
     * Moves the box by the raw-screen delta since the last event. Example: leftMargin 100, dx 15.7
     * gives 115; with bounds 0..500 and width 200 the margin is capped at 300. Returning false
     * lets the EditText still handle the touch for focus and cursor.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY

                lastRawX = event.rawX
                lastRawY = event.rawY

                // Margins fall back to 0 when the params are not margin params, though the write
                // below casts without a check.
                val currentX = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val currentY = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val newX = (currentX + dx).toInt()
                val newY = (currentY + dy).toInt()

                val boundLeft = bounds.left
                val boundTop = bounds.top
                // Subtracting the view size keeps the whole box, not just its corner, inside the
                // canvas.
                val boundRight = bounds.right - width
                val boundBottom = bounds.bottom - height

                val clampedX = maxOf(boundLeft, minOf(newX, boundRight))
                val clampedY = maxOf(boundTop, minOf(newY, boundBottom))

                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = clampedX
                    topMargin = clampedY
                }.also {
                    layoutParams = it
                }
            }
        }
        return false
    }

    private fun clearText() {
        setText("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.e(TAG, this.toString() +" onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.e(TAG, this.toString() +" onDetachedFromWindow")
    }

    /**
     * Does nothing if AnnoManager2 has no textbox event source; otherwise every handler below is
     * tied to the given lifecycle.
     */
    fun observe(lifeCycleOwner: LifecycleOwner) {
        val vm = AnnoManager2.getInstance().getTextboxEvents() ?: return
        vm.attach(lifeCycleOwner)
        // Switching to the textbox tool commits any open edit first, then reloads the style values
        // from the callback.
        vm.getSelectTextboxToolEvent().observe(lifeCycleOwner) {
            Logger2.e(TAG, "selectTextboxTool $this")
            finishEditIfVisible()
            loadMenuInfo()
        }
        vm.getBeginEditingEvent().observe(lifeCycleOwner) {
            beginEditing(it.first, it.second)
        }
        vm.getEndEditingEvent().observe(lifeCycleOwner) {
            Logger2.e(TAG, "annoTextBoxEndEditing $this")
            finishEditIfVisible()
        }
        vm.getTextColorEvent().observe(lifeCycleOwner) {
            textMenuConfig.textColor.value = it
        }
        // The event value must be non-null; a null value throws here.
        vm.getEditModelEvent().observe(lifeCycleOwner) {
            setEditModel(it!!)
        }
    }

    /**
     * Guarding on visibility keeps a hidden box from sending its data again.
     */
    private fun finishEditIfVisible() {
        if (visibility == VISIBLE) {
            onEndEditing()
        }
    }

    /**
     * Turning edit mode off commits an open edit; turning it on shows nothing until the next
     * begin-editing event.
     */
    private fun setEditModel(bEidt: Boolean) {
        Logger2.e(TAG, "setEditModel bEidt=$bEidt")
        inEditMode = bEidt
        if (!bEidt) {
            finishEditIfVisible()
        }
    }

    /**
     * A size not found in AnnoConstants.TEXTBOX_SIZES is replaced by 24 before it reaches
     * textMenuConfig.
     */
    private fun loadMenuInfo() {
        val menuInfo = annoTextboxCallback?.getTextMenuInfo() ?: return
        val modifiedFontSize = if (isValidSize(menuInfo.size)) {
            menuInfo.size
        } else {
            24
        }
        textMenuConfig.apply {
            textColor.value = menuInfo.color
            textSize.value = modifiedFontSize
            bold.value = menuInfo.bold
            italic.value = menuInfo.italic
        }
    }

    private fun isValidSize(size: Int): Boolean {
        for (validSize in AnnoConstants.TEXTBOX_SIZES) {
            if (validSize == size) {
                return true
            }
        }
        return false
    }

    /**
     * 开始编辑文本框
     */
    private fun beginEditing(x: Int, y: Int) {
        // Order matters: visibility first (it needs inEditMode), then empty text, then style
        // observers, then placement, which still runs when the field stays hidden.
        Logger2.e(TAG, "onBeginEditing x=$x y=$y")
        setTextViewVisible(true)
        clearText()
        observeMenuConfig()
        updatePosition(x, y)
    }


    /**
     * 结束文本编辑，发送数据
     */
    private fun onEndEditing() {
        // Hiding first also drops the keyboard. The text is not cleared here, so sendTextData
        // still reads it; beginEditing clears it later.
        Logger2.e(TAG, "onEndEditing this=$this inEditModel:$inEditMode")
        setTextViewVisible(false)
        sendTextData()
        bindMenuConfig()
    }

    private fun sendTextData() {
        val curText = text.toString()
        // Empty text still notifies the callback, with one zero code unit and font size 0.
        if (curText.isEmpty()) {
            annoTextboxCallback?.onTextDataReady(
                shortArrayOf(0.toShort()),
                AnnotationProtos.AnnoTextDataInfo.newBuilder()
                    .setFontSize(0)
                    .build()
            )
            return
        }

        // Characters are passed on as UTF-16 code units
        val textsBuffer = ShortArray(curText.length)
        // One short per UTF-16 unit, so a character outside the basic plane takes two entries.
        val array = curText.toCharArray()
        textsBuffer.indices.forEach {
            if (it >= 0 && it < array.size) {
                textsBuffer[it] = array[it].code.toShort()
            }
        }

        // Without a chosen color a fixed default is sent.
        val textColor =
            textMenuConfig.textColor.value ?: -59111
        // The stored size goes through DisplayUtils.dip2px; when a callback exists, its
        // convertFontSize result replaces that pixel size.
        var textSize = textMenuConfig.textSize.value
        if (textSize != null) {
            val actualTextSize = scaleTextSize(textSize)
            textSize = actualTextSize
            if (annoTextboxCallback != null) {
                textSize = annoTextboxCallback!!.convertFontSize(actualTextSize)
            }
        }

        val isBold = textMenuConfig.bold.value ?: false
        val isItalic = textMenuConfig.italic.value ?: false
        val posX = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val posY = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        // Without a canvas transform nothing is sent at all, even for non-empty text.
        val factor = annoTextboxCallback?.getCanvasTransform() ?: return

        // Margins are mapped to canvas units. Example: posX 250, left offset 40, left inset 10 and
        // zoom 2 give (250-40-10)/2 = 100.
        val posCanvasX = ((posX - factor.getLeftOffset() - factor.getLeftInset()) / factor.getZoomFactor()).toInt()
        val posCannvasY = ((posY - factor.getTopOffset() - factor.getTopInset()) / factor.getZoomFactor()).toInt()
        // Sizes stay 0 when the zoom factor is 0
        val zoomFactor = factor.getZoomFactor().takeIf { it != 0f }
        var padding = 0
        var canvasWidth = 0
        var canvasHeight = 0
        var canvasTextWidth = 0
        var canvasTextHeight = 0
        var firstLineCharCount = 0
        if (zoomFactor != null) {
            padding = (paddingLeft / zoomFactor).toInt()
            // Counted only when the canvas is not fixed-width and layout has lines. Each
            // first-line character later adds 2 to the sent width: a 400 px box at zoom 2 with 12
            // characters reports 200+24 = 224.
            firstLineCharCount = if (!factor.isFixedWidth() && layout != null && layout.lineCount > 0) {
                layout.getLineStart(0).let {
                    layout.getLineEnd(0) - it
                }
            } else {
                0
            }
            Logger2.e(
                TAG,
                "buildTextDataAndCall zoomFactor=%s firstLineCharCount=%s",
                zoomFactor,
                firstLineCharCount
            )
            canvasWidth = (width / zoomFactor).toInt()
            canvasHeight = (height / zoomFactor).toInt()
            // Padding is removed on both axes using paddingLeft for each side.
            canvasTextWidth = ((width - 2 * (paddingLeft)) / zoomFactor).toInt()
            canvasTextHeight = ((height - 2 * (paddingLeft)) / zoomFactor).toInt()
        }
        // Only the enum ordinal is sent, so reordering AnnoParagraphAlignment changes the data
        // sent.
        val textAlignment = toParagraphAlignment(gravity).ordinal
        // A field with no laid-out lines still reports one line.
        val lineCount = if (getLineCount() <= 0) 1 else getLineCount()
        val annoTextDataInfo: AnnotationProtos.AnnoTextDataInfo.Builder =
            AnnotationProtos.AnnoTextDataInfo.newBuilder()
        annoTextDataInfo.setText(curText)
        annoTextDataInfo.setPadding(padding)
        annoTextDataInfo.setPosX(posCanvasX)
        annoTextDataInfo.setPosY(posCannvasY)
        annoTextDataInfo.setWidth(canvasWidth + firstLineCharCount * 2)
        annoTextDataInfo.setHeight(canvasHeight)
        annoTextDataInfo.setTextWidth(canvasTextWidth)
        annoTextDataInfo.setTextHeight(canvasTextHeight)
        annoTextDataInfo.setTextAlignment(textAlignment)
        annoTextDataInfo.setFontSize(textSize ?: 0)
        annoTextDataInfo.setTextColor(textColor)
        annoTextDataInfo.setLineCount(lineCount)
        annoTextDataInfo.setIsBold(isBold ?: false)
        annoTextDataInfo.setIsItalic(isItalic ?: false)
        annoTextDataInfo.setIsUnderLine(false)
        annoTextboxCallback?.onTextDataReady(
            textsBuffer, annoTextDataInfo.build()
        )
    }

    private fun scaleTextSize(textSize: Int): Int {
        return DisplayUtils.dip2px(
            textSize.toFloat()
        )
    }

    /**
     * 检查长宽，更新在canvas上的位置
     */
    private fun updatePosition(x: Int, y: Int) {
        // Converts x and y, relative to the canvas rect, into margins and caps the box size.
        // Example: rect left 20, width 500, x 480, minWidth 100, paddingLeft 10. That gives width
        // 20, short of 120 by 100, so the left margin becomes 400 and maxWidth 120. An x or y
        // beyond the rect returns early and keeps the old margins.
        val rect = annoTextboxCallback?.getCanvasRect() ?: return
        with(bounds) {
            set(rect)
            var newX = left + x
            var newY = top + y
            if (x > width()) {
                return@with
            }
            var newWidth = width() - x

            if (newWidth < (minWidth + paddingLeft * 2)) {
                val lackWidth = minWidth + paddingLeft * 2 - newWidth
                newX -= lackWidth
                newWidth = newWidth + lackWidth
            }
            this@AnnoTextBox.maxWidth = newWidth
            if (y > height()) {
                return@with
            }
            var newHeight = height() - y

            if (newHeight < (minHeight + paddingTop * 2)) {
                val lackHeight = minHeight + paddingTop * 2 - newHeight
                newY -= lackHeight
                newHeight = (newHeight + lackHeight)
            }
            this@AnnoTextBox.maxHeight = newHeight

            (this@AnnoTextBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = newX
                topMargin = newY
            }.let {
                this@AnnoTextBox.layoutParams = it
            }
        }
    }

    /**
     * Matches whole gravity values only, so a combination such as START or TOP falls through to
     * left alignment.
     */
    private fun toParagraphAlignment(wAlignment: Int): AnnoParagraphAlignment {
        return when (wAlignment) {
            Gravity.START -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_LEFT
            Gravity.CENTER_VERTICAL -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_LEFT
            Gravity.END -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_RIGHT
            Gravity.CENTER -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_CENTER
            else -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_LEFT
        }
    }

    /**
     * The field shows only when asked to and edit mode is on; the soft keyboard follows its
     * visibility.
     */
    private fun setTextViewVisible(isVisible: Boolean) {
        visibility = if (isVisible && inEditMode) VISIBLE else GONE
        if (visibility == VISIBLE) {
            KeyboardUtils.showSoftKeyboard(this)
        } else {
            KeyboardUtils.hideSoftKeyboard(this)
        }
    }

    /**
     * The size is converted to pixels first, so it is applied with COMPLEX_UNIT_PX to avoid a
     * second scaling.
     */
    private fun setTextFontSize(sizeSt: Int) {
        val textSize = scaleTextSize(sizeSt)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Keeps the current bold state and changes only italic. The text is set again after the
     * typeface, and the selection is saved and restored around it.
     */
    private fun setItalic(italic: Boolean) {
        val style = when (typeface.isBold) {
            true -> {
                when (italic) {
                    true -> Typeface.BOLD_ITALIC
                    false -> Typeface.BOLD
                }
            }

            false -> {
                when (italic) {
                    true -> Typeface.ITALIC
                    false -> Typeface.NORMAL
                }
            }
        }
        val startIndex = selectionStart
        val endIndex = selectionEnd
        val curText = text
        setTypeface(Typeface.defaultFromStyle(style), style)
        setText(curText)
        if (curText != null) {
            // A saved selection out of range or ending at the text end becomes a cursor at the
            // end.
            if (startIndex < 0 || startIndex > curText.length || endIndex < 0 || endIndex >= curText.length) {
                setSelection(curText.length)
            } else {
                setSelection(startIndex, endIndex)
            }
        }
    }

    /**
     * Keeps the current italic state and changes only bold; an unrecognized style drops italic.
     */
    private fun setBold(bold: Boolean) {
        val style = when (typeface.style) {
            Typeface.BOLD -> {
                when (bold) {
                    true -> Typeface.BOLD
                    false -> Typeface.NORMAL
                }
            }

            Typeface.BOLD_ITALIC -> {
                when (bold) {
                    true -> Typeface.BOLD_ITALIC
                    false -> Typeface.ITALIC
                }
            }

            Typeface.ITALIC -> {
                when (bold) {
                    true -> Typeface.BOLD_ITALIC
                    false -> Typeface.ITALIC
                }
            }

            Typeface.NORMAL -> {
                when (bold) {
                    true -> Typeface.BOLD
                    false -> Typeface.NORMAL
                }
            }

            else -> if (bold) Typeface.BOLD else Typeface.NORMAL
        }
        this.typeface = Typeface.defaultFromStyle(style)
    }

    /**
     * Hooks each style value to the field for the hosting activity. LiveData hands an active
     * observer its current value, so the existing style applies at once. Null values are skipped.
     */
    private fun observeMenuConfig() {
        val lifeCycleOwner =
            DisplayUtils.getFragmentActivity(this) ?: return
        if (menuConfigOwner === lifeCycleOwner) return
        menuConfigOwner = lifeCycleOwner
        textMenuConfig.apply {
            bold.observe(lifeCycleOwner, Observer { value ->
                if (value == null) return@Observer
                setBold(value)
            })
            italic.observe(lifeCycleOwner, Observer { value ->
                if (value == null) return@Observer
                setItalic(value)
            })
            textColor.observe(lifeCycleOwner, Observer { value ->
                if (value == null) return@Observer
                setTextColor(value)
            })
            textSize.observe(lifeCycleOwner, Observer { value ->
                if (value == null) return@Observer
                setTextFontSize(value)
            })
        }
    }

}
