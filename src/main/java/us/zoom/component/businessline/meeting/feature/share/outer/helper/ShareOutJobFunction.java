/*
 * Wraps a ShareOutJobs.ShareOutJobCallback as a no-argument Kotlin function. Its invoke passes the
 * callback to one of four static ShareOutJobHelper grab-alert methods and returns their result,
 * with the selector set in the constructor choosing the method.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.helper;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.ShareOutJobs;

/* Runs one of the grab-alert callbacks for the held job callback, chosen by selector. */
public final class ShareOutJobFunction implements Function0 {


     public final int selector;

     public final ShareOutJobs.ShareOutJobCallback target;

     public ShareOutJobFunction( ShareOutJobs.ShareOutJobCallback callback, int selector) {
        this.selector = selector;
        this.target = callback;
    }


    @Override
    public final Object invoke() {

        // Selector 0 cancels, 1 dismisses and 2 closes. Any other value, including 3 and negative
        // numbers, falls to skipGrabAlertCallback.
        switch(this.selector) {

            case 0:
               return ShareOutJobHelper.cancelGrabAlertCallback(this.target);

            case 1:
               return ShareOutJobHelper.dismissGrabAlertCallback(this.target);

            case 2:
               return ShareOutJobHelper.closeGrabAlertCallback(this.target);

            default:
               return ShareOutJobHelper.skipGrabAlertCallback(this.target);
        }
    }
}
