/*
 * Sends a dialog button click to one of two static handlers on the purchase fragment, chosen by
 * the mode fixed at construction, and passes the dialog and button index through unchanged.
 */
package com.belrozo.videobox.billing.webview;

import android.content.DialogInterface;

public final class SubscriptionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SubscriptionPurchaseWebviewFragment fragment;
    public SubscriptionDialogClickListener(SubscriptionPurchaseWebviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 goes to the success handler, and every other value, negatives included, goes to
        // the upgrade handler.
        switch (this.mode) {
            case 0:
                SubscriptionPurchaseWebviewFragment.onSuccessOkClick(this.fragment, dialogInterface, which);
                return;
            default:
                SubscriptionPurchaseWebviewFragment.onUpgradeOkClick(this.fragment, dialogInterface, which);
                return;
        }
    }
}
