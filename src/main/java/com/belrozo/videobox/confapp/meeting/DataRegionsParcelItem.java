package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler's data-center regions option: the ids of the regions the meeting's data may go through.
 * Parcelable: it travels to the option page in its arguments and back in its result.
 */
public class DataRegionsParcelItem implements Parcelable {
    @Nullable
    private List<String> mSelectDataRegions = new ArrayList<>();

    public DataRegionsParcelItem() {
    }

    protected DataRegionsParcelItem(@NonNull Parcel in) {
        mSelectDataRegions = in.createStringArrayList();
    }

    public static final Creator<DataRegionsParcelItem> CREATOR = new Creator<DataRegionsParcelItem>() {
        @Override
        public DataRegionsParcelItem createFromParcel(Parcel in) {
            return new DataRegionsParcelItem(in);
        }

        @Override
        public DataRegionsParcelItem[] newArray(int size) {
            return new DataRegionsParcelItem[size];
        }
    };

    @Nullable
    public List<String> getmSelectDataRegions() {
        return mSelectDataRegions;
    }

    public void setmSelectDataRegions(@Nullable List<String> selectDataRegions) {
        mSelectDataRegions = selectDataRegions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeStringList(mSelectDataRegions);
    }
}
