/*
 * A dialog fragment that shows a tip about sharing Docs, selected by a DocsShareDialogType. show()
 * refuses to add a second copy under the same tag, puts the type in the arguments and commits at
 * once with showNow. onCreateDialog reads the type back and builds an alert only for
 * NO_HOST_FOR_DOCS_TO_NORMAL; any other case reports an error and returns an empty dialog.
 */
package us.zoom.docs.viewmodel.share;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZoomDocsShareTipDialog extends ZMDialogFragment {
    private static final String TAG = "ZoomDocsShareTipDialog";
    /**
     * Written by show() and read back in onCreateDialog.
     */
    private static final String DIALOG_TYPE_KEY = "KEY_DIALOG_TYPE";

    public static void show(@NonNull FragmentActivity activity,
                            @NonNull DocsShareDialogType type) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Returns early when shouldShow rejects the tag, for instance when this dialog is already
        // showing.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(DIALOG_TYPE_KEY, type);

        ZoomDocsShareTipDialog fragment = new ZoomDocsShareTipDialog();
        fragment.setArguments(bundle);
        // showNow commits the transaction at once instead of scheduling it.
        fragment.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            // With no activity or arguments, an empty dialog is returned and nothing is reported.
            return createEmptyDialog();
        }
        Dialog dialog = null;
        DocsShareDialogType openBitType = (DocsShareDialogType) args.getSerializable(DIALOG_TYPE_KEY);
        if (openBitType != null) {
            Logger2.e(TAG, "open type = %s", openBitType.ordinal());
        }
        // Only one type builds a dialog; all other types leave it null and fall through to the
        // error report below.
        switch (openBitType) {
            default:
                break;

            case NO_HOST_FOR_DOCS_TO_NORMAL:
                String message = activity.getString(AppResources.string.zm_docs_open_tip_to_share_non_host_740757);
                dialog = new ZmAlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(AppResources.string.zm_btn_ok, null)
                        .create();
                break;
        }
        if (dialog != null) {
            // The dialog can be dismissed with back or the OK button, but not by touching outside
            // it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        ErrorReporter.report(new RuntimeException("create dialog type error"));
        return createEmptyDialog();
    }
}
