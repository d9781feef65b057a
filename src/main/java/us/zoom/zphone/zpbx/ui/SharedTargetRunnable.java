/*
 * A single Runnable that, when posted, forwards to one of seven static task methods. The choice
 * depends on mode, and target is cast to the type that task expects. The caller must pair each
 * mode with a target of the matching type.
 */
package us.zoom.zphone.zpbx.ui;

import android.widget.Chronometer;

public final class SharedTargetRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public SharedTargetRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                PBXInCallActivity.LiveTranscriptionListener.runInitTask((PBXInCallActivity.LiveTranscriptionListener) obj);
                return;
            case 1:
                PhonePBXSharedLineRecyclerView.runPostedTask((PhonePBXSharedLineRecyclerView) obj);
                return;
            case 2:
                SipDialKeyboardFragment.runPostedTask((SipDialKeyboardFragment) obj);
                return;
            case 3:
                SipIndicatorAdapter.runChronometerTask((Chronometer) obj);
                return;
            case 4:
                SharedLineCallItem.CallViewHolder.runPostedTask((SharedLineCallItem.CallViewHolder) obj);
                return;
            case 5:
                MonitorCallItem.MonitorCallViewHolder.runPostedTask((MonitorCallItem.MonitorCallViewHolder) obj);
                return;
            // Every mode other than 0 to 5, negative ones included, lands here. A target whose
            // type does not match its mode fails with ClassCastException at the cast.
            default:
                SharedLineParkItem.ParkViewHolder.runPostedTask((SharedLineParkItem.ParkViewHolder) obj);
                return;
        }
    }
}
