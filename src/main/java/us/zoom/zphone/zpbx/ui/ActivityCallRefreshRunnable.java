/*
 * Runnable that reads the holder's activity and call state only when run, passing them to
 * SipInCallBaseActivity.applyCallRefresh.
 */
package us.zoom.zphone.zpbx.ui;

class ActivityCallRefreshRunnable implements Runnable {
    final ActivityCallRefresher holder;

    public ActivityCallRefreshRunnable(ActivityCallRefresher holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SipInCallBaseActivity.applyCallRefresh(holder.activity, holder.callState);
    }
}
