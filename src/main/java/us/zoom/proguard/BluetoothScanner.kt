package us.zoom.proguard

import app.headset.AudioRouteController

/** Looks for the Bluetooth audio devices of the meeting once it may reach them (the meeting service, after BLUETOOTH_CONNECT). */
class BluetoothScanner private constructor() {
    /** Reads the connected Bluetooth headset and the audio route again and tells the route's listeners. */
    fun startScan() {
        val route = AudioRouteController.getInstance()
        route.refreshHeadsetStatus()
        route.notifyRouteChanged()
    }

    companion object {
        private val instance = BluetoothScanner()

        @JvmStatic
        fun getInstance(): BluetoothScanner = instance
    }
}
