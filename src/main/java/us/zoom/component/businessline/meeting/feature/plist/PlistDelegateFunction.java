/*
 * Wraps a PListUserNode as a no-argument Kotlin function. Each invoke passes the node to the
 * static nodeKeyOf when the selector is 0, and to userKeyOf otherwise.
 */
package us.zoom.component.businessline.meeting.feature.plist;

import kotlin.jvm.functions.Function0;

/* Calls one of two PListUserNode accessors, chosen by selector. */
public final class PlistDelegateFunction implements Function0 {


     public final PListUserNode target;

     public final int selector;

     public PlistDelegateFunction( PListUserNode target, int selector) {
        this.selector = selector;
        this.target = target;
    }


    @Override
    public final Object invoke() {

        switch(this.selector) {

            case 0:
               return PListUserNode.nodeKeyOf(this.target);

            // Every selector other than 0, including negative values, lands here and returns
            // userKeyOf.
            default:
               return PListUserNode.userKeyOf(this.target);
        }
    }
}
