/*
 * Delivers a carbon message to the message listener, then applies any delivery receipt that was
 * held back for it.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

class CarbonMessageNotifier(private val message: Message) : () -> Unit {

    override fun invoke() {
        LogMessage.e("DELIVERYSTAUS", "onCarbonMessageReceived callback for-->${message.msgBody.message}")

        ChatEventsManager.getMessageEventListener()
            ?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))

        // Removing the entry by message id consumes it, so a held receipt is replayed once. The
        // message is reported first, so the listener already knows it when the delivery update
        // arrives.
        val deliveryStatusData = ChatEventsManager.getPendingDeliveryStatusMap()
            .remove(message.mid)

        if (deliveryStatusData != null) {
            LogMessage.e(
                "DELIVERYSTAUS",
                "updating delivery status for carbon message ${deliveryStatusData.getMsgId()} at ${deliveryStatusData.getTimestamp()}"
            )

            ChatEventsManager.onMsgDeliveryReceived(
                deliveryStatusData.getJId(),
                deliveryStatusData.getMsgId(),
                deliveryStatusData.getTimestamp(),
                deliveryStatusData.getStanzaId()
            )
        }
    }
}
