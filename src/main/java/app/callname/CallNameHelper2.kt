package app.callname

import com.norroria.flycall.webrtc.api.CallNameHelper
import com.norroria.flycommons.models.CallMetaData
import flutter.bridge.DisplayNameResolver

/**
 * The names calls show: the same display names as chats, "" for a user with no profile. kind tells
 * who registered it (4: the plugin).
 */
class CallNameHelper2(val kind: Int) : CallNameHelper {
    override fun getDisplayName(jid: String, callMetaData: Array<CallMetaData>): String =
        DisplayNameResolver().getDisplayName(jid)
}
