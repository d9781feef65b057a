/*
 * Handles a logout that interrupts a running clips process. showIfClipsRunning does nothing when
 * the process is not running. With no active front activity, it logs an event, shows a long toast
 * and stops the process at once. Otherwise it shows this non-cancelable dialog, whose OK button
 * stops the process and then calls the listener. showDialog sets the listener on the fragment
 * instance, and dismissDialog closes the dialog by its fixed tag.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AutoLogoutInZClipsDialog extends ZMDialogFragment {

    private static final String FRAGMENT_TAG = "AutoLogoutInZClipsDialog";
    private AutoLogoutListener listener;

    /**
     * Show the clip playing interrupted because of logout dialog
     * only if clip is running
     *
     * @param listener dialog click listener
     * @return if the dialog is shown successfully
     */
    public static boolean showIfClipsRunning(@Nullable AutoLogoutListener listener) {
        VideoBoxApplication app = VideoBoxApplication.getNonNullSelfInstance();
        if (!app.isZClipsProcessRunning()) {
            // no need to show the warning dialog as the clips is not running.
            return false;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        // A front activity that exists but is not active cannot host the dialog either, so it also
        // takes the toast path.
        if (activity == null || !activity.isActive()) {
            // no active front activity to host the dialog
            AppUtils2.logEvent("Zoom Clips Interrupted");
            Context ctx = VideoBoxApplication.getNonNullInstance();
            CharSequence interrupted = ctx.getText(AppResources.string.zm_clips_auto_logout_in_clips_title_560245);
            ToastUtils.showToast(interrupted, Toast.LENGTH_LONG);
            // stop the clips process
            app.stopZClipsWithCleanUp(false);
            return false;
        }

        // show the warning dialog
        showDialog(activity.getSupportFragmentManager(), listener);
        // True means the show was attempted; showDialog can still return without showing when
        // shouldShow declines.
        return true;
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The cast assumes only this class is added under FRAGMENT_TAG.
        AutoLogoutInZClipsDialog autoLoginDlg = (AutoLogoutInZClipsDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (autoLoginDlg != null) {
            autoLoginDlg.dismiss();
        }
    }

    private static void showDialog(@Nullable FragmentManager fragmentManager, @Nullable AutoLogoutListener listener) {
        AutoLogoutInZClipsDialog fragment = new AutoLogoutInZClipsDialog();
        // An empty Bundle is still set as the arguments, so the null-arguments check in
        // onCreateDialog passes for dialogs created here.
        Bundle args = new Bundle();
        if (!shouldShow(fragmentManager, FRAGMENT_TAG, args)) {
            return;
        }
        fragment.setArguments(args);
        fragment.setOnButtonClickListener(listener);
        fragment.showNow(fragmentManager, FRAGMENT_TAG);
    }

    public AutoLogoutInZClipsDialog() {
        // Together with setCancelable(false) on the builder, the back key does not close the
        // dialog, so the user leaves through OK.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }

        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        String title = ctx.getString(AppResources.string.zm_clips_auto_logout_in_clips_title_560245);
        String message = ctx.getString(AppResources.string.zm_clips_auto_logout_in_clips_message_560245);

        String ok = ctx.getString(AppResources.string.zm_btn_ok);

        return new ZmAlertDialog.AlertDialogBuilder(ctx)
                .setVerticalButtons(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dlg, id) -> {
                    // stop the clips process and notify the listener
                    VideoBoxApplication app = VideoBoxApplication.getNonNullSelfInstance();
                    // The stop is requested before the listener runs, so onActionDone is called
                    // only after stopZClipsWithCleanUp has returned.
                    app.stopZClipsWithCleanUp(false);
                    AutoLogoutListener theListener = AutoLogoutInZClipsDialog.this.listener;
                    if (theListener != null) {
                        theListener.onActionDone();
                    }
                })
                .create();
    }

    public void setOnButtonClickListener(AutoLogoutListener listener) {
        this.listener = listener;
    }

    public interface AutoLogoutListener {

        /**
         * Default no-op, so implementers may ignore the callback.
         */
        default void onActionDone() {
        }
    }

}
