/*
 * Abstract base for top bars hosted directly in a Material AppBarLayout. When the view is attached
 * to a window under such a parent, it writes the subclass's scrollFlags into its layout params and
 * registers itself as the offset listener. On detach it unregisters and drops the reference.
 * Subclasses supply scrollFlags and handle offsets in onOffsetChanged, and they call
 * updateScrollFlags after changes that alter those flags.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.proguard.WindowInsetsResolver

@StabilityInferred(parameters = 0)
abstract class ZMPrismBaseTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), AppBarLayout.OnOffsetChangedListener {

    /**
     * Set only by attachToAppBarLayout and cleared on detach, so it is non-null only while the
     * listener is registered.
     */
    var appBarLayout: AppBarLayout? = null

    companion object {
        const val SCROLL_MODE_NONE = 0
        const val SCROLL_MODE_ENTER = 1
        const val SCROLL_MODE_EXIT = 2
    }

    /**
     * Only the top edge is handled: when fitsTop is true the resolver gets (true, false),
     * fitsBottom is never read, and a false fitsTop applies nothing.
     */
    override fun setFitsSystemWindowsEdges(fitsTop: Boolean, fitsBottom: Boolean) {
        if (fitsTop) {
            WindowInsetsResolver.applyEdges(this@ZMPrismBaseTopBar, true, false)
        }
    }

    /**
     * Keeps the layout so that detachFromAppBarLayout can later remove this same listener.
     */
    open fun attachToAppBarLayout(appBarLayout: AppBarLayout) {
        this.appBarLayout = appBarLayout
        appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * Registers only when the direct parent is an AppBarLayout and the params are
     * AppBarLayout.LayoutParams. Otherwise appBarLayout stays null. Flags are written before registering.
     */
    private fun attachToParentAppBar() {
        val parent = parent
        val lp = layoutParams

        if (parent is AppBarLayout && lp is AppBarLayout.LayoutParams) {
            lp.scrollFlags = scrollFlags
            attachToAppBarLayout(parent)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToParentAppBar()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromAppBarLayout()
    }

    private fun detachFromAppBarLayout() {
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
    }

    abstract val scrollFlags: Int

    /**
     * Reassigning layoutParams makes the view request a new layout, so the parent picks up the
     * flags. Nothing happens while the params are null or of another type, for example before the
     * view has been added to an AppBarLayout.
     */
    fun updateScrollFlags() {
        val lp = layoutParams
        if (lp is AppBarLayout.LayoutParams) {
            lp.scrollFlags = scrollFlags
            layoutParams = lp
        }
    }

    abstract override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    )


}
