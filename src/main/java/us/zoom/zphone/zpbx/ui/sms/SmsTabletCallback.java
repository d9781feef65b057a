/*
 * Runs one of two keyboard actions of an SMSTabTabletFragment inside a fragment transaction,
 * picked by the type code given at construction.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class SmsTabletCallback implements FragmentTransactionRunner.FragmentTransactionCallback {
    public final int type;
    public final SMSTabTabletFragment fragment;

    public SmsTabletCallback(SMSTabTabletFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        // Type 0 hides the keyboard; every other value, not only 1, shows it.
        switch (this.type) {
            case 0 -> SMSTabTabletFragment.applyHideKeyboard(this.fragment, fragmentTransactionHelper);
            default -> SMSTabTabletFragment.applyShowKeyboard(this.fragment, fragmentTransactionHelper);
        }
    }
}
