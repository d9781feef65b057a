package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.common.ConfChatAttendeeItem;

/** Keeps the in-meeting chat's last chosen receiver so a reopened chat page starts with it. */
public class ChatAttendeeManager {
    private static final ChatAttendeeManager instance = new ChatAttendeeManager();

    @Nullable
    private ConfChatAttendeeItem lastSelected;

    public static ChatAttendeeManager getInstance() {
        return instance;
    }

    @Nullable
    public ConfChatAttendeeItem getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(@Nullable ConfChatAttendeeItem item) {
        lastSelected = item;
    }
}
