/*
 * Builds the dialog with its message and error code in the arguments bundle and reads them back
 * when the view is created, so the values survive recreation of the fragment. The show override
 * skips the call when the manager is null.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmPhoneToastMsgDialogBinding;

/**
 * A small dialog with a phone page's result message; the error icon shows when the result carries a non-zero error
 * code. Shown on a manager that may be gone (a page that already left): then nothing shows.
 */
public class ZmPhoneToastMsgDialog extends ZMDialogFragment {
    private static final String ARG_MSG = "arg_msg";
    private static final String ARG_ERROR_CODE = "arg_error_code";

    @NonNull
    public static ZmPhoneToastMsgDialog newInstance(@Nullable String msg) {
        // Stores error code 0, so the icon stays hidden.
        return newInstance(msg, 0, false, false);
    }

    @NonNull
    public static ZmPhoneToastMsgDialog newInstance(@Nullable String msg, boolean isError) {
        // Stores error code 0, like the one-argument form.
        return newInstance(msg, 0, isError, false);
    }

    @NonNull
    public static ZmPhoneToastMsgDialog newInstance(@Nullable String msg, int errorCode, boolean isError, boolean isCancelable) {
        ZmPhoneToastMsgDialog dialog = new ZmPhoneToastMsgDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MSG, msg);
        args.putInt(ARG_ERROR_CODE, errorCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void show(@Nullable FragmentManager manager, @Nullable String tag) {
        // A null manager shows nothing and does not throw.
        if (manager != null) {
            super.show(manager, tag);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmPhoneToastMsgDialogBinding binding = ZmPhoneToastMsgDialogBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        binding.txtErrorMsg.setText(args != null ? args.getString(ARG_MSG) : null);
        // A missing bundle counts as no error. For example, code 0 hides the icon, and any other
        // value, such as -1, shows it.
        boolean hasError = args != null && args.getInt(ARG_ERROR_CODE) != 0;
        binding.imgErrorIcon.setVisibility(hasError ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }
}
