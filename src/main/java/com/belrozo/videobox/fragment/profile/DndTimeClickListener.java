/*
 * Dispatches clicks from three views to CustomDNDTimeFragment: index 0 goes to onDndClick, 1 to
 * onDndFromClick, and any other value to onDndToClick. The clicked view is forwarded unchanged
 * together with the fragment captured at construction.
 */
package com.belrozo.videobox.fragment.profile;

import android.view.View;

public final class DndTimeClickListener implements View.OnClickListener {
    public final int index;
    public final CustomDNDTimeFragment fragment;

    public DndTimeClickListener(CustomDNDTimeFragment customDNDTimeFragment, int index) {
        this.index = index;
        this.fragment = customDNDTimeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        CustomDNDTimeFragment customDNDTimeFragment = this.fragment;
        switch (index) {
            case 0:
                CustomDNDTimeFragment.onDndClick(customDNDTimeFragment, view);
                return;
            case 1:
                CustomDNDTimeFragment.onDndFromClick(customDNDTimeFragment, view);
                return;
            // Catch-all: 2 and every unlisted index, such as 5, reach the "to" handler.
            default:
                CustomDNDTimeFragment.onDndToClick(customDNDTimeFragment, view);
                return;
        }
    }
}
