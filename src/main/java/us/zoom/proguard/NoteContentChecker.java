package us.zoom.proguard;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Checks a note the user is about to send (the share page's) against the account's data loss prevention
 * policy: a note the policy asks about gets a dialog whose OK goes on with onContinue; a blocked note gets a
 * dialog that only closes.
 */
public final class NoteContentChecker {
    private static final int DLP_PROMPT = 2;
    private static final int DLP_BLOCK = 3;

    private NoteContentChecker() {
    }

    /** True when a dialog was shown (the caller stops; onContinue goes on when the user agrees). */
    public static boolean showWarningIfNeeded(@NonNull Activity activity, @NonNull String note,
            @NonNull MessengerInstance inst, @NonNull DialogInterface.OnClickListener onContinue) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger == null) {
            return false;
        }
        int level = messenger.getDlpPolicyLevel(note);
        if (level == DLP_PROMPT) {
            new ZmAlertDialog.AlertDialogBuilder(activity)
                    .setTitle(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991)
                    .setMessage(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192)
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_ok, onContinue)
                    .create().show();
            return true;
        }
        if (level == DLP_BLOCK) {
            new ZmAlertDialog.AlertDialogBuilder(activity)
                    .setTitle(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991)
                    .setMessage(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create().show();
            return true;
        }
        return false;
    }
}
