/*
 * Base for delegates that decide how a status view owner applies a requested visibility while docs
 * or a whiteboard are shared. Subclasses override setVisibility, calling super to record the
 * request, and implement hideView. syncAnimation later reconciles the owner with the current
 * sharing state: it stashes the running animation when it hides the owner and restarts it when it
 * shows the owner again.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import android.view.animation.Animation
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner
import us.zoom.module.api.webwb.IMeetingWebWbService
import us.zoom.module.api.zoomdocs.IConfZoomDocsService
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.MeetingState
import us.zoom.proguard.ServiceLocator2

sealed class BaseStatusViewDelegate(
    open val owner: FakeStatusViewOwner
) {
    companion object {
        const val TAG = "MeetingStatusViewDelegate"
        /**
         * True when docs are shared or a whiteboard is presented while the meeting state is InMeeting
         * or InRoom. A missing service counts as false.
         */
        fun isContentSharingActive(): Boolean {
            val isSharingDocs =
                ServiceLocator2.getInstance().getService(IConfZoomDocsService::class.java)?.isSharingPresenter() == true
            val isPresentingWhiteboard =
                ServiceLocator2.getInstance().getService(IMeetingWebWbService::class.java)?.isPresentingWhiteboard() == true
            // Example: a whiteboard presented while the state is neither InMeeting nor InRoom
            // gives false; docs shared while InRoom gives true.
            return (isSharingDocs || isPresentingWhiteboard) &&
                    MeetingDiHolder.di.meetingManager.meetingState.let { state ->
                        state is MeetingState.InMeeting || state is MeetingState.InRoom
                    }
        }
    }

    /**
     * Last visibility recorded through setVisibility; it starts as GONE, so syncAnimation shows
     * nothing until a VISIBLE request is recorded.
     */
    var visibilityState: Int = View.GONE

    private var savedAnimation: Animation? = null

    open fun setVisibility(visibility: Int) {
        visibilityState = visibility
    }

    fun syncAnimation() {
        if (isContentSharingActive()) {
            savedAnimation = owner.reallyAnimation
            owner.clearReallyAnimation()
            owner.setGone()
        } else if (visibilityState == View.VISIBLE) {
            owner.setVisible()
            savedAnimation?.let { owner.startReallyAnimation(it) }
        }
    }

    // 真正隐藏View
    abstract fun hideView()

    open fun onDetach() {

    }
}
