/*
 * Receives the headset profile proxy from the Bluetooth adapter and records its arrival or loss in
 * the shared WebRTCBluetoothManager, which holds the proxy, the current device and the numeric
 * state. Both callbacks ignore every profile other than HEADSET and do nothing while the manager's
 * state is 0. On connect, the listener stores the proxy and has the manager re-evaluate audio
 * devices with STATE_CONNECTING. On disconnect, it stops SCO audio first, clears the proxy and
 * device, sets state 2 and re-evaluates with STATE_DISCONNECTED.
 */
package com.norroria.flycall.webrtc

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile

/**
 * Implementation of an interface that notifies BluetoothProfile IPC clients when they have been connected to or disconnected from the service.
 */

class BluetoothServiceListener (private val bluetoothManager: WebRTCBluetoothManager) : BluetoothProfile.ServiceListener
 {
     override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        // State 0 means the Bluetooth manager is not initialized
        if (profile != BluetoothProfile.HEADSET
            || bluetoothManager.bluetoothState == 0
        ) {
            return
        }
        Logger.d(
            WebRTCBluetoothManager.TAG,
            " #avcall  #audio  #callaudiodevice BluetoothServiceListener.onServiceConnected: " + "BT state=" + bluetoothManager.stateToString(
                bluetoothManager.bluetoothState
            )
        )

        // The cast holds because the guard above only lets the HEADSET profile through, and the
        // platform's proxy for that profile is a BluetoothHeadset.
        bluetoothManager.bluetoothHeadset = proxy as BluetoothHeadset
        bluetoothManager.updateAudioDeviceState(BluetoothProfile.STATE_CONNECTING)


        Logger.d(
            WebRTCBluetoothManager.TAG,
            " #avcall  #audio  #callaudiodevice onServiceConnected done: BT state=" + bluetoothManager.stateToString(
                bluetoothManager.bluetoothState
            )
        )

    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile != BluetoothProfile.HEADSET
            || bluetoothManager.bluetoothState == 0
        ) {
            return
        }
        Logger.d(
            WebRTCBluetoothManager.TAG,
            " #avcall  #audio  #callaudiodevice BluetoothServiceListener.onServiceDisconnected: " + "BT state=" + bluetoothManager.stateToString(
                bluetoothManager.bluetoothState
            )
        )

        // SCO audio is stopped while the headset proxy and device are still set, before the lines
        // below clear them.
        bluetoothManager.stopScoAudio()
        bluetoothManager.bluetoothHeadset = null
        bluetoothManager.bluetoothDevice = null
        // 2: headset unavailable
        bluetoothManager.bluetoothState = 2
        bluetoothManager.updateAudioDeviceState(BluetoothProfile.STATE_DISCONNECTED)

        Logger.d(
            WebRTCBluetoothManager.TAG,
            " #avcall  #audio  #callaudiodevice onServiceDisconnected done: BT state=" + bluetoothManager.stateToString(
                bluetoothManager.bluetoothState
            )
        )

    }
}
