/*
 * Builds a horizontal anchor control from an action button that is always present and an optional
 * dismiss button. Clicks on either button go to one ActionListener. Construction reads XML
 * attributes and passes them to the same public setters that callers use, so XML and code apply
 * label, icon, sentiment and dismiss state the same way. The label text and whether a dismiss
 * button exists together decide the action button's padding, so setActionLabel, showDismiss and
 * hideDismiss each end by recomputing it.
 */
package us.zoom.prism.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZMPrismAnchorButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        const val SENTIMENT_DEFAULT = 0

        const val SENTIMENT_TEXT = 1

        const val SENTIMENT_NEUTRAL = 2

        private const val TAG = "ZMPrismAnchorButton"
    }

    /**
     * Field initializers run before init, so this button already exists when init adds it and the
     * attribute setters configure it. The click lambda reads actionListener only when a click
     * happens, so the listener can be assigned after construction.
     */
    private val actionButton: ZMPrismButton = ZMPrismButton(ActivityLocaleHelper.createThemedContext(context, R.style.ZMPrismAnchorActionButton), null, 0).apply {
        setOnClickListener { dispatchActionClick() }
    }
    /**
     * This is null whenever no dismiss button is shown. showDismiss creates it on first use and
     * hideDismiss drops it, and updatePadding checks for null to choose the end padding.
     */
    private var dismissButton: ZMPrismButton? = null

    var actionListener: ActionListener? = null

    /**
     * The value is kept so refreshSentimentColors can apply the same colors again. Any int other
     * than TEXT or NEUTRAL gets the default colors.
     */
    @AnchorSentiment
    private var sentiment: Int = SENTIMENT_DEFAULT

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        addView(actionButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val solidBackground = ZMPrismRoundedDrawable().apply {
            setFillColorInt(IconProviderFactory.getInstance().getColor(context, R.color.fill_fill_default))
            setCornerRadius(-1f)
        }
        background = solidBackground

        elevation = resources.getDimension(R.dimen.zm_prism_anchor_button_elevation)

        // Order matters here. setActionLabel computes padding before any dismiss button exists, so
        // showDismiss runs last and recomputes padding for the dismiss case.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAnchorButton,
            defStyleAttr,
            defStyleRes
        ).apply {
            setActionLabel(getString(R.styleable.ZMPrismAnchorButton_prismActionLabel))
            setActionIconResource(getResourceId(R.styleable.ZMPrismAnchorButton_prismActionIcon, 0))
            setSentiments(getInt(R.styleable.ZMPrismAnchorButton_prismAnchorSentiment, SENTIMENT_DEFAULT))
            val contentDescription = getString(R.styleable.ZMPrismAnchorButton_prismActionContentDescription)
            // A missing or empty attribute leaves the action button's existing description
            // unchanged.
            if (!contentDescription.isNullOrEmpty()) {
                setActionContentDescription(contentDescription)
            }
            val dismissContentDescription = getString(R.styleable.ZMPrismAnchorButton_prismDismissContentDescription)
            val shouldShowDismissButton = getBoolean(R.styleable.ZMPrismAnchorButton_prismShowDismiss, false)
            // The dismiss description is only used when prismShowDismiss is true, and that
            // attribute defaults to false.
            if (shouldShowDismissButton) {
                showDismiss(dismissContentDescription)
            }
            recycle()
        }
    }

    /**
     * Removes the action icon's tint until setSentiments or refreshSentimentColors sets a
     * sentiment tint again.
     */
    fun clearIconTint() {
        actionButton.setIconTint(null)
    }

    private fun createDismissButton(): ZMPrismButton {
        return ZMPrismButton(
            ActivityLocaleHelper.createThemedContext(
                context,
                R.style.ZMPrismAnchorDismissButton
            ),
            null,
            0
        ).apply {
            setOnClickListener { dispatchDismissClick() }
        }
    }

    /**
     * Applies the stored sentiment's color state list to both the text and the icon. For example,
     * it restores the icon tint after clearIconTint.
     */
    fun refreshSentimentColors() {
        val textColorStateList = when (sentiment) {
            SENTIMENT_TEXT -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_text_color)
            SENTIMENT_NEUTRAL -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_neutral_color)
            else -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_default_color)
        }
        actionButton.setTextColor(textColorStateList)
        actionButton.setIconTint(textColorStateList)
    }

    /**
     * With no dismiss button, this only logs and recomputes padding. Otherwise it removes the view
     * and gives all corners of the action button one radius again, replacing the per-corner radii
     * set by showDismiss.
     */
    fun hideDismiss() {
        if (dismissButton == null) {
            Logger2.log(TAG, "[hideDismiss] The dismiss button is null, skip.")
        } else {
            removeView(dismissButton)
            dismissButton = null
            actionButton.setCornerRadius(-1f)
        }
        updatePadding()
    }

    @JvmOverloads
    fun showDismiss(contentDescription: CharSequence? = null) {
        val dButton = dismissButton ?: createDismissButton().also {
            dismissButton = it
        }
        dButton.contentDescription = contentDescription
        if (indexOfChild(dButton) != -1) {
            Logger2.log(TAG, "[showDismiss] The dismiss button is already shown, skip.")
        } else {
            addView(dButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            actionButton.setCornerRadii(-1f, 0f, -1f, 0f)
        }
        updatePadding()
    }

    /**
     * With a non-empty label, start padding is the icon padding and top and bottom use the text
     * vertical padding. End padding is the dismiss padding when a dismiss button exists, and the
     * icon padding otherwise. With a null or empty label, all four sides use the icon padding.
     */
    private fun updatePadding() {
        val actionLabel = actionButton.text
        if (actionLabel != null && actionLabel.isNotEmpty()) {
            actionButton.setPaddingRelative(
                resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_icon_padding),
                resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_text_vertical_padding),
                if (dismissButton != null) resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_text_dismiss_padding) else resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_icon_padding),
                resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_text_vertical_padding)
            )
        } else {
            val padding = resources.getDimensionPixelSize(R.dimen.zm_prism_anchor_action_button_icon_padding)
            actionButton.setPadding(padding, padding, padding, padding)
        }
    }

    private fun dispatchActionClick() {
        actionListener?.onAction()
    }

    private fun dispatchDismissClick() {
        actionListener?.onDismiss()
    }

    fun setActionContentDescription(contentDescription: CharSequence?) {
        actionButton.contentDescription = contentDescription
    }

    fun setActionIcon(icon: Drawable?) {
        actionButton.setIcon(icon)
    }

    fun setActionIconResource(@DrawableRes resId: Int) {
        actionButton.setIconResource(resId)
    }

    /**
     * Null and empty labels take the same branch. Icon gravity and text style are set before the
     * text changes, and padding is recomputed afterwards because updatePadding reads the new text.
     */
    fun setActionLabel(actionLabel: CharSequence?) {
        if (actionLabel == null || actionLabel.isEmpty()) {
            actionButton.setIconGravity(6)
            FontWeightHelper.setFontWeight(actionButton, 0f)
        } else {
            actionButton.setIconGravity(1)
            actionButton.setTextAppearance(R.style.Body1)
        }
        actionButton.text = actionLabel
        updatePadding()
    }

    /**
     * The sentiment is stored before the colors are applied, so a later refreshSentimentColors
     * uses the same value.
     */
    fun setSentiments(@AnchorSentiment sentiment: Int) {
        this.sentiment = sentiment
        val textColorStateList = when (sentiment) {
            SENTIMENT_TEXT -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_text_color)
            SENTIMENT_NEUTRAL -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_neutral_color)
            else -> IconProviderFactory.getInstance().getColorStateList(context, R.color.zm_prism_anchor_button_sentiment_default_color)
        }
        actionButton.setTextColor(textColorStateList)
        actionButton.setIconTint(textColorStateList)
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SENTIMENT_DEFAULT, SENTIMENT_TEXT, SENTIMENT_NEUTRAL)
    annotation class AnchorSentiment

    /**
     * onDismiss has an empty default body, so a listener that only handles the action needs to
     * implement just onAction.
     */
    interface ActionListener {
        fun onAction()
        fun onDismiss() {}
    }
}
