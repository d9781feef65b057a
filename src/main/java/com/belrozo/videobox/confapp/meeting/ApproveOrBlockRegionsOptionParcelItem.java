/*
 * Carries one region-entry option between the scheduler and its option page as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four fields in one shared order: type,
 * chosen countries, default region, all countries. The setters let the page fill the item before
 * it is sent back.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler's "approve or block entry from regions" option: which way the list works (0 allow, 1 deny,
 * -1 none), the chosen countries, the account's default region and every country the account may pick.
 * Parcelable: it travels to the option page in its arguments and back in its result.
 */
public class ApproveOrBlockRegionsOptionParcelItem implements Parcelable {
    /**
     * Starts at -1, the no-list value, so a new item chooses neither allow nor deny.
     */
    private int mSelectedType = -1;
    @Nullable
    private List<String> mSelectedCountries = new ArrayList<>();
    @Nullable
    private String mDefaultRegions;
    @Nullable
    private List<String> mAllCountries = new ArrayList<>();

    public ApproveOrBlockRegionsOptionParcelItem() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. A list written as null by
     * writeStringList reads back as null, not as an empty list.
     */
    protected ApproveOrBlockRegionsOptionParcelItem(@NonNull Parcel in) {
        mSelectedType = in.readInt();
        mSelectedCountries = in.createStringArrayList();
        mDefaultRegions = in.readString();
        mAllCountries = in.createStringArrayList();
    }

    /**
     * The framework uses this to rebuild items read out of a Bundle. newArray only makes an empty
     * array for typed array reads.
     */
    public static final Creator<ApproveOrBlockRegionsOptionParcelItem> CREATOR = new Creator<ApproveOrBlockRegionsOptionParcelItem>() {
        @Override
        public ApproveOrBlockRegionsOptionParcelItem createFromParcel(Parcel in) {
            return new ApproveOrBlockRegionsOptionParcelItem(in);
        }

        @Override
        public ApproveOrBlockRegionsOptionParcelItem[] newArray(int size) {
            return new ApproveOrBlockRegionsOptionParcelItem[size];
        }
    };

    public int getmSelectedType() {
        return mSelectedType;
    }

    public void setmSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }

    /**
     * Returns the held list itself, not a copy, so edits made through it change this item.
     */
    @Nullable
    public List<String> getmSelectedCountries() {
        return mSelectedCountries;
    }

    public void setmSelectedCountries(@Nullable List<String> selectedCountries) {
        mSelectedCountries = selectedCountries;
    }

    @Nullable
    public String getmDefaultRegions() {
        return mDefaultRegions;
    }

    public void setmDefaultRegions(@Nullable String defaultRegions) {
        mDefaultRegions = defaultRegions;
    }

    @Nullable
    public List<String> getmAllCountries() {
        return mAllCountries;
    }

    public void setmAllCountries(@Nullable List<String> allCountries) {
        mAllCountries = allCountries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format the constructor reads, so a new field must go at the same
     * place in both.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(mSelectedType);
        dest.writeStringList(mSelectedCountries);
        dest.writeString(mDefaultRegions);
        dest.writeStringList(mAllCountries);
    }
}
