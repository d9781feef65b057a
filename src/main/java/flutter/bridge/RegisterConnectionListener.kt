package flutter.bridge

import com.norroria.api.ChatConnectionListener
import com.norroria.api.FlyCore
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import io.flutter.plugin.common.MethodChannel

/**
 * Completes one registration call: userId on connect, an error on connection failure.
 */
class RegisterConnectionListener(private val result: MethodChannel.Result, private val userId: String) :
    ChatConnectionListener {

    override fun onConnected() {
        LogMessage.d("RegisterUser", "Chat Manager onConnected")
        // Server-side busy and archive settings, plus archived chats, are requested before
        // replying.
        FlyCore.getBusySettingsStatusFromServer()
        FlyCore.getArchivedSettingsStatusFromServer()
        FlyCore.getArchivedChatsFromServer()
       result.success(userId)
    }
    override fun onConnectionFailed(e: FlyException) {
        LogMessage.d("RegisterUser", "Chat Manager onConnectionFailed")
        val errorMessage = e.message
        result.error("500", errorMessage, null)
    }

    /**
     * Disconnect and reconnect only log; they never answer the result.
     */
    override fun onDisconnected() {
        LogMessage.d("RegisterUser", "Chat Manager Disconnected")
    }

    override fun onReconnecting() {
        LogMessage.d("RegisterUser", "Chat Manager onReconnecting")
    }
}
