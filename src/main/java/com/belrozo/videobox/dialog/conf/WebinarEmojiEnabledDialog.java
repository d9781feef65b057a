/*
 * Offers the webinar host Allow and Not allow buttons for attendee emoji reactions and writes the
 * answer to the default conference status. showDialog shows at most what shouldShow permits, and
 * each button passes its boolean to setAllowed.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the webinar host whether attendees may send emoji reactions; the answer goes to the
 * conference (setAllowWebinarEmojiReaction).
 */
public class WebinarEmojiEnabledDialog extends ZMDialogFragment {
    private static final String TAG = "WebinarEmojiEnabledDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new WebinarEmojiEnabledDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no activity an empty dialog is returned instead.
        if (activity == null) {
            return createEmptyDialog();
        }
        // There is no cancel handler, so closing the dialog without a button leaves the setting as
        // it was.
        return new ZmAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_webinar_allow_emoji_reactions)
                .setPositiveButton(R.string.zm_btn_allow, (dialog, which) -> setAllowed(true))
                .setNegativeButton(R.string.zm_btn_not_allow, (dialog, which) -> setAllowed(false))
                .create();
    }

    private static void setAllowed(boolean allow) {
        // When the conference has no default status, the choice is dropped without any message.
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setAllowWebinarEmojiReaction(allow);
        }
    }
}
