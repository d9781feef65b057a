/*
 * Delivers a carbon group message to the message listener, then replays any delivery receipt that
 * arrived before the message itself.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message

class CarbonGroupMessageNotifier(private val message: Message) : () -> Unit {

    override fun invoke() {
        LogMessage.d("DELIVERYSTAUS", "onCarbonGroupMessageReceived callback for-->${message.msgBody.message}")

        ChatEventsManager.getMessageEventListener()
            ?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))

        // The pending map is keyed by message id, so remove both reads and consumes the entry. A
        // held receipt is therefore replayed once, and only after the listener has already seen
        // the message it refers to.
        val deliveryStatusData = ChatEventsManager.getPendingDeliveryStatusMap()
            .remove(message.mid)

        if (deliveryStatusData != null) {
            LogMessage.d(
                "DELIVERYSTAUS",
                "#onCarbonGroupMessageReceived updating delivery status for carbon message ${deliveryStatusData.getMsgId()} at ${deliveryStatusData.getTimestamp()}"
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
