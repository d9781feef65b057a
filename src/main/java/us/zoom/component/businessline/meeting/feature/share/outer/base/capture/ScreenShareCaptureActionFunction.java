/*
 * Holds an AbstractScreenCapture and, when invoked with no arguments, returns one of its callbacks
 * through a static accessor. Selector 0 gives getDisplayCallback and any other value gives
 * getImageListener.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base.capture;

import kotlin.jvm.functions.Function0;

/* Returns one of two capture callbacks of the held instance, chosen by selector. */
public final class ScreenShareCaptureActionFunction implements Function0 {


     public final AbstractScreenCapture target;

     public final int selector;

     public ScreenShareCaptureActionFunction( AbstractScreenCapture capture, int selector) {
        this.selector = selector;
        this.target = capture;
    }


    @Override
    public final Object invoke() {

        // There is no range check, so every non-zero selector yields the image listener.
        switch(this.selector) {

            case 0:
               return AbstractScreenCapture.getDisplayCallback(this.target);

            default:
               return AbstractScreenCapture.getImageListener(this.target);
        }
    }
}
