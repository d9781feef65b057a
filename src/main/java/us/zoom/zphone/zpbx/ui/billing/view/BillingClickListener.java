/*
 * Routes a click to one of two static billing context-menu actions, passing along the clicked view
 * and the stored string argument.
 */
package us.zoom.zphone.zpbx.ui.billing.view;

import android.view.View;

public final class BillingClickListener implements View.OnClickListener {

    // Selects which menu action is run on click.
    public final int kind;
    public final String argument;

    public BillingClickListener(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        String str = this.argument;
        // Kind 0 runs the from-now action; any other value runs the from-beginning action.
        switch (i) {
            case 0:
                StartBillingContextMenuDialog.onFromNowClick(view, str);
                return;
            default:
                StartBillingContextMenuDialog.onFromBeginningClick(view, str);
                return;
        }
    }
}
