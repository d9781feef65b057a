/*
 * Sends navigation bar layout state to one of two static handlers that adjust a captured recycler
 * view, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationBarLayoutState;

public final class RecyclerViewInvoker implements Function1 {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerViewInvoker(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        // The cast happens before the switch, so a non-layout-state argument fails for both kinds.
        NavigationBarLayoutState navigationBarLayoutState = (NavigationBarLayoutState) obj;
        switch (i) {
            case 0:
                // Kind 0 adjusts the wrap width for the reorder screen. Any other kind attaches
                // the more-sheet page decorations.
                return ZmNavigationMoreMenuReorderFragment.adjustWrapWidth(recyclerView, navigationBarLayoutState);
            default:
                return NavigationMoreSheet.PageAdapter.attachDecorations(recyclerView, navigationBarLayoutState);
        }
    }
}
