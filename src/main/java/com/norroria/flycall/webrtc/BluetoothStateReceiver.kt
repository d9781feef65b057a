/*
 * Turns headset broadcasts into updates on the shared WebRTCBluetoothManager, and acts only while
 * the manager's state is not 0. A connection-state change, either connected or disconnected, marks
 * a connection in progress, queues the manager's bluetoothConnectionRunnable on its handler for
 * 2000 ms later, and passes the new state to updateAudioDeviceState; a disconnect also stops SCO
 * audio first. An audio-state change tracks the SCO link: a disconnect is forwarded unless it is
 * the initial sticky broadcast, connecting is only logged, and connected cancels the manager's
 * timer, sets state 6 and resets the SCO attempt counter.
 */
package com.norroria.flycall.webrtc

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/** Receiver which handles changes in BT device availability. */
class BluetoothStateReceiver(private val bluetoothManager: WebRTCBluetoothManager) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // State 0 means the Bluetooth manager is not initialized
        if (bluetoothManager.bluetoothState != 0) {
            Log.e(" #avcall ", "BluetoothDeviceStateAction+++  #callaudiodevice  " + intent.action)
            // An intent with no action ends the handling here, after the log line above and before
            // the final log.
            val action = intent.action ?: return
            if (action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) {
                // A missing EXTRA_STATE defaults to STATE_DISCONNECTED, so such an intent takes
                // the disconnect branch below.
                val state =
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                Logger.d(
                    WebRTCBluetoothManager.TAG,
                    " #avcall  #audio  #callaudiodevice BluetoothHeadsetBroadcastReceiver.onReceive: "
                            + "a=ACTION_CONNECTION_STATE_CHANGED, "
                            + "s=" + bluetoothManager.stateToString(state) + ", "
                            + "sb=" + isInitialStickyBroadcast + ", "
                            + "BT state: " + bluetoothManager.stateToString(bluetoothManager.bluetoothState)
                )
                when (state) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // The flag is raised at the moment the runnable is queued; the runnable
                        // itself runs 2000 ms later on the manager's handler.
                        bluetoothManager.bluetoothConnectionInProgress = true
                        bluetoothManager.handler.postDelayed(
                            bluetoothManager.bluetoothConnectionRunnable,
                            2000L
                        )

                        // A fresh headset connection restarts the SCO attempt count from zero
                        // before the device state is re-evaluated.
                        bluetoothManager.scoConnectionAttempts = 0
                        bluetoothManager.updateAudioDeviceState(state)
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        bluetoothManager.bluetoothConnectionInProgress = true
                        bluetoothManager.handler.postDelayed(
                            bluetoothManager.bluetoothConnectionRunnable,
                            2000L
                        )
                        // SCO audio is stopped before updateAudioDeviceState sees the disconnected
                        // state.
                        bluetoothManager.stopScoAudio()
                        bluetoothManager.updateAudioDeviceState(state)
                    }
                    else -> {}
                }
            } else if (action == BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED) {
                // Here a missing EXTRA_STATE defaults to STATE_AUDIO_DISCONNECTED, which is
                // handled like a real SCO disconnect unless the broadcast is the initial sticky
                // one.
                val state = intent.getIntExtra(
                    BluetoothProfile.EXTRA_STATE,
                    BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                )
                Log.e(
                    " #avcall ",
                    " #callaudiodevice  " + "BluetoothDeviceState---STATE+++  " + bluetoothManager.stateToString(
                        bluetoothManager.bluetoothState
                    )
                )
                Logger.d( WebRTCBluetoothManager.TAG, " #avcall  #audio  #callaudiodevice  BluetoothHeadsetBroadcastReceiver.onReceive: "
                        + "a=ACTION_AUDIO_STATE_CHANGED, "
                        + "s=" + bluetoothManager.stateToString(state) + ", "
                        + "sb=" + isInitialStickyBroadcast + ", "
                        + "BT state: " + bluetoothManager.bluetoothState )


                when(state){
                    BluetoothHeadset.STATE_AUDIO_DISCONNECTED->{
                        Logger.d( WebRTCBluetoothManager.TAG," #avcall   #audio   #callaudiodevice  +++ Bluetooth audio SCO is now disconnected");
                        // On registration the platform replays the last sticky broadcast.
                        // Returning here keeps that replayed disconnect from reaching
                        // updateAudioDeviceState, and it also skips the final "done" log.
                        if (isInitialStickyBroadcast) {
                            Logger.d(WebRTCBluetoothManager.TAG, " #avcall   #audio   #callaudiodevice  Ignore STATE_AUDIO_DISCONNECTED initial sticky broadcast.")
                            return
                        }
                        bluetoothManager.updateAudioDeviceState(state)

                    }
                    BluetoothHeadset.STATE_AUDIO_CONNECTING->{
                        Logger.d( WebRTCBluetoothManager.TAG," #avcall   #audio   #callaudiodevice  +++ Bluetooth audio SCO is now connecting...");

                    }
                    BluetoothHeadset.STATE_AUDIO_CONNECTED->{
                        // The timer is cancelled before the state check, so it is cancelled
                        // whichever branch below runs.
                        bluetoothManager.cancelTimer()
                        // 5: SCO connecting, 6: SCO connected
                        if (bluetoothManager.bluetoothState == 5) {
                            Logger.d( WebRTCBluetoothManager.TAG," #avcall   #audio   #callaudiodevice  +++ Bluetooth audio SCO is now connected");
                            bluetoothManager.bluetoothState = 6
                            bluetoothManager.scoConnectionAttempts = 0
                            bluetoothManager.updateAudioDeviceState(state)
                        } else {
                            Logger.i( WebRTCBluetoothManager.TAG," #avcall   #audio   #callaudiodevice  Unexpected state BluetoothHeadset.STATE_AUDIO_CONNECTED");
                            bluetoothManager.bluetoothState = 6
                            bluetoothManager.scoConnectionAttempts = 0
                            bluetoothManager.updateAudioDeviceState(state)
                        }
                    }
                    else ->{}

                }

            }
            // This line is logged for every received intent while the manager's state is non-zero,
            // except when an intent with no action or a sticky audio disconnect returned early.
            Logger.d( WebRTCBluetoothManager.TAG, " #avcall  #audio  #callaudiodevice onReceive done: " + "BT state=" + bluetoothManager.bluetoothState);

        }

    }
}
