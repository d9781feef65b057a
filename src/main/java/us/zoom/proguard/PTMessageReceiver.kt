package us.zoom.proguard

/**
 * Receives what other processes send to the main (PT) process over the IPC broadcast: native messages, requests to
 * do an action (answered with true when handled) and responses to requests sent earlier. [from] is the
 * sending business line.
 */
interface PTMessageReceiver {
    fun onNativeMessage(from: Int, message: ByteArray)

    fun onDoAction(from: Int, reqId: String, action: Int, param: ByteArray?): Boolean

    fun onResponse(from: Int, reqId: String, response: ByteArray?)
}
