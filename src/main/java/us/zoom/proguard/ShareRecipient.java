package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Someone a voicemail, call or call summary is shared with, as the share pages hand the picked
 * people back and forth (as parcels): the recipient (a jid, or a phone number for chat mail) and
 * its type (0 for a plain contact), which the voicemail share request sends along.
 */
public class ShareRecipient implements Parcelable {
    @Nullable
    private String recipient;
    private int recipientType;

    public ShareRecipient(@Nullable String recipient) {
        this(recipient, 0);
    }

    public ShareRecipient(@Nullable String recipient, int recipientType) {
        this.recipient = recipient;
        this.recipientType = recipientType;
    }

    protected ShareRecipient(@NonNull Parcel in) {
        recipient = in.readString();
        recipientType = in.readInt();
    }

    @Nullable
    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(@Nullable String recipient) {
        this.recipient = recipient;
    }

    public int getRecipientType() {
        return recipientType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(recipient);
        dest.writeInt(recipientType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareRecipient> CREATOR = new Creator<ShareRecipient>() {
        @Override
        public ShareRecipient createFromParcel(Parcel in) {
            return new ShareRecipient(in);
        }

        @Override
        public ShareRecipient[] newArray(int size) {
            return new ShareRecipient[size];
        }
    };
}
