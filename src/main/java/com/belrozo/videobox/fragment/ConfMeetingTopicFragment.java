/*
 * Shows a dialog with a one-line input seeded with the current conference's topic. OK writes the
 * trimmed text back to the core only when it is non-empty and differs from the loaded topic, and
 * Cancel just closes. show opens it through the parent fragment manager under one tag.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.FlagProvider;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Changes the topic of the meeting the user is in (host tools): the current topic to edit; OK saves a changed,
 * non-empty topic into the conference.
 */
public class ConfMeetingTopicFragment extends ZMDialogFragment {
    private static final String TAG = "ConfMeetingTopicFragment";

    public static void show(@NonNull Fragment fragment) {
        FragmentManager fm = fragment.getParentFragmentManager();
        // Opens only when shouldShow allows it for this tag, so a repeated call can be turned
        // away.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new ConfMeetingTopicFragment().showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity there is no context for the input, so an empty dialog is
            // returned to keep the NonNull contract.
            return createEmptyDialog();
        }
        String topic = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getMeetingTopic(currentConfInst());
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(topic);
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(FlagProvider.INSTANCE.isWebinar() ? R.string.zm_mi_webinar_topic_title_150183
                        : R.string.zm_mi_meeting_topic_title_105983)
                .setView(input)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    String newTopic = input.getText().toString().trim();
                    // The comparison uses the topic read when the dialog was built. For example,
                    // loaded "Weekly sync" and typed "  Weekly sync " trim to the same text and
                    // nothing is sent; blank input is ignored rather than clearing the topic.
                    if (!TextUtils.isEmpty(newTopic) && !newTopic.equals(topic)) {
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                                .setMeetingTopic(currentConfInst(), newTopic);
                    }
                })
                .create();
    }

    @NonNull
    private static ConfInstInfo currentConfInst() {
        // Read fresh on each call, both when loading and when saving.
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }
}
