package us.zoom.prism.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import us.zoom.proguard.ColorUtils
import us.zoom.proguard.IconProviderFactory
import us.zoom.videomeetings.R

/**
 * A ZMPrismButton with built-in loading state support.
 *
 * When [loading] is set to true:
 * 1. All current properties are saved
 * 2. A loading icon replaces the button content
 * 3. Button width remains unchanged
 *
 * When [loading] is set to false:
 * 1. Original button properties are restored
 * 2. Button returns to its normal state
 *
 * The component automatically selects light or dark loading icon based on the button's configuration:
 * - If text is empty, uses icon decoration tint color when it is set and not transparent
 * - Otherwise, uses button's background color
 * - Defaults to light theme if the color is transparent
 */
open class ZMPrismLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismButtonStyle
) : ZMPrismButton(context, attrs, defStyleAttr) {

    /**
     * Only the setters below read this flag. While it is true they record values without applying
     * them.
     */
    private var loading = false
    /**
     * Width added back in onMeasure while loading, so the button keeps the size it had before.
     * Zero means no adjustment.
     */
    private var extraWidth = 0
    /**
     * Picked from the text and colours present during construction. Later style changes take
     * effect only through updateLoadingIcon.
     */
    private var loadingIcon: Drawable? = createLoadingIcon(shouldUseDarkIcon())

    private var savedTextColors: ColorStateList
    private var savedIcon: Drawable? = null
    private var savedIconSize: Int = 0
    private var savedIconGravity: Int = 0
    private var savedIconTint: ColorStateList? = null
    private var savedIconDecoration: Drawable? = null
    private var savedContentDescription: CharSequence? = null

    // Initialize saved state with current values
    init {
        // Snapshot of the constructed state. restoreState falls back to these values if no setter
        // is called before loading ends.
        savedTextColors = textColors
        savedIcon = getIcon()
        savedIconSize = getIconSize()
        savedIconGravity = getIconGravity()
        savedIconTint = getIconTint()
        savedIconDecoration = getIconDecoration()
        savedContentDescription = contentDescription
    }

    /**
     * Every setter override records the value and applies it only when not loading. A change made
     * during loading therefore shows up when restoreState runs.
     */
    public override fun setTextColor(color: Int) {
        savedTextColors = ColorStateList.valueOf(color)
        if (!loading) {
            super.setTextColor(color)
        }
    }

    public override fun setTextColor(colors: ColorStateList) {
        savedTextColors = colors
        if (!loading) {
            super.setTextColor(colors)
        }
    }

    /**
     * Creates a loading icon drawable with the appropriate color based on the current theme.
     *
     * @param shouldUseDarkIcon True if the dark theme icon should be used, false for light theme icon.
     * @return The loading icon drawable, or null if creation fails.
     */
    private fun createLoadingIcon(shouldUseDarkIcon: Boolean): Drawable? {
        return if (shouldUseDarkIcon) {
            IconProviderFactory.getProvider().getDrawable(context, R.drawable.zm_prism_loading_icon_animated)
        } else {
            IconProviderFactory.getProvider().getDrawable(context, R.drawable.zm_prism_loading_icon_dark_animated)
        }
    }

    private fun restoreState() {
        // Stops the spinner before it is swapped out, so it does not keep animating while
        // detached.
        val animatableIcon = getIcon() as? Animatable
        animatableIcon?.stop()
        super.setTextColor(savedTextColors)
        super.setIcon(savedIcon)
        super.setIconSize(savedIconSize)
        super.setIconGravity(savedIconGravity)
        super.setIconTint(savedIconTint)
        super.setIconDecoration(savedIconDecoration)
        super.setContentDescription(savedContentDescription)
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        savedContentDescription = contentDescription
        if (!loading) {
            super.setContentDescription(contentDescription)
        }
    }

    override fun setIcon(icon: Drawable?) {
        savedIcon = icon
        if (!loading) {
            super.setIcon(icon)
        }
    }

    override fun setIconDecoration(iconDecoration: Drawable?) {
        savedIconDecoration = iconDecoration
        if (!loading) {
            super.setIconDecoration(iconDecoration)
        }
    }

    override fun setIconGravity(gravity: Int) {
        savedIconGravity = gravity
        if (!loading) {
            super.setIconGravity(gravity)
        }
    }

    override fun setIconSize(size: Int) {
        savedIconSize = size
        if (!loading) {
            super.setIconSize(size)
        }
    }

    override fun setIconTint(tint: ColorStateList?) {
        savedIconTint = tint
        if (!loading) {
            super.setIconTint(tint)
        }
    }

    /**
     * Determines whether to use the dark theme icon based on the button's color scheme.
     *
     * The decision is made in the following order:
     * 1. If the text is empty, the icon decoration tint color is used when it is set and not transparent
     * 2. Otherwise the button's background fill color is used
     *
     * @return true if the dark theme icon should be used, false otherwise.
     */
    private fun shouldUseDarkIcon(): Boolean {
        // The decoration tint is consulted only for an icon-only button with no text. A
        // transparent tint falls through to the background fill.
        val mainColor = if (text.isNullOrEmpty()) {
            getIconDecorationTint()?.defaultColor
        } else {
            null
        }

        val color = mainColor?.takeIf { it != Color.TRANSPARENT }
            ?: getBackgroundDrawable().fillColor?.defaultColor
            ?: 0

        // A missing fill yields 0, which equals Color.TRANSPARENT and lands here too.
        if (color == Color.TRANSPARENT) {
            // Default to light theme if the button is transparent.
            return true
        }

        // A light fill gets the dark icon, and a dark fill gets the other one.
        return ColorUtils.isLightColor(color)
    }

    /**
     * If no loading icon could be created, nothing visible changes. The setters still hold back
     * new values until loading ends.
     */
    private fun applyLoadingState() {
        loadingIcon?.let { icon ->
            super.setTextColor(Color.TRANSPARENT) // Work as setVisibility(View.INVISIBLE)
            super.setIcon(icon)
            super.setIconSize(context.resources.getDimensionPixelSize(R.dimen.zm_prism_loading_button_icon_size))
            super.setIconGravity(6)
            super.setIconTint(null)
            super.setIconDecoration(null)
            super.setContentDescription(context.getString(R.string.zm_prism_acc_loading))

            (icon as? Animatable)?.start()
        }
    }

    /**
     * Updates the loading icon to match the button's current style.
     * Should be called when the button's background changes.
     *
     * @param isDarkIcon True to use the dark theme icon, false for light theme icon.
     */
    fun updateLoadingIcon(isDarkIcon: Boolean) {
        loadingIcon = createLoadingIcon(isDarkIcon)
        // Only the icon is swapped. The other loading properties set by applyLoadingState stay in
        // place.
        if (loading) {
            // If currently in loading state, update the displayed icon
            loadingIcon?.let { newIcon ->
                super.setIcon(newIcon)
                (newIcon as? Animatable)?.start()
            }
        }
    }

    /**
     * Returns true if the button is currently in loading state.
     */
    fun isLoading(): Boolean = loading

    /**
     * Sets the loading state of the button.
     *
     * - When set to true: Displays loading icon
     * - When set to false: Restores button to its original state
     */
    fun setLoading(value: Boolean) {
        // Repeated calls with the same value do nothing, so the saved state is never overwritten
        // by the loading look.
        if (loading == value) {
            return
        }

        loading = value
        if (value) {
            val icon = getDisplayIcon()
            // Only a start or end icon takes horizontal room. For example, a 24 px icon with 8 px
            // iconPadding gives extraWidth 32.
            if ((isIconStart() || isIconEnd()) && icon != null) {
                val iconWidth = icon.bounds.width()
                extraWidth = iconWidth + getIconPadding()
            }
            applyLoadingState()
        } else {
            extraWidth = 0
            restoreState()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (extraWidth != 0) {
            // The result never drops below minimumWidth.
            val width = (measuredWidth + extraWidth).coerceAtLeast(minimumWidth)
            setMeasuredDimension(width, measuredHeight)
        }
    }
}
