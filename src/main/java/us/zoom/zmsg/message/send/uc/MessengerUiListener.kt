/*
 * Handles send confirmations for the message that AsyncWakeUpper tracks. A confirmation counts
 * only if attach and startup have both run, the result is 0, and the session and message id match
 * the stored values. It then looks up the message's current state and reports it through the
 * call's sender, and it cleans up once a final state is reached.
 */
package us.zoom.zmsg.message.send.uc

import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageSender2
import us.zoom.proguard.SendCallWithHandler
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * [MessengerUiListener] is the listener for messenger callbacks.
 */
class MessengerUiListener(private val upper: AsyncWakeUpper) : SimpleZoomMessengerUIListener() {
    override fun onConfirm_MessageSent(sessionId: String, messageId: String, result: Int) {
        // Call and request come from startup, and messenger comes from attach, so both must have
        // run before a confirmation is used.
        if (upper.call == null || upper.request == null || upper.messenger == null) {
            return
        }

        val lastResponse0 = upper.lastResponse ?: return
        if (result != 0) {
            Logger2.warn("AsyncWakeUpper", "[messengerUIListener\$onConfirm_MessageSent] result is not ok.")
            return
        }

        if (lastResponse0.sessionId != sessionId) {
            Logger2.warn("AsyncWakeUpper", "[messengerUIListener\$onConfirm_MessageSent] session is not that specific.")
            return
        }

        // A confirmation that arrives before CmcResultListener has stored an id is dropped,
        // because the stored id is still null.
        if (messageId != upper.messageId) {
            Logger2.warn("AsyncWakeUpper", "[messengerUIListener\$onConfirm_MessageSent] message id[$messageId] is not equal to ${upper.messageId}.")
            return
        }

        // If the session or message cannot be found, nothing is sent, and tracking continues until
        // the timeout.
        val zis = upper.messenger!!.zoomMessenger?.getSessionById(sessionId)
        val zim = zis?.getMessageById(messageId)
        if (zim != null) {
            // For example, state 1 only sends state 19 and keeps the listeners attached, state 2
            // sends a response with state 9 and cleans up, and any other state sends state 8 and
            // cleans up.
            when (zim.messageState) {
                1 -> {
                    val sender =
                        (upper.call as? SendCallWithHandler)?.messageSender ?: MessageSender2.DEFAULT
                    sender.sendState(upper.call!!, 19)
                }

                2 -> {
                    val sender =
                        (upper.call as? SendCallWithHandler)?.messageSender ?: MessageSender2.DEFAULT
                    sender.send(
                        call = upper.call!!,
                        response = lastResponse0.copy(messageId = messageId, state = 9),
                        request = upper.request!!,
                    )

                    upper.cleanup()
                }

                else -> {
                    val sender =
                        (upper.call as? SendCallWithHandler)?.messageSender ?: MessageSender2.DEFAULT
                    sender.send(
                        call = upper.call!!,
                        response = lastResponse0.copy(messageId = messageId, state = 8),
                        request = upper.request!!,
                    )

                    upper.cleanup()
                }
            }
        }
    }
}
