/*
 * Describes one voicemail or recording media file: its id, owner, format, download state and
 * progress, duration, local file name, and an optional attachment path. protoToMediaFileItemBean
 * builds a bean from the protobuf message through fromProto, which copies every field through its
 * setter. isFileExist combines the in-local flag with a filesystem check before treating the file
 * as present. The bean can travel through an Android Parcel, where the Parcel constructor must
 * read the eleven fields in the order writeToParcel writes them.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.Serializable;

import us.zoom.proguard.StringUtils;

public class CmmSIPMediaFileItemBean implements Parcelable, Serializable {

    @NonNull
    public static final Parcelable.Creator<CmmSIPMediaFileItemBean> CREATOR = new Parcelable.Creator<CmmSIPMediaFileItemBean>() {
        @Override
        @NonNull
        public CmmSIPMediaFileItemBean createFromParcel(Parcel in) {
            return new CmmSIPMediaFileItemBean(in);
        }

        @Override
        public CmmSIPMediaFileItemBean[] newArray(int size) {
            return new CmmSIPMediaFileItemBean[size];
        }
    };
    /**
     * Only the String fields are nullable; the ints and booleans default to 0 and false until
     * fromProto or the Parcel constructor sets them.
     */
    @Nullable
    private String id;
    @Nullable
    private String ownerId;
    private int ownerType;
    private int mediaFileFormat;
    private boolean isFileDownloading;
    private boolean isFileInLocal;
    @Nullable
    private String localFileName;
    private int fileDuration;
    private int fileDownloadPercent;
    @Nullable
    private String attachmentLocalFilePath;
    private boolean isAttachmentFileInLocal;

    public CmmSIPMediaFileItemBean() {
    }

    /**
     * Each boolean arrives as one byte, with any nonzero value read as true; the order here
     * mirrors writeToParcel field for field.
     */
    public CmmSIPMediaFileItemBean(@NonNull Parcel in) {
        id = in.readString();
        ownerId = in.readString();
        ownerType = in.readInt();
        mediaFileFormat = in.readInt();
        isFileDownloading = in.readByte() != 0;
        isFileInLocal = in.readByte() != 0;
        localFileName = in.readString();
        fileDuration = in.readInt();
        fileDownloadPercent = in.readInt();
        attachmentLocalFilePath = in.readString();
        isAttachmentFileInLocal = in.readByte() != 0;
    }

    @NonNull
    public static CmmSIPMediaFileItemBean protoToMediaFileItemBean(@NonNull PhoneProtos.CmmSIPMediaFileItemProto proto) {
        // Starts from the empty bean so that fromProto alone decides every field's value.
        CmmSIPMediaFileItemBean bean = new CmmSIPMediaFileItemBean();
        bean.fromProto(proto);

        return bean;
    }

    // 不携带特殊的对象指定返回值
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites all eleven fields, so it can also refresh an existing bean in place from a newer
     * proto without leaving stale values.
     */
    public void fromProto(@NonNull PhoneProtos.CmmSIPMediaFileItemProto proto) {
        setMediaFileFormat(proto.getMediaFileFormat());
        setFileDownloading(proto.getIsFileDownloading());
        setFileDuration(proto.getFileDuration());
        setFileDownloadPercent(proto.getFileDownloadPercent());
        setFileInLocal(proto.getIsFileInLocal());
        setId(proto.getId());
        setLocalFileName(proto.getLocalFileName());
        setOwnerId(proto.getOwnerID());
        setOwnerType(proto.getOwnerType());
        setAttachmentFileInLocal(proto.getIsAttachmentFileInLocal());
        setAttachmentLocalFilePath(proto.getAttachmentLocalFilePath());
    }

    @Nullable
    public String getAttachmentLocalFilePath() {
        return attachmentLocalFilePath;
    }

    public int getFileDownloadPercent() {
        return fileDownloadPercent;
    }

    public int getFileDuration() {
        return fileDuration;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getLocalFileName() {
        return localFileName;
    }

    public int getMediaFileFormat() {
        return mediaFileFormat;
    }

    @Nullable
    public String getOwnerId() {
        return ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public boolean isAttachmentFileInLocal() {
        return isAttachmentFileInLocal;
    }

    public boolean isFileDownloading() {
        return isFileDownloading;
    }

    /**
     * Returns true only when all three checks pass in order: the in-local flag, a non-empty local
     * file name, and a file at that path that exists and is longer than zero bytes.
     */
    public boolean isFileExist() {
        String localFileName = getLocalFileName();
        // The flag is tested first, so no filesystem access happens when the file is not marked as
        // local.
        if (!isFileInLocal()) {

            return false;
        } else if (StringUtils.isEmpty(localFileName)) {
            return false;
        } else {
            File audioMessageFile = new File(localFileName);
            // A zero-length file counts as absent, e.g. a file that was created but never received
            // any data.
            return audioMessageFile.exists() && audioMessageFile.length() > 0L;
        }
    }

    public boolean isFileInLocal() {
        return isFileInLocal;
    }

    public void setAttachmentFileInLocal(boolean becomeAttachmentFileInLocal) {
        isAttachmentFileInLocal = becomeAttachmentFileInLocal;
    }

    public void setAttachmentLocalFilePath(@Nullable String becomeAttachmentLocalFilePath) {
        attachmentLocalFilePath = becomeAttachmentLocalFilePath;
    }

    public void setFileDownloadPercent(int becomeFileDownloadPercent) {
        fileDownloadPercent = becomeFileDownloadPercent;
    }

    public void setFileDownloading(boolean becomeFileDownloading) {
        isFileDownloading = becomeFileDownloading;
    }

    public void setFileDuration(int becomeFileDuration) {
        fileDuration = becomeFileDuration;
    }

    public void setFileInLocal(boolean becomeFileInLocal) {
        isFileInLocal = becomeFileInLocal;
    }

    public void setId(@Nullable String becomeId) {
        id = becomeId;
    }

    public void setLocalFileName(@Nullable String becomeLocalFileName) {
        localFileName = becomeLocalFileName;
    }

    public void setMediaFileFormat(int becomeMediaFileFormat) {
        mediaFileFormat = becomeMediaFileFormat;
    }

    public void setOwnerId(@Nullable String becomeOwnerId) {
        ownerId = becomeOwnerId;
    }

    public void setOwnerType(int becomeOwnerType) {
        ownerType = becomeOwnerType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The write order must stay identical to the reads in the Parcel constructor; inserting a
        // field on one side only would misread every later field.
        out.writeString(id);
        out.writeString(ownerId);
        out.writeInt(ownerType);
        out.writeInt(mediaFileFormat);
        out.writeByte((byte) (isFileDownloading ? 1 : 0));
        out.writeByte((byte) (isFileInLocal ? 1 : 0));
        out.writeString(localFileName);
        out.writeInt(fileDuration);
        out.writeInt(fileDownloadPercent);
        out.writeString(attachmentLocalFilePath);
        out.writeByte((byte) (isAttachmentFileInLocal ? 1 : 0));
    }
}
