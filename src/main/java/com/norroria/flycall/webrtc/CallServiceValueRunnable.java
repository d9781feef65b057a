/*
 * Carries a WebRtcCallService and a string value into one of four static helpers, chosen by mode
 * when the runnable runs.
 */
package com.norroria.flycall.webrtc;

/**
 * A {@link Runnable} that calls one of the {@link WebRtcCallService} helpers
 * taking a string value, selected by mode.
 */
public final class CallServiceValueRunnable implements Runnable {

    public final int mode;
    public final String value;
    public final WebRtcCallService service;

    /**
     * This two-argument form fixes mode at 2, so run hands the value to runAttendedRunnable.
     */
    public CallServiceValueRunnable(WebRtcCallService service, String value) {
        mode = 2;
        this.value = value;
        this.service = service;
    }

    /**
     * The mode is stored exactly as given.
     */
    public CallServiceValueRunnable(WebRtcCallService service, String value,int i) {
        mode = i;
        this.service = service;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                WebRtcCallService.runCheckAndUpdateUserReconnectingStatus(
                        service, value);
                break;
            case 1:
                WebRtcCallService.runHandleClosed(service, value);
                break;
            case 2:
                final String val = value;
                WebRtcCallService.runAttendedRunnable(service, val);
                break;
            // Any mode other than 0, 1 or 2 passes the value to the invited-call helper.
            default:
                WebRtcCallService.runInvitedCallRunnable(service, value);
                break;
        }
    }
}
