package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;

/** The in-call screen and the call status to redraw it for (see ActivityCallRefreshRunnable). */
class ActivityCallRefresher {
    @NonNull
    final SipInCallBaseActivity activity;
    final int callState;

    ActivityCallRefresher(@NonNull SipInCallBaseActivity activity, int callState) {
        this.activity = activity;
        this.callState = callState;
    }
}
