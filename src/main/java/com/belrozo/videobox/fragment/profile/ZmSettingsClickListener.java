/*
 * Dispatches clicks on ZmSettingsV2Fragment's views to three static handlers chosen by an index
 * fixed at construction: 0 to onItemOneClick, 1 to onItemTwoClick and anything else to
 * onItemThreeClick. The clicked view is forwarded so each handler receives it along with the
 * fragment.
 */
package com.belrozo.videobox.fragment.profile;

import android.view.View;

public final class ZmSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final ZmSettingsV2Fragment fragment;

    public ZmSettingsClickListener(ZmSettingsV2Fragment zmSettingsV2Fragment, int index) {
        this.index = index;
        this.fragment = zmSettingsV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        ZmSettingsV2Fragment zmSettingsV2Fragment = this.fragment;
        switch (index) {
            case 0:
                ZmSettingsV2Fragment.onItemOneClick(zmSettingsV2Fragment, view);
                return;
            case 1:
                ZmSettingsV2Fragment.onItemTwoClick(zmSettingsV2Fragment, view);
                return;
            // Both 2 and any unlisted index, such as 3 or -1, end here.
            default:
                ZmSettingsV2Fragment.onItemThreeClick(zmSettingsV2Fragment, view);
                return;
        }
    }
}
