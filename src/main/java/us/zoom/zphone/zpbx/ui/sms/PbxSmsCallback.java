/*
 * Adapts a fragment-transaction callback to one of two static actions on a PbxSmsFragment, picking
 * the action by an integer fixed at construction.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class PbxSmsCallback implements FragmentTransactionRunner.FragmentTransactionCallback {
    public final int type;
    public final PbxSmsFragment fragment;

    public PbxSmsCallback(PbxSmsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run(FragmentTransactionHelper fragmentTransactionHelper) {
        // Type 0 shows a dialog inside the transaction; every other value, including negatives,
        // falls to the fragment-showing branch.
        switch (this.type) {
            case 0 -> PbxSmsFragment.showDialogInTransaction(this.fragment, fragmentTransactionHelper);
            default -> PbxSmsFragment.showFragmentInTransaction(this.fragment, fragmentTransactionHelper);
        }
    }
}
