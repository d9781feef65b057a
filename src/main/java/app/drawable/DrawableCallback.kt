/*
 * Passes a drawable's callbacks to its owner state and runs scheduled animation frames on the main
 * thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallback(
    private val owner: DrawableState
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Each invalidation gets a new counter value, even when the recomputed size stays the
        // same.
        owner.invalidations.value += 1
        owner.size.value = owner.target.computeSize()
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
