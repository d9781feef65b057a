/*
 * Keeps the owner gone while docs or a whiteboard are shared but still records the requested
 * visibility. onDetach can therefore show the owner again through syncAnimation once sharing has
 * stopped.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner

class SharingAwareStatusViewDelegate(
    override val owner: FakeStatusViewOwner
) : BaseStatusViewDelegate(owner) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val requested = if (isContentSharingActive()) View.GONE else visibility
        owner.reallyVisibility = requested
    }

    override fun hideView() {
        owner.setGone()
    }

    override fun onDetach() {
        syncAnimation()
    }
}
