/*
 * Checks a target before letting ChatMethodHandler continue with the saved params and the pending
 * result. The two public constructors take the same values in a different order, and that order
 * alone picks the kind: (jid, handler, params, result) gives 1, and (jid, result, handler, params)
 * gives 0. Kind 0 on success loads the group's members and hands all state to
 * GroupMembersCallback; any other kind looks up the stored profile.
 */
package flutter.bridge

import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback
import io.flutter.plugin.common.MethodChannel

class UserLookupCallback private constructor(val kind: Int, val jid: String, val handler: ChatMethodHandler,val params: HashMap<String, Any?> ,val result: MethodChannel.Result) : FlyCallback {

    constructor(jid: String, handler: ChatMethodHandler, params: HashMap<String, Any?>, result: MethodChannel.Result) : this(1, jid, handler, params, result)

    constructor(jid: String, result: MethodChannel.Result, handler: ChatMethodHandler, params: HashMap<String, Any?>) : this(0, jid, handler, params, result)

    override fun flyResponse(
        isSuccess: Boolean,
        throwable: Throwable?,
        data: HashMap<String, Any?>
    ) {
        when(kind) {
            // the group is available: fetch its members before continuing
            0 -> {
                if (isSuccess) {
                    com.norroria.api.GroupManager.getGroupMembersList(
                        true,
                        jid,
                        GroupMembersCallback(handler, params, result)
                    );
                } else {
                    result.error("500",throwable?.message,throwable)
                }
            }
            // continue only when the user's profile is known
            else -> {
                // isSuccess is not consulted here; only a stored profile for jid lets the call
                // proceed. The error details may be a null throwable.
                var contact: ProfileDetails? = com.norroria.api.contacts.ContactManager.getProfileDetails(jid)
                if (contact != null) {
                    handler.proceedWithParams(params, result)
                } else {
                    result.error("500", "User not found",throwable)
                }
            }
        }
    }
}
