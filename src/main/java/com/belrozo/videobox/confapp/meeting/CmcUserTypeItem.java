package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.Nullable;

/**
 * One choice of the scheduler's continuous-meeting-chat user type picker: its label, the type value (1 attendees,
 * 2 the same organisation, 3 everyone) and whether it is the chosen one.
 */
public class CmcUserTypeItem {
    @Nullable
    private final String mTypeName;
    private final int mType;
    private boolean mIsSelected;

    public CmcUserTypeItem(@Nullable String typeName, int type, boolean isSelected) {
        mTypeName = typeName;
        mType = type;
        mIsSelected = isSelected;
    }

    @Nullable
    public String getmTypeName() {
        return mTypeName;
    }

    public int getType() {
        return mType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean selected) {
        mIsSelected = selected;
    }
}
