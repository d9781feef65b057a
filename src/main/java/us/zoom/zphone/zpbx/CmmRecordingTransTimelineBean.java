/*
 * Holds one transcript line: its text, a start and end time, the speakers as user beans, and a
 * separate list of speaker names used for display and speaker comparison. The users list and the
 * userNames list are filled independently through addTimelineUser and addUserName, so callers must
 * add to both to keep them in step. The bean can be stored through Java serialization or passed
 * through an Android Parcel, and the Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StringUtils;

public class CmmRecordingTransTimelineBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    @NonNull
    public final static Creator<CmmRecordingTransTimelineBean> CREATOR = new Creator<CmmRecordingTransTimelineBean>() {
        @Override
        public CmmRecordingTransTimelineBean createFromParcel(Parcel parcel) {
            return new CmmRecordingTransTimelineBean(parcel);
        }

        @Override
        public CmmRecordingTransTimelineBean[] newArray(int size) {
            return new CmmRecordingTransTimelineBean[size];
        }
    };
    /**
     * Placed between names by getDisplayName, e.g. the names Ann and Bo become "Ann & Bo".
     */
    private static final String userNameSeparator = " & ";
    long endTime;
    long startTime;
    List<CmmRecordingTransTimelineUserBean> users = new ArrayList<>();
    /**
     * Kept apart from users; neither constructor fills it, so only addUserName, setUserNames or
     * the Parcel constructor give getDisplayName and sameSpeaker any names to work with.
     */
    List<String> userNames = new ArrayList<>();
    // 文字转换
    String transText;

    /**
     * Stores the given list itself, so later addTimelineUser calls change the caller's list;
     * userNames stays empty here.
     */
    public CmmRecordingTransTimelineBean(String text, long startTime, long endTime, List<CmmRecordingTransTimelineUserBean> users) {
        transText = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.users = users;
    }

    public CmmRecordingTransTimelineBean() {
    }

    // 解序列化
    public CmmRecordingTransTimelineBean(Parcel parcel) {
        // Reads in the exact order writeToParcel writes: text, start, end, users, names; changing
        // one side without the other shifts every later field.
        transText = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        users = parcel.createTypedArrayList(CmmRecordingTransTimelineUserBean.CREATOR);
        userNames = parcel.createStringArrayList();
    }

    public void addTimelineUser(CmmRecordingTransTimelineUserBean cmmRecordingTransTimelineUserBean) {
        users.add(cmmRecordingTransTimelineUserBean);
    }

    public void addUserName(String username) {
        userNames.add(username);
    }

    // 不携带特殊的对象指定返回值
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getDisplayName() {
        // Built from userNames only, so a bean whose users were added without names shows an empty
        // display name.
        return StringUtils.join(userNames, userNameSeparator);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTransText() {
        return transText;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public List<CmmRecordingTransTimelineUserBean> getUsers() {
        return users;
    }

    /**
     * True when both name lists have the same size and every name of curTimeline is found here;
     * order does not matter. With duplicates the test is one-sided: this ["A","B"] against
     * curTimeline ["A","A"] gives true, while the reverse gives false because "B" is missing.
     */
    public boolean sameSpeaker(@NonNull CmmRecordingTransTimelineBean curTimeline) {
        if (userNames.size() != curTimeline.getUserNames().size()) {
            return false;
        }
        for (String name : curTimeline.getUserNames()) {
            if (!userNames.contains(name)) return false;
        }
        return true;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimelineUser(List<CmmRecordingTransTimelineUserBean> users) {
        this.users = users;
    }

    public void setTransText(String transText) {
        this.transText = transText;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder t = new StringBuilder("CmmRecordingTransTimelineBean{transText='").append(transText).append("',"
                + " startTime=").append(startTime).append(", endTime=").append(endTime).append(", users=").append(users)
                .append(", userNames=");
        t.append(userNames);
        t.append('}');
        return t.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(transText);
        out.writeLong(startTime);
        out.writeLong(endTime);
        // Each user writes itself through its own writeToParcel and is rebuilt through its CREATOR
        // on the reading side.
        out.writeTypedList(users);
        out.writeStringList(userNames);
    }
}
