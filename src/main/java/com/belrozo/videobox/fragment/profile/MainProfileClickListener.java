/*
 * Handles row clicks on MainProfileFragment by mapping an index fixed at construction to one of
 * eight static row handlers: deep link, settings, subscription, share, upgrade, presence, status
 * and work location. onClick copies the index and fragment into locals, makes exactly one call per
 * click and forwards the clicked view.
 */
package com.belrozo.videobox.fragment.profile;

import android.view.View;

public final class MainProfileClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 each select one row; any other value raises no error and always reaches the
     * work-location handler.
     */
    public final int index;
    public final MainProfileFragment fragment;

    public MainProfileClickListener(MainProfileFragment mainProfileFragment, int index) {
        this.index = index;
        this.fragment = mainProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        MainProfileFragment mainProfileFragment = this.fragment;
        switch (index) {
            case 0:
                MainProfileFragment.onDeepLinkRowClick(mainProfileFragment, view);
                return;
            case 1:
                MainProfileFragment.onSettingsRowClick(mainProfileFragment, view);
                return;
            case 2:
                MainProfileFragment.onSubscriptionRowClick(mainProfileFragment, view);
                return;
            case 3:
                MainProfileFragment.onShareRowClick(mainProfileFragment, view);
                return;
            case 4:
                MainProfileFragment.onUpgradeRowClick(mainProfileFragment, view);
                return;
            case 5:
                MainProfileFragment.onPresenceRowClick(mainProfileFragment, view);
                return;
            case 6:
                MainProfileFragment.onStatusRowClick(mainProfileFragment, view);
                return;
            default:
                MainProfileFragment.onWorkLocationRowClick(mainProfileFragment, view);
                return;
        }
    }
}
