/*
 * Carries a pending meeting switch to the conference screen as a Parcelable intent extra; doIntent
 * asks the screen to offer it through askToSwitchCall. The five final fields are set once, by
 * either constructor. The parcel constructor reads them in exactly the order writeToParcel writes
 * them, so the two must change together. The getters only return the stored values.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

/**
 * The user starts or joins another meeting while in one: the conference screen offers to leave this
 * meeting for it. It carries the user's screen name, the meeting's URL action, whether it is a start,
 * the reminder's audio and video options and whether the user already confirmed.
 */
public class ZMSwitchCallConfIntentWrapper extends ZMConfIntentWrapper {
    public static final String TAG = "ZMSwitchCallConfIntentWrapper";

    /**
     * The platform finds this creator by the field name CREATOR; each wrapper is rebuilt with the
     * protected parcel constructor.
     */
    public static final Parcelable.Creator<ZMSwitchCallConfIntentWrapper> CREATOR =
            new Parcelable.Creator<ZMSwitchCallConfIntentWrapper>() {
                @Override
                public ZMSwitchCallConfIntentWrapper createFromParcel(Parcel source) {
                    return new ZMSwitchCallConfIntentWrapper(source);
                }

                @Override
                public ZMSwitchCallConfIntentWrapper[] newArray(int size) {
                    return new ZMSwitchCallConfIntentWrapper[size];
                }
            };

    @Nullable
    private final String mScreenName;
    @Nullable
    private final String mUrlAction;
    private final boolean mIsStart;
    @Nullable
    private final ReminderOption mReminderOption;
    private final boolean mConfidence;

    public ZMSwitchCallConfIntentWrapper(@Nullable String screenName, @Nullable String urlAction, boolean isStart,
            @Nullable ReminderOption reminderOption, boolean confidence) {
        mScreenName = screenName;
        mUrlAction = urlAction;
        mIsStart = isStart;
        mReminderOption = reminderOption;
        mConfidence = confidence;
    }

    /**
     * The read order is string, string, int flag, parcelable, int flag, the same as in
     * writeToParcel; any mismatch would shift every later value.
     */
    protected ZMSwitchCallConfIntentWrapper(@NonNull Parcel source) {
        mScreenName = source.readString();
        mUrlAction = source.readString();
        // Booleans travel as ints; any non-zero value reads as true, which matches the 1 or 0
        // written.
        mIsStart = source.readInt() != 0;
        // The class loader of ReminderOption lets the parcel create the option; a null option that
        // was written comes back as null.
        mReminderOption = source.readParcelable(ReminderOption.class.getClassLoader());
        mConfidence = source.readInt() != 0;
    }

    @Nullable
    public String getmScreenName() {
        return mScreenName;
    }

    @Nullable
    public String getmUrlAction() {
        return mUrlAction;
    }

    public boolean isStart() {
        return mIsStart;
    }

    @Nullable
    public ReminderOption getReminderOption() {
        return mReminderOption;
    }

    public boolean isConfidence() {
        return mConfidence;
    }

    @NonNull
    @Override
    public Intent createIntent(@Nullable Context context) {
        // The context is not used; the intent holds only this wrapper under the conf-intent extra,
        // and no target component is set here.
        return new Intent().putExtra(EXTRA_CONF_INTENT, this);
    }

    @Override
    public void doIntent(@NonNull IConfDoIntent iConfDoIntent) {
        iConfDoIntent.askToSwitchCall(this);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mScreenName);
        dest.writeString(mUrlAction);
        dest.writeInt(mIsStart ? 1 : 0);
        dest.writeParcelable(mReminderOption, flags);
        dest.writeInt(mConfidence ? 1 : 0);
    }
}
