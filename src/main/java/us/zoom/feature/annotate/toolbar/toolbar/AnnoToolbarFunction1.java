/*
 * Routes seven different single-argument callbacks of an AnnoToolbarContainer through one class.
 * The integer given at construction picks the callback. invoke casts its untyped argument to the
 * type the chosen static handler expects and returns that handler's result unchanged.
 */
package us.zoom.feature.annotate.toolbar.toolbar;

import android.graphics.Rect;

import com.belrozo.annotate.protos.AnnotationProtos;

import kotlin.jvm.functions.Function1;

// Dispatches a single-argument callback to the container handler selected by type.
public final class AnnoToolbarFunction1 implements Function1 {
    /**
     * Values 0 to 5 have their own cases; any other value reaches the default branch, which is the
     * bounds handler.
     */
    public final int type;
    public final AnnoToolbarContainer container ;

    public AnnoToolbarFunction1(AnnoToolbarContainer annoToolbarContainer, int i) {
        this.type = i;
        this.container = annoToolbarContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.type){
            case 0:
                return  AnnoToolbarContainer.onToolbarEvent(this.container , (Void) p0);
            case 1:
                return  AnnoToolbarContainer.onToolbarFlagChanged(this.container , (Boolean) p0);
            case 2:
                return  AnnoToolbarContainer.onToolbarRefresh(this.container , (Void) p0);
            case 3:
                return  AnnoToolbarContainer.onAnnoEvent(this.container , (AnnotationProtos.AnnoEventInfo) p0);
            case 4:
                // Unboxing assumes a non-null Integer argument; a null here throws
                // NullPointerException.
                return  AnnoToolbarContainer.onToolbarValueChanged(this.container , ((Integer) p0).intValue());
            case 5:
                return  AnnoToolbarContainer.onToolbarToggleChanged(this.container , (Boolean) p0);
            default:
                // Every type code outside 0 to 5 ends here, so the argument must then be a Rect or
                // the cast throws ClassCastException.
                return  AnnoToolbarContainer.onBoundsChanged(this.container , (Rect) p0);
        }
    }
}
