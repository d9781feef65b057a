package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * A file card of a send preview (FilePreSendView): type 0 a file on this device (its path), 1 a file named with its
 * size, 2 a file shared from an integration (its share info).
 */
public class FilePreSendItem {
    @Nullable
    private String id;
    private int type;
    @Nullable
    private String filePath;
    @Nullable
    private String fileName;
    @Nullable
    private String displayName;
    private long fileSize;
    @Nullable
    private ZMsgProtos.FileIntegrationShareInfo shareInfo;

    /** What the preview tells the card by: its id, else its path. */
    @NonNull
    public String getId() {
        return id != null ? id : filePath != null ? filePath : "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public String getFilePath() {
        return filePath;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getShareInfo() {
        return shareInfo;
    }
}
