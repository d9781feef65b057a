/*
 * One-argument function whose captured value and argument types depend on the selector. With 0 it
 * applies the captured String as a content description to a SemanticsPropertyReceiver; with
 * anything else it passes an Integer index and the captured List to getUriString.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Either sets a content description or looks up an image entry, chosen by selector. */
public final class ImagesPreviewPropertyFunction implements Function1 {


     public final Object captured;

     public final int selector;

     public ImagesPreviewPropertyFunction( Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }


    @Override
    public final Object invoke(Object argument) {

        switch(this.selector) {

            case 0:
               return ImagesPreviewPagerKt.contentDescription((String)this.captured, (SemanticsPropertyReceiver)argument);

            default:
               // The argument is unboxed with intValue, so a null argument throws
               // NullPointerException before getUriString is called.
               return ImagesPreviewPagerKt.getUriString(((Integer)argument).intValue(), (List)this.captured);
        }
    }
}
