/*
 * Describes one speaker of a transcript line: a display name, two id strings and an anonymous
 * flag. When the flag is set, the constructor swaps the given name for a localized anonymous
 * label, so every later reader sees that label. It is both Serializable and Parcelable, with four
 * fields written to and read from a Parcel in one fixed order.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.AppResources;

public class CmmRecordingTransTimelineUserBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    @NonNull
    public static final Creator<CmmRecordingTransTimelineUserBean> CREATOR = new Creator<CmmRecordingTransTimelineUserBean>() {
        @Override
        public CmmRecordingTransTimelineUserBean createFromParcel(Parcel parcel) {
            return new CmmRecordingTransTimelineUserBean(parcel);
        }

        @Override
        public CmmRecordingTransTimelineUserBean[] newArray(int size) {
            return new CmmRecordingTransTimelineUserBean[size];
        }
    };
    String userName;
    String userId;
    String zoomUserId;
    boolean isAnonymous;

    /**
     * The name argument is kept only when isNoName is false; otherwise it is overwritten below,
     * while both ids are stored as given.
     */
    public CmmRecordingTransTimelineUserBean(String id, String name, String zoomId, boolean isNoName) {
        userName = name;
        userId = id;
        this.zoomUserId = zoomId;
        isAnonymous = isNoName;
        if (isNoName) {
            // Falls back to an empty string when no application instance exists, since the label
            // is read from the app's string resources.
            userName = ZmBaseApplication.getInstance() == null ? "" : ZmBaseApplication.getInstance()
                    .getString(AppResources.string.zm_sip_anonymous_display_name_778065);
        }
    }

    public CmmRecordingTransTimelineUserBean(Parcel parcel) {
        userName = parcel.readString();
        userId = parcel.readString();
        zoomUserId = parcel.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isAnonymous = parcel.readByte() != 0;
    }

    // 不携带特殊的对象指定返回值
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    @NonNull
    public String toString() {
        return "CmmRecordingTransTimelineUserBean{userName='" + userName + "', userId='" + userId + "', zoomUserId='" + zoomUserId + "', isAnonymous=" + isAnonymous + '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(userName);
        out.writeString(userId);
        out.writeString(zoomUserId);
        out.writeByte((byte) (isAnonymous ? 1 : 0));
    }
}
