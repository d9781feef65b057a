package us.zoom.proguard

/**
 * Events of one chat message send ([SendMessage]): state changes, the server's response and the
 * failures. The default handling logs them; subclasses add their own.
 */
open class SendStateHandler {
    /** Makes the handler for each send. */
    fun interface EventFactory {
        fun create(call: SendMessage): SendStateHandler
    }

    open fun onStateChanged(call: SendMessage, state: Int) {
        Logger2.debug(TAG, "onStateChanged state=$state")
    }

    open fun onResponse(call: SendMessage, response: Response2, request: Request2) {
        Logger2.info(TAG, "onResponse state=${response.state}")
    }

    open fun onSendFailed(call: SendMessage, state: Int, xmppErrorCode: Int) {
        Logger2.warn(TAG, "onSendFailed state=$state xmpp=$xmppErrorCode")
    }

    open fun onNetworkFailure(call: SendMessage, networkFailed: Boolean) {
        Logger2.warn(TAG, "onNetworkFailure $networkFailed")
    }

    open fun onSendError(
        call: SendMessage,
        state: Int,
        dlpUserActiontype: Int,
        exception: Exception?,
        msgResponse: Response2
    ) {
        Logger2.warn(TAG, "onSendError state=$state dlp=$dlpUserActiontype ${exception?.message}")
    }

    companion object {
        private const val TAG = "SendStateHandler"
    }
}
