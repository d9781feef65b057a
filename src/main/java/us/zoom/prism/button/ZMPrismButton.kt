/*
 * A checkable AppCompat button whose background is a rounded drawable and whose optional icon and
 * icon decoration are shown together as one compound drawable. The constructor reads the styled
 * attributes, binds the background and calls updateIcon. updateIcon tints mutated copies of both
 * drawables, and updateDisplayIconBounds then picks either the single drawable or a two-layer
 * LayerDrawable as displayIcon. applyCompoundDrawables puts displayIcon into the slot that
 * iconGravity selects. layoutIcon runs after layout, text, alignment and icon changes, and sets
 * the iconX/iconY offsets so text-hugging gravities sit beside the text. checkedState drives the
 * drawable states, the accessibility info, the state description and the saved instance state.
 */
package us.zoom.prism.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.customview.view.AbsSavedState
import kotlin.math.ceil
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.DrawableStates
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.OnCheckedChangeListener
import us.zoom.proguard.StateDescriptionHelper
import us.zoom.proguard.StateDescriptionStrategy
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TextAppearanceHelper
import us.zoom.videomeetings.AppResources

/**
 * Android Button supports:
 * - Checkable
 * - Icon
 * - Stroke
 * - Corner Radius
 */
open class ZMPrismButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr), Checkable {

    /**
     * Limits iconGravity to the seven companion constants; with SOURCE retention the restriction
     * exists only for compile-time and lint checks.
     */
    @IntDef(
        ICON_GRAVITY_START,
        ICON_GRAVITY_TEXT_START,
        ICON_GRAVITY_END,
        ICON_GRAVITY_TEXT_END,
        ICON_GRAVITY_TOP,
        ICON_GRAVITY_TEXT_TOP,
        ICON_GRAVITY_TEXT_BOTTOM,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class IconGravity

    /**
     * Initialized at declaration, so it already exists when the init block below calls
     * loadFromAttributes.
     */
    private val textViewHelper: TextAppearanceHelper = TextAppearanceHelper(this)

    /**
     * Every fill, stroke and corner setter of this class forwards here; init binds it as the view
     * background.
     */
    private val roundedDrawable: ZMPrismRoundedDrawable
    /**
     * Must be assigned before setCheckable runs in init, because setCheckable reaches
     * updateStateDescription, which reads this helper.
     */
    private val stateDescriptionHelper: StateDescriptionHelper

    /**
     * Holds an explicit description from setStateDescription; while it is null,
     * updateStateDescription derives the text from the checked state, and any non-null value stops
     * those automatic updates.
     */
    private var stateDescription: CharSequence? = null

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * Only affects drawable states, accessibility info and state descriptions; setChecked and
     * toggle change checkedState even when this is false.
     */
    private var checkable: Boolean = false
    private var checkedState: Boolean = false

    // Icon
    private var icon: Drawable? = null

    /**
     * A value of 0 means the drawable's intrinsic size is used.
     */
    @Px
    private var iconSize: Int = 0
    /**
     * Applied to a mutated wrapper of icon on every updateIcon call, so changing it needs only
     * updateIcon(false).
     */
    private var iconTint: ColorStateList? = null
    private var iconTintMode: PorterDuff.Mode? = null

    // Icon Decoration
    private var iconDecoration: Drawable? = null

    /**
     * A value of 0 means the decoration's intrinsic size is used, both on its own and as layer 0
     * of the combined drawable.
     */
    @Px
    private var iconDecorationSize: Int = 0
    private var iconDecorationTint: ColorStateList? = null
    private var iconDecorationTintMode: PorterDuff.Mode? = null

    // Icon Display
    private var iconGravity: Int = ICON_GRAVITY_START

    /**
     * Mirrored into compoundDrawablePadding in init and setIconPadding, and also subtracted as
     * free space in layoutIcon.
     */
    @Px
    private var iconPadding: Int = 0

    // Update by [updateIcon]
    private var displayIcon: Drawable? = null

    // Update by [layoutIcon]. as offset.
    private var iconX: Int = 0

    /**
     * Vertical offset written into the top of displayIcon's bounds; only the text-top gravity sets
     * it above zero.
     */
    @Px
    private var iconY: Int = 0

    /**
     * The order matters: the helpers and the background must exist before any attribute is
     * applied, because setCheckable and the isChecked setter call into stateDescriptionHelper.
     */
    init {
        textViewHelper.loadFromAttributes(attrs, defStyleAttr)

        roundedDrawable =
            ZMPrismRoundedDrawable(context, attrs, defStyleAttr, 0)

        stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)

        DrawableBackgroundBinder.bindBackground(this, roundedDrawable)

        val a = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismButton,
            defStyleAttr,
            0
        )

        // Runs before the checked state is set: on API 30+ it resets the explicit description
        // (null when checkable, an empty non-null value otherwise), and setChecked then refreshes
        // the automatic description only for checkable buttons.
        setCheckable(a.getBoolean(AppResources.styleable.ZMPrismButton_android_checkable, false))
        // Goes through setChecked; no listener can be registered yet, so no callback fires during
        // construction.
        isChecked = a.getBoolean(AppResources.styleable.ZMPrismButton_android_checked, false)

        // icon
        icon = a.getDrawable(AppResources.styleable.ZMPrismButton_prismIcon)
        iconSize = a.getDimensionPixelSize(AppResources.styleable.ZMPrismButton_prismIconSize, 0)
        iconTint = a.getColorStateList(AppResources.styleable.ZMPrismButton_prismIconTint)
        // The tint mode is parsed only when the attribute is present, so otherwise iconTintMode
        // stays null and DrawableCompat gets a null mode.
        if (a.hasValue(AppResources.styleable.ZMPrismButton_prismIconTintMode)) {
            iconTintMode = DensityUtil.parseTintMode(
                a.getInt(AppResources.styleable.ZMPrismButton_prismIconTintMode, -1),
                PorterDuff.Mode.SRC_IN,
            )
        }

        // icon.decoration
        iconDecoration = a.getDrawable(AppResources.styleable.ZMPrismButton_prismIconDecoration)
        iconDecorationSize = a.getDimensionPixelSize(AppResources.styleable.ZMPrismButton_prismIconDecorationSize, 0)
        iconDecorationTint = a.getColorStateList(AppResources.styleable.ZMPrismButton_prismIconDecorationTint)
        if (a.hasValue(AppResources.styleable.ZMPrismButton_prismIconDecorationTintMode)) {
            iconDecorationTintMode = DensityUtil.parseTintMode(
                a.getInt(AppResources.styleable.ZMPrismButton_prismIconDecorationTintMode, -1),
                PorterDuff.Mode.SRC_IN
            )
        }

        // icon.layout
        iconGravity = a.getInt(AppResources.styleable.ZMPrismButton_prismIconGravity, ICON_GRAVITY_START)
        iconPadding = a.getDimensionPixelSize(AppResources.styleable.ZMPrismButton_prismIconPadding, 0)

        // Font weight is applied only when the attribute is given.
        if (a.hasValue(AppResources.styleable.ZMPrismButton_prismFontWeight)) {
            val fontWeight = a.getInt(AppResources.styleable.ZMPrismButton_prismFontWeight, 400)
            FontWeightHelper.setFontWeight(this, fontWeight)
        }

        // The typed array is released before StyleHelper reads the attributes again on its own.
        a.recycle()

        StyleHelper.applyAttributes(this, attrs, defStyleAttr)

        // updateIcon(true) runs only when at least one drawable exists; with neither, any compound
        // drawables already on the view are left alone.
        compoundDrawablePadding = iconPadding
        updateIcon(icon != null || iconDecoration != null)
    }

    /**
     * Sets a single-color fill on the rounded drawable instead of replacing the background, so the
     * corner radii and stroke are kept.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        roundedDrawable.setFillColor(ColorStateList.valueOf(color))
    }

    /**
     * Alias of setBackgroundColor(Int).
     */
    fun setFillColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    /**
     * A null list is passed straight to the rounded drawable's fill.
     */
    fun setBackgroundColor(color: ColorStateList?) {
        roundedDrawable.setFillColor(color)
    }

    fun setFillColor(color: ColorStateList?) {
        setBackgroundColor(color)
    }

    /**
     * Works out the iconX/iconY offsets that move the compound drawable away from its default slot
     * position. It does nothing until a text layout exists, so setter calls made before the first
     * layout take effect only when onLayout calls this method again.
     */
    private fun layoutIcon(w: Int, h: Int) {
        // This only takes effect after the layout is completed.
        if (layout == null) return

        // Nothing to place when neither an icon nor a decoration is set.
        val drawable = displayIcon ?: return

        // A LayerDrawable reports its own intrinsic width, which already reflects the layer sizes.
        // A single drawable uses its configured size, or its intrinsic width when that size is 0.
        // Anything else, such as a drawable passed to setDisplayIcon that matches neither field,
        // counts as 0 wide.
        val iconWidth =
            if (drawable is LayerDrawable) {
                drawable.intrinsicWidth
            } else if (drawable == icon) {
                iconSize.takeIf { it > 0 } ?: drawable.intrinsicWidth
            } else if (drawable == iconDecoration) {
                iconDecorationSize.takeIf { it > 0 } ?: drawable.intrinsicWidth
            } else {
                0
            }

        val iconHeight =
            if (drawable is LayerDrawable) {
                drawable.intrinsicHeight
            } else if (drawable == icon) {
                iconSize.takeIf { it > 0 } ?: drawable.intrinsicHeight
            } else if (drawable == iconDecoration) {
                iconDecorationSize.takeIf { it > 0 } ?: drawable.intrinsicHeight
            } else {
                0
            }

        // Horizontal gravities only move the icon along x, so any vertical offset is cleared.
        if (isIconStart() || isIconEnd()) {
            iconY = 0
            val textAlignment = getActualTextAlignment()
            // These cases need no shift because the compound slot already sits next to the text:
            // plain START and END, TEXT_START with start-aligned text, and TEXT_END with
            // end-aligned text. updateIcon(false) still runs to reset the bounds and move the
            // drawable to the right slot if needed.
            if (iconGravity == ICON_GRAVITY_START ||
                iconGravity == ICON_GRAVITY_END ||
                (iconGravity == ICON_GRAVITY_TEXT_START && textAlignment == Layout.Alignment.ALIGN_NORMAL) ||
                (iconGravity == ICON_GRAVITY_TEXT_END && textAlignment == Layout.Alignment.ALIGN_OPPOSITE)
            ) {
                // Icon follows the compound to align.
                iconX = 0
                updateIcon(false)
                return
            }
            // Horizontal space left over after the text, icon, icon padding and view padding.
            // Example: w=300, text 100, icon 24, padding 8, paddings 16+16 gives
            // 300-100-24-8-32=136.
            var freeSpace =
                w - textLayoutWidth - iconWidth - iconPadding - paddingStart - paddingEnd
            // With centered text, only half the leftover space lies between the slot and the text,
            // so 136 becomes 68.
            if (textAlignment == Layout.Alignment.ALIGN_CENTER) {
                freeSpace /= 2
            }
            // Positive x moves right. A start icon moves toward the end, which is right in LTR and
            // left in RTL, and an end icon moves the opposite way; the inequality expresses both.
            // Example: TEXT_END in LTR gives true != false, so the shift is -freeSpace.
            val x = if ((iconGravity == ICON_GRAVITY_TEXT_END) != DrawableBackgroundBinder.isLayoutRtl(this)) {
                -freeSpace
            } else {
                freeSpace
            }
            // Bounds and compound drawables are refreshed only when the offset actually changed,
            // which avoids repeated work on every layout pass.
            if (iconX != x) {
                iconX = x
                updateIcon(false)
            }
        } else if (isIconTop()) {
            // Vertical gravities only move the icon along y.
            iconX = 0
            if (iconGravity == ICON_GRAVITY_TOP) {
                iconY = 0
                updateIcon(false)
                return
            }
            // Half the vertical leftover, clamped at 0 so the icon never rises above its slot.
            // Example: h=200, text 40, icon 24, padding 8, paddings 8+8 gives (200-40-24-8-16)/2 =
            // 56.
            var y =
                (h - textHeight - iconHeight - iconPadding - paddingTop - paddingBottom) / 2
            if (y <= 0) {
                y = 0
            }
            if (iconY != y) {
                iconY = y
                updateIcon(false)
            }
        } else if (isIconTextBottom()) {
            // The icon sits in the start slot (see applyCompoundDrawables), so this offset runs
            // from that slot's edge at paddingStart to the point where the icon is centered across
            // the full width. Example: w=200, icon 24, paddingStart 16 gives 88-16 = 72.
            iconX = (w - iconWidth) / 2 - paddingStart
            // In RTL the start slot is on the right, so the shift is negated.
            iconX = if (DrawableBackgroundBinder.isLayoutRtl(this)) -iconX else iconX
            updateIcon(false)
        }
    }

    /**
     * Re-wraps and re-tints both drawables on every call, then recomputes displayIcon and its
     * bounds. resetIcon=true always reassigns the compound drawables; false reassigns them only
     * when the slot for the current gravity no longer holds displayIcon, for example after a new
     * LayerDrawable was built or the gravity changed.
     */
    private fun updateIcon(resetIcon: Boolean) {
        icon?.let {
            // mutate() keeps the tint from spreading to other users of the same drawable's
            // constant state; the field is replaced only when wrapping returned a different
            // object.
            val drawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTintList(drawable, iconTint)
            DrawableCompat.setTintMode(drawable, iconTintMode)
            if (drawable != icon) {
                icon = drawable
            }
        }

        iconDecoration?.let {
            val decoration = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTintList(decoration, iconDecorationTint)
            DrawableCompat.setTintMode(decoration, iconDecorationTintMode)
            if (decoration != iconDecoration) {
                iconDecoration = decoration
            }
        }

        updateDisplayIconBounds()

        if (resetIcon) {
            applyCompoundDrawables()
            return
        }

        // The array is ordered start, top, end, bottom.
        val compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(this)
        val start: Drawable? = compoundDrawables[0]
        val top: Drawable? = compoundDrawables[1]
        val end: Drawable? = compoundDrawables[2]
        // Text-bottom checks the start slot because applyCompoundDrawables puts the icon there.
        if ((isIconStart() && start != displayIcon) ||
            (isIconEnd() && end != displayIcon) ||
            (isIconTop() && top != displayIcon) ||
            (isIconTextBottom() && start != displayIcon)
        ) {
            applyCompoundDrawables()
        }
    }


    /**
     * Chooses what to display and sets bounds at (iconX, iconY), because compound drawables are
     * drawn with the bounds they already carry. Icon only, decoration only, or both combined into
     * a layer; with neither, displayIcon becomes null. Each call replaces any drawable given to
     * setDisplayIcon, except an identical two-layer drawable.
     */
    private fun updateDisplayIconBounds() {
        val icon = icon
        val decoration = iconDecoration

        // With no decoration, displayIcon is the icon itself, or null if that is missing too.
        if (decoration == null) {
            if (icon != null) {
                val iconWidth =
                    if (iconSize <= 0) icon.intrinsicWidth else iconSize
                val iconHeight =
                    if (iconSize <= 0) icon.intrinsicHeight else iconSize
                icon.setBounds(iconX, iconY, iconX + iconWidth, iconY + iconHeight)
            }
            displayIcon = icon
            return
        }

        if (icon == null) {
            val decorationWidth =
                if (iconDecorationSize <= 0) decoration.intrinsicWidth else iconDecorationSize
            val decorationHeight =
                if (iconDecorationSize <= 0) decoration.intrinsicHeight else iconDecorationSize
            decoration.setBounds(iconX, iconY, iconX + decorationWidth, iconY + decorationHeight)
            displayIcon = decoration
            return
        }

        // If there is a display Icon, and its layers contain an iconDecoration and an icon.
        // And the order is as expected, only the position needs to be updated.
        val preDisplayIcon = displayIcon
        // Identity checks: the existing layer is reused only when it holds exactly these two
        // objects in this order. If re-wrapping produced new objects, the layer is rebuilt below.
        if (preDisplayIcon is LayerDrawable &&
            preDisplayIcon.numberOfLayers == 2 &&
            preDisplayIcon.getDrawable(0) == decoration &&
            preDisplayIcon.getDrawable(1) == icon
        ) {
            preDisplayIcon.setBounds(
                iconX,
                iconY,
                iconX + preDisplayIcon.intrinsicWidth,
                iconY + preDisplayIcon.intrinsicHeight
            )
            return
        }

        // The decoration is layer 0 and is drawn first, underneath the icon; both are centered, so
        // with sizes 40 and 24 the icon sits in the middle of the decoration's area.
        val layerDrawable = LayerDrawable(arrayOf(decoration, icon))
        // A size of 0 leaves the layer at the drawable's intrinsic size.
        if (iconDecorationSize != 0) {
            layerDrawable.setLayerSize(0, iconDecorationSize, iconDecorationSize)
        }
        if (iconSize != 0) {
            layerDrawable.setLayerSize(1, iconSize, iconSize)
        }

        layerDrawable.setLayerGravity(0, Gravity.CENTER)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)

        // The layer's bounds use its intrinsic size, which layoutIcon also reads as the icon width
        // and height.
        layerDrawable.setBounds(
            iconX,
            iconY,
            iconX + layerDrawable.intrinsicWidth,
            iconY + layerDrawable.intrinsicHeight
        )

        displayIcon = layerDrawable
    }

    /**
     * Stroke and corner setters only forward to the background drawable.
     */
    fun setStroke(width: Float, color: Int) {
        roundedDrawable.setStroke(width, color)
    }

    fun setStroke(width: Float, colorStateList: ColorStateList) {
        roundedDrawable.setStroke(width, colorStateList)
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundedDrawable.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    /**
     * Maps the view's textAlignment to a Layout alignment for layoutIcon. INHERIT and any unknown
     * value count as normal alignment, and GRAVITY defers to the gravity bits.
     */
    private fun getActualTextAlignment(): Layout.Alignment {
        return when (textAlignment) {
            TEXT_ALIGNMENT_INHERIT,
            TEXT_ALIGNMENT_TEXT_START,
            TEXT_ALIGNMENT_VIEW_START,
            -> Layout.Alignment.ALIGN_NORMAL

            TEXT_ALIGNMENT_VIEW_END,
            TEXT_ALIGNMENT_TEXT_END,
            -> Layout.Alignment.ALIGN_OPPOSITE

            TEXT_ALIGNMENT_GRAVITY -> gravityTextAlignment
            TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
            else -> Layout.Alignment.ALIGN_NORMAL
        }
    }

    /**
     * The relative-direction bit is included in the mask so that START and END, which carry that
     * bit, match their own branches. LEFT and RIGHT map to normal and opposite without looking at
     * RTL, and other combinations fall back to normal.
     */
    private val gravityTextAlignment: Layout.Alignment
        get() =
            when (gravity and (Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.RELATIVE_LAYOUT_DIRECTION)) {
                Gravity.START, Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
                Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
                Gravity.END, Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            }

    /**
     * Needs a non-null layout, which layoutIcon checks first. Multi-line text uses the layout
     * height. A single line uses the tight glyph bounds of the text after its transformation
     * method, so things like all-caps are measured as drawn, capped at the layout height.
     */
    private val textHeight: Int
        get() {
            if (lineCount > 1) {
                return layout.height
            }
            val paint = paint
            var text = text.toString()
            if (transformationMethod != null) {
                text = transformationMethod.getTransformation(text, this).toString()
            }
            val bound = Rect()
            paint.getTextBounds(text, 0, text.length, bound)
            val textHeight = bound.height()
            val layoutHeight = layout.height
            return if (textHeight > layoutHeight) layoutHeight else textHeight
        }

    /**
     * Widest line, rounded up: line widths of 80.2 and 95.6 give 96. With no lines, the result is
     * 0.
     */
    private val textLayoutWidth: Int
        get() {
            val lineCount = lineCount
            var width = 0f
            for (i in 0 until lineCount) {
                width = width.coerceAtLeast(layout.getLineWidth(i))
            }
            return ceil(width.toDouble()).toInt()
        }

    /**
     * Puts displayIcon in one slot and clears the other three, so changing gravity also removes
     * the icon from its old slot, along with any other compound drawables. A gravity value outside
     * the constants sets nothing.
     */
    private fun applyCompoundDrawables() {
        if (isIconStart()) {
            TextViewCompat.setCompoundDrawablesRelative(this, displayIcon, null, null, null)
            return
        }
        if (isIconEnd()) {
            TextViewCompat.setCompoundDrawablesRelative(this, null, null, displayIcon, null)
            return
        }
        if (isIconTop()) {
            TextViewCompat.setCompoundDrawablesRelative(this, null, displayIcon, null, null)
            return
        }
        if (isIconTextBottom()) {
            TextViewCompat.setCompoundDrawablesRelative(this, displayIcon, null, null, null)
        }
    }


    /**
     * Only on API 30+, and only when no explicit description is stored. It calls super directly so
     * the automatic text is not saved into the stateDescription field, which would block later
     * automatic updates.
     */
    private fun updateStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (stateDescription == null) {
                super.setStateDescription(
                    stateDescriptionHelper.getStateDescription(isChecked)
                )
            }
        }
    }

    /**
     * A checkable button gets null, which clears any explicit text and turns on automatic
     * descriptions. Other buttons get an empty non-null value, which is stored and blocks
     * automatic ones. NewApi is suppressed because the runtime check guards the API 30 setter.
     */
    @SuppressLint("NewApi")
    private fun updateCheckableStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStateDescription(if (isCheckable()) null else "")
        }
    }

    /**
     * Refresh Icons displayed.
     */
    fun refreshIcon() {
        // Forces the compound drawables to be reassigned and then repositions them using the
        // current measured size.
        updateIcon(true)
        layoutIcon(measuredWidth, measuredHeight)
    }

    fun isCheckable(): Boolean {
        return checkable
    }

    /**
     * @return true if the icon display style follows the text bottom.
     */
    fun isIconTextBottom(): Boolean {
        return iconGravity == ICON_GRAVITY_TEXT_BOTTOM
    }

    /**
     * @return true if the icon display style follows the end.
     */
    fun isIconEnd(): Boolean {
        return iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_TEXT_END
    }

    /**
     * @return true if the icon display style follows the start.
     */
    fun isIconStart(): Boolean {
        return iconGravity == ICON_GRAVITY_START || iconGravity == ICON_GRAVITY_TEXT_START
    }

    /**
     * @return true if the icon display style follows the top.
     */
    fun isIconTop(): Boolean {
        // TEXT_TOP counts as top as well, so applyCompoundDrawables uses the top slot for it.
        return iconGravity == ICON_GRAVITY_TOP || iconGravity == ICON_GRAVITY_TEXT_TOP
    }

    /**
     * @return the background implementation of the Prism button.
     */
    fun getBackgroundDrawable(): ZMPrismRoundedDrawable {
        // Returns the live background drawable, so changes made to it show on the button.
        return roundedDrawable
    }

    /**
     * @return the drawable displayed by the button.
     */
    fun getDisplayIcon(): Drawable? {
        return displayIcon
    }

    /**
     * @return the icon drawable of the button.
     */
    open fun getIcon(): Drawable? {
        return icon
    }

    /**
     * @return the decoration drawable displayed by the button.
     */
    open fun getIconDecoration(): Drawable? {
        return iconDecoration
    }

    /**
     * The getter for iconDecorationSize property.
     *
     * @return the size of decoration drawable.
     */
    open fun getIconDecorationSize(): Int {
        return iconDecorationSize
    }

    /**
     * The getter for iconDecorationTint property.
     *
     * @return the tint colors of decoration drawable.
     */
    open fun getIconDecorationTint(): ColorStateList? {
        return iconDecorationTint
    }

    /**
     * The getter for iconDecorationTintMode property.
     *
     * @return the tint mode of decoration drawable.
     */
    open fun getIconDecorationTintMode(): PorterDuff.Mode? {
        return iconDecorationTintMode
    }

    /**
     * The getter for iconGravity property.
     * - [ICON_GRAVITY_START] An icon displayed before the text.
     * - [ICON_GRAVITY_TEXT_START] An icon displayed before the text. Hug the text and change direction with it.
     * - [ICON_GRAVITY_END] An icon displayed after the text.
     * - [ICON_GRAVITY_TEXT_END] An icon displayed after the text. Hug the text and change direction with it.
     * - [ICON_GRAVITY_TOP] An icon displayed above the text.
     * - [ICON_GRAVITY_TEXT_TOP] An icon displayed above the text. Hug text.
     * - [ICON_GRAVITY_TEXT_BOTTOM] An icon displayed below the text.
     *
     * @return the iconGravity.
     */
    @IconGravity
    open fun getIconGravity(): Int {
        return iconGravity
    }

    /**
     * The getter for iconPadding property.
     *
     * @return the padding around the icon.
     */
    @Px
    open fun getIconPadding(): Int {
        return iconPadding
    }

    /**
     * The getter for iconSize property.
     *
     * @return the expected icon size.
     */
    @Px
    open fun getIconSize(): Int {
        return iconSize
    }

    /**
     * The getter for iconTint property.
     *
     * @return the tint colors of drawable.
     */
    open fun getIconTint(): ColorStateList? {
        return iconTint
    }

    /**
     * The getter for iconTintMode property.
     *
     * @return the tint mode of drawable.
     */
    open fun getIconTintMode(): PorterDuff.Mode? {
        return iconTintMode
    }

    /**
     * Reports checkedState whether or not the button is checkable.
     */
    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves two extra slots for the two merges below.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isCheckable()) {
            mergeDrawableStates(drawableState, DrawableStates.CHECKABLE_STATES)
        }
        if (isChecked) {
            mergeDrawableStates(drawableState, DrawableStates.CHECKED_STATES)
        }
        return drawableState
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.isChecked = isChecked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Uses the checkable field directly, while the checked value comes from isChecked.
        info.isCheckable = checkable
        info.isChecked = isChecked
        info.isClickable = isClickable
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // After super the text layout exists, so layoutIcon can compute the offsets from the
        // measured size.
        super.onLayout(changed, left, top, right, bottom)
        layoutIcon(measuredWidth, measuredHeight)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val drawable = displayIcon
        if (isIconTextBottom()) {
            val text = text
            if (text == null || text.isEmpty() || drawable == null) return
            val textAndIconWidth = measuredWidth - (drawable.bounds.width() + iconPadding)
            val actualWidth =
                if (textAndIconWidth < minimumWidth) minimumWidth else textAndIconWidth
            val actualHeight = measuredHeight
            setMeasuredDimension(actualWidth, actualHeight)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Foreign states go straight to super. Restoring checked goes through setChecked, so the
        // listener fires if the value differs.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        isChecked = state.getChecked()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When super returns no state, null is returned and the checked flag is not saved.
        val superState = super.onSaveInstanceState() ?: return null
        return SavedState(superState).apply {
            setChecked(isChecked)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Line widths and heights change with the text, so the icon offsets are recomputed.
        layoutIcon(measuredWidth, measuredHeight)
    }

    fun setCheckable(checkable: Boolean) {
        // Drawable states are refreshed only on a real change, but the state description is always
        // re-evaluated.
        if (this.checkable != checkable) {
            this.checkable = checkable
            refreshDrawableState()
        }
        updateCheckableStateDescription()
    }

    override fun setChecked(checked: Boolean) {
        // The listener is notified before the drawable state refresh, only on a real change, and
        // even when the button is not checkable.
        if (checkedState != checked) {
            checkedState = checked
            onCheckedChangeListener?.onCheckedChanged(checked)
            refreshDrawableState()
        }

        // The automatic description is refreshed on every call for checkable buttons, even when
        // the value did not change.
        if (isCheckable()) {
            updateStateDescription()
        }
    }

    @Suppress("unused")
    fun setCornerRadius(radius: Float) {
        // Forwards a uniform radius to the background drawable.
        roundedDrawable.setCornerRadius(radius)
    }

    /**
     * This is used for a developer to customize the content.
     * Typically, the icon and decoration are blended together in a LayerDrawable.
     *
     * @param drawable the drawable set to be displayed.
     */
    fun setDisplayIcon(drawable: Drawable?) {
        // Only the field is set: the bounds and compound slots are not updated here, and the next
        // updateIcon call recomputes displayIcon from icon and iconDecoration.
        displayIcon = drawable
    }

    /**
     * A icon is a drawable displayed in the button. When the state changes, it will perform some
     * operations such as tinting.
     * If you want the original icon displayed, use [setDisplayIcon]
     *
     * @param value icon drawable
     */
    open fun setIcon(value: Drawable?) {
        // Reassigns the compound drawables, then repositions them; repositioning does nothing
        // before the first layout.
        if (icon == value) {
            return
        }
        icon = value
        updateIcon(resetIcon = true)
        layoutIcon(measuredWidth, measuredHeight)
    }
    /**
     * The setter for iconDecoration property.
     *
     * @param value iconDecoration value
     */
    open fun setIconDecoration(value: Drawable?) {
        // Same flow as setIcon, but for the decoration layer.
        if (iconDecoration == value) return

        iconDecoration = value
        updateIcon(true)
        layoutIcon(measuredWidth, measuredHeight)
    }
    /**
     * The setter for iconDecorationSize property.
     *
     * @param value iconDecorationSize value
     */
    open fun setIconDecorationSize(@Px value: Int) {
        if (iconDecorationSize == value) return

        iconDecorationSize = value
        // The layer sizes are set when the layered drawable is built, so it is rebuilt here.
        displayIcon = null
        // layoutIcon is not called here, so the offsets stay as last computed until the next pass
        // through layoutIcon.
        updateIcon(true)
    }
    /**
     * The setter for iconDecorationTint property.
     *
     * @param value iconDecorationTint value
     */
    open fun setIconDecorationTint(value: ColorStateList?) {
        if (iconDecorationTint == value) return

        // A tint change only needs re-tinting, so the compound drawables are reassigned only if
        // the slot no longer holds displayIcon.
        iconDecorationTint = value
        updateIcon(false)
    }
    /**
     * The setter for iconDecorationTintMode property.
     *
     * @param value iconDecorationTintMode value
     * @see PorterDuff.Mode
     */
    open fun setIconDecorationTintMode(value: PorterDuff.Mode?) {
        if (iconDecorationTintMode == value) return

        iconDecorationTintMode = value
        updateIcon(false)
    }
    /**
     * The setter for iconGravity property.
     * - [ICON_GRAVITY_START] An icon displayed before the text.
     * - [ICON_GRAVITY_TEXT_START] An icon displayed before the text. Hug the text and change direction with it.
     * - [ICON_GRAVITY_END] An icon displayed after the text.
     * - [ICON_GRAVITY_TEXT_END] An icon displayed after the text. Hug the text and change direction with it.
     * - [ICON_GRAVITY_TOP] An icon displayed above the text.
     * - [ICON_GRAVITY_TEXT_TOP] An icon displayed above the text. Hug text.
     * - [ICON_GRAVITY_TEXT_BOTTOM] An icon displayed below the text.
     *
     * @param value iconGravity value
     */
    open fun setIconGravity(@IconGravity value: Int) {
        if (iconGravity == value) return

        // Moving the icon to its new slot depends on layoutIcon calling updateIcon(false); before
        // the first layout the move waits for onLayout.
        iconGravity = value
        layoutIcon(measuredWidth, measuredHeight)
    }
    /**
     * The setter for iconPadding property.
     *
     * @param value iconPadding value
     */
    open fun setIconPadding(@Px value: Int) {
        if (iconPadding == value) return

        iconPadding = value
        // The icon offsets are not recomputed here, even though layoutIcon uses the padding.
        compoundDrawablePadding = value
    }
    /**
     * The setter for icon drawable resource.
     *
     * @param value icon drawable resource
     */
    open fun setIconResource(@DrawableRes value: Int) {
        // A resource id of 0 clears the icon; any other id is loaded through the icon provider.
        if (value == 0) {
            setIcon(null)
            return
        }
        setIcon(IconProviderFactory.getProvider().getDrawable(context, value))
    }
    /**
     * The setter for iconSize property.
     *
     * @param value iconSize value
     */
    open fun setIconSize(@Px value: Int) {
        if (iconSize == value) return

        iconSize = value
        // The layer sizes are set when the layered drawable is built, so it is rebuilt here.
        displayIcon = null
        // Like setIconDecorationSize, this rebuilds the drawable without recomputing the offsets.
        updateIcon(true)
    }
    /**
     * The setter for iconTint property.
     *
     * @param value iconTint value
     */
    open fun setIconTint(value: ColorStateList?) {
        if (iconTint == value) return

        iconTint = value
        updateIcon(false)
    }
    /**
     * The setter for iconTintMode property.
     *
     * @param value iconTintMode value
     * @see PorterDuff.Mode
     */
    open fun setIconTintMode(value: PorterDuff.Mode?) {
        if (iconTintMode == value) return

        iconTintMode = value
        updateIcon(false)
    }

    override fun setLineHeight(value: Int) {
        // Goes through TextViewCompat so the call also works on API levels before TextView's own
        // setLineHeight.
        TextViewCompat.setLineHeight(this, value)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // Replaces any previous listener; null removes it.
        onCheckedChangeListener = listener
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun setStateDescription(stateDescription: CharSequence?) {
        // The value is stored first. null switches back to automatic descriptions whether or not
        // the button is checkable, and any other value goes straight to the platform.
        this.stateDescription = stateDescription
        if (stateDescription === null) {
            updateStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    fun setStateDescriptionStrategy(strategy: StateDescriptionStrategy) {
        // Re-evaluated after the strategy change; for checkable buttons this clears an explicit
        // description and recomputes the text.
        stateDescriptionHelper.setStrategy(strategy)
        updateCheckableStateDescription()
    }

    override fun setTextAlignment(textAlignment: Int) {
        super.setTextAlignment(textAlignment)
        // Alignment decides whether the text-hugging gravities need an offset, so the icon is
        // repositioned.
        layoutIcon(measuredWidth, measuredHeight)
    }

    override fun setTextAppearance(value: Int) {
        super.setTextAppearance(value)
        // After the platform applies the appearance, both helpers receive the same resource id.
        StyleHelper.applyTextAppearance(this, value)

        textViewHelper.onSetTextAppearance(value)
    }

    override fun toggle() {
        // Flips checkedState through setChecked, so a non-checkable button toggles too.
        isChecked = !checkedState
    }

    /**
     * Stores the checked flag as an int, 1 or 0, after the super state; the Parcel constructor
     * must read the fields in the same order writeToParcel writes them.
     */
    internal class SavedState : AbsSavedState {

        private var checked = false

        fun getChecked(): Boolean {
            return checked
        }

        fun setChecked(value: Boolean) {
            checked = value
        }

        constructor(superState: Parcelable) : super(superState)
        constructor(source: Parcel) : this(source, null)
        /**
         * Reads the super state first, then the flag, matching writeToParcel.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            checked = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            /**
             * Exposed as a static field so the Parcelable machinery can find it; as a
             * ClassLoaderCreator it passes the caller's loader on to the super state.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The prismIconGravity attribute is read with getInt and compared against these numbers, so
     * its values are interpreted as these constants.
     */
    companion object {
        const val ICON_GRAVITY_START: Int = 0
        const val ICON_GRAVITY_TEXT_START: Int = 1
        const val ICON_GRAVITY_END: Int = 2
        const val ICON_GRAVITY_TEXT_END: Int = 3
        const val ICON_GRAVITY_TOP: Int = 4
        const val ICON_GRAVITY_TEXT_TOP: Int = 5
        const val ICON_GRAVITY_TEXT_BOTTOM: Int = 6
    }
}
