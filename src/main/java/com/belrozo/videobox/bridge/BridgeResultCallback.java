/*
 * Opens a fragment later, when a fragment transaction runs. The constructor stores the host
 * fragment, the class name and arguments of the fragment to open, and a mode. onTransaction then
 * passes these, along with the transaction helper it receives, to one of two static openers on the
 * bridge helper fragment.
 */
package com.belrozo.videobox.bridge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class BridgeResultCallback implements FragmentTransactionRunner.FragmentTransactionCallback {
    public final int mode;
    public final Fragment fragment;
    public final Bundle arguments;
    public final String fragmentClass;
    public BridgeResultCallback(Fragment fragment, int mode, String fragmentClass, Bundle arguments) {
        this.mode = mode;
        this.fragment = fragment;
        this.arguments = arguments;
        this.fragmentClass = fragmentClass;
    }

    @Override // us.zoom.proguard.FragmentTransactionRunner.FragmentTransactionCallback
    public final void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        // Mode 0 selects the variant opener, and any other value selects the plain one.
        switch (this.mode) {
            case 0:
                ZmGenericAppBridgeServiceHelperFragment.openFragmentTransactionVariant(this.fragment, this.arguments, this.fragmentClass, fragmentTransactionHelper);
                return;
            default:
                ZmGenericAppBridgeServiceHelperFragment.openFragmentTransaction(this.fragment, this.arguments, this.fragmentClass, fragmentTransactionHelper);
                return;
        }
    }
}
