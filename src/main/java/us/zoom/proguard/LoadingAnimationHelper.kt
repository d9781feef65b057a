package us.zoom.proguard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Fades views in as they appear (a loading image, a sheet and its bar). [stop] ends a running fade
 * and leaves the views fully shown.
 */
class LoadingAnimationHelper {
    private var animator: Animator? = null
    private var views: Collection<View> = emptyList()

    fun start(view: View, root: View?) {
        start(setOf(view), root)
    }

    fun start(views: Set<View>, root: View?) {
        stop()
        this.views = views
        val fades = views.map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }
        animator = AnimatorSet().apply {
            duration = FADE_MS
            playTogether(fades)
            start()
        }
        root?.invalidate()
    }

    fun stop() {
        animator?.cancel()
        animator = null
        views.forEach { it.alpha = 1f }
        views = emptyList()
    }

    private companion object {
        const val FADE_MS = 200L
    }
}
