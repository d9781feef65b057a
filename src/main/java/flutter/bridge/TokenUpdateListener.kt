/*
 * Logs at error level when a token update succeeds; a failed update produces no log and no other
 * effect.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import com.norroria.flycommons.LogMessage

class  TokenUpdateListener(private val plugin: ChatMethodHandler) : ChatActionListener {

    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            LogMessage.e("#FlyChatMethods", "Token updated successfully")
        }
    }

}
