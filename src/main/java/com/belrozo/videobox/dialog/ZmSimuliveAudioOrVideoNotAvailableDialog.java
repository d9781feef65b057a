/*
 * Shows a non-cancelable compact alert with a single OK button and the muted-by-host message
 * resource. show, dismiss and isShowing all key on the canonical class name. isShowing also checks
 * that the found fragment's arguments carry that same name, so a different fragment reusing the
 * tag is not counted. The positive path only displays and dismisses; no other state is touched.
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
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveAudioOrVideoNotAvailableDialog extends ZMDialogFragment {
    private static final String TAG = ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName();
    private static final String ARCHIVING_CONTENT_KEY = "archiving_content";
    private static final String ARCHIVE_OR_ACR_TAG_KEY = "archive_or_acr_tag";

    public ZmSimuliveAudioOrVideoNotAvailableDialog() {
        setCancelable(false);
    }

    /**
     * Replaces rather than stacks: when isShowing reports an instance, that instance is dismissed
     * and a new one is shown synchronously. The canonical class name is used as the tag
     * throughout, and the arguments bundle holds that tag under ARCHIVE_OR_ACR_TAG_KEY.
     */
    @NonNull
    public static ZmSimuliveAudioOrVideoNotAvailableDialog show(@NonNull ZMActivity activity) {
        // The bundle is built before the check below, and only the new instance receives it.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Bundle dialogBundle = new Bundle();
        dialogBundle.putString(ARCHIVE_OR_ACR_TAG_KEY, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName());

        // An existing visible instance is dismissed first, so one tag never has two copies on
        // screen.
        if (isShowing(fragmentManager, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName())) {
            ZMDialogFragment.dismiss(fragmentManager, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName());
            Logger2.info(
                    ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName(),
                    "toShow->false"
            );
        }

        ZmSimuliveAudioOrVideoNotAvailableDialog dlg = new ZmSimuliveAudioOrVideoNotAvailableDialog();
        dlg.setArguments(dialogBundle);
        dlg.showNow(fragmentManager, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName());
        return dlg;
    }

    /**
     * Dismissal happens only when isShowing confirms a visible, matching instance; otherwise
     * nothing happens.
     */
    public static void dismiss(@NonNull ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (isShowing(fm, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName())) {
            ZMDialogFragment.dismiss(fm, ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName());
        }
    }

    /**
     * Returns true only when all of these hold: a fragment exists under tagName, it is a
     * DialogFragment, it is added, it is not hidden, and the tag stored in its arguments matches
     * tagName.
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
        // With no arguments, "" is compared with tagName. A bundle holding any other value also
        // fails the comparison.
        String archiveOrAcrTag = arg != null ? arg.getString(ARCHIVE_OR_ACR_TAG_KEY) : "";

        return StringUtils.isSameString(archiveOrAcrTag, tagName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();
        // A detached fragment gets an empty dialog, since a Dialog must always be returned.
        if (activity == null) {
            return createEmptyDialog();
        }

        String msg = ContextCompat.getString(activity,
                R.string.zm_msg_muted_by_host_748839);
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(msg)
                .setCompactStyle(true)
                .setCancelable(false)
                .setNeutralButton(ContextCompat.getString(activity, R.string.zm_btn_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK only dismisses; it triggers no action.
                                dialog.dismiss();
                            }
                        })
                .create();
    }
}
