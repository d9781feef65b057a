/*
 * Looks up a profile by jid, answering from the local contact store when it can and fetching from
 * the server otherwise. Group jids go to GroupProfileCallback and other jids to
 * UserProfileCallback, and each callback receives the channel result so it can reply later.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import com.norroria.api.contacts.ContactManager
import com.norroria.flycommons.LogMessage

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import com.google.gson.Gson

internal class GetProfileDetailsHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {

            // A missing jid becomes an empty string, which still goes through the local lookup and
            // the group check below.
            val jid = call.argument<String>("jid") ?: ""
            val localProfile = ContactManager.getProfileDetails(jid)

            // A cached profile is returned at once as JSON, skipping any network fetch.
            if (localProfile != null) {
                LogMessage.d("#MF_Profile L: getProfileDetails", Gson().toJson(localProfile))
                result.success(Gson().toJson(localProfile))
            } else if (GroupManager.isValidGroupJid(jid)) {
                LogMessage.d("#MF_Profile#", "getGroupProfile $jid")
                GroupManager.getGroupProfile(
                    jid,
                    true,
                    GroupProfileCallback(jid, result, 2)
                )
            } else {
                LogMessage.d("#MF_Profile#", "getUserProfile $jid")
                // UserProfileCallback reads the local store again after the fetch, so the reply
                // carries the saved profile rather than the raw server data.
                ContactManager.getUserProfile(
                    jid,
                    true,
                    true,
                    UserProfileCallback(result, jid)
                )
            }
        }
    }
}
