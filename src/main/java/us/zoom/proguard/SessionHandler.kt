/*
 * Passes a refresh request for one chat session to the message SDK's session API.
 */
package us.zoom.proguard

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/** The messenger's actions on a chat session. */
class SessionHandler {
    fun refreshSession(sessionId: String?, arg1: Boolean, arg2: Boolean): Boolean {
        // A null id returns false without calling the SDK.
        if (sessionId == null) return false
        return ZmMessageSDKMgr.getChatDataSource().getChatSessionApi().refreshSession(sessionId, arg1, arg2)
    }
}
