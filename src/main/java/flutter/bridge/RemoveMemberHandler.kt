/*
 * Removes a user from a group using the "jid" and "userjid" arguments, each defaulting to an empty
 * string. It replies through FlyResultCallback case 19, which sends true or an error.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RemoveMemberHandler(private val receiver: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val groupjid = call.argument<String>("jid")?:""
        val userJid = call.argument<String>("userjid")?:""
        GroupManager.removeMemberFromGroup(groupjid,userJid, FlyResultCallback(19,result))
    }
}
