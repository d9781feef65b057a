/*
 * A LinearLayout variant of the status host: setVisibility only hands the value to its
 * VisibilityDispatcher. reallyVisibility applies the value through super and then calls
 * onVisibilityChanged on the dispatcher's listener when one is set. Animation access is likewise
 * exposed through super.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VisibilityDispatcher
import us.zoom.proguard.ViewStatusHost

class ZmMeetingStatusLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewStatusHost {

    override val viewDispatcher: VisibilityDispatcher = VisibilityDispatcher(this)

    override val activity: FragmentActivity?
        get() = DisplayUtils.getFragmentActivity(this)

    override var reallyVisibility: Int
        get() = super.getVisibility()
        set(value) {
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

    /**
     * Within this class, the layout's visibility changes only through reallyVisibility, so a
     * caller of setVisibility cannot bypass the dispatcher.
     */
    override fun setVisibility(visibility: Int) {
        viewDispatcher.dispatchVisibility(visibility)
    }
}
