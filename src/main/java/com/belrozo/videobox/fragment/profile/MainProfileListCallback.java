/*
 * Wraps one of MainProfileFragment's menu builders as a Kotlin one-argument function that receives
 * an ActionMenu. Index 0 builds the QR menu and any other value builds the work-location menu.
 * Both builders receive the captured list, the fragment and the menu, and their result is returned
 * as is.
 */
package com.belrozo.videobox.fragment.profile;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ActionMenu;

public final class MainProfileListCallback implements Function1 {
    public final int index;
    /**
     * The raw ArrayList is held by reference and passed to the builder on every invoke, so changes
     * made to it after construction are seen by later calls.
     */
    public final ArrayList list;
    public final MainProfileFragment fragment;

    public MainProfileListCallback(ArrayList arrayList, MainProfileFragment mainProfileFragment, int index) {
        this.index = index;
        this.list = arrayList;
        this.fragment = mainProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        ArrayList arrayList = this.list;
        MainProfileFragment mainProfileFragment = this.fragment;
        // The cast happens before the switch, so an argument that is not an ActionMenu throws
        // ClassCastException whatever the index.
        ActionMenu actionMenu = (ActionMenu) obj;
        switch (index) {
            case 0:
                return MainProfileFragment.buildQrMenu(arrayList, mainProfileFragment, actionMenu);
            default:
                return MainProfileFragment.buildWorkLocationMenuForUi(arrayList, mainProfileFragment, actionMenu);
        }
    }
}
