/*
 * Wraps a WebRTCBluetoothManager and an integer mode so that one of its static tasks can be handed
 * over wherever a Runnable is expected.
 */
package com.norroria.flycall.webrtc;

/**
 * Runnable that runs one of the WebRTCBluetoothManager tasks, selected by mode.
 */
public final class BluetoothActionRunnable implements Runnable {

    public final int mode;
    public final WebRTCBluetoothManager manager;

    public BluetoothActionRunnable(WebRTCBluetoothManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 0 runs the scheduled task and 1 the deferred task. Any other value, such as 2 or
        // -1, runs the posted task.
        switch (mode) {
            case 0:
                WebRTCBluetoothManager.runScheduledTask(manager);
                break;
            case 1:
                WebRTCBluetoothManager.runDeferredTask(manager);
                break;
            default:
                WebRTCBluetoothManager.runPostedTask(manager);
                break;
        }
    }
}
