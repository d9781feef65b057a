package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.feature.bo.BOObject;

/** One row of the breakout-room picker: a room and whether the user picked it. */
public class BORoomItem {
    @Nullable
    private BOObject mBOObject;
    private boolean mSelected;

    @Nullable
    public BOObject getBOObject() {
        return mBOObject;
    }

    public void setBOObject(@Nullable BOObject boObject) {
        mBOObject = boObject;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
