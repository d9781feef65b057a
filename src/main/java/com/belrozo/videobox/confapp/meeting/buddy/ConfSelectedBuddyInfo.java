package com.belrozo.videobox.confapp.meeting.buddy;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting participant a host picked to send something to (or "everyone"): the picker's result
 * (its intent extras).
 */
public class ConfSelectedBuddyInfo {

    public static final String EXTRA_USER_ID = "selected_conf_user_id";
    public static final String EXTRA_NAME = "selected_conf_user_name";
    public static final String EXTRA_ALL = "selected_conf_all";

    private final long userId;
    @Nullable
    private final String nameValue;
    private final boolean allSelected;

    public ConfSelectedBuddyInfo(long userId, @Nullable String nameValue, boolean allSelected) {
        this.userId = userId;
        this.nameValue = nameValue;
        this.allSelected = allSelected;
    }

    /** The pick in a picker's result; null when the result holds none. */
    @Nullable
    public static ConfSelectedBuddyInfo fromResult(@NonNull Intent data) {
        boolean all = data.getBooleanExtra(EXTRA_ALL, false);
        long userId = data.getLongExtra(EXTRA_USER_ID, 0L);
        if (!all && userId == 0L) {
            return null;
        }
        return new ConfSelectedBuddyInfo(userId, data.getStringExtra(EXTRA_NAME), all);
    }

    public long getUserId() {
        return userId;
    }

    /** The picked participant's name ("everyone"'s label when all are picked). */
    @Nullable
    public String getNameValue() {
        return nameValue;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
