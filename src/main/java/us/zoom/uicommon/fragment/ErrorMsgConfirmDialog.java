/*
 * Shows an error as an alert with a title, a message that may end with its error code, and an OK
 * button. show() packs the ErrorInfo into the fragment arguments. onCreateDialog reads it back to
 * build the alert, and onDismiss reads it again to decide whether to finish the hosting activity.
 * The arguments are the only state these steps share.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

/**
 * An error's title and message (with its error code) and an OK button. By default closing it also
 * finishes the hosting activity; ErrorInfo.setFinishActivityOnDismiss(false) keeps the activity.
 */
public class ErrorMsgConfirmDialog extends ZMDialogFragment {
    /**
     * Serves as the fragment tag that shouldShow checks, so show() adds nothing while a dialog
     * under this tag is already present.
     */
    private static final String TAG = "ErrorMsgConfirmDialog";
    private static final String ARG_ERROR_INFO = "error_info";

    /** What the dialog shows. */
    public static class ErrorInfo implements Serializable {
        @Nullable
        private final String title;
        @Nullable
        private final String message;
        private final int errorCode;
        private boolean finishActivityOnDismiss = true;

        public ErrorInfo(@Nullable String title, @Nullable String message, int errorCode) {
            this.title = title;
            this.message = message;
            this.errorCode = errorCode;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getMessage() {
            return message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isFinishActivityOnDismiss() {
            return finishActivityOnDismiss;
        }

        public void setFinishActivityOnDismiss(boolean finishActivityOnDismiss) {
            this.finishActivityOnDismiss = finishActivityOnDismiss;
        }
    }

    public ErrorMsgConfirmDialog() {
        setCancelable(true);
    }

    public static void show(@Nullable ZMActivity activity, @NonNull ErrorInfo errorInfo) {
        // With null params, shouldShow returns false whenever any fragment with this tag exists,
        // so a second error is dropped rather than replacing the first; it also refuses once the
        // manager's state is saved.
        if (activity == null || !shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        ErrorMsgConfirmDialog dialog = new ErrorMsgConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ERROR_INFO, errorInfo);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Nullable
    private ErrorInfo getErrorInfo() {
        Bundle args = getArguments();
        return args == null ? null : (ErrorInfo) args.getSerializable(ARG_ERROR_INFO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ErrorInfo errorInfo = getErrorInfo();
        // Missing arguments give an empty dialog that ZMDialogFragment dismisses in onStart;
        // onDismiss then finds no ErrorInfo and leaves the activity open.
        if (errorInfo == null) {
            return createEmptyDialog();
        }
        String message = StringUtils.isEmpty(errorInfo.getMessage()) ? "" : errorInfo.getMessage();
        // Code 0 adds no line. The trim below drops the leading newline when the message is empty:
        // message "" with code 7 leaves only the formatted code line.
        if (errorInfo.getErrorCode() != 0) {
            message = message + "\n" + getString(AppResources.string.zm_error_code_315867, String.valueOf(errorInfo.getErrorCode()), "");
        }
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setTitle(errorInfo.getTitle())
                .setMessage(message.trim())
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ErrorInfo errorInfo = getErrorInfo();
        Activity activity = getActivity();
        // isChangingConfigurations skips the finish when a rotation tears the dialog down only to
        // recreate it.
        if (errorInfo != null && errorInfo.isFinishActivityOnDismiss() && activity != null && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }
}
