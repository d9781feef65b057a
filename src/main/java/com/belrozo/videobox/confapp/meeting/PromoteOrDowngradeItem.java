package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.Nullable;

/**
 * A webinar attendee the host promotes (or a panelist downgraded): the user's name, and whether the promotion goes
 * to the backstage (the green room) first.
 */
public class PromoteOrDowngradeItem {
    @Nullable
    private final String mName;
    private boolean mIsPromoteToGR;

    public PromoteOrDowngradeItem(@Nullable String name) {
        mName = name;
    }

    @Nullable
    public String getmName() {
        return mName;
    }

    public void setIsPromoteToGR(boolean promoteToGR) {
        mIsPromoteToGR = promoteToGR;
    }
}
