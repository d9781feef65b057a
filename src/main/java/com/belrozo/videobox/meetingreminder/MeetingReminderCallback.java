/*
 * Adapts one of two MeetingReminderReceiver static handlers to a Kotlin single-argument function,
 * carrying the receiver, the reminder request, its id and a Context captured at construction. On
 * each invoke the selector picks the branch: 0 treats the argument as a NetworkListener and
 * configures the offline message, and any other value treats it as a NetworkResult2.Success and
 * handles the send result.
 */
package com.belrozo.videobox.meetingreminder;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NetworkResult2;
import us.zoom.proguard.OfflineMsgIQ;
import us.zoom.proguard.NetworkListener;

public final class MeetingReminderCallback implements Function1 {
    /**
     * Fixed at construction; only 0 is singled out, so every non-zero value reaches the success
     * branch.
     */
    public final int selector;
    public final MeetingReminderReceiver receiver;
    public final OfflineMsgIQ reminderRequest;
    public final String reminderId;
    public final Context context;


    public MeetingReminderCallback(MeetingReminderReceiver meetingReminderReceiver, OfflineMsgIQ offlineMsgIQ, String str, Context context, int i) {
        this.selector = i;
        this.receiver = meetingReminderReceiver;
        this.reminderRequest = offlineMsgIQ;
        this.reminderId = str;
        this.context = context;
    }



    @Override
    public final Object invoke(Object p1) {
        switch (this.selector) {
            case 0: {
                // The cast throws ClassCastException if the argument for selector 0 is not a
                // NetworkListener, and the default branch does the same for a non-Success
                // argument.
                NetworkListener networkListener = (NetworkListener) p1;
                OfflineMsgIQ offlineMsgIQ = this.reminderRequest;
                String str = this.reminderId;
                MeetingReminderReceiver meetingReminderReceiver = this.receiver;
                return MeetingReminderReceiver.configureOfflineMessage(meetingReminderReceiver, offlineMsgIQ, str, this.context, networkListener);
            }
            default: {
                NetworkResult2.Success success = (NetworkResult2.Success) p1;
                OfflineMsgIQ offlineMsgIQ = this.reminderRequest;
                String str = this.reminderId;
                MeetingReminderReceiver meetingReminderReceiver = this.receiver;
                return MeetingReminderReceiver.handleOfflineSendResult(meetingReminderReceiver, offlineMsgIQ, str, this.context, success);
            }
        }
    }
}
