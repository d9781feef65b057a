/*
 * Lays out a horizontal row of selectable segment buttons and keeps the row's model list, the
 * button views and the selection state in step. Each Segment holds its data and a weak reference
 * to its SegmentButton; its setters write straight through to that button, and the control's style
 * setters push the same values to every live button. Segments enter through addView (only
 * ZMPrismSegmentNode children), addSegment or addSegments; each goes into both the model list and
 * the inner SegmentContainer at the same index. Selection runs through selectSegmentAt, which
 * toggles in multi-selection mode and otherwise tracks one checked index. A drawable in the
 * container's overlay paints the pill outline and the dividers.
 */
package us.zoom.prism.segmentedcontrol

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import java.lang.ref.WeakReference

import us.zoom.proguard.DensityUtil
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.SegmentButton
import us.zoom.videomeetings.AppResources

/**
 * Styled attributes are read in init, and the style setters run there while the segment list is
 * still empty. So those values only reach buttons later, through bindSegmentView.
 */
class ZMPrismSegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismSegmentedControlStyle,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Positions in this list always match child positions in segmentContainer, because every
     * insert and remove updates both at the same index.
     */
    private val _segments = mutableListOf<Segment>()
    val segments: List<Segment> = _segments

    private val segmentContainer = SegmentContainer(context)

    var onSegmentSelectListener: OnSegmentSelectListener? = null

    /**
     * Switching the mode unchecks every segment, updates each live button and forgets the recorded
     * checked index. Selection never carries over from one mode to the other.
     */
    var isMultiSelection: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.isChecked = false
                    it.viewRef?.get()?.setIsMultiSelection(value)
                }
                checkedIndex = NO_ID
            }
        }

    /**
     * Used only in single-selection mode. It holds the position of the checked segment, or NO_ID
     * when none is checked, and it is shifted on insert and remove so it keeps pointing at the
     * same segment.
     */
    private var checkedIndex = NO_ID

    /**
     * Unlike the other style setters, this one reapplies even when the value has not changed.
     */
    @StyleRes
    var textAppearance: Int = 0
        set(value) {
            field = value
            _segments.forEach { segment ->
                segment.viewRef?.get()?.setTextAppearance(value)
            }
        }

    var textColor: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach { segment ->
                    segment.viewRef?.get()?.setTextColor(value)
                }
            }
        }

    private var textPaddingStart: Int = 0
    private var textPaddingTop: Int = 0
    private var textPaddingEnd: Int = 0
    private var textPaddingBottom: Int = 0

    private var strokeColor: ColorStateList? = null

    @DrawableRes
    var checkedIconRes: Int = 0
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setCheckedIcon(
                        if (value == 0) {
                            null
                        } else {
                            IconProviderFactory.getInstance().getDrawable(context, value)
                        }
                    )
                }
            }
        }

    /**
     * The JVM getter name differs from the property name, so Java callers must use
     * getCheckIconSize.
     */
    @get:JvmName("getCheckIconSize")
    var checkedIconSize: Int = 0
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setIconSize(value)
                }
            }
        }

    var checkedIconPadding: Int = 0
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setIconPadding(value)
                }
            }
        }

    var checkedIconTintList: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setIconTint(value)
                }
            }
        }

    var checkedIconTintMode: PorterDuff.Mode? = null
        set(value) {
            // Uses an identity comparison, which is enough for enum constants and null.
            if (field !== value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setIconTintMode(value)
                }
            }
        }

    var itemBackgroundColor: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                _segments.forEach {
                    it.viewRef?.get()?.setBackgroundColor(value)
                }
            }
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismSegmentedControl,
            defStyleAttr,
            defStyleRes
        )

        // Text Appearance
        textAppearance = typedArray.getResourceId(
            AppResources.styleable.ZMPrismSegmentedControl_android_textAppearance,
            AppResources.style.Body2
        )
        textColor = IconProviderFactory.getInstance()
            .getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSegmentedControl_android_textColor)
            ?: IconProviderFactory.getInstance().getColorStateList(context, AppResources.color.text_text_stronger_neutral)

        // Text Padding
        textPaddingStart = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismTextPaddingStart, 0)
        textPaddingTop = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismTextPaddingTop, 0)
        textPaddingEnd = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismTextPaddingEnd, 0)
        textPaddingBottom = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismTextPaddingBottom, 0)

        // Stroke Color
        strokeColor = IconProviderFactory.getInstance()
            .getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSegmentedControl_prismStrokeColor)
            ?: IconProviderFactory.getInstance().getColorStateList(context, AppResources.color.border_border_subtle_neutral)

        // Icon
        checkedIconRes = typedArray.getResourceId(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconRes, 0)
        checkedIconSize = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconSize, 0)
        checkedIconPadding = typedArray.getDimensionPixelSize(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconPadding, 0)
        checkedIconTintList = typedArray.getColorStateList(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconTint)
        // The tint mode is only assigned when the attribute is present, so it otherwise stays
        // null. The fallback passed to parseTintMode is SRC_IN.
        if (typedArray.hasValue(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconTintMode)) {
            checkedIconTintMode = DensityUtil.parseTintMode(typedArray.getInt(AppResources.styleable.ZMPrismSegmentedControl_prismCheckedIconTintMode, -1), PorterDuff.Mode.SRC_IN)
        }

        // Background
        itemBackgroundColor = typedArray.getColorStateList(AppResources.styleable.ZMPrismSegmentedControl_prismItemBackgroundColor)

        // Selection
        isMultiSelection = typedArray.getBoolean(AppResources.styleable.ZMPrismSegmentedControl_prismMultiSelection, false)

        typedArray.recycle()

        // Goes through super.addView because this class's own addView overloads reject anything
        // that is not a ZMPrismSegmentNode.
        super.addView(segmentContainer, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bindAllSegments()
    }

    /**
     * Every addView overload routes to addNodeView. The width, height and params arguments are
     * dropped, because each button gets its own weighted LinearLayout params in insertSegment.
     */
    override fun addView(child: View?) {
        addNodeView(child, -1)
    }

    override fun addView(child: View?, index: Int) {
        addNodeView(child, index)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        addNodeView(child, -1)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        addNodeView(child, -1)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        addNodeView(child, index)
    }

    fun setItemBackgroundColor(@ColorInt color: Int) {
        itemBackgroundColor = ColorStateList.valueOf(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = ColorStateList.valueOf(color)
    }

    private fun addNodeView(child: View?, index: Int) {
        // Any other child type fails at once, including children inflated from XML.
        if (child !is ZMPrismSegmentNode) {
            throw IllegalArgumentException("Only ZMPrismSegmentNode can be added to ZMPrismSegmentedControl.")
        }
        addSegmentNode(child, index)
    }

    private fun addSegmentNode(child: ZMPrismSegmentNode, index: Int) {
        // The node's values are copied into a new Segment, and a new button is bound to it. The
        // node view itself is never added to the hierarchy.
        val segment = Segment().apply {
            segmentId = child.segmentId
            tag = child.tag
            text = child.text
            isChecked = child.checked
            bindView(createButton())
        }
        addSegment(segment, index)
    }

    fun addSegment(segment: Segment) {
        addSegment(segment, NO_ID)
    }

    fun addSegment(segment: Segment, index: Int) {
        insertSegment(segment, index, true)
    }

    /**
     * A position of NO_ID means append. Any other position must lie within 0..size, or the list
     * insert throws. adjustCornerRadii is false only when addSegments adds several segments and
     * sets the radii once at the end.
     */
    private fun insertSegment(segment: Segment, position: Int, adjustCornerRadii: Boolean) {
        val index = if (position == NO_ID) _segments.size else position
        // A segment that still has a live button reuses it. Otherwise a fresh button is created
        // and bound, which copies the segment's text and checked state into it.
        val button = segment.viewRef?.get() ?: createButton().also {
            segment.bindView(it)
        }
        _segments.add(index, segment)

        // Zero width with weight 1 gives every button an equal share of the row. The outline
        // drawable relies on this when it places its dividers.
        val segmentLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        segmentContainer.addView(button, index, segmentLayoutParams)
        // The click handler looks the segment up again by identity. After the segment has been
        // removed, the lookup returns -1 and the click does nothing.
        button.setOnClickListener {
            selectSegment(segment)
        }
        bindSegmentView(segment)

        if (!isMultiSelection && index != NO_ID) {
            // An insert at or before the checked position pushes the checked segment one slot
            // right. For example, with checkedIndex 1, an insert at 0 makes it 2. With NO_ID (-1)
            // nothing shifts, since index is at least 0.
            if (index <= checkedIndex) {
                checkedIndex += 1
            }
            // A segment inserted already checked becomes the recorded checked segment.
            if (segment.isChecked) {
                checkedIndex = index
            }
        }

        if (adjustCornerRadii) {
            updateCornerRadii()
        }
    }

    /**
     * All segments are appended in order. The corner radii are recomputed once after the loop
     * rather than once per segment.
     */
    fun addSegments(segmentList: List<Segment>) {
        segmentList.forEach {
            insertSegment(it, NO_ID, false)
        }
        updateCornerRadii()
    }

    private fun createButton(): SegmentButton {
        return SegmentButton(context).apply {
            setIsMultiSelection(isMultiSelection)
        }
    }

    /**
     * Pushes both the segment's own state and the control's current style onto its button. The
     * text color and checked icon are applied only when set, so a null or 0 leaves the button's
     * existing value.
     */
    private fun bindSegmentView(segment: Segment) {
        segment.viewRef?.get()?.let {
            it.text = segment.text
            it.isChecked = segment.isChecked
            it.setTextAppearance(textAppearance)
            textColor?.let { colors ->
                it.setTextColor(colors)
            }
            it.setPaddingRelative(
                textPaddingStart,
                textPaddingTop,
                textPaddingEnd,
                textPaddingBottom
            )
            if (checkedIconRes != 0) {
                it.setCheckedIcon(AppCompatResources.getDrawable(it.context, checkedIconRes))
            }
            it.setIconSize(checkedIconSize)
            it.setIconPadding(checkedIconPadding)
            it.setIconTint(checkedIconTintList)
            it.setIconTintMode(checkedIconTintMode)
            it.setBackgroundColor(itemBackgroundColor)
        }
    }

    private fun bindAllSegments() {
        _segments.forEach {
            bindSegmentView(it)
        }
    }

    fun removeSegmentById(id: Int) {
        // The loop walks backwards so each removal shifts only indices already visited. Every
        // segment with a matching id is removed, not just the first.
        _segments.indices.reversed().forEach { i ->
            if (id == _segments[i].segmentId) {
                removeSegmentAt(i)
            }
        }
    }

    fun removeSegment(segment: Segment) {
        // An unknown segment gives -1, which removeSegmentAt ignores.
        val index = _segments.indexOf(segment)
        removeSegmentAt(index)
    }

    fun removeSegmentAt(index: Int) {
        if (index in _segments.indices) {
            // This is computed before the removal, against the old size. Removing index 2 of 3 is
            // true, and the new last button then gets end radii. A middle removal leaves both ends
            // as they were.
            val shouldAdjustRadii = index == 0 || index == _segments.size.dec()
            val removedSegment = _segments.removeAt(index)
            removedSegment.viewRef?.get()?.let { removedButton ->
                segmentContainer.removeView(removedButton)
            }
            removedSegment.clearView()
            if (!isMultiSelection) {
                // Removing the checked segment leaves nothing checked. Removing one before it
                // shifts the index down so it still points at the same segment.
                if (checkedIndex == index) {
                    checkedIndex = NO_ID
                } else if (index < checkedIndex) {
                    checkedIndex--
                }
            }
            if (shouldAdjustRadii) {
                updateCornerRadii()
            }
        }
    }

    fun selectSegmentById(id: Int) {
        // An unknown id gives -1, which the range check in both selection paths ignores.
        val index = _segments.indexOfFirst {
            it.segmentId == id
        }
        selectSegmentAt(index)
    }

    fun selectSegmentAt(index: Int) {
        if (isMultiSelection) {
            toggleSegment(index)
        } else {
            selectSingleSegmentAt(index)
        }
    }

    fun selectSegment(item: Segment) {
        val index = _segments.indexOf(item)
        selectSegmentAt(index)
    }

    private fun toggleSegment(index: Int) {
        if (index in _segments.indices) {
            val segment = _segments[index]
            // Each call flips the state and reports exactly one event, selected or deselected, for
            // that segment.
            segment.isChecked = !segment.isChecked
            if (segment.isChecked) {
                onSegmentSelectListener?.onSegmentSelected(segment, parent = this)
            } else {
                onSegmentSelectListener?.onSegmentDeselected(segment, parent = this)
            }
        }
    }

    private fun selectSingleSegmentAt(index: Int) {
        if (index in _segments.indices) {
            // getOrNull covers NO_ID, so nothing is deselected when no segment was checked.
            // Selecting the segment that is already checked sends no deselect but sends
            // onSegmentSelected again.
            if (checkedIndex != index) {
                _segments.getOrNull(checkedIndex)?.let { oldSegment ->
                    oldSegment.isChecked = false
                    onSegmentSelectListener?.onSegmentDeselected(oldSegment, parent = this)
                }
            }

            checkedIndex = index
            val segment = _segments[checkedIndex]
            segment.isChecked = true
            onSegmentSelectListener?.onSegmentSelected(segment, parent = this)
        }
    }

    /**
     * Clears the models, the buttons and the checked index together, so that list and container
     * stay aligned.
     */
    fun clearSegments() {
        _segments.clear()
        segmentContainer.removeAllViews()
        checkedIndex = NO_ID
    }

    /**
     * The values are stored so segments bound later get the same padding, and they are applied at
     * once to every live button.
     */
    fun setTextPadding(start: Int, top: Int, end: Int, bottom: Int) {
        textPaddingStart = start
        textPaddingTop = top
        textPaddingEnd = end
        textPaddingBottom = bottom

        _segments.forEach {
            it.viewRef?.get()?.setPaddingRelative(
                start,
                top,
                end,
                bottom
            )
        }
    }

    /**
     * The first button passes -1f for its first and third radius values and 0f for the rest. The
     * last button passes the mirror of that, and middle buttons pass all zeros. A single segment
     * uses setCornerRadius(-1f). An empty list falls through to a loop that does nothing.
     */
    private fun updateCornerRadii() {
        val size = _segments.size
        if (size == 1) {
            _segments[0].viewRef?.get()?.setCornerRadius(-1f)
            return
        }
        _segments.forEachIndexed { index, segment ->
            segment.viewRef?.get()?.let { button ->
                when (index) {
                    0 -> {
                        button.setCornerRadii(-1f, 0f, -1f, 0f)
                    }

                    _segments.size.dec() -> {
                        button.setCornerRadii(0f, -1f, 0f, -1f)
                    }

                    else -> {
                        button.setCornerRadii(0f, 0f, 0f, 0f)
                    }
                }
            }
        }
    }

    fun getCheckedSegments(): List<Segment> = _segments.filter { it.isChecked }

    inner class SegmentContainer(context: Context) : LinearLayout(context) {

        private val outlineDrawable = SegmentOutlineDrawable()

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            isFocusable = true
        }

        /**
         * Children added without explicit params still get the equal-width weighting.
         */
        override fun generateDefaultLayoutParams() =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The outline lives in the overlay, so it draws over the buttons. It is added on
            // attach and removed on detach, so it is only in the overlay while the view is
            // attached.
            overlay.add(outlineDrawable)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            overlay.remove(outlineDrawable)
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            // Reports the segments as one row whose column count is the segment count, not
            // hierarchical, with the selection mode matching the current mode.
            AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
                AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    1,
                    segments.size,
                    false,
                    if (isMultiSelection) AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_MULTIPLE else AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                )
            )
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The drawable's bounds follow the container size, and draw uses them for the outline
            // and the divider length.
            outlineDrawable.updateBounds()
        }
    }

    inner class SegmentOutlineDrawable : Drawable() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The stroke width is read once, when the drawable is created.
            strokeWidth = this@ZMPrismSegmentedControl.resources.getDimension(AppResources.dimen.dimension_control_stroke_md)
        }

        fun updateBounds() {
            setBounds(0, 0, segmentContainer.width, segmentContainer.height)
        }

        override fun draw(canvas: Canvas) {
            if (segmentContainer.childCount == 0) return
            strokeColor?.let {
                // The color is resolved against the outer control's drawable state, not the
                // container's. Without a stroke color, the paint keeps its previous color.
                paint.color = it.getColorForState(this@ZMPrismSegmentedControl.drawableState, it.defaultColor)
            }
            val childWidth = segmentContainer.getChildAt(0)?.width?.toFloat() ?: 0f
            // Until the first child has been laid out, its width is 0 and nothing is drawn.
            if (childWidth <= 0 || bounds.height() <= 0) return

            // A radius of half the height rounds the ends fully. Insetting by half the stroke
            // width keeps the whole stroke inside the bounds: a 2px stroke is drawn along a
            // rectangle inset 1px.
            val radius = bounds.height() / 2f
            val halfStrokeWidth = paint.strokeWidth / 2f

            canvas.drawRoundRect(
                halfStrokeWidth,
                halfStrokeWidth,
                bounds.width() - halfStrokeWidth,
                bounds.height() - halfStrokeWidth,
                radius,
                radius,
                paint
            )

            // Draw segment dividers
            for (i in 1 until segmentContainer.childCount) {
                // The dividers assume equal child widths. With 3 children 100px wide, the lines
                // fall at x = 100 and x = 200.
                val x = childWidth * i
                canvas.drawLine(x, 0f, x, bounds.height().toFloat(), paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun getAlpha(): Int {
            return paint.alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getColorFilter(): ColorFilter? {
            return paint.colorFilter
        }

        override fun getOpacity(): Int {
            // TRANSLUCENT is reported because the drawable paints only strokes, leaving the area
            // around them unpainted.
            return PixelFormat.TRANSLUCENT
        }
    }

    interface OnSegmentSelectListener {
        fun onSegmentSelected(segment: Segment, parent: ZMPrismSegmentedControl)
        /**
         * The empty default body means implementers only have to handle selection.
         */
        fun onSegmentDeselected(segment: Segment, parent: ZMPrismSegmentedControl) {}
    }

    /**
     * The internal constructor limits direct construction to this module.
     */
    open class Segment internal constructor() {
        var segmentId: Int = View.NO_ID

        var tag: Any? = null

        /**
         * Changing the text or checked state on the model updates the bound button right away, if
         * that button is still reachable.
         */
        var text: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.text = value
            }

        var isChecked: Boolean = false
            set(value) {
                field = value
                viewRef?.get()?.isChecked = value
            }

        var viewRef: WeakReference<SegmentButton>? = null
            private set

        /**
         * The model's values are pushed into the view before the weak reference is stored, so a
         * newly bound button starts out showing the segment's state.
         */
        fun bindView(view: SegmentButton) {
            view.text = text
            view.isChecked = isChecked
            viewRef = WeakReference(view)
        }

        fun clearView() {
            // Only the reference is dropped. The button itself is not changed.
            viewRef = null
        }
    }
}
