package com.belrozo.videobox.ptapp.dataitem;

import androidx.annotation.Nullable;

/** One value of a tracking field on the tracking-field page, and whether it is the chosen one. */
public class TrackValueItem {
    @Nullable
    private String mTrackValue;
    private boolean mSelect;

    @Nullable
    public String getmTrackValue() {
        return mTrackValue;
    }

    public void setmTrackValue(@Nullable String trackValue) {
        mTrackValue = trackValue;
    }

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean select) {
        mSelect = select;
    }
}
