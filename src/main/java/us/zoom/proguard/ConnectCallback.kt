package us.zoom.proguard

/** Told when the messenger starts connecting and when a connect finishes (0: connected). */
interface ConnectCallback {
    fun onConnectFinished(errCode: Int, MessengerInstance: MessengerInstance)

    fun onBeginConnect()
}
