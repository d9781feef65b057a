package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;

/** The in-call screen and the call status it is to apply (see ActivityCallStateRunnable). */
class ActivityCallStateHolder {
    @NonNull
    final SipInCallBaseActivity activity;
    final int callState;

    ActivityCallStateHolder(@NonNull SipInCallBaseActivity activity, int callState) {
        this.activity = activity;
        this.callState = callState;
    }
}
