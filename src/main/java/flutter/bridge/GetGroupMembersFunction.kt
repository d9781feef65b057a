/*
 * Fetches a group's member list from the server or local data; FlyResultCallback sends the reply.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetGroupMembersFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid") ?: ""
        var fetchFromServer = call.argument<Boolean>("server") ?: GroupManager.doesFetchingMembersListFromServedRequired(jid)
        val fetFromServerRequired = GroupManager.doesFetchingMembersListFromServedRequired(jid)
        // The caller can request a server fetch but cannot skip one the SDK requires: "server"
        // false with a required fetch still becomes true, and an absent "server" uses the required
        // flag directly.
        if (!fetchFromServer && fetFromServerRequired) fetchFromServer = true
        LogMessage.d("#getGroupMembersList ", fetchFromServer.toString())
        LogMessage.d("#fetFromServerRequired ", fetFromServerRequired.toString())
        GroupManager.getGroupMembersList(fetchFromServer, jid, FlyResultCallback(13, result))
    }
}
