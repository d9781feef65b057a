/*
 * Shows a single error dialog when joining a webinar breakout room fails, with the numeric error
 * code in its message. showJoinFail stores the code in the arguments and shows the dialog under a
 * fixed tag, and dismissJoinFail finds it by that tag to close it. onCreateDialog returns an empty
 * dialog when the activity or the arguments are missing.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmNewBOJoinFailDialog extends ZMDialogFragment {
    public static final String ERROR_CODE_ARG = "ARG_ERROR_CODE";
    private static final String TAG = "ZmNewBOJoinFailDialog";

    public static void showJoinFail(@Nullable FragmentManager fragmentManager, int err) {
        // The check uses the same TAG that showNow uses below and that dismissJoinFail searches
        // for.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmNewBOJoinFailDialog dialog = new ZmNewBOJoinFailDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(ERROR_CODE_ARG, err);
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissJoinFail(@NonNull FragmentManager fragmentManager) {
        // The cast assumes any fragment found under TAG is this class.
        ZMDialogFragment dialog = (ZmNewBOJoinFailDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return this.createEmptyDialog();
        } else {
            Bundle bundle = getArguments();
            if (bundle == null) {
                return this.createEmptyDialog();
            } else {

                // Bundle.getInt returns 0 when the key is missing; an err of 5 passed to
                // showJoinFail appears as 5 in the message.
                int errorCode = bundle.getInt(ERROR_CODE_ARG);
                ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity).
                        setTitle(AppResources.string.zm_join_webinarbo_fail_title_513452).
                        setMessage(getString(AppResources.string.zm_gr_go_to_backstage_fail_error_code_267913, errorCode));

                builder.setPositiveButton(AppResources.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button dismisses the fragment explicitly.
                                dismiss();
                            }
                        });

                return builder.create();
            }
        }
    }
}
