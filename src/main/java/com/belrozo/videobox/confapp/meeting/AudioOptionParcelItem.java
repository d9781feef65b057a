/*
 * Carries the audio choice between the scheduler and its option page as a Parcelable. The audio
 * type is written before the dial-in country list and read back in that same order.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler's audio option: how attendees join the audio (0 computer audio, 1 telephone, 2 both, 3 third
 * party) and the dial-in countries chosen for the telephone numbers. Parcelable: it travels to the option page
 * in its arguments and back in its result.
 */
public class AudioOptionParcelItem implements Parcelable {
    /**
     * These are the values stored in mSelectedAudioType; the setter takes any int without checking
     * it against them.
     */
    public static final int AUDIO_TYPE_VOIP = 0;
    public static final int AUDIO_TYPE_TELEPHONY = 1;
    public static final int AUDIO_TYPE_VOIP_AND_TELEPHONY = 2;
    public static final int AUDIO_TYPE_3RD_PARTY = 3;

    /**
     * A new item starts at AUDIO_TYPE_VOIP_AND_TELEPHONY (2), so both ways are offered until the
     * page picks another.
     */
    private int mSelectedAudioType = AUDIO_TYPE_VOIP_AND_TELEPHONY;
    @Nullable
    private List<String> mSelectedDialInCountries = new ArrayList<>();

    public AudioOptionParcelItem() {
    }

    /**
     * Reads in writeToParcel's order; a country list written as null comes back as null, not
     * empty.
     */
    protected AudioOptionParcelItem(@NonNull Parcel in) {
        mSelectedAudioType = in.readInt();
        mSelectedDialInCountries = in.createStringArrayList();
    }

    public static final Creator<AudioOptionParcelItem> CREATOR = new Creator<AudioOptionParcelItem>() {
        @Override
        public AudioOptionParcelItem createFromParcel(Parcel in) {
            return new AudioOptionParcelItem(in);
        }

        @Override
        public AudioOptionParcelItem[] newArray(int size) {
            return new AudioOptionParcelItem[size];
        }
    };

    public int getmSelectedAudioType() {
        return mSelectedAudioType;
    }

    public void setmSelectedAudioType(int selectedAudioType) {
        mSelectedAudioType = selectedAudioType;
    }

    /**
     * Returns the held list, not a copy, so edits made through it change this item.
     */
    @Nullable
    public List<String> getmSelectedDialInCountries() {
        return mSelectedDialInCountries;
    }

    public void setmSelectedDialInCountries(@Nullable List<String> countries) {
        mSelectedDialInCountries = countries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format the constructor reads, so keep the two in step when adding a
     * field.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(mSelectedAudioType);
        dest.writeStringList(mSelectedDialInCountries);
    }
}
