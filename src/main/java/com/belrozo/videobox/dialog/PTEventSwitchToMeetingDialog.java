/*
 * Asks the user to confirm switching into a meeting for a web join, and reports the answer to the
 * conf app under the join's uniqueId. newInstance stores the id and a join/start flag in the
 * arguments, and the flag selects the title. Yes returns a Runnable that confirms with true and
 * sets isClosing first. onDestroy sends a rejection unless Yes was pressed or the state has been
 * saved since the last onResume. A dialog destroyed any other way therefore answers false, while a
 * destroy that follows onSaveInstanceState sends nothing.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public final class PTEventSwitchToMeetingDialog extends AbsSwitchMeetingDialog {

    private static final String ARG_IS_JOIN = "isJoin";
    private static final String ARG_UNIQUE_ID = "uniqueId";

    /**
     * Set by onClickYes so that the later onDestroy does not also send a rejection.
     */
    private boolean isClosing = false;
    /**
     * True from onSaveInstanceState until the next onResume; a destroy inside that window sends no
     * rejection.
     */
    private boolean isStateSaved = false;

    private void rejectWebJoin() {
        // No rejection is sent after acceptance or while the state is saved.
        if (isStateSaved || isClosing) {
            return;
        }

        Bundle context = getArguments();
        if (context == null) {
            return;
        }

        String uniqueId = context.getString(ARG_UNIQUE_ID);
        // Without an id there is nothing to answer, so nothing is sent; createYesAction applies
        // the same rule.
        if (StringUtils.isEmpty(uniqueId)) {
            return;
        }
        ZmPTApp.getInstance().getConfApp().webJoinConfirm(uniqueId, false);
    }

    public static PTEventSwitchToMeetingDialog newInstance(@NonNull String uniqueId, boolean isJoin) {
        PTEventSwitchToMeetingDialog dialog = new  PTEventSwitchToMeetingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_UNIQUE_ID, uniqueId);
        args.putBoolean(ARG_IS_JOIN, isJoin);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public @NonNull String getDialogName() {
        return "PTEventSwitchToMeetingDialog";
    }

    @Override
    public int getTitleResId() {
        // The default for missing arguments; when the join flag is true, the branch below assigns
        // the same resource again.
        int titleResId = R.string.zm_alert_switch_call_direct_share_97592;

        Bundle context = getArguments();
        if (context == null) {
            return titleResId;
        }

        // A missing isJoin key reads as false and so selects the start-meeting title.
        if (context.getBoolean(ARG_IS_JOIN)) {
            titleResId = R.string.zm_alert_switch_call_direct_share_97592;
        } else {
            titleResId = R.string.zm_alert_switch_start_meeting;
        }
        return titleResId;
    }

    @Override
    public void onClickYes() {
        // Set before the base handler runs, so any onDestroy that follows already sees the
        // acceptance.
        isClosing = true;
        super.onClickYes();
    }

    @Nullable
    @Override
    public Runnable createYesAction(@NonNull Activity activity) {
        Bundle context = getArguments();
        if (context == null) {
            // A null result means Yes triggers no confirmation call.
            return null;
        }

        String uniqueId = context.getString(ARG_UNIQUE_ID);
        if (StringUtils.isEmpty(uniqueId)) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                // uniqueId is effectively final, so the Runnable captures the value read when the
                // action was created.
                ZmPTApp.getInstance().getConfApp().webJoinConfirm(uniqueId, true);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy; the checks inside rejectWebJoin decide whether a rejection is
        // actually sent.
        rejectWebJoin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume, so a live dialog that is destroyed later still sends its rejection.
        isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }
}
