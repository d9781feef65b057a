/*
 * A ZMTextButton status host whose setVisibility is redirected to its VisibilityDispatcher. The
 * dispatcher side reaches the button through reallyVisibility and the reallyAnimation members,
 * which call super and so skip the redirect. Setting reallyVisibility applies the change before
 * notifying the listener, so the listener sees the updated state.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VisibilityDispatcher
import us.zoom.proguard.ViewStatusHost
import us.zoom.uicommon.widget.view.ZMTextButton

/**
 * 会中 可动画的TextView
 */
class ZmMeetingStatusTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZMTextButton(context, attrs, defStyleAttr), ViewStatusHost {

    override val viewDispatcher: VisibilityDispatcher = VisibilityDispatcher(this)

    override val activity: FragmentActivity?
        get() = DisplayUtils.getFragmentActivity(this)

    override var reallyVisibility: Int
        get() = super.getVisibility()
        set(value) {
            // Must go through super; the overridden setVisibility would hand the value back to the
            // dispatcher rather than applying it.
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
