/*
 * An AppCompatImageView that implements ViewStatusHost by routing plain setVisibility calls to its
 * VisibilityDispatcher. Real visibility and animation changes go through the really* members,
 * which call super to reach the ImageView behaviour directly. For visibility, they then notify the
 * dispatcher's listener when one is present.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VisibilityDispatcher
import us.zoom.proguard.ViewStatusHost

class ZmMeetingStatusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ViewStatusHost {

    override val viewDispatcher: VisibilityDispatcher = VisibilityDispatcher(this)

    override val activity: FragmentActivity?
        get() = DisplayUtils.getFragmentActivity(this)

    override var reallyVisibility: Int
        get() = super.getVisibility()
        set(value) {
            // super is required here, because calling setVisibility would loop back into the
            // dispatcher instead of changing the view.
            super.setVisibility(value)
            viewDispatcher.listener?.onVisibilityChanged()
        }

    override val reallyAnimation: Animation?
        get() = super.getAnimation()

    override fun startReallyAnimation(animation: Animation?) {
        super.startAnimation(animation)
    }

    override fun clearReallyAnimation() {
        super.clearAnimation()
    }

    override fun setVisibility(visibility: Int) {
        viewDispatcher.dispatchVisibility(visibility)
    }
}
