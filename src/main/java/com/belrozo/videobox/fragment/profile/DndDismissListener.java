/*
 * Forwards a dialog dismissal to CustomDNDTimeFragment, choosing the "from" handler when index is
 * 0 and the "to" handler for every other value. The fragment and index are fixed at construction,
 * so each dialog that needs a different handler needs its own instance.
 */
package com.belrozo.videobox.fragment.profile;

import android.content.DialogInterface;

public final class DndDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final CustomDNDTimeFragment fragment;

    public DndDismissListener(CustomDNDTimeFragment customDNDTimeFragment, int index) {
        this.index = index;
        this.fragment = customDNDTimeFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any nonzero index, including a negative one, reaches onDndToDismiss.
        int index = this.index;
        CustomDNDTimeFragment customDNDTimeFragment = this.fragment;
        switch (index) {
            case 0:
                CustomDNDTimeFragment.onDndFromDismiss(customDNDTimeFragment, dialogInterface);
                return;
            default:
                CustomDNDTimeFragment.onDndToDismiss(customDNDTimeFragment, dialogInterface);
                return;
        }
    }
}
