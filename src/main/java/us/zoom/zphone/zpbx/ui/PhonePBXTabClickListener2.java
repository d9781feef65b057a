/*
 * Holds a call-event listener, an error report and a mode, and on a click passes the report and
 * the clicked view to one of the listener's static handlers.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.proguard.CallErrorReport;

public final class PhonePBXTabClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PhonePBXTabFragment.CallEventListener owner;
    public final CallErrorReport item;

    public PhonePBXTabClickListener2(PhonePBXTabFragment.CallEventListener eventListener, CallErrorReport item, int mode) {
        this.mode = mode;
        this.owner = eventListener;
        this.item = item;
    }

    // Forwards the click to the listener's handler selected by mode.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 opens diagnostics for the report, and any other value, not only 1, goes to
            // the report handler.
            case 0:
                CallErrorReport item = this.item;
                PhonePBXTabFragment.CallEventListener.onDiagnosticsClick(this.owner, item, view);
                return;
            default:
                CallErrorReport item2 = this.item;
                PhonePBXTabFragment.CallEventListener.onReportClick(this.owner, item2, view);
                return;
        }
    }
}
