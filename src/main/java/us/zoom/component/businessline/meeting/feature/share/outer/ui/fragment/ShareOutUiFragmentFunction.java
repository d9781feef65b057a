/*
 * Wraps a ShareOutUiFragment as a no-argument Kotlin function that forwards it to one of ten
 * static fragment methods, chosen by the selector passed at construction. Most branches call
 * resetCaptureOnEvent variants. Selectors 3 and 5 query whether the controller is paused or
 * resumed, and 8 stops the share-out controller.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.fragment;

import kotlin.jvm.functions.Function0;

/* Runs one of the fragment's event handlers, chosen by selector. */
public final class ShareOutUiFragmentFunction implements Function0 {


     public final int selector;

     public final ShareOutUiFragment target;

     public ShareOutUiFragmentFunction( ShareOutUiFragment fragment, int selector) {
        this.selector = selector;
        this.target = fragment;
    }


    @Override
    public final Object invoke() {

        // The selector numbers do not follow the event names: 0 maps to
        // resetCaptureOnEventEleventh and 1 to resetCaptureOnEventSeventh, so any change must go
        // by this table and not by name order.
        switch(this.selector) {

            case 0:
               return ShareOutUiFragment.resetCaptureOnEventEleventh(this.target);

            case 1:
               return ShareOutUiFragment.resetCaptureOnEventSeventh(this.target);

            case 2:
               return ShareOutUiFragment.resetCaptureOnEventTwelfth(this.target);

            case 3:
               return ShareOutUiFragment.isControllerPaused(this.target);

            case 4:
               return ShareOutUiFragment.resetCaptureOnEventNinth(this.target);

            case 5:
               return ShareOutUiFragment.isControllerResumed(this.target);

            case 6:
               return ShareOutUiFragment.resetCaptureOnEventThirteenth(this.target);

            case 7:
               return ShareOutUiFragment.resetCaptureOnEventTenth(this.target);

            case 8:
               return ShareOutUiFragment.stopShareOutControllerAlt(this.target);

            // Selector 9 and any value outside 0 to 8 call resetCaptureOnEventEighth.
            default:
               return ShareOutUiFragment.resetCaptureOnEventEighth(this.target);
        }
    }
}
