/*
 * Positive-button callback for the in-meeting audio confirm dialog that monitorCall raises. On OK
 * it posts a MonitorConfirmRunnable, built from this callback, onto the fragment's handler, which
 * receives the saved monitor id, type and action.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.proguard.ConfirmDialogListener;

class MonitorConfirmCallback extends ConfirmDialogListener {
    final PhonePBXCQMonitorAgentFragment this$0;
    final String monitorId;
    final int monitorType;
    final String monitorAction;

    public MonitorConfirmCallback(PhonePBXCQMonitorAgentFragment fragment,
            String monitorId,
            int monitorType,
            String monitorAction) {
        this.this$0 = fragment;
        this.monitorId = monitorId;
        this.monitorType = monitorType;
        this.monitorAction = monitorAction;
    }

    @Override
    public void onPositiveClick() {
        PhonePBXCQMonitorAgentFragment.getHandler(this.this$0)
                .post(new MonitorConfirmRunnable(this));
    }
}
