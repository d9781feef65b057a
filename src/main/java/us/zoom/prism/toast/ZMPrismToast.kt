/*
 * Builds and places a rounded notification view whose parent is a window's decor view, with an
 * optional title, message, sentiment icon, action button, link and close button. The companion
 * make, show and showTop overloads resolve text and a window, then all funnel into create, which
 * picks the parent, builds the ToastContentView and applies the message, duration and a stored
 * per-class margin. Each setter writes a cached field and the matching child of contentView, then
 * returns the toast for chaining. Placement is recomputed from the shared isAtTop, topMargin and
 * bottomMargin fields, so the show overrides set isAtTop before the base class displays the view.
 */
package us.zoom.prism.toast

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.method.MovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.proguard.AccessibilityAnnouncer
import us.zoom.proguard.ActivityThemeHelper
import us.zoom.proguard.ActivityUtils
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.InsetsParams
import us.zoom.proguard.NavigationBarHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenUtils
import us.zoom.proguard.ToastContentView
import us.zoom.videomeetings.R

/**
 * The constructor is private, so instances come only from the companion's create path, which
 * supplies the parent ViewGroup and a ToastContentView whose layout params are already set.
 */
class ZMPrismToast private constructor(
    context: Context,
    parent: ViewGroup,
    private val contentView: ToastContentView,
) : ZMPrismBaseToast<ZMPrismToast>(context, parent, contentView) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastType

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastSentiment

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastAccessibilityBehavior

    /**
     * The TYPE and SENTIMENT constants share the values 0 to 3, and both icon setters store their
     * argument in the same sentiment field.
     */
    companion object {
            const val TYPE_INFORMATION = 0
            const val TYPE_SUCCESS = 1
            const val TYPE_WARNING = 2
            const val TYPE_DANGER = 3

        const val SENTIMENT_INFORMATION = 0
        const val SENTIMENT_SUCCESS = 1
        const val SENTIMENT_WARNING = 2
        const val SENTIMENT_DANGER = 3

        /**
         * The duration parameters below are annotated with a lower bound of -2, which is
         * DURATION_INDEFINITE2, and they default to 0, which is DURATION_SHORT2.
         */
        const val DURATION_INDEFINITE2   = -2
        const val DURATION_DEFAULT2    = -1
        const val DURATION_SHORT2        = 0

        /**
         * Both margin setters translate these negative sentinels into pixel values. A real margin
         * therefore has to be zero or more.
         */
        const val MARGIN_DEFAULT           = -1
        const val MARGIN_NAVIGATION_BAR  = -2

        const val BEHAVIOR_NONE                = 0
        const val BEHAVIOR_TITLE_AND_MESSAGE   = 1
        const val BEHAVIOR_MESSAGE_ONLY        = 2

        private const val TAG = "ZMPrismToast"

        private fun reset() {

        }

        /**
         * The close button reports dismissal with event code 2. Link and action clicks use event
         * code 0.
         */
        private fun onCloseClicked(instance: ZMPrismToast, v: View) {
            instance.notifyDismiss(2)
        }

        /**
         * The link path requires a non-null listener. setLinkWithIcon hides the link when the
         * listener is null, so this is only reached with a real listener.
         */
        private fun performLinkClick(l: View.OnClickListener, b: kotlin.Boolean, instance: ZMPrismToast, v: View) {
            l.onClick(v)
            if (b) {
                instance.notifyDismiss(0)
            }
        }

        /**
         * Action buttons may have no listener. The click then only dismisses, and only when
         * clickDismiss was true.
         */
        private fun performOptionalLinkClick(l: View.OnClickListener?, b: kotlin.Boolean, instance: ZMPrismToast, v: View) {
            l?.onClick(v)
            if (b) {
                instance.notifyDismiss(0)
            }
        }

        /**
         * Computes the toast's margin from screen insets on the side chosen by isAtTop. The top
         * case adds the top inset to topMargin. The bottom case adds any navigation bar space not
         * already covered by the bottom inset. The view, insetsCompat and params arguments are not
         * read.
         */
        private fun applyInsetsMargins(instance: ZMPrismToast, view: View, insetsCompat: WindowInsetsCompat, params: InsetsParams) {
            val barView = instance.view
            val layoutParams = barView.layoutParams as ViewGroup.MarginLayoutParams

            // A navigation bar decor found in the parent means the bottom inset already includes
            // the bar, so it is subtracted below to avoid counting it twice.
            val decorNavigationBar = ActivityThemeHelper.findNavigationBarDecor(instance.parent)
            val useDecorNavBarView = decorNavigationBar != null

            when (instance.isAtTop) {
                true -> {
                    layoutParams.topMargin = ScreenUtils.getTopInset(instance.context) + instance.topMargin
                }
                false -> {
                    val bottomInset = ScreenUtils.getBottomInset(instance.context)
                    // Example: with no decor bar, a navigation inset of 48 and a bottom inset of
                    // 0, overflow is 48, and the margin is 0 + 48 + bottomMargin. With a decor
                    // bar, both insets at 48 give overflow 0, and the margin is 48 + 0 +
                    // topMargin.
                    val overflow = ScreenUtils.getNavigationBarInset(barView) - (if (useDecorNavBarView) { bottomInset } else { 0 })
                    // A negative overflow happens when the bottom inset exceeds the navigation
                    // inset. It is clamped so the margin never shrinks below the bottom inset.
                    val extraInset = if (overflow < 0) { 0 } else { overflow }
                    // When no extra navigation space is added, topMargin is used as the bottom
                    // gap, so the value set through setTopMargin also governs bottom placement in
                    // that case.
                    layoutParams.bottomMargin = bottomInset + extraInset + (if (extraInset == 0) { instance.topMargin } else { instance.bottomMargin })
                }
            }

            // Reassigning the layout params is what makes the view pick up the mutated margins on
            // its next layout.
            barView.layoutParams = layoutParams
        }

        @JvmStatic
        @JvmOverloads
        fun make(context: Context, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0): ZMPrismToast {
            val text = context.getText(resId)
            return make(context, text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            val text = context.getText(resId)
            make(context, text, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showTop(context: Context, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            val text = context.getText(resId)
            make(context, text, duration).showTop()
        }

        @JvmStatic
        @JvmOverloads
        fun make(context: Context, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0): ZMPrismToast {
            // ActivityUtils.getWindow may yield no window. create then falls back to looking up a
            // decor view from the context itself.
            return create(context, ActivityUtils.getWindow(context), text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            make(context, text, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showTop(context: Context, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            make(context, text, duration).showTop()
        }

        @JvmStatic
        @JvmOverloads
        fun make(window: Window, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0): ZMPrismToast {
            val text = window.context.getText(resId)
            return make(window, text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(window: Window, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            val text = window.context.getText(resId)
            make(window, text, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showTop(window: Window, @StringRes resId: kotlin.Int, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            val text = window.context.getText(resId)
            make(window, text, duration).showTop()
        }

        @JvmStatic
        @JvmOverloads
        fun make(window: Window, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0): ZMPrismToast {
            val context = window.context
            return create(context, window, text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(window: Window, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            make(window, text, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showTop(window: Window, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int = 0) {
            make(window, text, duration).showTop()
        }

        /**
         * Fallback order: the window's decor view, then the context's decor view. If the result is
         * not a ViewGroup, a new ZMPrismFrameLayout is created as the parent, and the failure is
         * logged.
         */
        private fun create(context: Context, window: Window?, text: CharSequence, @IntRange(from = (-2).toLong()) duration: kotlin.Int): ZMPrismToast {
            var decorView: View? = window?.decorView ?: ActivityUtils.getDecorView(context)
            if (decorView !is ViewGroup) {
                Logger2.log(TAG, "[init] cannot find decor view.")
                decorView = ZMPrismFrameLayout(context)
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, and height sized to
            // the content.
            val params = ZMPrismFrameLayout.LayoutParams(-1, -2)
            val toastContentView = ToastContentView(context)
            toastContentView.layoutParams = params
            val toast = ZMPrismToast(context, decorView as ViewGroup, toastContentView)
            toast.setMessage(text)
            toast.setDuration(duration)
            // The stored margin is looked up by the context's class. A returned -1 equals
            // MARGIN_DEFAULT, which setTopMargin turns into defaultBottomMargin.
            toast.setTopMargin(ToastMarginStore.getInstance().getMargin(context.javaClass, -1))
            return toast
        }
    }

    /**
     * Whether the toast is placed at the top of the screen.
     */
    private var isAtTop: kotlin.Boolean = false
    /**
     * The text fields are cached only to build the diagnostic string in getMessage. The visible
     * text lives in contentView.
     */
    private var message: CharSequence? = null
    private var title: CharSequence? = null
    private var linkText: CharSequence? = null
    private var actionText: CharSequence? = null

    /**
     * Holds the last value passed to either setSentimentIcon or setTypeIcon, including values that
     * fell back to the information icon.
     */
    private var sentiment: Int = 0
    private var showClose: kotlin.Boolean = false

    /**
     * Default bottom margin.
     */
    private var defaultBottomMargin = 0

    /**
     * Default bottom margin plus the navigation bar height.
     */
    private var navigationBarMargin = 0

    /**
     * Currently configured top margin.
     */
    private var topMargin = 0

    /**
     * Used as the bottom gap only when extra navigation bar space is added below the toast.
     * setTopMargin sets the gap used otherwise.
     */
    private var bottomMargin = 0

    @ToastAccessibilityBehavior
    private var behavior = BEHAVIOR_NONE

    init {
        // navigationBarMargin is derived once from resources. Example: a bottom margin of 16px and
        // a bar height of 48px give 64px for MARGIN_NAVIGATION_BAR.
        defaultBottomMargin = context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_bottom_margin)
        navigationBarMargin = defaultBottomMargin + context.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)

        bottomMargin = defaultBottomMargin
        // Both margins start at the same resource value, so top and bottom placement match until a
        // setter changes one of them.
        topMargin = defaultBottomMargin

        // This overrides the field's BEHAVIOR_NONE initializer, so new toasts announce title and
        // message unless setBehavior is called.
        behavior = BEHAVIOR_TITLE_AND_MESSAGE

        // The rounded background replaces any background on view. Padding is zeroed so the content
        // view controls its own insets inside the shape.
        val shape = ZMPrismRoundedDrawable()
        shape.setCornerRadius(context.resources.getDimension(R.dimen.dimension_control_radius_lg))
        shape.setFillColorInt(IconProviderFactory.get().resolveColor(context, R.color.fill_fill_default))
        shape.setStrokeColorInt(IconProviderFactory.get().resolveColor(context, R.color.border_border_subtle_neutral))
        shape.setStrokeWidth(context.resources.getDimension(R.dimen.dimension_control_stroke_md))
        view.background = shape
        view.setPadding(0, 0, 0, 0)

        (view as ViewGroup).clipChildren = false
        view.clipToOutline = false
        (view as ViewGroup).clipToPadding = false

        // This cast requires view's layout params to be MarginLayoutParams. Other params would
        // throw a ClassCastException here.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin),
            0,
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin),
            0,
        )
        view.layoutParams = lp

        contentView.close.setOnClickListener { v -> onCloseClicked(this, v) }

        // Android R and above position the toast through the insets binder. Older versions poll on
        // every global layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bindInsets()
        } else {
            val listener = createGlobalLayoutListener()
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            // The listener is removed before being added again on show, so a toast shown more than
            // once keeps a single registration. It is removed on dismissal so a hidden toast stops
            // adjusting its margins.
            addCallback(object : ZMPrismBaseToast.BaseCallback<ZMPrismToast> {
                override fun onShown(instance: ZMPrismToast) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }

                override fun onDismissed(instance: ZMPrismToast, event: kotlin.Int) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            })
        }
        // The announcement runs on every onShown, so accessibility services hear the content each
        // time the toast appears.
        addCallback(object : ZMPrismBaseToast.BaseCallback<ZMPrismToast> {
            override fun onDismissed(instance: ZMPrismToast, event: kotlin.Int) {
            }

            override fun onShown(instance: ZMPrismToast) =
                announceContent()
        })
    }

    /**
     * Produces a pipe-separated summary with empty text for null fields. Example: message "Saved"
     * alone gives message:Saved|title:|linkText:|actionText:|sentiment:0|showClose:false.
     */
    override fun getMessage(): String {
        return "${"message:${message?.toString() ?: ""}"}|${"title:${title?.toString() ?: ""}"}|${"linkText:${linkText?.toString() ?: ""}"}|${"actionText:${actionText?.toString() ?: ""}"}|${"sentiment:${sentiment}"}|${"showClose:${showClose}"}"
    }

    /**
     * Reads the text back from the views, not the cached fields. A title cleared by setTitle is
     * therefore empty and adds no comma.
     */
    private fun announceContent() {
        when (behavior) {
            BEHAVIOR_TITLE_AND_MESSAGE       -> {
                // Example: title "Error" and message "Retry" are announced as "Error,Retry". An
                // empty title yields just "Retry".
                val text = StringBuilder(contentView.title.text)
                if (text.isNotEmpty()) {
                    text.append(",")
                }
                text.append(contentView.message.text)
                AccessibilityAnnouncer.announce(view, text.toString())
            }
            BEHAVIOR_MESSAGE_ONLY            -> {
                // This form passes no text, so what is spoken is left to AccessibilityAnnouncer's
                // handling of the view.
                AccessibilityAnnouncer.announce(view)
            }
            else                             -> {
                // do nothing
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun bindInsets() {
        // The lambda captures this toast, so each inset dispatch recomputes margins from its
        // current isAtTop, topMargin and bottomMargin.
        DrawableBackgroundBinder.bind(view, { v: View, insets: WindowInsetsCompat, params: InsetsParams ->
            applyInsetsMargins(this, v, insets, params)
        })
    }

    /**
     * Each call returns a new listener with its own lastMargin cache. init creates exactly one and
     * keeps it for removal and re-adding.
     */
    private fun createGlobalLayoutListener() =
        object : ViewTreeObserver.OnGlobalLayoutListener {

            /**
             * Caches the last known margin so we don't apply redundant margins again.
             */
            var lastMargin: kotlin.Int = 0

            override fun onGlobalLayout() {
                // Returning early here avoids the MarginLayoutParams casts below when the view has
                // other params.
                if (view.layoutParams !is ViewGroup.MarginLayoutParams) {
                    return
                }

                if (isAtTop) {
                    val topInset = ScreenUtils.getStatusBarHeight(context)
                    val marginWithInsets = topInset + topMargin
                    // Writing layout params triggers another layout and another callback. Skipping
                    // unchanged values keeps that from repeating forever.
                    if (marginWithInsets != lastMargin) {
                        lastMargin = marginWithInsets
                        val toastView = view
                        val lp = toastView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = marginWithInsets
                        toastView.layoutParams = lp
                    }
                    return
                }

                // With a navigation bar, bottomMargin is added to its height. Without one,
                // topMargin is added instead, mirroring applyInsetsMargins. Example: height 48 and
                // bottomMargin 16 give 64.
                val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
                val hasNavBar = NavigationBarHelper.hasNavigationBar(context, navigationBarHeight)
                val marginWithNavBar = navigationBarHeight + (if (hasNavBar) {
                    bottomMargin
                } else {
                    topMargin
                })
                if (marginWithNavBar != lastMargin) {
                    lastMargin = marginWithNavBar
                    val toastView = view
                    val lp = toastView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = marginWithNavBar
                    toastView.layoutParams = lp
                }
                return
            }
        }

    /**
     * Sets whether to show a close button in the toast.
     */
    fun setCloseShown(shown: kotlin.Boolean): ZMPrismToast {
        // Alias that behaves identically to setCloseVisible.
        return setCloseVisible(shown)
    }

    /**
     * Sets whether to show a close button in the toast.
     */
    fun setCloseVisible(shown: kotlin.Boolean): ZMPrismToast {
        showClose = shown
        // GONE removes the close button from layout, so the content reflows instead of leaving a
        // blank slot.
        contentView.close.visibility = if (shown) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Set the behavior of the toast for accessibility services. <p>
     *
     * @see ZMPrismToast.BEHAVIOR_NONE
     * @see ZMPrismToast.BEHAVIOR_TITLE_AND_MESSAGE
     * @see ZMPrismToast.BEHAVIOR_MESSAGE_ONLY
     */
    fun setBehavior(@ToastAccessibilityBehavior behavior: Int): ZMPrismToast {
        // Values outside the three BEHAVIOR constants fall into announceContent's else branch and
        // announce nothing.
        this.behavior = behavior
        return this
    }

    /**
     * Set the action text color of the toast.
     */
    fun setActionTextColor(@ColorInt color: Int): ZMPrismToast {
        contentView.action.setTextColor(color)
        return this
    }

    /**
     * Set the action text color of the toast.
     */
    fun setActionTextColor(colors: ColorStateList?): ZMPrismToast {
        contentView.action.setTextColor(colors)
        return this
    }

    /**
     * Sets the margin between the toast and the edge of the screen.
     *
     * @param margin the margin, or MARGIN_DEFAULT / MARGIN_NAVIGATION_BAR for the preset margins.
     * @return this toast
     */
    fun setTopMargin(@IntRange(from = (-2).toLong()) margin: kotlin.Int): ZMPrismToast {
        // Example: MARGIN_DEFAULT becomes defaultBottomMargin, MARGIN_NAVIGATION_BAR becomes
        // navigationBarMargin, and 24 stays 24.
        val m = if (margin == MARGIN_DEFAULT) defaultBottomMargin else if (margin == MARGIN_NAVIGATION_BAR) navigationBarMargin else margin

        topMargin = m

        // Margins of a toast that is not current are only stored. They take effect from the field
        // values the next time placement runs.
        if (isCurrent()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }

        return this
    }

    /**
     * Sets the bottom margin used when the toast sits above a navigation bar.
     *
     * @param margin the margin, or MARGIN_DEFAULT for the preset margin.
     * @return this toast
     */
    fun setBottomMargin(@IntRange(from = (-1).toLong()) margin: kotlin.Int): ZMPrismToast {
        // Only MARGIN_DEFAULT is translated here. Any other value, including -2, is stored as
        // given.
        val m = if (margin == MARGIN_DEFAULT) defaultBottomMargin else margin

        bottomMargin = m

        if (isCurrent()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }

        return this
    }

    // region setter/getter

    /**
     * Set the message text of the toast.
     */
    fun setMessage(@StringRes resId: kotlin.Int): ZMPrismToast {
        return setMessage(context.getText(resId))
    }

    /**
     * Set the message text of the toast.
     */
    fun setMessage(message: CharSequence): ZMPrismToast {
        this.message = message
        contentView.message.text = message
        return this
    }

    /**
     * Set the message text of the toast.
     */
    fun setMessage(message: CharSequence, movementMethod: MovementMethod): ZMPrismToast {
        this.message = message
        // The movement method is set before the text, so the message view handles touches on the
        // new text, such as links, as soon as it is assigned.
        contentView.message.movementMethod = movementMethod
        contentView.message.text = message
        return this
    }

    /**
     * Set the message text color of the toast.
     */
    fun setMessageTextColor(colors: ColorStateList?): ZMPrismToast {
        contentView.message.setTextColor(colors)
        return this
    }

    /**
     * Set the message text color of the toast.
     */
    fun setMessageColor(@ColorInt color: kotlin.Int): ZMPrismToast {
        contentView.message.setTextColor(color)
        return this
    }

    /**
     * Set the message text max lines of the toast.
     */
    fun setMaxLines2(maxLines: kotlin.Int): ZMPrismToast {
        // Limits only the message view. The title view keeps its own line settings.
        contentView.message.maxLines = maxLines
        return this
    }

    /**
     * Set the title text of the toast.
     */
    fun setTitleRes(@StringRes resId: kotlin.Int): ZMPrismToast {
        // Resolves through setTitle, so an empty resource string hides the title the same way a
        // null title does.
        return setTitle(context.getText(resId))
    }

    /**
     * Set the title text of the toast.
     */
    fun setTitle(title: CharSequence?): ZMPrismToast {
        this.title = title
        val titleView = contentView.title
        // A null or empty title hides the title view and clears its text.
        if (title == null || title.isEmpty()) {
            titleView.visibility = View.GONE
            titleView.text = ""
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        return this
    }

    /**
     * Set the sentiment icon of the toast.
     */
    fun setSentimentIcon(
        @ToastSentiment sentiment: kotlin.Int,
    ): ZMPrismToast {
        // Example: sentiment 7 shows the information icon while the sentiment field still records
        // 7.
        this.sentiment = sentiment

        val drawableRes = when (sentiment) {
            SENTIMENT_INFORMATION -> R.drawable.zm_prism_toast_information_icon
            SENTIMENT_SUCCESS -> R.drawable.zm_prism_toast_success_icon
            SENTIMENT_WARNING -> R.drawable.zm_prism_toast_warning_icon
            SENTIMENT_DANGER -> R.drawable.zm_prism_toast_danger_icon
            else -> R.drawable.zm_prism_toast_information_icon
        }
        contentView.icon.setImageDrawable(IconProviderFactory.get().resolveDrawable(context, drawableRes))
        return this
    }

    /**
     * Set the type icon of the toast.
     */
    fun setTypeIcon(
        @ToastType type: kotlin.Int,
    ): ZMPrismToast {
        // Writes the same sentiment field and uses the same icon mapping as setSentimentIcon, so
        // the two setters replace each other's icon.
        this.sentiment = type

        val drawableRes = when (type) {
            TYPE_INFORMATION -> R.drawable.zm_prism_toast_information_icon
            TYPE_SUCCESS -> R.drawable.zm_prism_toast_success_icon
            TYPE_WARNING -> R.drawable.zm_prism_toast_warning_icon
            TYPE_DANGER -> R.drawable.zm_prism_toast_danger_icon
            else -> R.drawable.zm_prism_toast_information_icon
        }
        contentView.icon.setImageDrawable(IconProviderFactory.get().resolveDrawable(context, drawableRes))
        return this
    }

    /**
     * Set the action text of the toast.
     */
    fun setAction(@StringRes resId: kotlin.Int, listener: View.OnClickListener?): ZMPrismToast {
        // The shorter overloads default clickDismiss to true, so the toast is dismissed after the
        // listener runs.
        return setAction(context.getText(resId), true, listener)
    }

    /**
     * Set the action text of the toast.
     */
    fun setAction(text: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        return setAction(text, true, listener)
    }

    /**
     * Set the action text of the toast.
     */
    fun setAction(@StringRes resId: kotlin.Int, clickDismiss: kotlin.Boolean, listener: View.OnClickListener?): ZMPrismToast {
        return setAction(context.getText(resId), clickDismiss, listener)
    }

    /**
     * Set the action text of the toast.
     */
    fun setAction(text: CharSequence?, clickDismiss: kotlin.Boolean, listener: View.OnClickListener?): ZMPrismToast {
        // actionText is updated before validation, so getMessage reports the last requested text
        // even when the button ends up hidden.
        actionText = text
        contentView.action.apply {
            // An empty or null text hides the button and drops its click listener, so a hidden
            // button cannot still dismiss the toast.
            if (text == null || text.isEmpty()) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                this.text = text
                setOnClickListener { v -> performOptionalLinkClick(listener, clickDismiss, this@ZMPrismToast, v) }
            }
        }
        // Recomputed after every action or link change, because containsControls depends on both
        // buttons' visibility.
        updateContainsControls()
        return this
    }

    /**
     * Set the link text of the toast.
     */
    fun setLink(@StringRes resId: kotlin.Int, listener: View.OnClickListener): ZMPrismToast {
        return setLink(context.getText(resId), true, listener)
    }

    /**
     * Set the link text of the toast.
     */
    fun setLink(text: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        return setLink(text, true, listener)
    }

    /**
     * Set the link text of the toast.
     */
    fun setLink(@StringRes resId: kotlin.Int, clickDismiss: kotlin.Boolean, listener: View.OnClickListener): ZMPrismToast {
        return setLink(context.getText(resId), clickDismiss, listener)
    }

    /**
     * Set the link text of the toast.
     */
    fun setLink(text: CharSequence?, clickDismiss: kotlin.Boolean, listener: View.OnClickListener?): ZMPrismToast {
        // Uses the default link icon from the icon provider. Call setLinkWithIcon directly to
        // supply another icon or null.
        return setLinkWithIcon(text, IconProviderFactory.get().resolveDrawable(context, R.drawable.zm_prism_toast_link_icon), clickDismiss, listener)
    }

    fun setLinkWithIcon(text: CharSequence?, drawable: Drawable?, clickDismiss: kotlin.Boolean, listener: View.OnClickListener?): ZMPrismToast {
        linkText = text
        contentView.link.apply {
            // Unlike setAction, a null listener also hides the link. A link therefore always has
            // something to run when clicked.
            if (text == null || text.isEmpty() || listener == null) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                this.text = text
                // The icon is applied only when the link is shown. A hidden link keeps whatever
                // icon it had before.
                setIcon(drawable)
                setOnClickListener { v -> performLinkClick(listener, clickDismiss, this@ZMPrismToast, v) }
            }
        }
        updateContainsControls()
        return this
    }

    // endregion

    override fun showAtTop(allowDuplicate: kotlin.Boolean) {
        // isAtTop must be set before the base class shows the view, because the margin code reads
        // it during the first inset or layout pass.
        isAtTop = true
        super.showAtTop(allowDuplicate)
    }

    override fun showAtBottom(allowDuplicate: kotlin.Boolean) {
        isAtTop = false
        super.showAtBottom(allowDuplicate)
    }

    /**
     * Plain show always anchors to the bottom, resetting any earlier showTop on the same instance.
     */
    override fun show() {
        isAtTop = false
        super.show()
    }

    override fun showTop() {
        isAtTop = true
        super.showTop()
    }

    private fun updateContainsControls() {
        // True when either the action or the link button is visible. The close button is not
        // counted.
        val containsControls = contentView.action.visibility == View.VISIBLE || contentView.link.visibility == View.VISIBLE
        this.containsControls = containsControls
    }
}
