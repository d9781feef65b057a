package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/** The calls were ended ("end and continue"): the monitor starts with the asked arguments. */
class MonitorEndAndContinueRunnable implements Runnable {
    private final MonitorCallConfirmListener listener;

    MonitorEndAndContinueRunnable(MonitorCallConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SipCallMonitorManager.getInstance().startMonitor(listener.monitorId, listener.monitorType, listener.monitorAction);
    }
}
