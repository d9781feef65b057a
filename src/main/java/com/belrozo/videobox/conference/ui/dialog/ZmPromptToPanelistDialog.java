/*
 * Prompt asking a webinar attendee whether to join as a panelist or stay an attendee, with its
 * lifecycle driven by static state shared across instances. showPrompt records the fragment
 * manager and shows the dialog unless roleChangePending is set, and onResume and onDestroy keep
 * currentManager pointing at the live host or null. startCountDownTimer gives the user 25 seconds.
 * When that expires, the pending flag is set and dismissPanelistPrompt queues a dismissal on the
 * dialog's event task manager. Either button sends the choice to the current conference instance
 * and stops the timer, which also clears the pending flag.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmPromptToPanelistDialog extends ZMDialogFragment {

    private static final String TAG = "ZmPromptToPanelistDialog";
    @Nullable
    private static FragmentManager currentManager;
    /**
     * Set when the timer expires; while true, showPrompt does nothing and onCreateDialog builds an
     * empty dialog. Only stopCountDownTimer clears it.
     */
    private static boolean roleChangePending = false;
    @Nullable
    private static CountDownTimer countDownTimer;

    /**
     * Dismiss the dialog found in the currently saved fragment manager, do nothing if the dialog
     * does not exist.
     */
    public static void dismissPanelistPrompt() {
        Logger2.info(TAG, "dismissMyself: ");
        if (currentManager != null) {
            Fragment fromManager = currentManager.findFragmentByTag(TAG);
            // The instanceof check also covers a missing fragment, so nothing happens when no
            // prompt is registered under the tag.
            if (fromManager instanceof ZmPromptToPanelistDialog) {
                ((ZmPromptToPanelistDialog)fromManager).dismissOnRoleChange();
            }
        }
    }

    /**
     * clear countdown timer
     */
    public static void clearCountDownTimer() {
        // Only drops the reference; unlike stopCountDownTimer it neither cancels the timer nor
        // touches the pending flag, which fits onFinish, where the timer has already run out.
        countDownTimer = null;
    }

    /**
     * Queue a task on the event task manager that dismisses this dialog.
     */
    private void dismissOnRoleChange() {
        // Without an event task manager the dismissal is skipped entirely.
        if (getEventTaskManager() == null) {
            return;
        }
        // Dismissal runs as a queued task invoked with its target object rather than directly, and
        // the instanceof check limits it to dialogs of this type.
        getEventTaskManager().addTask(
                new EventTask("sinkStopChangeWebinarRole") {
                    @Override
                    public void run(@NonNull EventTarget obj) {
                        if (obj instanceof ZmPromptToPanelistDialog) {
                            ((ZmPromptToPanelistDialog)obj).dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Mark that the prompt should no longer be shown.
     */
    public static void setRoleChangePending() {
        roleChangePending = true;
    }

    /**
     * start timer to hide dialog in 25 sec
     */
    public static void startCountDownTimer() {
        // Any earlier timer is cancelled first, which also resets roleChangePending, so a restart
        // always begins a fresh 25-second window with the flag cleared.
        stopCountDownTimer();
        Logger2.info(TAG, "startCountDownTimerForChangeWebinarRole, timer = " + countDownTimer);
        // Total length is 25 * 1000 = 25000 ms with a tick every 1000 ms; ticks only log.
        countDownTimer = new CountDownTimer(25 * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.debug(TAG, "mCountDownTimer onTick");
            }

            @Override
            public void onFinish() {
                Logger2.debug(TAG, "mCountDownTimer onFinish");
                // The reference is cleared and the pending flag set before dismissing, so a show
                // or re-creation attempt during the dismissal gets no prompt or an empty dialog.
                clearCountDownTimer();
                setRoleChangePending();
                dismissPanelistPrompt();
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancel the running count down timer, unset the timer variable and
     * clear the pending flag
     */
    public static void stopCountDownTimer() {
        Logger2.debug(TAG, "stopCountDownTimerForChangeWebinarRole");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        roleChangePending = false;
    }

    /**
     * Show the promoter prompt dialog if dialog is not pending dismissed
     * @param fragmentManager fragmentManager
     */
    public static void showPrompt(@Nullable FragmentManager fragmentManager) {
        // The manager is recorded only when not pending, and before the shouldShow check, so a
        // later dismissPanelistPrompt searches it even if no new dialog was shown.
        if (!roleChangePending) {
            currentManager = fragmentManager;
            ZmPromptToPanelistDialog dialog = new ZmPromptToPanelistDialog();
            if (shouldShow(fragmentManager, TAG, null)) {
                dialog.showNow(fragmentManager, TAG);
            }
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null || roleChangePending) {
            // An empty dialog is returned because the method must always produce a non-null
            // Dialog, even when there is no activity or the prompt is no longer wanted.
            return createEmptyDialog();
        }
        String title = getResources().getString(AppResources.string.zm_alert_remind_promote_title_267230);
        String message = getResources().getString(AppResources.string.zm_ai_host_promote_msg_578995);

        // The default message is tracked with content type 10 before any disclaimer override, so
        // the tracked text can differ from the text finally shown.
        DisclaimerTracker.getInstance().trackContent(message, 10);
        if (ConfContext2.getInstance().getDefaultConfContext() != null) {
            IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
            // Disclaimer title and description each replace their default only when non-empty; for
            // example, an empty title with a set description keeps the resource title and shows
            // the custom description.
            if (confContext.getWebinarPromoteDisclaimer() != null) {
                CustomizeInfo promoteInfo = confContext.getWebinarPromoteDisclaimer();
                if (promoteInfo != null && !TextUtils.isEmpty(promoteInfo.getTitle())) {
                    title = promoteInfo.getTitle();
                }
                if (promoteInfo != null && !TextUtils.isEmpty(promoteInfo.getDescription())) {
                    message = promoteInfo.getDescription();
                }
            }
        }
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle((CharSequence)title)
                .setMessage(message)
                .setCancelable(false)
                .setVerticalOptionStyle(true)
                .setPositiveButton(AppResources.string.zm_btn_join_as_panelist_267230,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passing true joins as panelist; stopping the timer afterwards keeps
                            // the expiry path from firing and clears the pending flag.
                            ConfContext2.getInstance().getCurrentConfInst().confirmChangeWebinarRole(true);
                            stopCountDownTimer();
                        }
                    }).setNegativeButton(AppResources.string.zm_btn_stay_as_attendee_267230,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ConfContext2.getInstance().getCurrentConfInst().confirmChangeWebinarRole(
                                                    false);
                                            stopCountDownTimer();
                                        }
                                    }).create();
        // Together with setCancelable(false), this means back presses and outside touches cannot
        // close the prompt; it ends only through a button, the timer or an external dismissal.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The shown event is tracked with the same content type 10 used for the message.
                DisclaimerTracker.getInstance().trackShown(
                        ZmPromptToPanelistDialog.this,
                        10
                );
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static manager keeps it from pointing at a destroyed host.
        currentManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // A resumed instance records its host's current manager again, so a dismissal after
            // re-creation searches the right one.
            currentManager = getActivity().getSupportFragmentManager();
        }
    }
}
