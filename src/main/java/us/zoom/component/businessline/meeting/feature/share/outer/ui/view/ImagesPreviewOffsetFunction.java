/*
 * Holds a no-argument callback and, on invoke, hands it together with the single argument to one
 * of three static pager helpers in ImagesPreviewPagerKt. The selector decides both the helper and
 * the type the argument is cast to.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view;

import image.CallbackResult;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import result.Unit;

/* Pager lambdas taking one argument and the held callback, chosen by selector. */
public final class ImagesPreviewOffsetFunction implements Function1 {


     public final Function0 callback;

     public final int selector;

     public ImagesPreviewOffsetFunction( Function0 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object argument) {

        // Selector 0 expects an Offset for the tap handler, 1 expects a CallbackResult, and any
        // other selector expects a Unit. An argument of the wrong type throws ClassCastException.
        switch(this.selector) {

            case 0:
               return ImagesPreviewPagerKt.TapResetHandler.onTapCallback(this.callback, (Offset)argument);

            case 1:
               return ImagesPreviewPagerKt.invokeCallbackWithResult(this.callback, (CallbackResult)argument);

            default:
               return ImagesPreviewPagerKt.invokeCallbackWithUnit(this.callback, (Unit)argument);
        }
    }
}
