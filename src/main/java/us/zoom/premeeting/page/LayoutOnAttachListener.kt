/*
 * Forces a relayout and redraw of a view every time it is attached. The work is posted, so it runs
 * after the current message, and the listener stays registered for later attaches.
 */
package us.zoom.premeeting.page

import android.view.View

class LayoutOnAttachListener : View.OnAttachStateChangeListener {

    companion object {
        private fun refreshLayout(view: View) {
            view.requestLayout()
            view.invalidate()
        }

        /**
         * Refreshes at once, with no attach check and no posting.
         */
        fun refresh(view: View) {
            refreshLayout(view)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        v.post { refreshLayout(v) }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
