/*
 * Routes a dialog button click to ZmRoleChangeDialog by a type fixed at construction. Type 0 calls
 * onCancelClick, while 1 and any other value call onConfirmClick; each passes the stored dialog,
 * the clicked DialogInterface and the button index.
 */
package us.zoom.plist.dialog;

import android.content.DialogInterface;

public final class RoleChangeClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ZmRoleChangeDialog dialog;

    public RoleChangeClickListener(ZmRoleChangeDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                ZmRoleChangeDialog.onCancelClick(this.dialog, dialogInterface, which);
                break;
            case 1:
            default:
                ZmRoleChangeDialog.onConfirmClick(this.dialog, dialogInterface, which);
        }

    }
}
