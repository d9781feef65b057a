/*
 * Exposes a ScreenShareCaptureImplV2 as a no-argument function. invoke returns callbackOf(target)
 * when the selector is 0 and updaterOf(target) for every other selector.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base.capture;

import kotlin.jvm.functions.Function0;

/* Returns one of two capture helpers of the held instance, chosen by selector. */
public final class ScreenShareCaptureFunction implements Function0 {


     public final int selector;

     /**
      * The capture instance passed to the accessor; this object keeps a reference to it for its
      * whole lifetime.
      */
     public final ScreenShareCaptureImplV2 target;

     public ScreenShareCaptureFunction( ScreenShareCaptureImplV2 capture, int selector) {
        this.selector = selector;
        this.target = capture;
    }


    @Override
    public final Object invoke() {

        switch(this.selector) {

            case 0:
               return ScreenShareCaptureImplV2.callbackOf(this.target);

            default:
               return ScreenShareCaptureImplV2.updaterOf(this.target);
        }
    }
}
