/*
 * Carries a target, an item and a list position into a prism dialog click, so that one of two
 * static handlers can act on that entry.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class SmsScheduleDialogListener implements DialogListeners.OnDialogClickListener {
    public final int type;
    public final Object target;
    public final Object item;
    public final int position;

    public SmsScheduleDialogListener(Object target, Object item, int position, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(ZMPrismDialog zMPrismDialog, int i) {
        // Type 0 needs a PbxSmsFragment.DialogTask target with a String item; any other type needs
        // a SmsScheduleMsgListFragment with a SmsScheduleMessageItem, or the casts throw.
        switch (this.type) {
            case 0 -> PbxSmsFragment.DialogTask.onDialogClick(
                    (PbxSmsFragment.DialogTask) this.target, (String) this.item, this.position,
                    zMPrismDialog, i);
            default -> SmsScheduleMsgListFragment.EditConfirmDialogTask.onEditConfirmClick(
                    (SmsScheduleMsgListFragment) this.target, (SmsScheduleMessageItem) this.item,
                    this.position, zMPrismDialog, i);
        }
    }
}
