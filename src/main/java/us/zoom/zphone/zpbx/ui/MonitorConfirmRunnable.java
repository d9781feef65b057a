package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/** The user confirmed monitoring while the meeting holds the audio: the monitor starts with the asked arguments. */
class MonitorConfirmRunnable implements Runnable {
    private final MonitorConfirmCallback callback;

    MonitorConfirmRunnable(MonitorConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SipCallMonitorManager.getInstance().startMonitor(callback.monitorId, callback.monitorType, callback.monitorAction);
    }
}
