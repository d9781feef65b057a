/*
 * Forwards drag events to one of two static handlers, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import android.view.DragEvent;
import android.view.View;

public final class DragListener implements View.OnDragListener {
    public final int kind;
    public final Object target;

    public DragListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        switch (this.kind) {
            case 0:
                return DragLinearLayout.onDragEvent((DragLinearLayout) this.target, view, dragEvent);
            default:
                return ZmNavigationMoreMenuReorderFragment.dispatchDragEvent((ZmNavigationMoreMenuReorderFragment) this.target, view, dragEvent);
        }
    }
}
