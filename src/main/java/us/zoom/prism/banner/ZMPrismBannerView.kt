/*
 * A dismissible banner view built from an inflated binding layout, with an icon, a title, a
 * message, a check box, an action button, a close button and an optional bottom slot. Each setter
 * returns the banner so calls can be chained, and setting empty text hides the matching child. The
 * container background is a ZMPrismRoundedDrawable created in init. setBannerSentiment and
 * setBannerType change its color or corner radius, but only log and return if the background has
 * since been replaced by another drawable type. Dismissing either hides the view or removes it
 * from its parent, and then notifies dismissListener.
 */
package us.zoom.prism.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPrismBannerLayoutBinding

public class ZMPrismBannerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    public companion object {
        private const val TAG: String = "ZMPrismBannerView"
        public const val BANNER_TYPE_FLAT: Int = 0
        public const val BANNER_TYPE_ROUNDED: Int = 1
        public const val BANNER_TYPE_OUTLINED: Int = 2
        public const val BANNER_TYPE_FILLED: Int = 3
        public const val SENTIMENT_INFORMATION: Int = 0
        public const val SENTIMENT_SUCCESS: Int = 1
    }

    // Inflating with attachToParent set to true adds the layout's children straight into this
    // frame layout.
    private val binding = ZmPrismBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val iconView: ZMPrismImageView = binding.prismIcon
    private val titleView: ZMPrismTextView = binding.prismTitle
    private val messageView: ZMPrismTextView = binding.prismMessage
    private val closeButton: ZMPrismButton = binding.prismClose
    private val checkBox: ZMPrismCheckBox = binding.prismCheckBox
    private val actionButton: ZMPrismButton = binding.prismAction

    private val bottomSlot: ViewStub = binding.prismBottomSlot
    private var bottomSlotView: View? = null

    // Only setBannerType sets this, and it stores the value even when no corner radius case
    // matches it.
    @BannerType
    public var bannerType: Int = BANNER_TYPE_FLAT
        private set
    public var dismissListener: DismissListener? = null

    // Keeps the Java getter name as getIsCheckBoxChecked instead of isCheckBoxChecked.
    @get:JvmName("getIsCheckBoxChecked")
    public val isCheckBoxChecked: Boolean
        get() {
            // A hidden check box always reports false, even if it was checked before being hidden.
            return if (checkBox.isVisible) {
                checkBox.isChecked
            } else {
                false
            }
        }

    init {
        background =
            ZMPrismRoundedDrawable().also { drawable ->
                drawable.setFillColorInt(
                    IconProviderFactory.getInstance().getColor(context, AppResources.color.fill_fill_subtler_neutral),
                )
            }
        // Makes the banner take touches itself so they do not pass through to views behind it. The
        // accessibility override below still hides the click action when no listener is set.
        isClickable = true
    }

    public fun dismiss() {
        dismiss(false)
    }

    // Passing true detaches the view from its parent; passing false only hides it so show can
    // bring it back.
    public fun dismiss(remove: Boolean) {
        if (remove) {
            (parent as? ViewGroup)?.removeView(this)
        } else {
            isVisible = false
        }
        // The listener is called in both cases, after the view is already hidden or removed.
        dismissListener?.onDismiss(this)
    }

    public fun show() {
        isVisible = true
    }

    // The banner's delayed dismiss, if one is waiting in the view's queue.
    private val pendingDismiss = Runnable { dismiss() }

    public fun cancelPendingDismiss() {
        removeCallbacks(pendingDismiss)
    }

    // <editor-fold desc="Call to action">
    public fun setCheckBoxText(text: CharSequence?): ZMPrismBannerView =
        apply {
            // Each new label also unchecks the box, so a previous choice never carries over to new
            // text.
            checkBox.text = text
            checkBox.isVisible = !text.isNullOrEmpty()
            checkBox.isChecked = false
        }

    // context.getText keeps any styling in the string resource, unlike getString.
    public fun setCheckBoxText(
        @StringRes text: Int,
    ): ZMPrismBannerView = setCheckBoxText(context.getText(text))

    public fun setActionButton(
        @StringRes text: Int,
        listener: OnClickListener?,
    ): ZMPrismBannerView = setActionButton(context.getText(text), listener)

    public fun setActionButton(
        text: CharSequence?,
        listener: OnClickListener?,
    ): ZMPrismBannerView =
        apply {
            when {
                // Clears the listener as well as hiding the button, so a hidden button never holds
                // a stale callback.
                text.isNullOrEmpty() -> {
                    actionButton.isGone = true
                    actionButton.setOnClickListener(null)
                }

                else -> {
                    actionButton.isVisible = true
                    actionButton.text = text
                    actionButton.setOnClickListener(listener)
                }
            }
        }
    // </editor-fold>

    // <editor-fold desc="Close">
    public fun setCloseListener(listener: OnClickListener?): ZMPrismBannerView =
        apply {
            // Always shows the close button. A null listener installs a default that calls
            // dismiss(false), which hides the banner rather than removing it.
            closeButton.isVisible = true
            when {
                listener != null -> closeButton.setOnClickListener(listener)
                else ->
                    closeButton.setOnClickListener { dismiss(false) }
            }
        }

    public fun showCloseButton(): ZMPrismBannerView = setCloseListener(null)

    public fun hideCloseButton(): ZMPrismBannerView =
        apply {
            closeButton.isGone = true
        }
    // </editor-fold>

    // <editor-fold desc="Setup">

    public fun setTitle(title: CharSequence?): ZMPrismBannerView =
        apply {
            // Null and empty titles both hide the view, so the layout does not keep an empty line
            // of space.
            titleView.isVisible = !title.isNullOrEmpty()
            titleView.text = title
        }

    public fun setTitle(
        @StringRes title: Int,
    ): ZMPrismBannerView = setTitle(context.getText(title))

    public fun setMessage(message: CharSequence?): ZMPrismBannerView =
        apply {
            messageView.isVisible = !message.isNullOrEmpty()
            messageView.text = message
        }

    public fun setMessage(
        @StringRes message: Int,
    ): ZMPrismBannerView = setMessage(context.getText(message))

    // </editor-fold>

    // <editor-fold desc="Sentiment">
    public fun setBannerSentiment(
        @BannerSentiment sentiment: Int,
    ): ZMPrismBannerView =
        apply {
            // The local copy lets the type check below smart-cast the background to
            // ZMPrismRoundedDrawable.
            val background = background

            if (background !is ZMPrismRoundedDrawable) {
                Logger2.log(TAG, "[setBannerSentiment] The container background should be ZMPrismRoundedDrawable.")
                return this
            }

            // Each branch sets both the icon and the fill color. Any value without its own branch,
            // SENTIMENT_INFORMATION (0) among them, gets the neutral information look.
            when (sentiment) {
                SENTIMENT_SUCCESS -> {
                    iconView.setImageResource(AppResources.drawable.zm_prism_banner_success_icon)
                    background.setFillColorInt(
                        IconProviderFactory.getInstance().getColor(context, AppResources.color.fill_fill_subtler_success),
                    )
                }

                BANNER_TYPE_FILLED -> {
                    iconView.setImageResource(AppResources.drawable.zm_prism_banner_danger_icon)
                    background.setFillColorInt(
                        IconProviderFactory.getInstance().getColor(context, AppResources.color.fill_fill_subtler_error),
                    )
                }

                BANNER_TYPE_OUTLINED -> {
                    iconView.setImageResource(AppResources.drawable.zm_prism_banner_warning_icon)
                    background.setFillColorInt(
                        IconProviderFactory.getInstance().getColor(context, AppResources.color.fill_fill_subtler_warning),
                    )
                }

                else -> {
                    iconView.setImageResource(AppResources.drawable.zm_prism_banner_information_icon)
                    background.setFillColorInt(
                        IconProviderFactory.getInstance().getColor(context, AppResources.color.fill_fill_subtler_neutral),
                    )
                }
            }
        }
    // </editor-fold>

    public fun setBannerType(
        @BannerType value: Int,
    ): ZMPrismBannerView =
        apply {
            val background = background

            if (background !is ZMPrismRoundedDrawable) {
                Logger2.log(TAG, "[setBannerType] The container background should be ZMPrismRoundedDrawable.")
                return this
            }

            bannerType = value
            // Only ROUNDED and FLAT change the corner radius; any other type keeps the radius the
            // background already has.
            when (value) {
                BANNER_TYPE_ROUNDED -> {
                    background.setCornerRadius(context.resources.getDimension(AppResources.dimen.dimension_control_radius_lg))
                }

                BANNER_TYPE_FLAT -> {
                    background.setCornerRadius(0.0f)
                }
            }
        }

    public fun setBottomSlot(
        @LayoutRes layoutResId: Int,
    ): ZMPrismBannerView =
        apply {
            // 0 means no layout resource
            if (layoutResId == 0) {
                return@apply
            }

            // A ViewStub removes itself from its parent when it is inflated, so a null parent
            // means the slot was already filled. This makes the slot single-use for the banner's
            // lifetime.
            if (bottomSlot.parent != null) {
                bottomSlot.layoutResource = layoutResId
                // The inflated view is kept in bottomSlotView, since the stub itself is gone from
                // the layout after this call.
                bottomSlotView = bottomSlot.inflate()
            } else {
                Logger2.log(TAG, "[setBottomSlot] ViewStub has already been inflated, cannot set bottom slot again.")
            }
        }

    // Clears the texts and hides the optional controls, but leaves the sentiment, the banner type,
    // any bottom slot and the banner's own visibility as they are.
    public fun reset() {
        setTitle(null)
        setMessage(null)
        setCheckBoxText(null)
        setActionButton(null, null)
        hideCloseButton()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val wrapped = AccessibilityNodeInfoCompat.wrap(info)
        // Without a click listener, the banner is made not clickable for accessibility services,
        // even though isClickable is true for touch handling.
        if (!hasOnClickListeners()) {
            wrapped.isClickable = false
            wrapped.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        }
    }

    // Source-only markers for the integer constants; they have no effect at run time.
    @Retention(AnnotationRetention.SOURCE)
    public annotation class BannerType

    @Retention(AnnotationRetention.SOURCE)
    public annotation class BannerSentiment

    // A fun interface, so Kotlin callers can pass a lambda that receives the dismissed banner.
    public fun interface DismissListener {
        public fun onDismiss(view: ZMPrismBannerView)
    }
}
