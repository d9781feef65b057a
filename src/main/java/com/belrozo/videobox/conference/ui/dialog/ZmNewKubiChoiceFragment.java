/*
 * Shows the KubiChoiceType picker dialog with an empty arguments bundle and routes its settings
 * choice to the toolbar click handler.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.KubiChoiceType;

public class ZmNewKubiChoiceFragment extends ZmBaseKubiChoiceFragment {

    public static void showDialog(@Nullable FragmentManager fm) {
        if (fm == null) {
            return;
        }

        final Bundle bundle = new Bundle();
        final ZmNewKubiChoiceFragment fragment = new ZmNewKubiChoiceFragment();
        fragment.setArguments(bundle);
        fragment.show(fm, ZmNewKubiChoiceFragment.class.getName());
    }

    @Override
    public void openKubiSettings() {
        // The settings choice is passed on as KubiChoiceType.Settings together with the current
        // activity, which is null once the fragment is detached.
        ToolbarClickHandler.handleClick(getActivity(), KubiChoiceType.Settings.INSTANCE);
    }
}
