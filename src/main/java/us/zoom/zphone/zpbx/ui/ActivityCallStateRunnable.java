/*
 * Runnable that reads the holder's activity and call state at run time and passes them to
 * SipInCallBaseActivity.applyCallState.
 */
package us.zoom.zphone.zpbx.ui;

class ActivityCallStateRunnable implements Runnable {
    final ActivityCallStateHolder holder;

    public ActivityCallStateRunnable(ActivityCallStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SipInCallBaseActivity.applyCallState(holder.activity, holder.callState);
    }
}
