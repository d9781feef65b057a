package us.zoom.proguard;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * A person a call summary is shared with (the recipient is the jid), with the name and email the
 * pages show, and when it was shared (0 until the share is sent). The summary's share history is a
 * list of these.
 */
public class CallSummaryRecord extends ShareRecipient {
    @Nullable
    private String email;
    @Nullable
    private String screenName;
    private long shareTime;

    public CallSummaryRecord() {
        super(null, 0);
    }

    public CallSummaryRecord(@NonNull PhoneProtos.CallSummaryShareRecordProto proto) {
        super(proto.getJid(), 0);
        this.email = proto.getEmail();
        this.screenName = proto.getScreenName();
        this.shareTime = proto.getShareTime();
    }

    protected CallSummaryRecord(@NonNull Parcel in) {
        super(in);
        email = in.readString();
        screenName = in.readString();
        shareTime = in.readLong();
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(@Nullable String screenName) {
        this.screenName = screenName;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    /** The record as the core takes it in a share request. */
    @NonNull
    public PhoneProtos.CallSummaryShareRecordProto toProto() {
        PhoneProtos.CallSummaryShareRecordProto.Builder builder = PhoneProtos.CallSummaryShareRecordProto.newBuilder()
                .setShareTime(shareTime);
        if (getRecipient() != null) {
            builder.setJid(getRecipient());
        }
        if (email != null) {
            builder.setEmail(email);
        }
        if (screenName != null) {
            builder.setScreenName(screenName);
        }
        return builder.build();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(screenName);
        dest.writeLong(shareTime);
    }

    public static final Creator<CallSummaryRecord> CREATOR = new Creator<CallSummaryRecord>() {
        @Override
        public CallSummaryRecord createFromParcel(Parcel in) {
            return new CallSummaryRecord(in);
        }

        @Override
        public CallSummaryRecord[] newArray(int size) {
            return new CallSummaryRecord[size];
        }
    };
}
