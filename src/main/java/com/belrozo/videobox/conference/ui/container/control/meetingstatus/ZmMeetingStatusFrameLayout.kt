/*
 * A FrameLayout that acts as a ViewStatusHost: ordinary setVisibility calls are handed to its
 * VisibilityDispatcher instead of being applied. The really* members reach the platform View
 * behaviour through super, and setting reallyVisibility changes the view and then notifies the
 * dispatcher's listener, if one is set.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VisibilityDispatcher
import us.zoom.proguard.ViewStatusHost

open class ZmMeetingStatusFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewStatusHost {

    override val viewDispatcher: VisibilityDispatcher = VisibilityDispatcher(this)

    override val activity: FragmentActivity?
        get() = DisplayUtils.getFragmentActivity(this)

    override var reallyVisibility: Int
        get() = super.getVisibility()
        set(value) {
            // Calls super so the setVisibility override below is bypassed; going through it would
            // send the value back to the dispatcher.
            super.setVisibility(value)
            viewDispatcher.listener?.onVisibilityChanged()
        }

    override val reallyAnimation: Animation?
        get() = animation

    override fun startReallyAnimation(animation: Animation?) {
        super.startAnimation(animation)
    }

    override fun clearReallyAnimation() {
        super.clearAnimation()
    }

    /**
     * Within this class, the view's visibility changes only through reallyVisibility; this
     * override never applies the value itself.
     */
    override fun setVisibility(visibility: Int) {
        viewDispatcher.dispatchVisibility(visibility)
    }
}
