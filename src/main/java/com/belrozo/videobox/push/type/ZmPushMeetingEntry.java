/*
 * Binds each kind of meeting push entry to the strategy that executes it. Each strategy object is
 * built once when the enum initializes and is shared by all lookups through getExecuteStrategy.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushCalendarReminderStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMeetingStrategy;
import com.belrozo.videobox.push.strategy.ZMPushReminderStrategy;

public enum  ZmPushMeetingEntry {
    MEETING(new ZMPushMeetingStrategy()),
    REMINDER(new ZMPushReminderStrategy()),
    CALENDAR_REMINDER(new ZMPushCalendarReminderStrategy());

    @NonNull
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZmPushMeetingEntry(@NonNull ZMPushBaseStrategy executeStrategy
    ) {
        mExecuteStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
