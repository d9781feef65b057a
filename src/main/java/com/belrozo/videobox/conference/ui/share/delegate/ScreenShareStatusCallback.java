/*
 * Adapts a ScreenShareStatusChangedListenerImpl into a no-argument Kotlin function. Each invoke
 * passes the stored instance to one of three static methods on that class, chosen by the which
 * index fixed at construction, and returns that method's result.
 */
package com.belrozo.videobox.conference.ui.share.delegate;

import kotlin.jvm.functions.Function0;

public final class ScreenShareStatusCallback implements Function0 {
    public final int which;
    public final ScreenShareStatusChangedListenerImpl listener;

    public ScreenShareStatusCallback(ScreenShareStatusChangedListenerImpl screenShareStatusChangedListenerImpl, int which) {
        this.which = which;
        this.listener = screenShareStatusChangedListenerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int which = this.which;
        ScreenShareStatusChangedListenerImpl screenShareStatusChangedListenerImpl = this.listener;
        switch (which) {
            case 0:
                return ScreenShareStatusChangedListenerImpl.newAnnotationListener(screenShareStatusChangedListenerImpl);
            case 1:
                return ScreenShareStatusChangedListenerImpl.buildShareListener(screenShareStatusChangedListenerImpl);
            // Any index other than 0 or 1 lands here, so which = 2, 5 or -1 all call
            // newDesktopModeListener.
            default:
                return ScreenShareStatusChangedListenerImpl.newDesktopModeListener(screenShareStatusChangedListenerImpl);
        }
    }
}
