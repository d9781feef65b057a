/*
 * Contract for sending session actions with an optional payload between screens, where each
 * subscription is given a fragment.
 */
package us.zoom.zmsg.sessionaction

import androidx.fragment.app.Fragment
import us.zoom.proguard.IBaseService

interface ISessionCommunicationService : IBaseService {
    fun emit(action: SessionCommunicateAction, any: Any?)
    fun subscribe(action: SessionCommunicateAction, fragment: Fragment, block: (SessionCommunicateAction, Any?) -> Unit)
}
