/*
 * Completes a server profile fetch. It logs the raw response, reads the profile again from
 * ContactManager's local store, and replies with it as JSON or with error "500".
 */
package flutter.bridge

import com.norroria.api.contacts.ContactManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage

import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

import com.google.gson.Gson

/**
 * Holds the channel result and the jid so the reply can be sent when the SDK calls back.
 */
internal class UserProfileCallback(
    private val result: MethodChannel.Result,
    private val jid: String
) : FlyCallback {
    override fun flyResponse(success: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {

        LogMessage.d("#MF_Profile S: getUserProfile", Gson().toJson(data))

        // success and throwable are not read; the outcome depends only on whether the local store
        // now holds the profile.
        val profile = ContactManager.getProfileDetails(jid)

        if (profile != null) {
            LogMessage.d("#MF_Profile S:I : getUserProfile", Gson().toJson(profile))
            result.success(Gson().toJson(profile))
        } else {
            LogMessage.d("#MF_Profile S:I : getUserProfile", "Profile is null")

            // This branch is taken even after a successful fetch if the profile was not saved
            // locally.
            result.error("500", "Profile fetch failed", "Unable to fetch profile, after fetching from server")
        }
    }
}
