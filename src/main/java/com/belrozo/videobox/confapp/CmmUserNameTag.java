package com.belrozo.videobox.confapp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A user's name tag as the native core hands it over (the webinar/event name tag shown on the
 * user's video and in the preview): name, pronouns, description and the tag's colours. A tag the
 * core did not fill (no context, no tag) is the empty, invalid one of the no-argument constructor.
 */
@Keep
public class CmmUserNameTag {
    @NonNull
    private final String mName;
    @NonNull
    private final String mPronouns;
    @NonNull
    private final String mDesc;
    private final int mBGColor;
    private final int mTextColor;
    private final int mAccentColor;
    private final boolean mIsValid;

    public CmmUserNameTag() {
        this("", "", "", 0, 0, 0, false);
    }

    public CmmUserNameTag(@NonNull String name, @NonNull String pronouns, @NonNull String desc, int bgColor,
            int textColor, int accentColor, boolean isValid) {
        mName = name;
        mPronouns = pronouns;
        mDesc = desc;
        mBGColor = bgColor;
        mTextColor = textColor;
        mAccentColor = accentColor;
        mIsValid = isValid;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    @NonNull
    public String getPronouns() {
        return mPronouns;
    }

    @NonNull
    public String getDesc() {
        return mDesc;
    }

    public int getBGColor() {
        return mBGColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getAccentColor() {
        return mAccentColor;
    }

    /** Whether the core has a tag for the user (false: nothing to show). */
    public boolean isValid() {
        return mIsValid;
    }
}
