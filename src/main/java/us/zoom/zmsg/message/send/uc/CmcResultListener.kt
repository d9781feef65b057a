/*
 * Stores the message id from each CMC send result in the shared AsyncWakeUpper, except results
 * with code 322, so later confirmations can be matched.
 */
package us.zoom.zmsg.message.send.uc

import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI

class CmcResultListener(private val upper: AsyncWakeUpper) :
    ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
    override fun NotifySendMessageForCMCResult(xmppCode: Int, sessionId: String, messageId: String) {
        if (xmppCode == 322) {
            return
        }
        upper.messageId = messageId
    }
}
