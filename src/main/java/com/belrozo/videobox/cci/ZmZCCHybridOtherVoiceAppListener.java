package com.belrozo.videobox.cci;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.activity.ZMActivity;

/** Starts the contact-center hybrid video of the url once the user has let it take the audio. */
public class ZmZCCHybridOtherVoiceAppListener implements ConfirmDialogListener2 {
    private final String url;
    private final ZMActivity activity;

    public ZmZCCHybridOtherVoiceAppListener(String url, ZMActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        ZmZCCHybridPreMeetingFragment.startHybridVideo(activity, url);
    }

    @Override
    public void onNegativeClick() {
    }
}
