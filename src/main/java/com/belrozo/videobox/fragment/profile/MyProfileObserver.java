/*
 * Receives observed updates for MyProfileV2Fragment. Index 0 expects a Boolean and passes it to
 * onBooleanChanged. Any other index expects a kotlin Unit and passes it to onResultChanged, where
 * the arrival of the update, not its value, is the signal.
 */
package com.belrozo.videobox.fragment.profile;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class MyProfileObserver implements Observer {
    public final int index;
    public final MyProfileV2Fragment fragment;

    public MyProfileObserver(MyProfileV2Fragment myProfileV2Fragment, int index) {
        this.index = index;
        this.fragment = myProfileV2Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int index = this.index;
        MyProfileV2Fragment myProfileV2Fragment = this.fragment;
        // The cast is checked only at runtime, so the observer must be attached to a source that
        // emits the type its index expects.
        switch (index) {
            case 0:
                MyProfileV2Fragment.onBooleanChanged(myProfileV2Fragment, (Boolean) obj);
                return;
            default:
                MyProfileV2Fragment.onResultChanged(myProfileV2Fragment, (Unit) obj);
                return;
        }
    }
}
