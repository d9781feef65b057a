/*
 * Serves as an OnDismissListener for two callers. Kind 0 sends the dismissed dialog to
 * ZMPrismDialog.notifyDismiss together with a stored OnDialogDismissListener and ZMPrismDialog.
 * Any other kind calls PhoneSettingEmergencyCallingFragment.onLocationDialogShownClick with a
 * stored fragment and Context.
 */
package us.zoom.prism.dialog;

import android.content.Context;
import android.content.DialogInterface;

import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    /**
     * Target and extra are untyped, so their runtime types must match kind, or the casts in
     * onDismiss throw ClassCastException.
     */
    public final Object target;
    public final Object extra;
    public final int kind;

    public DialogDismissListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            ZMPrismDialog.notifyDismiss(
                (DialogListeners.OnDialogDismissListener) target,
                (ZMPrismDialog) extra,
                dialog
            );
        } else {
            PhoneSettingEmergencyCallingFragment.onLocationDialogShownClick(
                (PhoneSettingEmergencyCallingFragment) target,
                (Context) extra,
                dialog
            );
        }
    }
}
