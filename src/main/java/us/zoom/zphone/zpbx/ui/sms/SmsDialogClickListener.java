/*
 * Forwards a dialog button click, with its dialog and button index, to one of twelve static
 * handlers spread over SMS, chat-input and voicemail fragments, chosen by a type code.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.DialogInterface;

import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationEditFragment;

public final class SmsDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public SmsDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes 0 to 2 go to PbxSmsFragment, 3 to 6 to ZmPhoneChatInputFragment, 7 to its base
        // class, 8 and 9 to the voicemail forward fragment, and 10 to the prioritization cancel
        // handler; 11 and any out-of-range value reach the confirm handler.
        switch (this.type) {
            case 0 -> PbxSmsFragment.handleAlertDismiss(dialogInterface, i);
            case 1 -> PbxSmsFragment.handleErrorDismiss(dialogInterface, i);
            case 2 -> PbxSmsFragment.handleNoticeDismiss(dialogInterface, i);
            case 3 -> ZmPhoneChatInputFragment.onInputAlertDismiss(dialogInterface, i);
            case 4 -> ZmPhoneChatInputFragment.onInputErrorDismiss(dialogInterface, i);
            case 5 -> ZmPhoneChatInputFragment.onInputNoticeDismiss(dialogInterface, i);
            case 6 -> ZmPhoneChatInputFragment.onInputWarningDismiss(dialogInterface, i);
            case 7 -> ZmPhoneChatInputFragmentBase.dismissDialogCallback(dialogInterface, i);
            case 8 -> PBXVoicemailForwardFragment.noOpDialogActionStatic(dialogInterface, i);
            case 9 -> PBXVoicemailForwardFragment.ignoreDialogResultStatic(dialogInterface, i);
            case 10 -> PBXVoicemailPrioritizationEditFragment.handleCancelClick(dialogInterface, i);
            default -> PBXVoicemailPrioritizationEditFragment.handleConfirmClick(dialogInterface, i);
        }
    }
}
