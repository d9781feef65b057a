/*
 * Declares a view owner whose visibility goes through reallyVisibility. setVisible and setGone
 * write 0 or 8, and isVisible is true only for exactly 0.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

import androidx.annotation.Keep

import us.zoom.proguard.ViewOwner

@Keep
interface FakeStatusViewOwner : ViewOwner {
    var reallyVisibility: Int
    val reallyAnimation: android.view.animation.Animation?
    fun startReallyAnimation(animation: android.view.animation.Animation?)
    
    fun clearReallyAnimation()

    fun setVisible() {
        reallyVisibility = 0
    }

    fun setGone() {
        reallyVisibility = 8
    }

    fun isVisible(): Boolean = reallyVisibility == 0
}
