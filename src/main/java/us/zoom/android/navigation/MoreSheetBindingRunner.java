/*
 * Wraps one of two more-sheet content updates as a Runnable, chosen by the kind tag. The captured
 * binding is the only input.
 */
package us.zoom.android.navigation;

import us.zoom.videomeetings.databinding.NavigationMoreSheetContentBinding;

public final class MoreSheetBindingRunner implements Runnable {
    public final int kind;
    public final NavigationMoreSheetContentBinding binding;

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 resets the sheet content. Any other value restores it through the reorder
        // fragment lifecycle callbacks.
        switch (this.kind) {
            case 0:
                NavigationMoreSheet.resetSheetContent(this.binding);
                break;
            default:
                NavigationMoreSheet.ReorderFragmentLifecycleCallbacks.restoreSheetContent(this.binding);
                break;
        }
    }

    public MoreSheetBindingRunner(NavigationMoreSheetContentBinding navigationMoreSheetContentBinding, int i) {
        this.kind = i;
        this.binding = navigationMoreSheetContentBinding;
    }
}
