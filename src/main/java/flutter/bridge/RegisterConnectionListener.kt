package flutter.bridge

import android.os.Handler
import android.os.Looper
import com.norroria.api.ChatConnectionListener
import com.norroria.api.ChatConnectionManager
import com.norroria.api.FlyCore
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import io.flutter.plugin.common.MethodChannel

/**
 * Completes one registration call once: userId on connect, an error on connection failure.
 */
class RegisterConnectionListener(private val result: MethodChannel.Result, private val userId: String) :
    ChatConnectionListener {

    /** Set once the result is answered: the listener then leaves the SDK's listeners. */
    private var answered = false

    private fun answerOnce(): Boolean {
        if (answered) return false
        answered = true
        // removed after the SDK's notifier has gone through its listeners
        Handler(Looper.getMainLooper()).post { ChatConnectionManager.removeChatConnectionListener(this) }
        return true
    }

    override fun onConnected() {
        if (!answerOnce()) return
        LogMessage.d("RegisterUser", "Chat Manager onConnected")
        // Server-side busy and archive settings, plus archived chats, are requested before
        // replying.
        FlyCore.getBusySettingsStatusFromServer()
        FlyCore.getArchivedSettingsStatusFromServer()
        FlyCore.getArchivedChatsFromServer()
       result.success(userId)
    }
    override fun onConnectionFailed(e: FlyException) {
        if (!answerOnce()) return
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
