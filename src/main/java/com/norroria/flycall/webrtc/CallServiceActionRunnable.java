/*
 * Wraps a WebRtcCallService and a mode so that one of the service's static helpers can be passed
 * wherever a Runnable is expected and run later.
 */
package com.norroria.flycall.webrtc;

/**
 * A {@link Runnable} that calls one of the {@link WebRtcCallService} helpers,
 * selected by mode.
 */
public final class CallServiceActionRunnable implements Runnable {

    public final int mode;
    public final WebRtcCallService service;

    public CallServiceActionRunnable(WebRtcCallService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public void run() {
        // Modes 0 to 6 each select one WebRtcCallService helper. Any other value, for example 7 or
        // -1, updates the call timer through CallTimerProvider instead of calling a service
        // helper.
        switch (mode) {
            case 0:
                WebRtcCallService.notifyIncomingCallInBackground(service);
                break;
            case 1:
                WebRtcCallService.runOutgoingCallRunnable(service);
                break;
            case 2:
                WebRtcCallService.runInviteCall(service);
                break;
            case 3:
                WebRtcCallService.runMissedCallRunnable(service);
                break;
            case 4:
                WebRtcCallService.runReconnectingRunnable(service);
                break;
            case 5:
                WebRtcCallService.runCameraAvailabilityRunnable(service);
                break;
            case 6:
                WebRtcCallService.runIncomingCall(service);
                break;
            default:
                CallTimerProvider.updateCallTimer(service);

                break;
        }
    }
}
