/*
 * Lets PhoneTabFragment hand one of three keyboard-related steps to a FragmentTransactionRunner as
 * a callback. The type set at construction selects which static fragment method applies its
 * changes to the supplied FragmentTransactionHelper.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class PhoneTabCallback implements FragmentTransactionRunner.FragmentTransactionCallback {
    public final int type;
    public final PhoneTabFragment fragment;

    public PhoneTabCallback(PhoneTabFragment phoneTabFragment, int type) {
        this.type = type;
        this.fragment = phoneTabFragment;
    }

    @Override // us.zoom.proguard.FragmentTransactionRunner.FragmentTransactionCallback
    public final void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        int type = this.type;
        PhoneTabFragment phoneTabFragment = this.fragment;
        // 0 shows the keyboard, 1 shows it for a configuration change, and any other value hides
        // it.
        switch (type) {
            case 0:
                PhoneTabFragment.applyShowKeyboard(phoneTabFragment, fragmentTransactionHelper);
                return;
            case 1:
                PhoneTabFragment.applyShowKeyboardOnConfigChange(phoneTabFragment, fragmentTransactionHelper);
                return;
            default:
                PhoneTabFragment.applyHideKeyboard(phoneTabFragment, fragmentTransactionHelper);
                return;
        }
    }
}
