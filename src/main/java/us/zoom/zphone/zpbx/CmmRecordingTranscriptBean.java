/*
 * Holds a whole recorded-call transcript: its id, owner id, overall start and end, an ASR engine
 * type, the list of timeline beans and a parallel list of each line's start time.
 * transcriptProtoToBean is the path from the protobuf message: it walks every timeline, builds its
 * user beans and names, scales the times, and appends both the line and its start time in the same
 * loop, so index i of startTimes matches index i of lines. Parceling writes the header fields and
 * then the lines; writeToParcel and the Parcel constructor must keep the same order.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CmmRecordingTranscriptBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    @NonNull
    public final static Creator<CmmRecordingTranscriptBean> CREATOR = new Creator<CmmRecordingTranscriptBean>() {
        @Override
        public CmmRecordingTranscriptBean createFromParcel(Parcel parcel) {
            return new CmmRecordingTranscriptBean(parcel);
        }

        @Override
        public CmmRecordingTranscriptBean[] newArray(int size) {
            return new CmmRecordingTranscriptBean[size];
        }
    };
    List<CmmRecordingTransTimelineBean> lines = new ArrayList<>();
    @NonNull
    List<Long> startTimes = new ArrayList<>();
    String id;
    String ownId;
    long startTime;
    long endTime;
    // asr引擎的类型
    int asrEngineType;

    public CmmRecordingTranscriptBean(List<CmmRecordingTransTimelineBean> timelineBeans) {
        lines = timelineBeans;
    }

    public CmmRecordingTranscriptBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the lines are rebuilt through
     * CmmRecordingTransTimelineBean.CREATOR.
     */
    public CmmRecordingTranscriptBean(Parcel parcel) {
        id = parcel.readString();
        ownId = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        asrEngineType = parcel.readInt();
        lines = parcel.createTypedArrayList(CmmRecordingTransTimelineBean.CREATOR);
    }

    // 将proto中的类型转化为bean类型
    @NonNull
    public static CmmRecordingTranscriptBean transcriptProtoToBean(@NonNull PhoneProtos.CmmRecordingTranscript proto) {
        // Starts from the no-argument constructor, so lines and startTimes begin as fresh empty
        // lists that the loop below appends to.
        CmmRecordingTranscriptBean transcripts = new CmmRecordingTranscriptBean();

        // Accept the timelines
        for (PhoneProtos.CmmRecordingTransTimeline timelineProto : proto.getTimelineListList()) {
            CmmRecordingTransTimelineBean timelineBean = new CmmRecordingTransTimelineBean();
            timelineBean.setTransText(timelineProto.getText());
            // Integer division truncates, e.g. a proto start of 2,999,999 becomes 2 and 5,000,000
            // becomes 5.
            timelineBean.setStartTime(timelineProto.getStartTime() / 1000000L);
            timelineBean.setEndTime(timelineProto.getEndTime() / 1000000L);
            // Uses the same scaled value as the line's start, so getStartTimes lines up with
            // getLines entry by entry.
            transcripts.addStartTime(timelineProto.getStartTime() / 1000000L);

            for (PhoneProtos.CmmRecordingTransTimelineUser userProto : timelineProto.getUsersList()) {
                // The proto gives userId first and userName second, matching the constructor's
                // (id, name, ...) order; an anonymous user gets the localized label here.
                CmmRecordingTransTimelineUserBean userBean = new CmmRecordingTransTimelineUserBean(
                        userProto.getUserId(), userProto.getUserName(), userProto.getZoomUserId(), userProto.getIsAnonymous());
                timelineBean.addTimelineUser(userBean);
                // Read back from the user bean rather than the proto, so anonymous speakers
                // contribute the replaced label to userNames and to later sameSpeaker checks.
                timelineBean.addUserName(userBean.getUserName());
            }

            transcripts.addCmmRecordingTransTimelineBean(timelineBean);
        }
        transcripts.setId(proto.getId());
        // Unlike the per-line times above, the transcript's own start and end are copied from the
        // proto without the division by 1,000,000.
        transcripts.setStartTime(proto.getStartTime());
        transcripts.setEndTime(proto.getEndTime());
        transcripts.setOwnId(proto.getOwnerId());
        transcripts.setAsrEngineType(proto.getAsrEngineType());
        return transcripts;
    }

    public void addCmmRecordingTransTimelineBean(CmmRecordingTransTimelineBean cmmRecordingTransTimelineBean) {
        lines.add(cmmRecordingTransTimelineBean);
    }

    public void addStartTime(long time) {
        startTimes.add(time);
    }

    // 不携带特殊的对象指定返回值
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAsrEngineType() {
        return asrEngineType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<CmmRecordingTransTimelineBean> getLines() {
        return lines;
    }

    public String getOwnId() {
        return ownId;
    }

    public long getStartTime() {
        return startTime;
    }

    @NonNull
    public List<Long> getStartTimes() {
        return startTimes;
    }

    public void setAsrEngineType(int asrEngineType) {
        this.asrEngineType = asrEngineType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLines(List<CmmRecordingTransTimelineBean> lines) {
        this.lines = lines;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder t = new StringBuilder("CmmRecordingTranscriptBean{id='").append(id).append("', ownId='")
                .append(ownId).append("', startTime=").append(startTime).append(", endTime=").append(endTime)
                .append(", lines=").append(lines).append(", startTimes=");
        t.append(startTimes);
        t.append('}');
        return t.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(ownId);
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeInt(asrEngineType);
        out.writeTypedList(lines);
    }
}
