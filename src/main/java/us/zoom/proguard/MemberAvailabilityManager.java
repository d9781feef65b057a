/*
 * Shows a call queue's member availability alert as a dialog, with one shared instance serving
 * every caller.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.videomeetings.R;

/** Alerts about a call queue's member availability (the core's alert: the queue, what triggered it and its value). */
public class MemberAvailabilityManager {
    private static final MemberAvailabilityManager INSTANCE = new MemberAvailabilityManager();

    @NonNull
    public static MemberAvailabilityManager getInstance() {
        return INSTANCE;
    }

    public void showMemberAvailabilityAlert(@Nullable Context context, int alertType, @NonNull String cqName,
        @NonNull String triggerCondition, @NonNull String triggerValue, int severityType) {
        // Without a context no dialog can be built, so the alert is dropped silently.
        if (context == null) {
            return;
        }
        // The message joins the condition and the value with a colon: condition "Members
        // available" and value "2" read "Members available: 2". OK only dismisses, since its
        // listener is null.
        new ZMPrismAlertDialogBuilder(context)
            .setTitle(cqName)
            .setMessage(triggerCondition + ": " + triggerValue)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create()
            .show();
    }
}
