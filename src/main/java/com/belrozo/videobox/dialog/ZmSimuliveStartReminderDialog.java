/*
 * Shows a non-cancelable compact confirmation before starting a simulive webinar. The positive
 * button calls BOConfigHelper.goLiveSimulive and then dismisses; the negative button only
 * dismisses. show replaces any visible instance and dismiss closes one, both keyed on the
 * canonical class name. isShowing confirms a match through a copy of that name stored in the
 * arguments bundle, so a fragment registered by other code under the same tag is not mistaken for
 * this dialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveStartReminderDialog extends ZMDialogFragment {
    private static final String TAG = ZmSimuliveStartReminderDialog.class.getCanonicalName();
    private static final String ARCHIVING_CONTENT_KEY = "archiving_content";
    private static final String ARCHIVE_OR_ACR_TAG_KEY = "archive_or_acr_tag";

    public ZmSimuliveStartReminderDialog() {
        // The dialog is non-cancelable from construction, and the builder repeats this, so only
        // the two buttons close it.
        setCancelable(false);
    }

    /**
     * Replaces rather than stacks: when isShowing reports an instance, that instance is dismissed,
     * logged, and a fresh one is shown synchronously. The canonical class name is the tag, and the
     * arguments bundle carries that tag under ARCHIVE_OR_ACR_TAG_KEY.
     */
    @NonNull
    public static ZmSimuliveStartReminderDialog show(@NonNull ZMActivity activity) {
        // The fragment manager comes from the activity, which means show and dismiss target that
        // activity's fragments only.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Bundle dialogBundle = new Bundle();
        dialogBundle.putString(ARCHIVE_OR_ACR_TAG_KEY, ZmSimuliveStartReminderDialog.class.getCanonicalName());

        // A visible instance is dismissed and logged before the new one is created, so at most one
        // copy is shown under this tag.
        if (isShowing(fragmentManager, ZmSimuliveStartReminderDialog.class.getCanonicalName())) {
            ZMDialogFragment.dismiss(fragmentManager, ZmSimuliveStartReminderDialog.class.getCanonicalName());
            Logger2.info(
                    ZmSimuliveStartReminderDialog.class.getCanonicalName(),
                    "toShow->false"
            );
        }

        ZmSimuliveStartReminderDialog dlg = new ZmSimuliveStartReminderDialog();
        // The bundle written above is what isShowing later reads; without it, this instance would
        // never be reported as showing.
        dlg.setArguments(dialogBundle);
        dlg.showNow(fragmentManager, ZmSimuliveStartReminderDialog.class.getCanonicalName());
        return dlg;
    }

    public static void dismiss(@NonNull ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This is a no-op unless isShowing finds a visible, matching instance.
        if (isShowing(fm, ZmSimuliveStartReminderDialog.class.getCanonicalName())) {
            ZMDialogFragment.dismiss(fm, ZmSimuliveStartReminderDialog.class.getCanonicalName());
        }
    }

    /**
     * Five checks must all pass: a fragment exists under tagName, it is a DialogFragment, it is
     * added, it is not hidden, and its stored tag equals tagName.
     */
    public static boolean isShowing(@NonNull FragmentManager fragmentManager, String tagName) {
        Fragment fragment = fragmentManager.findFragmentByTag(tagName);
        if (fragment == null) {
            return false;
        }
        if (!(fragment instanceof DialogFragment)) {
            return false;
        }
        DialogFragment dialog = (DialogFragment) fragment;
        if (!dialog.isAdded() || dialog.isHidden()) {
            return false;
        }

        Bundle arg = dialog.getArguments();
        // Missing arguments give "" for the comparison, so such a fragment does not match tagName.
        String archiveOrAcrTag = arg != null ? arg.getString(ARCHIVE_OR_ACR_TAG_KEY) : "";

        return StringUtils.isSameString(archiveOrAcrTag, tagName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();
        // A detached fragment gets an empty dialog, because onCreateDialog must return one.
        if (activity == null) {
            return createEmptyDialog();
        }

        // The title, the message and the positive label are all read through ContextCompat from
        // the activity.
        String title = ContextCompat.getString(activity,
                R.string.zm_new_start_go_live_simulive_enter_webinar_title);
        String msg = ContextCompat.getString(activity,
                R.string.zm_new_start_go_live_simulive_enter_webinar_confirm);
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(msg)
                .setTitle(title)
                .setCompactStyle(true)
                .setCancelable(false)
                .setPositiveButton(ContextCompat.getString(activity, R.string.zm_new_now_start_go_live_simulive_enter_webinar),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // goLiveSimulive runs first, and the dialog is dismissed only
                                // after it returns.
                                BOConfigHelper.goLiveSimulive();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.zm_msg_confirm_group_call_cancel_419712,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only dismisses; the simulive state is left unchanged.
                                dialog.dismiss();
                            }
                        })
                .create();
    }
}
