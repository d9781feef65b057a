package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One row of a polling page's action sheet: its label, its action id and the page told when it is tapped. A row
 * given a checked state is a switch (its check box shows and a tap flips it before the page is told); the others
 * are plain actions, and a sheet of plain actions only takes the sheet styling.
 */
public class PollingActionItem {
    @NonNull
    private final String mName;
    private final int mActionId;
    @Nullable
    private final PollingActionListener mListener;
    private boolean mCheckable;
    private boolean mChecked;

    public PollingActionItem(@NonNull String name, int actionId, @Nullable PollingActionListener listener) {
        mName = name;
        mActionId = actionId;
        mListener = listener;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public int getActionType() {
        return mActionId;
    }

    public boolean isCheckable() {
        return mCheckable;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mCheckable = true;
        mChecked = checked;
    }

    public boolean isDisplayAsSheet() {
        return !mCheckable;
    }

    /** The row was tapped: a switch flips, then the page handles the action. */
    public void onClick() {
        if (mCheckable) {
            mChecked = !mChecked;
        }
        if (mListener != null) {
            mListener.onActionItemClick(this);
        }
    }
}
