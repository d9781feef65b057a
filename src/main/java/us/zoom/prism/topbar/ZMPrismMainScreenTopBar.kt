/*
 * Builds a main-screen top bar on a constraint layout: a title row with a title, an optional
 * custom title view and a row of icon buttons, plus a banner slot and two search bars, one a
 * tappable placeholder and one editable. Children added with the title-bar element type are routed
 * into the inner title bar and the icon Flow, while all other children go to the bar itself;
 * removal follows the same split. Landscape and portrait modes swap constraint sets and reorder
 * the search bars, and the searchBarMoved flag records which mode is active. Scroll flags and
 * app-bar offset callbacks decide whether the search bars scroll away and whether accessibility
 * services can reach them.
 */
package us.zoom.prism.topbar

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.appbar.AppBarLayout

import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.banner.ZMPrismBannerView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.searchbar.ZMPrismFakeSearchBar
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMainScreenTopBarLayoutBinding

class ZMPrismMainScreenTopBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismMainScreenTopBarStyle,
    defStyleRes: Int = 0
) : ZMPrismBaseTopBar(context, attributeSet, defStyleAttr, defStyleRes) {
    /**
     * Null until ensureTitleContainer inflates the stub; it can stay null if the inflated layout
     * has no view with the titleContainer id.
     */
    private var titleContainer: ZMPrismFrameLayout? = null
    private val titleContainerStub: ViewStub
    private val fakeSearchBar: ZMPrismFakeSearchBar
    /**
     * Both constraint sets are created lazily on the first applyLandscapeLayout call and then
     * reused.
     */
    private var landscapeConstraints: ConstraintSet? = null
    private var portraitConstraints: ConstraintSet? = null

    /**
     * True between applyLandscapeLayout and applyPortraitLayout; while true, scrollFlags returns 0
     * and the search bars are pinned.
     */
    private var searchBarMoved: Boolean = false

    var actionListener: ActionListener? = null

    /**
     * Each assignment re-runs updateScrollFlags, because this value feeds the scrollFlags getter.
     */
    var searchBarHideOnScroll: Boolean = true
        set(hideOnScroll) {
            field = hideOnScroll
            updateScrollFlags()
        }

    // Can be read by setPadding() while the super constructor is still running.
    private lateinit var titleBar: ZMPrismConstraintLayout

    private val title: ZMPrismTextView
    private val iconFlow: Flow

    private val bannerContainer: ZMPrismFrameLayout

    val searchBar: ZMPrismSearchBar
    val avatarView: ZMPrismAvatarView

    /**
     * Both methods have empty default bodies, so an implementer overrides only the clicks it cares
     * about.
     */
    interface ActionListener {
        fun onAvatarClick() {}

        fun onSearchClick() {}
    }

    init {
        val inflater = LayoutInflater.from(context)
        val binding = ZmPrismMainScreenTopBarLayoutBinding.inflate(inflater, this)
        this.titleBar = binding.titleBar
        this.title = binding.title
        this.iconFlow = binding.iconFlow
        this.bannerContainer = binding.prismBannerContainer
        this.searchBar = binding.prismSearchBar
        this.fakeSearchBar = binding.prismFakeSearchBar
        this.avatarView = binding.prismAvatar
        this.titleContainerStub = binding.stubTitleContainer
        // Values come from XML first, then the theme's defStyleAttr, then defStyleRes, as
        // obtainStyledAttributes resolves them.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismMainScreenTopBar, defStyleAttr, defStyleRes)
        this.setTitle(typedArray.getText(R.styleable.ZMPrismMainScreenTopBar_android_text))
        // 0 hides both search bars, 1 shows the tappable placeholder and 2 shows the editable bar;
        // any other value leaves the visibility from the inflated layout.
        when (typedArray.getInt(R.styleable.ZMPrismMainScreenTopBar_prismTopSearchBarState, 0)) {
            0 -> hideSearchBars()
            1 -> showSearchBar(false)
            2 -> showSearchBar(true)
        }
        val search_hint: Int = R.styleable.ZMPrismMainScreenTopBar_prismSearchHint
        val searchHintStyleableId: Int = search_hint
        // The same hint is used for both bars, so switching between them does not change the
        // visible prompt.
        this.fakeSearchBar.text = typedArray.getText(searchHintStyleableId)
        this.searchBar.editText.hint = typedArray.getText(searchHintStyleableId)
        typedArray.recycle()
        this.fakeSearchBar.setOnClickListener { view -> onSearchClick(this, view) }
        this.avatarView.setOnClickListener { view -> onAvatarClick(this, view) }
        // A plain color background on the bar is copied onto the inner title bar; other drawable
        // types are not copied.
        val titleBarBackground = this.getBackground()
        if (titleBarBackground is ColorDrawable) {
            this.titleBar.setBackgroundColor(titleBarBackground.getColor())
        }
        // Each layout pass of the title bar resets the minimum height to its height plus top
        // padding, so the bar grows with a taller title row.
        titleBar.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onTitleLayoutChanged(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        setupAccessibilityDelegate()
    }

    public override fun generateDefaultLayoutParams(): LayoutParams {
        // Both -2 values are WRAP_CONTENT, and the element type defaults to 0, so a child added
        // without params goes to the bar itself.
        return LayoutParams(-2, -2)
    }

    override fun generateLayoutParams(attributeSet: AttributeSet?): LayoutParams {
        val context = this.getContext()
        return LayoutParams(context, attributeSet)
    }

    /**
     * Inflates the layout into the title container without attaching it, then hands it to the View
     * overload, which does the attaching.
     */
    fun setCustomTitleView(@LayoutRes layoutResId: Int) {
        ensureTitleContainer()
        val container = titleContainer
        if (container != null) {
            val inflater = LayoutInflater.from(getContext())
            val view = inflater.inflate(layoutResId, container, false)
            setCustomTitleView(view)
        }
    }

    /**
     * Passing null empties the container and shows the built-in title again; a non-null view
     * replaces any earlier custom view and hides the title.
     */
    fun setCustomTitleView(view: View?) {
        ensureTitleContainer()
        val container = titleContainer
        if (container != null) {
            container.removeAllViews()
            if (view != null) {
                container.addView(view)
                title.setVisibility(View.GONE)
            } else {
                title.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Replaces the app bar's state list animator with this bar's elevation animator resource after
     * the base class has attached.
     */
    override fun attachToAppBarLayout(appBarLayout: AppBarLayout) {
        super.attachToAppBarLayout(appBarLayout)
        val context = this.getContext()
        val animatorId = R.animator.zm_prism_main_screen_top_bar_elevation
        val anim = AnimatorInflater.loadStateListAnimator(context, animatorId)
        appBarLayout.setStateListAnimator(anim)
    }

    /**
     * Default false shows the tappable placeholder; true shows the editable bar instead; the two
     * are never both visible after this call.
     */
    fun showSearchBar(isRealSearchBar: Boolean = false) {
        fakeSearchBar.setVisibility(if (isRealSearchBar) View.GONE else View.VISIBLE)
        searchBar.setVisibility(if (isRealSearchBar) View.VISIBLE else View.GONE)
        updateScrollFlags()
    }

    fun hideSearchBars() {
        fakeSearchBar.setVisibility(View.GONE)
        searchBar.setVisibility(View.GONE)
        updateScrollFlags()
    }

    @JvmOverloads
    fun addIconRes(
        @DrawableRes drawableResId: Int,
        contentDescription: CharSequence? = null
    ): ZMPrismButton {
        val colorResolver = IconProviderFactory.getInstance()
        val context = getContext()
        val drawable = colorResolver.getDrawable(context, drawableResId)
        // A missing drawable is only logged; a button with a null icon is still created and added.
        if (drawable == null) {
            Logger2.error(TAG, "[addIcon] drawable not found.")
        }
        return addIconDrawable(drawable, contentDescription)
    }

    @JvmOverloads
    fun addIconDrawable(
        drawable: Drawable?,
        contentDescription: CharSequence? = null
    ): ZMPrismButton {
        // The title-bar element type makes the overridden addView place the button in the title
        // bar and the icon Flow, so it lines up with the other icons.
        return createIconButton().also { button ->
            button.setIcon(drawable)
            addView(button, LayoutParams(-2, -2, LayoutParams.ELEMENT_TYPE_TITLE_BAR))
            button.setContentDescription(contentDescription)
        }
    }

    private fun createIconButton(): ZMPrismButton {
        // The button is built in a context themed with the top-bar icon style, so it takes that
        // style's look.
        val context = ActivityLocaleHelper.wrapWithStyle(
            getContext(),
            R.style.ZMPrismMainScreenTopBarIcon
        )
        return ZMPrismButton(context, null, 0)
    }

    // The title container is inflated from its stub on first use.
    private fun ensureTitleContainer() {
        val current = titleContainer
        if (current != null) {
            return
        }
        val inflated = titleContainerStub.inflate()
        val container: ZMPrismFrameLayout? = inflated.findViewById(R.id.titleContainer)
        titleContainer = container
    }

    private fun setupAccessibilityDelegate() {
        // Adds the heading role description to the title's accessibility node on top of the
        // default node info.
        title.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val wrapped = AccessibilityNodeInfoCompat.wrap(info)
                val roleDescription = getContext().getString(
                    R.string.zm_prism_acc_role_heading
                )
                wrapped.setRoleDescription(roleDescription)
            }
        })
    }

    /**
     * Views without an id get a generated one, because the Flow tracks its members by id and
     * getReferencedIds is used later to find them.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val id = child.getId()
        if (id == View.NO_ID) {
            child.setId(View.generateViewId())
        }
        // Params that are not this class's LayoutParams are wrapped, so they count as element type
        // 0 and the child goes to the bar itself.
        val resolvedParams: LayoutParams = if (params is LayoutParams) params else LayoutParams(params)
        if (resolvedParams.elementType != LayoutParams.ELEMENT_TYPE_TITLE_BAR) {
            super.addView(child, index, params)
        } else {
            // A title-bar child is added to the inner title bar and then listed in the Flow, which
            // positions it among the icons.
            titleBar.addView(child, params)
            iconFlow.addView(child)
        }
    }

    override val scrollFlags: Int
        get() {
            // Example: portrait mode, hideOnScroll true and the placeholder visible gives SCROLL,
            // EXIT_UNTIL_COLLAPSED and SNAP; after applyLandscapeLayout, or with both bars gone,
            // the result is 0 and the bar does not scroll.
            if (!searchBarMoved && searchBarHideOnScroll &&
                (searchBar.getVisibility() == View.VISIBLE ||
                    fakeSearchBar.getVisibility() == View.VISIBLE)
            ) {
                return AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
            return 0
        }

    fun isSearchBarMoved(): Boolean {
        return this.searchBarMoved
    }

    /**
     * Each id in the Flow is looked up in this bar's hierarchy, and ids whose view is not found
     * are skipped; found views leave both the Flow and the title bar.
     */
    fun removeIconViews() {
        val icons = iconFlow.getReferencedIds().iterator()
        while (icons.hasNext()) {
            val iconId = icons.next()
            val iconView = findViewById<View>(iconId) ?: continue
            iconFlow.removeView(iconView)
            titleBar.removeView(iconView)
        }
    }

    /**
     * Same effect as hideSearchBars: both search bars are hidden and the scroll flags are
     * refreshed.
     */
    fun hideSearchBar() {
        hideSearchBars()
    }

    // Moves the search bars to the end and applies the landscape constraints, remembering the portrait ones.
    fun applyLandscapeLayout() {
        if (searchBarMoved) {
            return
        }
        // Visibility is read before the constraint set is applied, because ConstraintSet.applyTo
        // also sets the visibility of the views it covers.
        val isFakeSearchBarVisible: Boolean = fakeSearchBar.getVisibility() == View.VISIBLE
        val isSearchBarVisible: Boolean = searchBar.getVisibility() == View.VISIBLE
        // The current arrangement is cloned as the portrait layout only before the first landscape
        // switch, while the bar is still in its inflated portrait form.
        if (portraitConstraints == null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            this.portraitConstraints = constraintSet
        }
        if (landscapeConstraints == null) {
            val constraintSet = ConstraintSet()
            landscapeConstraints = constraintSet
            constraintSet.clone(
                this.getContext(),
                R.layout.zm_prism_main_screen_top_bar_layout_landscape
            )
        }
        landscapeConstraints!!.applyTo(this)
        // Removing and re-adding the search bars moves them to the end of the child list.
        removeView(fakeSearchBar)
        removeView(searchBar)
        addView(fakeSearchBar)
        addView(searchBar)
        fakeSearchBar.setVisibility(if (isFakeSearchBarVisible) View.VISIBLE else View.GONE)
        searchBar.setVisibility(if (isSearchBarVisible) View.VISIBLE else View.GONE)
        // Offsets from onOffsetChanged are cleared so the bars do not keep a shift left over from
        // the other layout.
        searchBar.setTranslationY(0.0f)
        fakeSearchBar.setTranslationY(0.0f)
        searchBarMoved = true
        updateScrollFlags()
    }

    // Restores the portrait constraints and puts the search bars back at the start.
    fun applyPortraitLayout() {
        // Returns early unless the landscape layout is active, so calling it twice or before any
        // landscape switch does nothing.
        if (!searchBarMoved) {
            return
        }
        val isFakeSearchBarVisible: Boolean = fakeSearchBar.getVisibility() == View.VISIBLE
        val isSearchBarVisible: Boolean = searchBar.getVisibility() == View.VISIBLE
        // If landscape was never applied, no portrait set exists and the current constraints stay.
        if (portraitConstraints != null) {
            portraitConstraints!!.applyTo(this)
        }
        removeView(fakeSearchBar)
        removeView(searchBar)
        // Both views are inserted at index 0, so searchBar ends up first and fakeSearchBar second
        // at the start of the child list.
        addView(fakeSearchBar, 0)
        addView(searchBar, 0)
        fakeSearchBar.setVisibility(if (isFakeSearchBarVisible) View.VISIBLE else View.GONE)
        searchBar.setVisibility(if (isSearchBarVisible) View.VISIBLE else View.GONE)
        searchBar.setTranslationY(0.0f)
        fakeSearchBar.setTranslationY(0.0f)
        searchBarMoved = false
        updateScrollFlags()
    }

    /**
     * Example: an offset of -40 sets this bar's translationY to 40 and each search bar's to -40,
     * so the bar moves down by 40 while the search bars move up by 40 within it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offsetFloat = verticalOffset.toFloat()
        setTranslationY(-offsetFloat)
        searchBar.setTranslationY(offsetFloat)
        fakeSearchBar.setTranslationY(offsetFloat)
        // The search bars are reachable by accessibility services only at offset 0, when the app
        // bar is fully expanded.
        if (verticalOffset == 0) {
            searchBar.exposeToAccessibility()
            fakeSearchBar.exposeToAccessibility()
        } else {
            searchBar.hideFromAccessibility()
            fakeSearchBar.hideFromAccessibility()
        }
    }

    override fun removeView(view: View) {
        val params = view.getLayoutParams()
        // Routing uses the view's current params, so a title-bar icon is taken out of both the
        // title bar and the Flow, mirroring addView.
        if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_TYPE_TITLE_BAR) {
            titleBar.removeView(view)
            iconFlow.removeView(view)
        } else {
            super.removeView(view)
        }
    }

    /**
     * Same routing as removeView, for removals made during a layout pass.
     */
    override fun removeViewInLayout(view: View) {
        val params = view.getLayoutParams()
        if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_TYPE_TITLE_BAR) {
            titleBar.removeViewInLayout(view)
            iconFlow.removeView(view)
        } else {
            super.removeViewInLayout(view)
        }
    }

    fun setBanner(bannerView: View?) {
        // Banner views are passed to setBannerView so their margins follow their banner type.
        if (bannerView is ZMPrismBannerView) {
            setBannerView(bannerView)
            return
        }
        bannerContainer.removeAllViews()
        if (bannerView == null) {
            return
        }
        val params = bannerView.layoutParams
        // The view's own params are kept if it has any; otherwise the banner fills the width (-1)
        // and wraps its height (-2).
        val layoutParams = if (params != null) {
            ZMPrismFrameLayout.LayoutParams(params)
        } else {
            ZMPrismFrameLayout.LayoutParams(-1, -2)
        }
        bannerContainer.addView(bannerView, layoutParams)
    }

    fun setBannerView(bannerView: ZMPrismBannerView?) {
        bannerContainer.removeAllViews()
        if (bannerView == null) {
            return
        }
        val params = bannerView.layoutParams
        val layoutParams = if (params != null) {
            ZMPrismFrameLayout.LayoutParams(params)
        } else {
            ZMPrismFrameLayout.LayoutParams(-1, -2)
        }
        // Type 0 has no side margins, type 1 uses the inline default margin on both sides, and any
        // other type keeps the margins from its params.
        when (bannerView.bannerType) {
            0 -> {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }
            1 -> {
                val margin = getContext().getResources().getDimensionPixelSize(
                    R.dimen.zm_prism_banner_inline_default_horizontal_margin
                )
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin
            }
        }
        bannerContainer.addView(bannerView, layoutParams)
    }

    /**
     * The super constructor can call this before titleBar is assigned, so the minimum-height
     * update is skipped until it is initialized.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        if (this::titleBar.isInitialized) {
            val bar = titleBar
            val barHeight = bar.getHeight()
            val minHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.zm_prism_main_screen_top_bar_min_height
            )
            // Example: before layout the title bar height is 0, so with a 56 px minimum dimension
            // and a 24 px top padding the minimum height becomes 80 px.
            setMinimumHeight(maxOf(barHeight, minHeight) + top)
        }
    }

    fun setSearchHint(hint: CharSequence?) {
        fakeSearchBar.text = hint
        searchBar.editText.setHint(hint)
    }

    /**
     * The title takes focus only when the text is non-empty, and its tooltip always shows the same
     * text.
     */
    fun setTitle(title: CharSequence?) {
        this.title.setText(title)
        val focusable = !(title == null || title.length == 0)
        this.title.setFocusable(focusable)
        this.title.setTooltipText(title)
    }

    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {
        /**
         * 0 sends the child to the bar itself and 1 sends it to the title bar; see the companion
         * constants.
         */
        var elementType: Int = 0

        /**
         * Reads prismTopBarElement from the child's XML attributes; if it is absent, the child
         * keeps the default type.
         */
        constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ZMPrismMainScreenTopBar_Layout
            )
            val defaultType = ELEMENT_TYPE_DEFAULT
            val foundType = typedArray.getInt(
                R.styleable.ZMPrismMainScreenTopBar_Layout_prismTopBarElement,
                defaultType
            )
            elementType = foundType
            typedArray.recycle()
        }

        constructor(width: Int, height: Int, elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        constructor(width: Int, height: Int) : super(width, height) {
        }

        /**
         * Generic params carry no element type, so this view is treated as element type 0.
         */
        constructor(params: ViewGroup.LayoutParams) : super(params) {
        }

        /**
         * The copy keeps the source's element type, so a title-bar child stays in the title bar
         * after its params are copied.
         */
        constructor(source: LayoutParams) : super(source) {
            elementType = source.elementType
        }

        companion object {
            const val ELEMENT_TYPE_DEFAULT = 0
            const val ELEMENT_TYPE_TITLE_BAR = 1
        }

        // Marks values that are one of the ELEMENT_TYPE_ constants.
        @Retention(AnnotationRetention.SOURCE)
        annotation class ElementType
    }

    companion object {
        private const val TAG = "ZMPrismMainScreenTopBar"

        /**
         * Click handlers only forward to actionListener, and a click with no listener set has no
         * effect.
         */
        private fun onAvatarClick(self: ZMPrismMainScreenTopBar, view: View) {
            self.actionListener?.onAvatarClick()
        }

        private fun onSearchClick(self: ZMPrismMainScreenTopBar, view: View) {
            self.actionListener?.onSearchClick()
        }

        /**
         * The inner title bar's current height is used rather than the callback values, and unlike
         * setPadding no minimum-height dimension is applied.
         */
        private fun onTitleLayoutChanged(
            self: ZMPrismMainScreenTopBar,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val titleBar = self.titleBar
            val barHeight = titleBar.getHeight()
            val paddingTop = self.getPaddingTop()
            // Example: a 120 px title bar with 24 px top padding gives a minimum height of 144 px.
            self.setMinimumHeight(barHeight + paddingTop)
        }
    }
}
