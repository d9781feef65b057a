package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * What an app-opening message (ZmZappMsgType) carries to the apps module: the fragment manager the
 * app page is shown in and the page's arguments.
 */
public abstract class ZmAppModel {
    @Nullable
    private FragmentManager fragmentManager;
    @Nullable
    private Bundle bundle;

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }
}
