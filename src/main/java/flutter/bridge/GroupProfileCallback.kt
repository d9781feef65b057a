package flutter.bridge

import com.norroria.api.contacts.ContactManager
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

/**
 * Kind 0 answers getGroupMessageReadByList with the SDK's list; kind 2 answers getProfileDetails
 * for a group with the profile stored once the server fetch is done.
 */
class GroupProfileCallback(
    private val jid: String,
    private val result: MethodChannel.Result,
    private val kind: Int
) : com.norroria.flycommons.FlyCallback {
    override fun flyResponse(isSuccess: Boolean, flyError: Throwable?, data: HashMap<String, Any>) {
        if (kind == 2) {
            val profile = ContactManager.getProfileDetails(jid)
            if (profile != null) {
                result.success(Gson().toJson(profile))
            } else {
                result.error("500", "Profile fetch failed", flyError?.message)
            }
        } else if (isSuccess) {
            result.success(Gson().toJson(data["data"]))
        } else {
            result.error("500", flyError?.message, null)
        }
    }
}
