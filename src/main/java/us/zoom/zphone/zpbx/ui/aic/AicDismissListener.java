/*
 * Adapts one dismiss callback to one of three owners. The constructor stores a selector and an
 * owner object. onDismiss casts the owner to the matching type and passes the dialog to that
 * owner's static dismiss handler.
 */
package us.zoom.zphone.zpbx.ui.aic;

import android.content.DialogInterface;

import us.zoom.zphone.zpbx.ui.efax.view.FaxTransmissionReportFragment;
import us.zoom.zphone.zpbx.voicemail.external.chat.PBXChatVoicemailCardView;

public final class AicDismissListener implements DialogInterface.OnDismissListener {

    // Selects which owner's dismiss handler is called.
    public final int kind;
    public final Object target;

    public AicDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 and 1 pick their own handlers; any other value, negative ones included, goes to
        // the voicemail card. target must be of the type that kind selects, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                SipCallAicEnabledListBottomSheet.unregisterListeners((SipCallAicEnabledListBottomSheet) obj, dialogInterface);
                return;
            case 1:
                FaxTransmissionReportFragment.onDialogDismissed((FaxTransmissionReportFragment) obj, dialogInterface);
                return;
            default:
                PBXChatVoicemailCardView.onDialogDismiss((PBXChatVoicemailCardView) obj, dialogInterface);
                return;
        }
    }
}
