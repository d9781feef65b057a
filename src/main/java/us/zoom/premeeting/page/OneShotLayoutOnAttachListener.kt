/*
 * Forces a relayout and redraw only on a view's first attach, because the listener removes itself
 * inside the callback.
 */
package us.zoom.premeeting.page

import android.view.View

class OneShotLayoutOnAttachListener : View.OnAttachStateChangeListener {

    companion object {

        private fun refreshLayoutIfAttached(view: View) {
            // The posted runnable may run after the view has detached, so the attach state is
            // checked again here.
            if (view.isAttachedToWindow) {
                view.requestLayout()
                view.invalidate()
            }
        }

        fun refresh(view: View) {
            refreshLayoutIfAttached(view)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        v.post { refreshLayoutIfAttached(v) }
        // Later attaches no longer reach this listener, but the refresh posted above still runs.
        v.removeOnAttachStateChangeListener(this) // remove after first use
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
