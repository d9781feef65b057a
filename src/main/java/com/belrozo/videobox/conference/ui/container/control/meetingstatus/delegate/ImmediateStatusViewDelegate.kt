/*
 * Applies every requested visibility to the owner at once, ignoring sharing state; it does not
 * record visibilityState, and hideView does nothing.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner

class ImmediateStatusViewDelegate(
    override val owner: FakeStatusViewOwner
) : BaseStatusViewDelegate(owner) {

    override fun setVisibility(visibility: Int) {
        owner.reallyVisibility = visibility
    }

    override fun hideView() {

    }

}
