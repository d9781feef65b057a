/*
 * While content is shared, a VISIBLE request shows the owner, and after HIDE_DELAY_MS (3000 ms)
 * lets syncAnimation hide it if sharing is still active. Any other request is applied directly. A
 * single pending job in a MainScope carries the delay, and both hideView and onDetach cancel it.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayHideStatusView(
    override val owner: FakeStatusViewOwner
) : BaseStatusViewDelegate(owner) {
    private val scope: CoroutineScope = MainScope()

    private var hideJob: Job? = null
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE && isContentSharingActive()) {
            showThenDelayHide()
        } else {
            owner.reallyVisibility = visibility
        }
    }

    private fun showThenDelayHide() {
        owner.setVisible()
        // A VISIBLE request while a job is pending does not restart the timer; the first request's
        // 3 s deadline stands.
        if (hideJob?.isActive != true) {
            hideJob = scope.launch {
                delay(HIDE_DELAY_MS)
                syncAnimation()
            }
        }
    }

    override fun hideView() {
        hideJob?.cancel()
        owner.setGone()
    }

    override fun onDetach() {
        hideJob?.cancel()
        syncAnimation()
    }

    companion object {
        const val HIDE_DELAY_MS = 3000L
    }
}
