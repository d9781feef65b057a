/*
 * Holds the details of one call recording: its parties, permissions, media file and transcript.
 * protoToSIPRecordingItemBean builds an instance from a protobuf message through the setters. The
 * object then moves between Android components as a Parcelable, or through Java serialization. The
 * Parcel constructor and writeToParcel work as a pair: they must read and write the same fields in
 * the same order with matching Parcel calls. The media file and transcript are nested Parcelable
 * beans and may be null.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

public class CmmSIPRecordingItemBean implements Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization; if it changes, objects serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private String id;
    @Nullable
    private String ownerId;
    private long createTime;
    private boolean isInbound;
    @Nullable
    private String fromUserName;
    @Nullable
    private String fromPhoneNumber;
    @Nullable
    private String toUserName;
    @Nullable
    private String toPhoneNumber;
    private boolean canPlay;
    private boolean canDownload;
    private boolean canDelete;
    @Nullable
    private CmmSIPMediaFileItemBean mediaFile;
    private boolean isDeletePending;
    @Nullable
    private String extensionId;
    private int recordingType;
    private int fromNumberType;
    private int toNumberType;
    private boolean isRestrictedRecording;
    private int transcriptStatus;
    @Nullable
    private CmmRecordingTranscriptBean transcriptBean;
    private boolean isComplete;
    private int recordingTransStatus;
    @Nullable
    private String transLang;

    /**
     * Used by protoToSIPRecordingItemBean, which fills every field through setters; until then
     * strings and nested beans are null, numbers are 0 and flags are false.
     */
    public CmmSIPRecordingItemBean() {
    }

    /**
     * Mirrors writeToParcel field for field. Each boolean comes back from a single byte, where any
     * nonzero value is true. The two nested beans are read with their own class loaders so their
     * CREATORs can be found. Adding, removing or reordering a field here without the same change
     * in writeToParcel shifts every later read onto the wrong bytes.
     */
    public CmmSIPRecordingItemBean(@NonNull Parcel in) {
        id = in.readString();
        ownerId = in.readString();
        createTime = in.readLong();
        isInbound = in.readByte() != 0;
        fromUserName = in.readString();
        fromPhoneNumber = in.readString();
        toUserName = in.readString();
        toPhoneNumber = in.readString();
        canPlay = in.readByte() != 0;
        canDownload = in.readByte() != 0;
        canDelete = in.readByte() != 0;
        mediaFile = in.readParcelable(CmmSIPMediaFileItemBean.class.getClassLoader());
        isDeletePending = in.readByte() != 0;
        extensionId = in.readString();
        recordingType = in.readInt();
        fromNumberType = in.readInt();
        toNumberType = in.readInt();
        isRestrictedRecording = in.readByte() != 0;
        transcriptStatus = in.readInt();
        transcriptBean = in.readParcelable(CmmRecordingTranscriptBean.class.getClassLoader());
        isComplete = in.readByte() != 0;
        recordingTransStatus = in.readInt();
        transLang = in.readString();
    }

    /**
     * Lets Parcel.readParcelable and Intent extras rebuild this bean; both entries only delegate
     * to the Parcel constructor or allocate an array.
     */
    public static final Creator<CmmSIPRecordingItemBean> CREATOR = new Creator<CmmSIPRecordingItemBean>() {
        @NonNull
        @Override
        public CmmSIPRecordingItemBean createFromParcel(Parcel in) {
            return new CmmSIPRecordingItemBean(in);
        }

        @Override
        public CmmSIPRecordingItemBean[] newArray(int size) {
            return new CmmSIPRecordingItemBean[size];
        }
    };

    /**
     * Copies every scalar and string field straight from the proto, so unset proto fields arrive
     * as the proto's default values rather than null. The two nested messages are converted only
     * when the proto reports them present, and the bean's field stays null otherwise. For example,
     * a recording with no transcript keeps getTranscriptBean() null, while transcriptStatus still
     * carries the proto's status number.
     */
    @NonNull
    public static CmmSIPRecordingItemBean protoToSIPRecordingItemBean(@NonNull PhoneProtos.CmmSIPRecordingItemProto proto) {
        CmmSIPRecordingItemBean previousRecordingItem = new CmmSIPRecordingItemBean();
        previousRecordingItem.setId(proto.getId());
        previousRecordingItem.setOwnerId(proto.getOwnerId());
        previousRecordingItem.setCreateTime(proto.getCreateTime());
        previousRecordingItem.setInbound(proto.getIsInbound());
        previousRecordingItem.setFromUserName(proto.getFromUserName());
        previousRecordingItem.setFromPhoneNumber(proto.getFromPhoneNumber());
        previousRecordingItem.setToUserName(proto.getToUserName());
        previousRecordingItem.setToPhoneNumber(proto.getToPhoneNumber());
        previousRecordingItem.setCanPlay(proto.getCanPlay());
        previousRecordingItem.setCanDownload(proto.getCanDownload());
        previousRecordingItem.setCanDelete(proto.getCanDelete());
        // The has check decides presence because the getter of an unset message field returns an
        // empty default instance rather than null, which would otherwise become a non-null but
        // empty media bean.
        if (proto.hasMediaFile()) {
            PhoneProtos.CmmSIPMediaFileItemProto mediaFileProto = proto.getMediaFile();
            if (mediaFileProto != null) {
                previousRecordingItem.setMediaFile(CmmSIPMediaFileItemBean.protoToMediaFileItemBean(mediaFileProto));
            }
        }
        previousRecordingItem.setDeletePending(proto.getIsDeletePending());
        previousRecordingItem.setExtensionId(proto.getExtensionId());
        previousRecordingItem.setRecordingType(proto.getRecordingType());
        previousRecordingItem.setFromNumberType(proto.getFromNumberType());
        previousRecordingItem.setToNumberType(proto.getToNumberType());
        previousRecordingItem.setRestrictedRecording(proto.getIsRestrictedRecording());
        previousRecordingItem.setTranscriptStatus(proto.getTranscriptStatus());
        // Same presence rule as the media file: only a transcript the proto actually carries
        // becomes a bean.
        if (proto.hasTranscript()) {
            PhoneProtos.CmmRecordingTranscript transcriptProto = proto.getTranscript();
            if (transcriptProto != null) {
                previousRecordingItem.setTranscriptBean(CmmRecordingTranscriptBean.transcriptProtoToBean(transcriptProto));
            }
        }
        previousRecordingItem.setComplete(proto.getIsComplete());
        previousRecordingItem.setRecordingTransStatus(proto.getRecordingTransStatus());
        previousRecordingItem.setTransLang(proto.getTransLang());
        return previousRecordingItem;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Nullable
    public String getExtensionId() {
        return extensionId;
    }

    public int getFromNumberType() {
        return fromNumberType;
    }

    @Nullable
    public String getFromPhoneNumber() {
        return fromPhoneNumber;
    }

    @Nullable
    public String getFromUserName() {
        return fromUserName;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public CmmSIPMediaFileItemBean getMediaFile() {
        return mediaFile;
    }

    @Nullable
    public String getOwnerId() {
        return ownerId;
    }

    public int getRecordingTransStatus() {
        return recordingTransStatus;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public int getToNumberType() {
        return toNumberType;
    }

    @Nullable
    public String getToPhoneNumber() {
        return toPhoneNumber;
    }

    @Nullable
    public String getToUserName() {
        return toUserName;
    }

    @Nullable
    public String getTransLang() {
        return transLang;
    }

    @Nullable
    public CmmRecordingTranscriptBean getTranscriptBean() {
        return transcriptBean;
    }

    public int getTranscriptStatus() {
        return transcriptStatus;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isDeletePending() {
        return isDeletePending;
    }

    public boolean isInbound() {
        return isInbound;
    }

    public boolean isRestrictedRecording() {
        return isRestrictedRecording;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeletePending(boolean deletePending) {
        isDeletePending = deletePending;
    }

    public void setExtensionId(@Nullable String extensionId) {
        this.extensionId = extensionId;
    }

    public void setFromNumberType(int fromNumberType) {
        this.fromNumberType = fromNumberType;
    }

    public void setFromPhoneNumber(@Nullable String fromPhoneNumber) {
        this.fromPhoneNumber = fromPhoneNumber;
    }

    public void setFromUserName(@Nullable String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setInbound(boolean inbound) {
        isInbound = inbound;
    }

    public void setMediaFile(@Nullable CmmSIPMediaFileItemBean mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setOwnerId(@Nullable String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRecordingTransStatus(int recordingTransStatus) {
        this.recordingTransStatus = recordingTransStatus;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }

    public void setRestrictedRecording(boolean restrictedRecording) {
        isRestrictedRecording = restrictedRecording;
    }

    public void setToNumberType(int toNumberType) {
        this.toNumberType = toNumberType;
    }

    public void setToPhoneNumber(@Nullable String toPhoneNumber) {
        this.toPhoneNumber = toPhoneNumber;
    }

    public void setToUserName(@Nullable String toUserName) {
        this.toUserName = toUserName;
    }

    public void setTransLang(@Nullable String transLang) {
        this.transLang = transLang;
    }

    public void setTranscriptBean(@Nullable CmmRecordingTranscriptBean transcriptBean) {
        this.transcriptBean = transcriptBean;
    }

    public void setTranscriptStatus(int transcriptStatus) {
        this.transcriptStatus = transcriptStatus;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ownerId);
        dest.writeLong(createTime);
        // Booleans go out as one byte, 1 or 0, because the constructor reads them back with
        // readByte() != 0.
        dest.writeByte((byte) (isInbound ? 1 : 0));
        dest.writeString(fromUserName);
        dest.writeString(fromPhoneNumber);
        dest.writeString(toUserName);
        dest.writeString(toPhoneNumber);
        dest.writeByte((byte) (canPlay ? 1 : 0));
        dest.writeByte((byte) (canDownload ? 1 : 0));
        dest.writeByte((byte) (canDelete ? 1 : 0));
        // writeParcelable records the object's class name before its data, or a null marker when
        // mediaFile is null, which readParcelable turns back into null.
        dest.writeParcelable(mediaFile, flags);
        dest.writeByte((byte) (isDeletePending ? 1 : 0));
        dest.writeString(extensionId);
        dest.writeInt(recordingType);
        dest.writeInt(fromNumberType);
        dest.writeInt(toNumberType);
        dest.writeByte((byte) (isRestrictedRecording ? 1 : 0));
        dest.writeInt(transcriptStatus);
        dest.writeParcelable(transcriptBean, flags);
        dest.writeByte((byte) (isComplete ? 1 : 0));
        dest.writeInt(recordingTransStatus);
        dest.writeString(transLang);
    }
}
