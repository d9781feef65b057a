/*
 * Warns that the device's Android release no longer receives updates and offers only a continue
 * button. show10 skips showing when a fragment under TAG is already added. onAttach casts the host
 * context to NotSupportConfirmListener, so the hosting activity must implement it or the cast
 * throws ClassCastException. Tapping continue notifies that listener and then dismisses the
 * dialog.
 */
package com.belrozo.videobox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Warns the user that the device's Android version no longer receives updates.
 */
public class NotSupportWarningDialog extends ZMDialogFragment {

    private static final String TAG = "NotSupportWarningDialog";

    private NotSupportConfirmListener listener;

    public NotSupportWarningDialog() {
        // The fragment itself is not cancelable, so back press does not close it and continue
        // stays the only way out.
        setCancelable(false);
    }

    @NonNull
    private View createContentView() {
        // Inflated with a round-rect themed context. The title and description views are filled in
        // below.
        @SuppressLint("InflateParams") View root = View.inflate(new ContextThemeWrapper(getActivity(),
                AppResources.style.ZMDialog_Material_RoundRect), AppResources.layout.zm_rooted_warning_dialog, null);
        TextView title = root.findViewById(AppResources.ViewIds.warning_dialog_continue_title);
        TextView msg = root.findViewById(AppResources.ViewIds.warning_dialog_continue_desc);
        title.setText(AppResources.string.zm_no_longer_receive_update_title_438135);
        // The description is formatted with Build.VERSION.RELEASE, the user-visible version string
        // of the running Android release.
        msg.setText(getString(AppResources.string.zm_no_longer_receive_update_desc_987924, Build.VERSION.RELEASE));
        TextView btnContinue = root
                .findViewById(AppResources.ViewIds.rooted_warning_dialog_continue_btn);
        TextView quitBtn = root.findViewById(AppResources.ViewIds.rooted_warning_dialog_quit_btn);
        // The quit button is hidden, leaving continue as the single action.
        quitBtn.setVisibility(View.GONE);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is notified before dismiss, while the fragment is still attached.
                if (listener != null) {
                    listener.onNotSupportConfirm();
                }
                dismiss();
            }
        });
        return root;
    }

    public static void show10(@Nullable ZMActivity parentActivity) {
        if (parentActivity != null) {
            FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            // A fragment found under TAG that is not added does not block a new show; only an
            // added one does. A null activity shows nothing.
            Fragment content = fragmentManager.findFragmentByTag(TAG);
            if (content != null) {
                if (content.isAdded()) {
                    return;
                }
            }
            new NotSupportWarningDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast runs on every attach, so a host activity that does not implement
        // NotSupportConfirmListener fails here.
        listener = (NotSupportConfirmListener)context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmAlertDialog.AlertDialogBuilder alertBuilder = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
                .setCancelable(true).setView(createContentView());

        Dialog dialog = alertBuilder.create();
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface NotSupportConfirmListener {
        void onNotSupportConfirm();
    }
}
