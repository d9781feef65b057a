/*
 * Parcelable value holding a user's name, jid, node ID and a type tag so it can be passed between
 * Android components. The four fields are written and read in one fixed order, and equality
 * compares all four.
 */
package com.belrozo.videobox.confapp.meeting.report;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.proguard.StringUtils;

public class ExpelAndReportUserInfo implements Parcelable {

    public String name;

    public String jid;

    public long nodeId;

    public int type;

    /**
     * Allowed values for type; neither the constructor nor the parcel reader checks that type is
     * one of them.
     */
    public static final int TYPE_PARTICIPANT = 1;
    public static final int TYPE_ATTENDEE = 2;

    public ExpelAndReportUserInfo(String name, String jid, long nodeId, int type) {
        this.name = name;
        this.jid = jid;
        this.nodeId = nodeId;
        this.type = type;
    }

    public static final Creator<ExpelAndReportUserInfo> CREATOR = new Creator<ExpelAndReportUserInfo>() {
        @NonNull
        @Override
        public ExpelAndReportUserInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen as name, jid, nodeId,
            // type, matching writeToParcel; reordering either side breaks decoding.
            return new ExpelAndReportUserInfo(in.readString(), in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public ExpelAndReportUserInfo[] newArray(int size) {
            return new ExpelAndReportUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ExpelAndReportUserInfo) {
            ExpelAndReportUserInfo otherExpelAndReportUserInfo = (ExpelAndReportUserInfo) object;
            // The strings are compared through StringUtils.isSameString, while nodeId and type use
            // ==; any object of another class, and null, yields false.
            if (StringUtils.isSameString(name, otherExpelAndReportUserInfo.name)
                    && StringUtils.isSameString(jid, otherExpelAndReportUserInfo.jid)
                    && nodeId == otherExpelAndReportUserInfo.nodeId
                    && type == otherExpelAndReportUserInfo.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(name, jid, nodeId, type);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // This order must stay in step with createFromParcel.
        parcel.writeString(name);
        parcel.writeString(jid);
        parcel.writeLong(nodeId);
        parcel.writeInt(type);
    }
}
