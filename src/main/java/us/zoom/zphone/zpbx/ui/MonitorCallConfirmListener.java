/*
 * Click handler for the dialog that monitorCall shows when a different call is already being
 * monitored. It hangs up every SIP call, then posts a MonitorEndAndContinueRunnable, built from
 * this listener, onto the fragment's handler. The listener carries the monitor id, type and action
 * for that runnable.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

import us.zoom.zphone.server.CmmSIPCallManager;

class MonitorCallConfirmListener implements DialogInterface.OnClickListener {
    final PhonePBXCQMonitorAgentFragment this$0;
    final String monitorId;
    final int monitorType;
    final String monitorAction;

    public MonitorCallConfirmListener(PhonePBXCQMonitorAgentFragment fragment,
            String monitorId,
            int monitorType,
            String monitorAction) {
        this.this$0 = fragment;
        this.monitorId = monitorId;
        this.monitorType = monitorType;
        this.monitorAction = monitorAction;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The hangup runs synchronously inside the click, before the follow-up runnable is queued.
        CmmSIPCallManager.getInstance().hangupAllCalls(43);
        PhonePBXCQMonitorAgentFragment.getHandler(this.this$0)
                .post(new MonitorEndAndContinueRunnable(this));
    }
}
