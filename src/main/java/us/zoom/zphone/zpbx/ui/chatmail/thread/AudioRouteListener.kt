/*
 * Switches the shared manager's speakerphone, Bluetooth SCO link and audioRoute value as headsets
 * appear or disappear. If the headset that audio was routed to goes away, any playback is paused
 * and audio falls back to the speaker.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import app.headset.HeadsetListener

class AudioRouteListener(private val manager: PBXChatMailThreadMediaManager) : HeadsetListener {
    override fun onHeadsetStatusChanged(isWiredHSAvailable: Boolean, isBluetoothAvailable: Boolean) {
        val audioManager = manager.getAudioManager() ?: return
        if (isBluetoothAvailable || isWiredHSAvailable) {
            manager.disableSpeakerphone(audioManager)

            // Wired is assumed unless Bluetooth is available. With both available, Bluetooth wins
            // and the route becomes 3.
            var route = 2
            //bluetooth headset connected
            if (isBluetoothAvailable) {
                audioManager.startBluetoothSco()
                route = 3
            } else if (manager.audioRoute == 3) {
                audioManager.stopBluetoothSco()
            }
            manager.audioRoute = route
        } else if (manager.audioRoute == 3
            || manager.audioRoute == 2
        ) {
            // This branch runs only when no headset is left and the previous route was 2 or 3.
            // Routes 0 and 1 are left unchanged.
            if (manager.isAnyPlaying()) {
                manager.pauseAll()
            }
            audioManager.stopBluetoothSco()
            manager.enableSpeakerphone(audioManager)
            manager.audioRoute = 0
        }
    }

    override fun onBluetoothScoAudioStatus(isConnected: Boolean) {
    }
}
