/*
 * Shows the host a single-choice list of chat privileges for one audience and hands the picked
 * code to native code. show() packs the mode and the current privilege into the fragment
 * arguments. onCreateDialog picks a title, a code table and a label table by mode, and pre-selects
 * the row whose code equals the current privilege. A tap sends that row's code through
 * setChatPrivilege and closes the dialog. Each code array runs parallel to its label array, so
 * index i of one belongs to index i of the other.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The host's choice of who an audience may chat with (the chat privilege): meeting participants,
 * webinar panelists or webinar attendees ({@link ChatWithMode} ordinal). The picked privilege goes
 * to the meeting core; the conference status reports the new privilege back.
 */
public class HostControlAccessDialog extends ZMDialogFragment {
    /**
     * Used as the fragment tag that shouldShow checks and as the log tag.
     */
    private static final String TAG = "HostControlAccessDialog";
    private static final String ARG_MODE = "mode";
    private static final String ARG_PRIVILEGE = "privilege";

    /** Titles of the three audiences. */
    public static final int ROLE_PARTICIPANT = R.string.zm_title_participants_can_chat_with;
    public static final int ROLE_ATTENDEE = R.string.zm_title_attendees_can_chat_with;
    public static final int ROLE_PANELIST = R.string.zm_title_panelists_can_chat_with;

    /** Privilege codes of each mode (as the conference status reports them) and their labels, in list order. */
    private static final int[] MEETING_CODES = {4, 3, 5, 1};
    /**
     * Must keep the length and order of MEETING_CODES, because onCreateDialog walks the labels and
     * reads codes[i] at the same index; a shorter code array would throw there.
     */
    private static final int[] MEETING_LABELS = {R.string.zm_mi_no_one_65892,
            R.string.zm_webinar_txt_hosts_and_cohosts_245295, ChatStringIds.getEveryoneTextRes(),
            ChatStringIds.getEveryoneAndPrivateTextRes()};
    /**
     * Parallel pair for the panelist audience: two rows.
     */
    private static final int[] PANELIST_CODES = {1, 2};
    private static final int[] PANELIST_LABELS = {R.string.zm_webinar_txt_hosts_and_panelists_245295,
            ChatStringIds.getEveryoneTextRes()};
    /**
     * Parallel pair for the attendee audience: three rows.
     */
    private static final int[] ATTENDEE_CODES = {4, 2, 1};
    private static final int[] ATTENDEE_LABELS = {R.string.zm_mi_no_one_65892,
            R.string.zm_webinar_txt_hosts_and_panelists_245295, ChatStringIds.getEveryoneTextRes()};

    /**
     * Returns without showing anything when shouldShow declines for this manager and TAG. showNow
     * adds the fragment at once rather than later.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int mode, int privilege) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putInt(ARG_PRIVILEGE, privilege);
        HostControlAccessDialog dialog = new HostControlAccessDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without an activity or arguments there is nothing to build, so an empty dialog is
        // returned.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        final int mode = args.getInt(ARG_MODE);
        int title;
        final int[] codes;
        int[] labels;
        // Only the two webinar ordinals choose their own tables; every other mode value, including
        // unknown ones, falls through to the meeting tables.
        if (mode == ChatWithMode.WEBINAR_PARTICIPANT.ordinal()) {
            title = ROLE_PANELIST;
            codes = PANELIST_CODES;
            labels = PANELIST_LABELS;
        } else if (mode == ChatWithMode.WEBINAR_ATTENDEE.ordinal()) {
            title = ROLE_ATTENDEE;
            codes = ATTENDEE_CODES;
            labels = ATTENDEE_LABELS;
        } else {
            title = ROLE_PARTICIPANT;
            codes = MEETING_CODES;
            labels = MEETING_LABELS;
        }
        CharSequence[] items = new CharSequence[labels.length];
        // Stays -1 when no code matches, so no row starts selected. Example: meeting mode with
        // privilege 5 matches at i = 2, so the third row starts checked.
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            items[i] = activity.getString(labels[i]);
            if (codes[i] == args.getInt(ARG_PRIVILEGE)) {
                checked = i;
            }
        }
        return new ZmAlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // Out-of-range positions send nothing, but the dialog is dismissed either way.
                    if (which >= 0 && which < codes.length) {
                        setChatPrivilege(mode, codes[which]);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    private static void setChatPrivilege(int mode, int privilege) {
        // The native call is skipped while MainboardGate is not loaded. A skipped call and a false
        // result both only log a warning, and the user is told nothing.
        if (!MainboardGate.isLoaded() || !setChatPrivilegeImpl(mode, privilege)) {
            Logger2.w(TAG, "setChatPrivilege(%d, %d) refused", mode, privilege);
        }
    }

    /** Hands the host's choice (mode: ChatWithMode ordinal) to the meeting core. */
    private static native boolean setChatPrivilegeImpl(int mode, int privilege);
}
