/*
 * Builds a collapsing top bar from an inflated layout that holds a title bar, a navigation button,
 * a title, a constraint Flow, and a real and a fake search bar. Styled attributes pick the title,
 * the two background colours, the search-bar state, the hint and the navigation action. Children
 * whose LayoutParams mark them START or END are routed into titleBar and referenced by
 * trailingFlow, and the remove overrides undo both steps. Other children go to this layout. Scroll
 * offsets from the AppBarLayout move the bar and its search bars and blend the background, while
 * clicks go to actionListener.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.graphics.ColorUtils
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.searchbar.ZMPrismFakeSearchBar
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDefaultTopBarLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismDefaultTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismDefaultTopBarStyle,
    defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Receives every START or END child, and its background is always painted with the same colour
     * as this view's.
     */
    private val titleBar: ZMPrismConstraintLayout
    val btnNavigation: ZMPrismButton
    private val tvTitle: ZMPrismTextView
    /**
     * References each START or END child by id; the three remove*Views methods walk its
     * referencedIds to find them.
     */
    private val trailingFlow: Flow
    private val prismSearchBar: ZMPrismSearchBar
    private val prismFakeSearchBar: ZMPrismFakeSearchBar

    /**
     * Scroll progress computed in onOffsetChanged; 0 means fully expanded.
     */
    private var offsetFraction = 0f

    /**
     * Read at click time, so changes made through setNavigationAction decide which listener
     * callback fires.
     */
    @NavigationAction
    private var navigationAction = ACTION_BACK
    @ColorInt
    private var expansionBackgroundColor: Int
    @ColorInt
    private var collapseBackgroundColor: Int

    @IntDef(ACTION_NONE, ACTION_BACK, ACTION_CANCEL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class NavigationAction

    /**
     * The binding is inflated before any attribute is read because setTitle, the search-bar calls
     * and updateNavigation all touch inflated views, and ta is recycled only after its last read.
     */
    init {
        minimumHeight = context.resources.getDimensionPixelSize(
            R.dimen.zm_prism_default_top_bar_min_height
        )

        // Inflating into this routes each inflated child through the overridden addView, with
        // params from generateLayoutParams; children without a START or END element type go to the
        // plain layout.
        val binding =
            ZmPrismDefaultTopBarLayoutBinding.inflate(LayoutInflater.from(context), this)
        titleBar = binding.titleBar
        btnNavigation = binding.navigation
        tvTitle = binding.title
        trailingFlow = binding.trailingFlow
        prismSearchBar = binding.prismSearchBar
        prismFakeSearchBar = binding.prismFakeSearchBar

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismDefaultTopBar, defStyleAttr, defStyleRes
        )

        setTitle(
            ta.getText(
                R.styleable.ZMPrismDefaultTopBar_android_text
            )
        )

        expansionBackgroundColor = IconProviderFactory.getInstance().getColorFromAttrs(
            context,
            ta,
            R.styleable.ZMPrismDefaultTopBar_prismExpansionBackgroundColor,
            R.color.background_bg_darker_neutral,
        )
        collapseBackgroundColor = IconProviderFactory.getInstance().getColorFromAttrs(
            context,
            ta,
            R.styleable.ZMPrismDefaultTopBar_prismCollapseBackgroundColor,
            R.color.zm_prism_top_bar_default_collapse_color,
        )



        // Maps 0 to hiding both bars, 1 to the fake bar and 2 to the real bar; any other value
        // leaves the inflated visibility. The updateScrollFlags inside each branch has no effect
        // yet, since the view has no AppBarLayout params during construction.
        when (ta.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopSearchBarState, 0)) {
            0 -> hideSearchBars()
            1 -> setSearchMode(real = false)
            2 -> setSearchMode(real = true)
        }

        prismFakeSearchBar.text = ta.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint)
        prismSearchBar.editText.hint = ta.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint)

        // Falls back to ACTION_BACK when the attribute is absent.
        navigationAction =
            ta.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopBarNavigationAction, ACTION_BACK)

        ta.recycle()

        updateNavigation(navigationAction)

        // ACTION_NONE matches no branch, so a click does nothing, and a null listener also makes
        // every click a no-op.
        btnNavigation.setOnClickListener {
            when (navigationAction) {
                ACTION_BACK -> actionListener?.onBack()
                ACTION_CANCEL -> actionListener?.onCancel()
            }
        }

        prismFakeSearchBar.setOnClickListener {
            actionListener?.onSearchClick()
        }

        // Starts with the expanded colour, which matches an offset of 0.
        setBackgroundColor(expansionBackgroundColor)
        titleBar.setBackgroundColor(expansionBackgroundColor)

        setupAccessibility()
    }

    /**
     * The setter is renamed on the JVM so it does not clash with setActionListener below, which
     * has the same JVM signature.
     */
    var actionListener: ActionListener? = null
        @JvmName("updateActionListener") set

    /** Kotlin and Java callers also set the listener as setActionListener(listener). */
    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * Every callback has an empty default, so implementers override only the events they handle.
     */
    interface ActionListener {
        fun onSearchClick() {}
        fun onBack() {}
        fun onCancel() {}
    }

    /** ActionListener under the names some screens use. */
    interface TopBarActionListener : ActionListener

    interface ZMTopBarActionListener : ActionListener

    /**
     * If real is false, fake search bar will show
     * otherwise, real search bar will show
     */

    fun setSearchMode(real: Boolean = false) {
        // The scroll flags depend on search-bar visibility, so they are refreshed after every
        // switch.
        prismFakeSearchBar.visibility = if (real) GONE else VISIBLE
        prismSearchBar.visibility = if (real) VISIBLE else GONE
        updateScrollFlags()
    }

    /**
     * A missing drawable is only logged, and a button with no icon is still added and returned.
     */
    @JvmOverloads
    fun addIcon(
        @DrawableRes drawable: Int,
        contentDescription: CharSequence? = null
    ): ZMPrismButton {
        val iconDrawable = IconProviderFactory.getInstance()
            .getDrawable(
                context,
                drawable
            )
        if (iconDrawable == null) {
            Logger2.b(TAG, "[addIcon] drawable not found.")
        }
        return addIcon(iconDrawable, contentDescription)
    }

    @JvmOverloads
    fun addIcon(drawable: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton {
        // The button is tagged ELEMENT_TYPE_START, so addView sends it into titleBar and appends
        // it to trailingFlow.
        val icon = createIconButton()
        icon.setIcon(drawable)
        addView(
            icon,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.ELEMENT_TYPE_START
            )
        )
        icon.contentDescription = contentDescription
        return icon
    }

    fun addText(@StringRes resId: Int): ZMPrismButton {
        return addText(context.getString(resId))
    }

    /**
     * Text buttons are tagged ELEMENT_TYPE_END, which marks them for removeTrailingViews.
     */
    fun addText(text: CharSequence): ZMPrismButton {
        val button = createTextButton()
        button.text = text
        addView(
            button,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.ELEMENT_TYPE_END
            )
        )
        return button
    }

    /**
     * The button takes its look from R.style.ZMPrismDefaultTopBarButton through the context built
     * here; createIconButton does the same with the icon style.
     */
    private fun createTextButton(): ZMPrismButton {
        return ZMPrismButton(
            ActivityLocaleHelper.createStyledContext(
                context,
                R.style.ZMPrismDefaultTopBarButton
            ),
            null,
            0
        )
    }

    private fun createIconButton(): ZMPrismButton {
        return ZMPrismButton(
            ActivityLocaleHelper.createStyledContext(
                context,
                R.style.ZMPrismDefaultTopBarIcon
            ),
            null,
            0
        )
    }

    /**
     * ACTION_NONE hides the button and clears its description, and an unknown value leaves the
     * button as it was.
     */
    private fun updateNavigation(@NavigationAction navigationAction: Int) {
        // update icon according to navigationAction
        when (navigationAction) {
            ACTION_BACK -> {
                btnNavigation.setIconResource(R.drawable.zm_prism_icon_arrow_left_small)
                btnNavigation.visibility = VISIBLE
                btnNavigation.contentDescription = context.getString(R.string.zm_prism_acc_back)
            }

            ACTION_CANCEL -> {
                btnNavigation.setIconResource(R.drawable.zm_prism_icon_close_medium_fill)
                btnNavigation.visibility = VISIBLE
                btnNavigation.contentDescription = null
                btnNavigation.contentDescription = context.getString(R.string.zm_prism_acc_cancel)
            }

            ACTION_NONE -> {
                btnNavigation.visibility = GONE
                btnNavigation.contentDescription = null
            }
        }
    }

    /**
     * The title keeps its normal node info, and its role description is overridden with the
     * heading string.
     */
    private fun setupAccessibility() {
        tvTitle.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, panelInfo: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, panelInfo)
                val info = AccessibilityNodeInfoCompat.wrap(panelInfo)
                info.roleDescription = context.getString(R.string.zm_prism_acc_role_heading)
            }
        }
    }

    /**
     * Flow references views by id, so a child without one gets a generated id first. START and END
     * children are added to titleBar with the caller's params and then appended to trailingFlow,
     * so the index is ignored and Flow order follows insertion order.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child.id == NO_ID) {
            child.id = generateViewId()
        }
        // Params of any other type are converted only to read the element type; the converted copy
        // has ELEMENT_TYPE_NONE, so such a child goes to super.addView.
        val lp = params as? LayoutParams ?: LayoutParams(params)
        when (lp.elementType) {
            LayoutParams.ELEMENT_TYPE_START, LayoutParams.ELEMENT_TYPE_END -> {
                titleBar.addView(child, params)
                trailingFlow.addView(child)
            }
            else -> super.addView(child, index, params)
        }
    }


    /**
     * Lets children declared in XML carry prismTopBarElement into addView.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Default params have ELEMENT_TYPE_NONE, so these children go to the plain layout.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun hideSearchBars() {
        prismFakeSearchBar.visibility = GONE
        prismSearchBar.visibility = GONE
        updateScrollFlags()
    }

    /**
     * Only views found in titleBar whose params are ELEMENT_TYPE_END are removed, from both the
     * Flow and titleBar; START views stay.
     */
    fun removeTrailingViews() {
        trailingFlow.referencedIds.forEach {
            val view = titleBar.findViewById<View>(it)
            if (view != null) {
                val lp = view.layoutParams
                if (lp is LayoutParams && lp.elementType == LayoutParams.ELEMENT_TYPE_END) {
                    trailingFlow.removeView(view)
                    titleBar.removeView(view)
                }
            }
        }

    }

    /**
     * The mirror of removeTrailingViews: it removes only ELEMENT_TYPE_START views.
     */
    fun removeLeadingViews() {
        trailingFlow.referencedIds.forEach {
            val view = titleBar.findViewById<View>(it)
            if (view != null) {
                val lp = view.layoutParams
                if (lp is LayoutParams && lp.elementType == LayoutParams.ELEMENT_TYPE_START) {
                    trailingFlow.removeView(view)
                    titleBar.removeView(view)
                }
            }
        }

    }

    /**
     * Removes every Flow-referenced view found in titleBar whatever its type; children of the
     * plain layout are untouched.
     */
    fun removeAllChildViews() {
        trailingFlow.referencedIds.forEach {
            val view = titleBar.findViewById<View>(it)
            if (view != null) {
                trailingFlow.removeView(view)
                titleBar.removeView(view)
            }
        }
    }

    fun showFakeSearchBar() {
        setSearchMode(real = false)
    }

    fun getSearchBar(): ZMPrismSearchBar {
        return prismSearchBar
    }

    /**
     * Yields one value while either search bar is visible and another when both are gone;
     * updateScrollFlags copies it into the AppBarLayout params.
     */
    override val scrollFlags: Int
        get() {
            return if (prismSearchBar.visibility == VISIBLE || prismFakeSearchBar.visibility == VISIBLE) {
                // either search bar is visible
                19
            } else {
                3
            }
        }

    /**
     * Carries elementType, which addView, removeView and removeViewInLayout read to decide where a
     * child lives.
     */
    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {

        @IntDef(
            flag = true, value = [
                ELEMENT_TYPE_NONE,
                ELEMENT_TYPE_START,
                ELEMENT_TYPE_END,
            ]
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class ElementType

        @ElementType
        var elementType: Int = ELEMENT_TYPE_NONE

        /**
         * Children from XML default to ELEMENT_TYPE_NONE when prismTopBarElement is not set.
         */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismDefaultTopBar_Layout
            )
            elementType = ta.getInt(
                R.styleable.ZMPrismDefaultTopBar_Layout_prismTopBarElement,
                ELEMENT_TYPE_NONE,
            )
            ta.recycle()
        }

        constructor(width: Int, height: Int, @ElementType elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        constructor(width: Int, height: Int) : super(width, height)
        /**
         * Generic params keep ELEMENT_TYPE_NONE, and the copy constructor below keeps the source's
         * type.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: LayoutParams) : super(source) {
            this.elementType = source.elementType
        }


        companion object {
            const val ELEMENT_TYPE_NONE = 0
            const val ELEMENT_TYPE_START = 1
            const val ELEMENT_TYPE_END = 2

        }
    }

    /**
     * The bar is translated by the negative of the offset, so it cancels the AppBarLayout's
     * scroll, while the search bars take the offset itself. For example, an offset of -40 gives
     * the bar translationY 40 and each search bar -40, moving them up 40 px inside the bar.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        translationY = (-verticalOffset).toFloat()
        prismSearchBar.translationY = (+verticalOffset).toFloat()
        prismFakeSearchBar.translationY = (+verticalOffset).toFloat()
        // For example, an offset of -60 with appBarLayout.totalScrollRange being 120 gives 0.5, so the
        // colour is halfway between expansion and collapse.
        offsetFraction = if (appBarLayout.totalScrollRange > 0) {
            (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
        } else {
            // A zero scroll range gives 0 instead of dividing by zero, which keeps the expanded
            // colour.
            0f
        }
        // With equal colours there is nothing to blend, and the backgrounds keep whatever was last
        // set.
        if (expansionBackgroundColor != collapseBackgroundColor) {
            val currentColor =
                ColorUtils.blendARGB(
                    expansionBackgroundColor,
                    collapseBackgroundColor,
                    offsetFraction
                )
            setBackgroundColor(currentColor)
            titleBar.setBackgroundColor(currentColor)
        }
        // The search bars are reachable by accessibility only when fully expanded, at offset 0.
        if (verticalOffset == 0) {
            prismSearchBar.exposeToAccessibility()
            prismFakeSearchBar.exposeToAccessibility()
        } else {
            prismSearchBar.hideFromAccessibility()
            prismFakeSearchBar.hideFromAccessibility()
        }
    }

    /**
     * START and END children live in titleBar, so they are removed there and from the Flow; every
     * other child goes to the normal ViewGroup removal.
     */
    override fun removeView(view: View) {
        when (val lp = view.layoutParams) {
            is LayoutParams -> {
                if (lp.elementType == LayoutParams.ELEMENT_TYPE_START || lp.elementType == LayoutParams.ELEMENT_TYPE_END) {
                    titleBar.removeView(view)
                    trailingFlow.removeView(view)
                } else {
                    super.removeView(view)
                }
            }

            else -> {
                super.removeView(view)
            }
        }
    }

    /**
     * Same routing as removeView for the in-layout variant.
     */
    override fun removeViewInLayout(view: View) {
        when (val lp = view.layoutParams) {
            is LayoutParams -> {
                if (lp.elementType == LayoutParams.ELEMENT_TYPE_START || lp.elementType == LayoutParams.ELEMENT_TYPE_END) {
                    titleBar.removeViewInLayout(view)
                    trailingFlow.removeView(view)
                } else {
                    super.removeViewInLayout(view)
                }
            }

            else -> {
                super.removeViewInLayout(view)
            }
        }
    }

    /**
     * Replays the current offset, recovered as the negative of translationY (for example,
     * translationY 30 gives offset -30), so the blend uses the new colour at once. With no
     * AppBarLayout the colour is only stored until the next offset change.
     */
    fun setCollapseBackgroundColor(@ColorInt backgroundColor: Int) {
        collapseBackgroundColor = backgroundColor
        appBarLayout?.apply {
            onOffsetChanged(this, -this@ZMPrismDefaultTopBar.translationY.toInt())
        }
    }

    fun setExpansionBackgroundColor(@ColorInt backgroundColor: Int) {
        expansionBackgroundColor = backgroundColor
        appBarLayout?.apply {
            // When no AppBarLayout is attached, the expanded colour is painted directly onto both
            // backgrounds.
            onOffsetChanged(this, -this@ZMPrismDefaultTopBar.translationY.toInt())
        } ?: run {
            setBackgroundColor(expansionBackgroundColor)
            titleBar.setBackgroundColor(expansionBackgroundColor)
        }
    }

    fun setNavigationAction(@NavigationAction action: Int) {
        // Setting the same action again skips the icon and description refresh.
        if (navigationAction == action) return
        navigationAction = action
        updateNavigation(action)
    }

    /** Redraws the navigation icon and its description for the current action. */
    fun updateNavigationIcon() {
        updateNavigation(navigationAction)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        // Keeps the minimum height equal to the base dimension plus the top padding; for example,
        // a base of 56 px with top padding 24 gives 80 px.
        minimumHeight =
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_default_top_bar_min_height) + top
    }


    fun setSearchHint(hint: CharSequence?) {
        prismFakeSearchBar.text = hint
        prismSearchBar.editText.hint = hint
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
        // The title takes focus only when it has text, and the tooltip always mirrors the title.
        tvTitle.isFocusable = title.isNullOrEmpty().not()
        tvTitle.tooltipText = title
    }

    companion object {
        const val ACTION_NONE = 0
        const val ACTION_BACK = 1
        /**
         * Equals 2.
         */
        const val ACTION_CANCEL = 1 shl 1
        private const val TAG = "ZMPrismDefaultTopBar"
    }
}
