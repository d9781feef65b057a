/*
 * The dialog is shown under a fixed TAG, so findDialog can find an instance that is already
 * showing. show puts the request code, type, statement and title in the arguments, and uses the
 * activity as the callback when it implements DialogActionListener. mCallback is a plain field and
 * is not kept in the arguments, so a recreated instance has no callback until setCallback is
 * called. Both buttons and onCancel go through answer, which reports at most once per instance,
 * guarded by mAnswered.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogActionListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The privacy (GDPR) consent the server asks for during sign-in: its statement (HTML with links)
 * and Agree / Decline. The choice goes to the callback as performDialogAction(requestCode,
 * BUTTON_POSITIVE or BUTTON_NEGATIVE); backing out counts as declining.
 */
public class ZMGDPRConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZMGDPRConfirmDialog";
    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_TYPE = "type";
    private static final String ARG_STATEMENT = "statement";
    private static final String ARG_TITLE = "title";

    @Nullable
    private DialogActionListener mCallback;
    private boolean mAnswered = false;

    public ZMGDPRConfirmDialog() {
        setCancelable(false);
    }

    @Nullable
    public static ZMGDPRConfirmDialog findDialog(@Nullable FragmentManager fm) {
        // Returns null for a null manager or when no fragment is registered under TAG.
        return fm == null ? null : (ZMGDPRConfirmDialog) fm.findFragmentByTag(TAG);
    }

    @NonNull
    public static ZMGDPRConfirmDialog show(@NonNull ZMActivity activity, int requestCode, int type,
            @Nullable String statement, @Nullable String title) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_STATEMENT, statement);
        args.putString(ARG_TITLE, title);
        ZMGDPRConfirmDialog dialog = new ZMGDPRConfirmDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        if (activity instanceof DialogActionListener) {
            dialog.mCallback = (DialogActionListener) activity;
        }
        return dialog;
    }

    public void setCallback(@Nullable DialogActionListener callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null || getActivity() == null) {
            // Without arguments or an attached activity, the consent layout is not built and no
            // button here can reach answer.
            return createEmptyDialog();
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_gdpr_layout, null, false);
        TextView message = view.findViewById(R.id.txtMessage);
        // A missing statement becomes an empty string before parsing. Legacy mode separates block
        // elements with blank lines.
        message.setText(Html.fromHtml(String.valueOf(args.getString(ARG_STATEMENT, "")), Html.FROM_HTML_MODE_LEGACY));
        // Makes the links inside the statement tappable.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // The layout's own privacy and terms rows are hidden, so only the statement's links
        // remain.
        view.findViewById(R.id.txtPrivacy).setVisibility(View.GONE);
        view.findViewById(R.id.txtTerms).setVisibility(View.GONE);
        return new ZmAlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_agree_132493, (d, which) -> answer(DialogInterface.BUTTON_POSITIVE))
                .setNegativeButton(R.string.zm_btn_decline, (d, which) -> answer(DialogInterface.BUTTON_NEGATIVE))
                .create();
    }

    private void answer(int action) {
        // Example: tapping Decline and then getting a cancel reports BUTTON_NEGATIVE once; the
        // second call returns here.
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        Bundle args = getArguments();
        if (mCallback != null && args != null) {
            // The stored type is not passed on, and the extra data is null.
            mCallback.performDialogAction(args.getInt(ARG_REQUEST_CODE), action, null);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        answer(DialogInterface.BUTTON_NEGATIVE);
    }
}
