/*
 * Yes/No confirmation fragment whose subclasses supply the title, a dialog name and the action for
 * Yes. Pressing Yes calls onClickYes, which asks the subclass for an action. It then forces the
 * current call to leave synchronously, flushes idle messages, and posts the action on the
 * activity's decor view. The posted DelayedActivityRunnable keeps only a weak reference to the
 * activity and posts itself again every 100 ms while its gate check returns true. The action
 * therefore runs on the main thread some time after the leave has returned.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.lang.ref.WeakReference;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public abstract class AbsSwitchMeetingDialog extends ZMDialogFragment {

    /**
     * Delay in milliseconds for the first post and for each repeat post in
     * DelayedActivityRunnable.
     */
    private static final int POST_DELAY_MS = 100;

    public AbsSwitchMeetingDialog() {
        setCancelable(true);
    }

    @StringRes
    public abstract int getTitleResId();

    /**
     * Returning null means Yes only closes the dialog, because onClickYes returns before the call
     * is left.
     */
    @Nullable
    public abstract Runnable createYesAction(@NonNull Activity activity);

    @NonNull
    public abstract String getDialogName();

    public void onClickYes() {
        FragmentActivity activity = getActivity();
        // A null activity from a detached fragment also fails this check, so it is reported with
        // null in the message rather than crashing.
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(getDialogName() + "-> onClickYes: " + activity));
            return;
        }

        Runnable action = createYesAction(activity);
        if (action == null) {
            // there is no action to perform, do nothing
            return;
        }

        // leave the current call, then run the action
        leaveCallAndRun(activity, action);
    }

    /**
     * The task is scheduled only after the synchronous leave has returned and idle messages have
     * been dispatched; reordering these steps would let the task be queued while the call is still
     * being left.
     */
    private void leaveCallAndRun(@NonNull Activity activity, @NonNull Runnable futureTask) {
        // leave the call
        ZmPTApp.getInstance().getConfApp().forceSyncLeaveCurrentCall();

        // dispatch pending idle messages
        AccountManagerProvider.getInstance().getMessageManager().dispatchIdleMessage();

        // run the task after a short delay
        DelayedActivityRunnable delayedTask = new DelayedActivityRunnable(activity, futureTask);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.postDelayed(delayedTask, POST_DELAY_MS);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(getTitleResId())
                .setCancelable(true)
                .setNegativeButton(AppResources.string.zm_btn_no, (dialog, id) -> {})
                .setPositiveButton(AppResources.string.zm_btn_yes, (dialog, id) -> onClickYes())
                .create();
    }


    public static class DelayedActivityRunnable implements Runnable {
        @NonNull
        private final WeakReference<Activity> activityRef;
        private final Runnable task;

        public DelayedActivityRunnable(@NonNull Activity activity, @NonNull Runnable task) {
            // A weak reference lets the activity be collected while the task waits; if that
            // happens, run returns and the task is dropped without running.
            this.activityRef = new WeakReference<>(activity);
            this.task = task;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // While this check returns true, the runnable posts itself again on the live
            // activity's window, so the task can wait across several 100 ms rounds before running
            // once.
            if (com.google.android.gms.internal.mlkit_common.a.z()) {
                // not ready yet, check again after a short delay
                Window window = activity.getWindow();
                window.getDecorView().postDelayed(this, POST_DELAY_MS);
                return;
            }

            // execute the task
            task.run();
        }
    }
}
