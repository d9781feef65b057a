package us.zoom.module.api.sign.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An app account signed in on this device, as the native core reports it (LoginApp.getCurrentAccount):
 * who it is, where it signs in and how. Parcelable: the account switcher keeps its selection in a Bundle.
 */
public class UserAccount implements Parcelable {
    @Nullable
    public String zoomUid;
    @Nullable
    public String userName;
    @Nullable
    public String email;
    @Nullable
    public String jid;
    @Nullable
    public String avatarUrl;
    /** The sign-in domain (web URL) of the account. */
    @Nullable
    public String url;
    /** How the account signs in (the app, SSO, Google, ...). */
    public int snsType;
    /** Whether it is the account in use. */
    public boolean isSelected;

    public UserAccount() {
    }

    protected UserAccount(@NonNull Parcel in) {
        zoomUid = in.readString();
        userName = in.readString();
        email = in.readString();
        jid = in.readString();
        avatarUrl = in.readString();
        url = in.readString();
        snsType = in.readInt();
        isSelected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(zoomUid);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(jid);
        dest.writeString(avatarUrl);
        dest.writeString(url);
        dest.writeInt(snsType);
        dest.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel in) {
            return new UserAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
}
