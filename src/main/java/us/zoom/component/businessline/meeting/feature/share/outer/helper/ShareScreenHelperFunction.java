/*
 * Binds a ShareScreenHelper to a no-argument function. invoke returns the result of
 * invokePrimaryAction(target) for selector 0 and of invokeSecondaryAction(target) for any other
 * selector.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.helper;

import kotlin.jvm.functions.Function0;

/* Runs one of two ShareScreenHelper actions, chosen by selector. */
public final class ShareScreenHelperFunction implements Function0 {


     /**
      * Set once in the constructor; only 0 gets its own case, and every other value shares one
      * branch.
      */
     public final int selector;

     public final ShareScreenHelper target;

     public ShareScreenHelperFunction( ShareScreenHelper helper, int selector) {
        this.selector = selector;
        this.target = helper;
    }


    @Override
    public final Object invoke() {

        switch(this.selector) {

            case 0:
               return ShareScreenHelper.invokePrimaryAction(this.target);

            default:
               return ShareScreenHelper.invokeSecondaryAction(this.target);
        }
    }
}
