/*
 * No-argument pager functions that share one Object field, whose type the selector decides. For 0
 * the field is a Function0 to run, for 1 a Function1 passed to runWithUnit, and for anything else
 * a List handed to countImages.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Argument-free pager lambdas; the captured value's type depends on the selector. */
public final class ImagesPreviewPagerFunction implements Function0 {


     /**
      * Its type is not checked when it is stored, so a value that does not suit the selector fails
      * with ClassCastException only when invoke runs.
      */
     public final Object captured;

     public final int selector;

     public ImagesPreviewPagerFunction( Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }


    @Override
    public final Object invoke() {

        switch(this.selector) {

            case 0:
               return ImagesPreviewPagerKt.ImageTransformHandler.runCallback((Function0)this.captured);

            case 1:
               return ImagesPreviewPagerKt.runWithUnit((Function1)this.captured);

            default:
               return ImagesPreviewPagerKt.countImages((List)this.captured);
        }
    }
}
