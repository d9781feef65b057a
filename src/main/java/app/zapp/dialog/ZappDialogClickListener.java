/*
 * Click listener tied to a ZappDialog and one of its buttons. On a click, kind 0 calls
 * ZappDialog.f and any other kind calls ZappDialog.g, and each call gets the dialog, the stored
 * button and the clicked view.
 */
package app.zapp.dialog;

import android.view.View;
import android.widget.Button;

import us.zoom.zapp.customview.dialog.view.ZappDialog;

public final class ZappDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final ZappDialog dialog;

    public final Button view;

    public ZappDialogClickListener(ZappDialog dialogView, Button view, int kind) {
        this.kind = kind;
        this.dialog = dialogView;
        this.view = view;
    }


    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0:
                ZappDialog.f(this.dialog, this.view, clicked);
                return;
            default:
                ZappDialog.g(this.dialog, this.view, clicked);
                return;
        }
    }
}
