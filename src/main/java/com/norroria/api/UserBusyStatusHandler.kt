/*
 * Sends an automatic busy-status reply into a one-to-one chat. prepareBusyMessage builds an
 * outgoing auto_text message from the saved busy text. sendUserBusyStatus sends it after a short
 * delay on the main thread and, if a listener is given, shows the same message to it.
 */
package com.norroria.api

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.norroria.api.chat.MessageEventsListener
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail

@Keep
class UserBusyStatusHandler {

    /**
     * The message body is a MessageDetail that shares the message's id, and the text is read from
     * preferences each time.
     */
    private fun prepareBusyMessage(chatJid: String, messageTime: String): Message {
        val busyMessage = SharedPreferenceManager.instance.getString("user_busy_status")
        val message = Message().also {
            it.chatUser = chatJid
            it.mid = FlyMessenger.generateMessageId()
            it.msgType = "auto_text"
            // Places the reply 100 after the triggering message's time, so "5000" becomes "5100".
            // A time that is not numeric throws NumberFormatException before anything is sent.
            it.msgTime = (messageTime.toLong() + 100).toString()
            it.chatType = "chat"
            // The message is marked as sent by this user, with status "N".
            it.setIsSender(true)
            it.status = "N"
        }
        val messageDetail = MessageDetail(message.mid).also {
            it.messageType = "auto_text"
            it.message = busyMessage
        }
        message.msgBody = messageDetail
        return message
    }

    fun sendUserBusyStatus(chatJid: String, msgTime: String, messageEventListener: MessageEventsListener? = null) {
        val message = prepareBusyMessage(chatJid, msgTime)
        // The message is built now but sent 500 ms later on the main looper. The listener is
        // notified only after sendMessage is called.
        Handler(Looper.getMainLooper()).postDelayed({
            FlyMessenger.sendMessage(message)
            messageEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))
        }, 500)
    }
}
