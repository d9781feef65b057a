package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One choice of the AI Companion privilege page of the scheduler: the text the row shows and whether it is the
 * chosen one. Parcelable: the list travels in the page's arguments and the chosen item in its result.
 */
public class CompanionPrivilegeItem implements Parcelable {
    @Nullable
    private String mDescription;
    private boolean mChecked;

    public CompanionPrivilegeItem(@Nullable String description, boolean checked) {
        mDescription = description;
        mChecked = checked;
    }

    protected CompanionPrivilegeItem(@NonNull Parcel in) {
        mDescription = in.readString();
        mChecked = in.readByte() != 0;
    }

    public static final Creator<CompanionPrivilegeItem> CREATOR = new Creator<CompanionPrivilegeItem>() {
        @Override
        public CompanionPrivilegeItem createFromParcel(Parcel in) {
            return new CompanionPrivilegeItem(in);
        }

        @Override
        public CompanionPrivilegeItem[] newArray(int size) {
            return new CompanionPrivilegeItem[size];
        }
    };

    @Nullable
    public String getmDescription() {
        return mDescription;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mDescription);
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }
}
