package com.belrozo.videobox.fragment.shortcutAssist;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.io.Serializable;

/**
 * One of the meetings that clash for the join-meeting shortcut (it travels in the conflict
 * dialog's arguments).
 */
public class ZmJoinMeetingShortcutConflictItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final ScheduledMeetingItem scheduledMeetingItem;

    public ZmJoinMeetingShortcutConflictItem(@Nullable ScheduledMeetingItem scheduledMeetingItem) {
        this.scheduledMeetingItem = scheduledMeetingItem;
    }

    @Nullable
    public ScheduledMeetingItem getScheduledMeetingItem() {
        return scheduledMeetingItem;
    }
}
