/*
 * Runnable that applies one of two actions to an AudioRouteController, chosen by taskType. A value
 * of 0 asks the controller to refresh its headset status. Any other value pushes the controller's
 * current wired and headset flags to every registered HeadsetListener.
 */
package app.headset;

import us.zoom.proguard.EventListener2;

public final class HeadsetStatusTask implements Runnable {

    public final int taskType;

    public final AudioRouteController controller;

    public HeadsetStatusTask(AudioRouteController audioRouteController, int taskType) {
        this.taskType = taskType;
        this.controller = audioRouteController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.controller.refreshHeadsetStatus();
                return;
            default:
                AudioRouteController audioRouteController = this.controller;
                // Both flags are read once before the loop, so each listener receives the same
                // pair of values.
                boolean wiredHeadsetPlugged = audioRouteController.mWiredHeadsetPlugged;
                boolean headsetConnected = audioRouteController.mHeadsetConnected;
                EventListener2[] listeners = audioRouteController.mListenerList.getAll();
                for (EventListener2 eventListener2 : listeners) {
                    ((HeadsetListener) eventListener2).onHeadsetStatusChanged(wiredHeadsetPlugged, headsetConnected);
                }
                return;
        }
    }
}
