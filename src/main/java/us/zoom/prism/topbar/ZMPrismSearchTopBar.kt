/*
 * A search top bar that inflates a layout holding a search field, a back button and a clear
 * button. It reads a hint and two background colours from styled attributes, and as the app bar
 * scrolls it blends from one colour to the other. Back and clear clicks go to actionListener. If
 * no listener handles clear, the field is emptied instead. A text watcher shows the clear button
 * only while the field has text. setPadding adds the top padding to the minimum height that the
 * collapsing scroll flags use.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.IconProviderFactory
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPrismSearchTopBarLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismSearchTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismSearchTopBarStyle,
    defStyleRes: Int = 0
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both callbacks have default bodies, so an implementer overrides only what it needs. onClear
     * returning true tells onClearClick that clearing was handled and the text must be left alone.
     */
    interface ActionListener {

        /**
         * Click the back button
         */
        fun onBack() {

        }

        /**
         * Click the clear button
         */
        fun onClear(): Boolean {
            return false
        }
    }

    /**
     * The offset position of the TopBar relative to the starting position during scrolling.
     */
    private var offsetFraction = 0f

    /**
     * Listening to TopBar operation events
     */
    var actionListener: ActionListener? = null

    val edtSearch: ZMPrismEditText
    private val btnBack: ZMPrismButton
    private val btnClear: ZMPrismButton

    /**
     * Shown when offsetFraction is 0, while collapseColor is shown at 1. Both are resolved once in
     * init.
     */
    @ColorInt
    private var expansionColor: Int = 0

    @ColorInt
    private var collapseColor: Int = 0

    init {

        // Set here without padding. setPadding recomputes it once the top padding is known.
        minimumHeight = context.resources.getDimensionPixelSize(AppResources.dimen.zm_prism_search_top_bar_min_height)

        // Inflating with this bar as parent attaches the layout's views to it, so the three views
        // read below exist before listeners are wired to them.
        val binding = ZmPrismSearchTopBarLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
        edtSearch = binding.prismEditText
        btnBack = binding.prismBtnBack
        btnClear = binding.prismBtnClear

        // The style defaults to the ZMPrismSearchTopBarStyle theme attribute. The array must be
        // recycled after the last read.
        val array = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismSearchTopBar,
            defStyleAttr, defStyleRes
        )
        // A missing hint attribute yields an empty hint rather than null.
        edtSearch.hint = array.getText(AppResources.styleable.ZMPrismSearchTopBar_android_hint) ?: ""
        // Each colour lookup passes the styled array, the attribute index and a default color
        // resource for when the attribute is not given.
        expansionColor = IconProviderFactory.getInstance().getColor(
            context, array, AppResources.styleable.ZMPrismSearchTopBar_prismExpansionBackgroundColor,
            AppResources.color.background_bg_darker_neutral
        )
        collapseColor = IconProviderFactory.getInstance().getColor(
            context, array, AppResources.styleable.ZMPrismSearchTopBar_prismCollapseBackgroundColor,
            AppResources.color.zm_prism_top_bar_default_collapse_color
        )
        array.recycle()

        btnBack.setOnClickListener { view: View? -> onBackClick(view!!) }
        btnClear.setOnClickListener { view: View? -> onClearClick(view!!) }
        edtSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than s. GONE, not INVISIBLE, so the hidden button
                // takes no space.
                btnClear.setVisibility(if (edtSearch.text.isNullOrEmpty()) GONE else VISIBLE)
            }
        })
    }

    /**
     * Returns the scrolling behavior and range flags that can be used to modify
     * this view's properties {@link AppBarLayout.LayoutParams#setScrollFlags(int)}
     */
    override val scrollFlags: Int
        get() {
            // SCROLL lets the bar move with the content. EXIT_UNTIL_COLLAPSED stops it at
            // minimumHeight, so minimumHeight sets the collapsed height.
            return AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }

    /**
     * Get search text
     */
    fun getText() = edtSearch.text?.toString() ?: ""

    /**
     * Click the back icon button
     */
    private fun onBackClick(view: View) {
        actionListener?.onBack()
    }

    /**
     * Click the clear icon button
     */
    private fun onClearClick(view: View) {
        // A null listener and onClear returning false both lead here. setText(null) fires
        // afterTextChanged, which hides the clear button.
        if (actionListener?.onClear() != true) {
            edtSearch.setText(null)
        }
    }

    /**
     * translationY is the negation of verticalOffset, so an offset of -50 moves the view down 50
     * pixels. A zero totalScrollRange is guarded to avoid dividing by zero.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        translationY = (0 - verticalOffset.toFloat())
        // For example, an offset of -50 with appBarLayout.totalScrollRange at 100 gives 0.5, halfway between
        // the two colours.
        offsetFraction = if (appBarLayout.totalScrollRange == 0) 0f
        else (-verticalOffset.toFloat()) / appBarLayout.totalScrollRange.toFloat()

        // Need to change background color
        if (expansionColor != collapseColor) {
            // When the two colours are equal the background is never touched here.
            setBackgroundColor(ColorUtils.blendARGB(expansionColor, collapseColor, offsetFraction))
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        // Top padding is added so the collapsed bar keeps its full content height below the
        // padding. If the dimension resolves to 56 px and top is 24, minimumHeight becomes 80.
        minimumHeight = context.resources.getDimensionPixelSize(AppResources.dimen.zm_prism_search_top_bar_min_height) + top
    }
}
