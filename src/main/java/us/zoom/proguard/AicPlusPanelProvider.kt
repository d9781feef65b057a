package us.zoom.proguard

import android.view.View

/**
 * Lets the host app restyle the AI Companion panels: a decorator set here is applied to the panels'
 * views as they are built. The app sets none, so the panels keep their own style.
 */
object AicPlusPanelProvider {
    /** Restyles a view of an AI Companion panel. */
    interface ViewDecorator {
        fun decorate(view: View)

        fun decorateTree(root: View)
    }

    @Volatile
    private var viewDecorator: ViewDecorator? = null

    @JvmStatic
    fun setViewDecorator(decorator: ViewDecorator?) {
        viewDecorator = decorator
    }

    @JvmStatic
    fun getViewDecorator(): ViewDecorator? = viewDecorator
}
