package us.zoom.prism.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.proguard.wrapWithStyle
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismToolbarLayoutBinding

/**
 * Toolbar container, which composes icons and texts. Both icons and texts are composed by
 * [ZMPrismButton], each with its own style. You can use [addText] to insert your text and
 * using [addIcon] to insert your icon. The toolbar uses a [ConstraintLayout.Helper]
 * [Flow] to position elements in the layout, which provides high flexibility for the elements.
 *
 * The xml attrs available for [ZMPrismToolbar]
 *  - prismToolbarGap: element gap between each element in the toolbar.
 *  - prismToolbarChainStyle: the chain style for all elements, one of [CHAIN_SPREAD],
 *  [CHAIN_SPREAD_INSIDE], [CHAIN_PACKED], [CHAIN_START] or [CHAIN_END].
 *
 * @constructor
 * 1. [context] the [Context] the layout is running in, through which it can access the current
 * theme, resources, etc.
 * 2. [attrs] the attributes of the XML tag that is inflating the view. This value may be null.
 * 3. [defStyleAttr] an attribute in the current theme that contains a reference to a style
 * resource that supplies default values for the view. Can be 0 to not look
 * for defaults.
 * 4. [defStyleRes] a resource identifier of a style resource that supplies default values for
 * the view, used only if [defStyleAttr] is 0 or can not be found in the theme.
 * Can be 0 to not look for defaults.
 *
 * @see ZMPrismButton
 * @see ZMPrismConstraintLayout
 */
@StabilityInferred(parameters = 0)
class ZMPrismToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismToolbarStyle,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * [ToolsChainStyle] can be used to decide how the toolbar elements are organized.
     *  - Following Chain Styles are provided as available in [androidx.constraintlayout.helper.widget.Flow]
     *  - [CHAIN_SPREAD]
     *  - [CHAIN_SPREAD_INSIDE]
     *  - [CHAIN_PACKED]
     *  - [CHAIN_START]
     *  - [CHAIN_END]
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        CHAIN_SPREAD,
        CHAIN_SPREAD_INSIDE,
        CHAIN_PACKED,
        CHAIN_START,
        CHAIN_END
    )
    annotation class ToolsChainStyle

    /**
     * Initialised before the init block runs, so the setChainStyle and setElementGap calls there
     * already have a Flow to configure.
     */
    private val toolsFlow: Flow = ZmPrismToolbarLayoutBinding.inflate(
        LayoutInflater.from(context), this
    ).toolsFlow

    init {
        // Missing attributes fall back to CHAIN_START and a gap of 0 px.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismToolbar,
            defStyleAttr,
            defStyleRes
        )

        // Chain style and element gap
        val chainStyle = ta.getInt(R.styleable.ZMPrismToolbar_prismToolbarChainStyle, CHAIN_START)
        val elementGap = ta.getDimensionPixelSize(R.styleable.ZMPrismToolbar_prismToolbarGap, 0)
        ta.recycle()

        setChainStyle(chainStyle)
        setElementGap(elementGap)
        // Marks the toolbar itself as important for accessibility, so the collection info set in
        // onInitializeAccessibilityNodeInfo is reported.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Default params carry ELEMENT_NONE, so a child added without params is not placed in the flow
     * and needs its own constraints.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Reads prismToolbarElement from XML, so children declared in layout files can join the flow.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(
            context,
            attrs
        )
    }

    /**
     * Add a [DrawableRes] at the end of the layout.
     * @param res The drawable resource that will be inflated.
     * @param contentDescription If you add an icon with the methods use this interface you should
     * give the icon a content description by setting it.
     */
    @JvmOverloads
    fun addIconRes(@DrawableRes res: Int, contentDescription: CharSequence? = null): ZMPrismButton? {
        // A missing drawable is only logged; an icon button with a null icon is still added.
        val drawable: Drawable? = IconProviderFactory.create().resolveDrawable(context, res)
        if (drawable == null) {
            Logger2.warn(TAG, "[addIcon] drawable not found.")
        }
        return addIcon(drawable, contentDescription)
    }

    /**
     * Add a [Drawable] at the end of the layout.
     * @param drawable The drawable icon that will be inserted.
     * @param contentDescription If you add an icon with the methods use this interface you should
     * give the icon a content description by setting it.
     */
    @JvmOverloads
    fun addIcon(drawable: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton? {
        val button = createIconButton()
        button.setIcon(drawable)
        addView(
            button,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.ELEMENT_ICON
            )
        )
        // A null contentDescription leaves the icon without a spoken label.
        button.contentDescription = contentDescription
        return button
    }

    /**
     * Icon and text buttons differ only in the style given to wrapWithStyle. The button is built
     * with no attrs and defStyleAttr 0, so no theme default style attribute is looked up for it.
     */
    private fun createIconButton(): ZMPrismButton {
        val wrappedContext =
            wrapWithStyle(context, R.style.ZMPrismToolbarIcon)
        val button = ZMPrismButton(
            wrappedContext,
            null, 0
        )
        return button
    }

    private fun createTextButton(): ZMPrismButton {
        val wrappedContext =
            wrapWithStyle(context, R.style.ZMPrismToolbarButton)
        val button = ZMPrismButton(
            wrappedContext,
            null, 0
        )
        return button
    }

    /**
     * Add a [StringRes] to the toolbar
     * @param res The text string that will be inflated.
     */
    fun addText(@StringRes res: Int) : ZMPrismButton? {
        val text = context.getString(res)
        return addText(text)
    }

    /**
     * Add a text element to the toolbar.
     * @param text The text that will be displayed.
     */
    fun addText(text: CharSequence) : ZMPrismButton? {
        val button = createTextButton()
        button.text = text
        addView(
            button,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.ELEMENT_TEXT
            )
        )
        return button
    }

    /**
     * Flow tracks its members by view id, so a child without an id gets a generated one before it
     * is added. The child is attached to this layout first, then referenced by the flow.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }
        super.addView(child, index, params)
        // Only icon and text elements are positioned by the flow; ELEMENT_NONE children keep their
        // own constraints.
        if (params is LayoutParams && params.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.addView(child)
        }
        // Every child gets the delegate, including ELEMENT_NONE children, so each reports a
        // collection position.
        child.accessibilityDelegate = ToolbarAccessibilityDelegate()
    }

    /**
     * Remove all text elements from the layout.
     */
    fun removeTextElements() {
        // Ids whose view is not found are skipped. Views whose params are not this class's
        // LayoutParams stay in place.
        val ids = toolsFlow.referencedIds
        for (i in ids) {
            val view = findViewById<View>(i)
            if (view != null) {
                val params = view.layoutParams
                if (params is LayoutParams &&
                    params.elementType == LayoutParams.ELEMENT_TEXT
                ) {
                    toolsFlow.removeView(view)
                    removeView(view)
                }
            }
        }
    }

    /**
     * Remove all icon elements from the layout.
     */
    fun removeIconElements() {
        val ids = toolsFlow.referencedIds
        for (i in ids) {
            val view = findViewById<View>(i)
            if (view != null) {
                val params = view.layoutParams
                if (params is LayoutParams &&
                    params.elementType == LayoutParams.ELEMENT_ICON
                ) {
                    toolsFlow.removeView(view)
                    removeView(view)
                }
            }
        }
    }

    /**
     * Remove all elements from the toolbar.
     */
    fun removeAllElements() {
        // Only views referenced by the flow are removed; ELEMENT_NONE children stay.
        val ids = toolsFlow.referencedIds
        for (i in ids) {
            val view = findViewById<View>(i)
            if (view != null) {
                toolsFlow.removeView(view)
                removeView(view)
            }
        }
    }

    /**
     * Reports a single row whose column count leaves out the two leading children. For example, 5
     * children give 3 columns.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                1,
                childCount - 2,
                false
            )
        )
    }

    /**
     * The flow must drop the view's id too, or it keeps referencing a view that is no longer a
     * child. Clearing the delegate stops a detached view from reporting a position in this
     * toolbar.
     */
    override fun removeView(view: View) {
        val params = view.layoutParams
        if (params is LayoutParams && params.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.removeView(view)
        }
        view.accessibilityDelegate = null
        super.removeView(view)
    }

    /**
     * Mirrors removeView for removals made during layout.
     */
    override fun removeViewInLayout(view: View) {
        val params = view.layoutParams
        if (params is LayoutParams && params.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.removeView(view)
        }
        view.accessibilityDelegate = null
        super.removeViewInLayout(view)
    }

    /**
     * CHAIN_START and CHAIN_END are packed chains pushed to one side by a bias of 0 or 1. The
     * spread and packed styles are centred with a bias of 0.5.
     */
    fun setChainStyle(@ToolsChainStyle style: Int) {
        when (style) {
            CHAIN_SPREAD -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_SPREAD_INSIDE -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_PACKED -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_START -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0f)
            }

            CHAIN_END -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(1f)
            }

            else -> {
                // An unknown value changes nothing, so the previous style stays in effect.
                Logger2.warn(TAG, "[setChainStyle] Unknown style: $style")
            }
        }
    }

    /**
     * Sets only the horizontal gap between flow elements, in pixels.
     */
    fun setElementGap(@Px gap: Int) {
        toolsFlow.setHorizontalGap(gap)
    }

    /**
     * The layout params for the children of [ZMPrismToolbar], carrying the element type of
     * each child.
     */
    @StabilityInferred(parameters = 0)
    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {

        /**
         * Define the layout params for each Toolbar elements.
         *  - [ELEMENT_NONE] is not a tool element. A view with this type
         *  will be treated as common view of the [ZMPrismConstraintLayout]
         *  - [ELEMENT_ICON] Represents an icon tool element.
         *  - [ELEMENT_TEXT] Represents a text tool element.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            ELEMENT_NONE,
            ELEMENT_ICON,
            ELEMENT_TEXT
        )
        annotation class ElementType

        /**
         * The element type of the toolbar tool defined by [ElementType].
         */
        @ElementType
        var elementType: Int = ELEMENT_NONE

        /**
         * Without prismToolbarElement in XML, the child is ELEMENT_NONE.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val ta = c.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismToolbar_Layout
            )
            elementType = ta.getInt(
                R.styleable.ZMPrismToolbar_Layout_prismToolbarElement,
                ELEMENT_NONE
            )
            ta.recycle()
        }

        /**
         * Creates a new set of layout parameters with the specified width and height.
         *
         * @param width the width, either [MATCH_PARENT], [WRAP_CONTENT] or a fixed size in pixels
         * @param height the height, either [MATCH_PARENT], [WRAP_CONTENT] or a fixed size in pixels
         * @param elementType The layout element type defined by [ElementType], which decides
         * how the layout is arranged in the flow.
         */
        constructor(width: Int, height: Int, @ElementType elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        constructor(width: Int, height: Int) : super(width, height)

        /**
         * A plain ViewGroup.LayoutParams source has no element type, so the copy is ELEMENT_NONE.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * Copies the element type as well, so a copied params object stays in the flow.
         */
        constructor(source: LayoutParams) : super(source) {
            elementType = source.elementType
        }

        companion object {
            /**
             * Defines the element as a common [ZMPrismView] instead of an available toolbar tool.
             */
            const val ELEMENT_NONE = 0

            /**
             * Defines the element as an available toolbar tool for icons.
             */
            const val ELEMENT_ICON = 1

            /**
             * Defines the element as an available toolbar tool for [ZMPrismButton] that composes
             * text.
             */
            const val ELEMENT_TEXT = 2

            fun warmUp() { // use to init companion object.
            }
        }
    }

    companion object {

        private const val TAG = "ZMPrismToolbar"

        /**
         * Defined by [ToolsChainStyle]
         */
        const val CHAIN_SPREAD = 0
        /**
         * Defined by [ToolsChainStyle]
         */
        const val CHAIN_SPREAD_INSIDE = 1
        /**
         * Defined by [ToolsChainStyle]
         */
        const val CHAIN_PACKED = 2
        /**
         * Defined by [ToolsChainStyle]
         */
        const val CHAIN_START = 3
        /**
         * Defined by [ToolsChainStyle]
         */
        const val CHAIN_END = 4
    }
}
