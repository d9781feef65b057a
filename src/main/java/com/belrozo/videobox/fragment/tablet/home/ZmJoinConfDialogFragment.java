/*
 * Shows the join-meeting screen in a dialog window. showJoinDialog and showJoinDialogWithSource
 * pass the meeting number, screen name and a source label as arguments. The view is placed in an
 * AlertDialog that resizes and matches its height on each layout pass. onResume makes the dialog
 * window focusable and asks for the soft keyboard, and onDismiss hides the keyboard on the
 * activity window again.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmJoinConfDialogFragment extends ZmBaseJoinConfFragment {
    private static final String TAG = "ZmJoinConfDialogFragment";

    public static void showJoinDialog(@Nullable final FragmentManager fm, @Nullable final String hangoutNumber,
                                      @Nullable final String str) {
        // Callers without a source get the label "im".
        showJoinDialogWithSource(fm, hangoutNumber, str, "im");
    }

    public static void showJoinDialogWithSource(@Nullable final FragmentManager fm, @Nullable final String hangoutNumber,
                                                @Nullable final String str, String fromSource) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        ZmJoinConfDialogFragment dialog = new ZmJoinConfDialogFragment();
        Bundle args = com.google.android.gms.internal.mlkit_common.a.e("hangoutNumber", hangoutNumber, "screenName", str);
        // fromSource is added to the Bundle returned by the helper above, next to the number and
        // screen name.
        args.putString("fromSource", fromSource);
        dialog.setArguments(args);
        dialog.showNow(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Built by DialogFactory with 0.7f; touches outside the dialog do not cancel it.
        Dialog dialog = DialogFactory.createDialog(context, 0.7f);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog)) {
            return;
        }

        if (!getShowsDialog()) {
            return;
        }

        Context ctx = requireContext();
        // The padding here is applied only after both dialog checks pass, so an embedded view gets
        // none.
        view.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_smallest_plus_size));
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.setView(view);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After the dialog is resized, the content height is set to the window's height
                // attribute, so the view matches the dialog on the next layout pass.
                adjustDialogSize(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    v.getLayoutParams().height = window.getAttributes().height;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Clearing both flags lets the dialog window take focus and talk to the input method,
        // which the keyboard request on the next line needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Resets the activity's own window, because the dialog window no longer exists after
        // dismissal.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
