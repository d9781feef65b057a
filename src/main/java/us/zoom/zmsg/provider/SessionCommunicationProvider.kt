/*
 * Exposes a routed service that hands session communication actions to
 * SessionCommunicationLCenter: emit triggers an action with an optional payload, and subscribe
 * binds a callback for one action to a fragment.
 */
package us.zoom.zmsg.provider

import androidx.fragment.app.Fragment
import us.zoom.annotation.ZmRoute
import us.zoom.zmsg.sessionaction.ISessionCommunicationService
import us.zoom.zmsg.sessionaction.SessionCommunicateAction
import us.zoom.zmsg.view.action.SessionCommunicationLCenter

@ZmRoute(path = "/zmsg/service/sessionCommunication")
class SessionCommunicationProvider : ISessionCommunicationService {

    override fun emit(action: SessionCommunicateAction, any: Any?) {
        SessionCommunicationLCenter.trigger(action, any)
    }

    override fun subscribe(action: SessionCommunicateAction, fragment: Fragment, block: (SessionCommunicateAction, Any?) -> Unit) {
        // The inner lambda gets only the payload, so the subscribed action is captured and passed
        // back as the block's first argument.
        SessionCommunicationLCenter.subscribe(action, fragment) { block(action, it) }
    }

}
