package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent;

/**
 * The meeting the user started from outside the conference screen (a face-to-face quick start) is running: the
 * conference screen opens for it. It carries nothing and asks the screen for no further action.
 */
public class ZMStartConfrenceConfIntentWrapper extends ZMConfIntentWrapper {
    public static final String TAG = "ZMStartConfrenceConfIntentWrapper";

    public static final Parcelable.Creator<ZMStartConfrenceConfIntentWrapper> CREATOR =
            new Parcelable.Creator<ZMStartConfrenceConfIntentWrapper>() {
                @Override
                public ZMStartConfrenceConfIntentWrapper createFromParcel(Parcel source) {
                    return new ZMStartConfrenceConfIntentWrapper();
                }

                @Override
                public ZMStartConfrenceConfIntentWrapper[] newArray(int size) {
                    return new ZMStartConfrenceConfIntentWrapper[size];
                }
            };

    @NonNull
    @Override
    public Intent createIntent(@Nullable Context context) {
        return new Intent().putExtra(EXTRA_CONF_INTENT, this);
    }

    @Override
    public void doIntent(@NonNull IConfDoIntent iConfDoIntent) {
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
    }
}
