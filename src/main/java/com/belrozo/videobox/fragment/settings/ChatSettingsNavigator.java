package com.belrozo.videobox.fragment.settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ZmDeviceUtils;

/** Opens Settings > Team chat from a settings page. */
public final class ChatSettingsNavigator {
    private ChatSettingsNavigator() {
    }

    /**
     * On a tablet with the settings' fragment manager, the page opens as a dialog over the settings;
     * otherwise full screen from fragment.
     */
    public static void show(@Nullable Fragment fragment, @Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ChatSettingsFragment.showAsDialog(fragmentManager);
            return;
        }
        ChatSettingsFragment.show(fragment);
    }
}
