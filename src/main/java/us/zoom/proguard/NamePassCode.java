package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What joining a meeting asks of the user: a screen name, a passcode or both, whether the passcode
 * given before was wrong, and the screen name to offer. The name/passcode dialog carries it (as a
 * parcel) in its arguments and saved state.
 */
public class NamePassCode implements Parcelable {
    private boolean needScreenName;
    private boolean needPassword;
    private boolean wrongPassword;
    @Nullable
    private String screenName;

    public NamePassCode() {
    }

    public NamePassCode(boolean needScreenName, boolean needPassword, boolean wrongPassword, @Nullable String screenName) {
        this.needScreenName = needScreenName;
        this.needPassword = needPassword;
        this.wrongPassword = wrongPassword;
        this.screenName = screenName;
    }

    protected NamePassCode(@NonNull Parcel in) {
        needScreenName = in.readByte() != 0;
        needPassword = in.readByte() != 0;
        wrongPassword = in.readByte() != 0;
        screenName = in.readString();
    }

    public boolean needScreenName() {
        return needScreenName;
    }

    public boolean needPassword() {
        return needPassword;
    }

    public boolean isWrongPassword() {
        return wrongPassword;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (needScreenName ? 1 : 0));
        dest.writeByte((byte) (needPassword ? 1 : 0));
        dest.writeByte((byte) (wrongPassword ? 1 : 0));
        dest.writeString(screenName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NamePassCode> CREATOR = new Creator<NamePassCode>() {
        @Override
        public NamePassCode createFromParcel(Parcel in) {
            return new NamePassCode(in);
        }

        @Override
        public NamePassCode[] newArray(int size) {
            return new NamePassCode[size];
        }
    };
}
