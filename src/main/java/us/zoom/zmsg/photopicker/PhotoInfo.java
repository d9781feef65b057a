/*
 * Describes a picked photo or video: its path, whether the original image is wanted, its size,
 * whether compression is allowed, and an optional MIME type. It moves between components as a
 * Parcelable. The Parcel constructor, readFromParcel and writeToParcel all use the same field
 * order. isVideo prefers the MIME type over inspecting the path.
 */
package us.zoom.zmsg.photopicker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AppContextHolder;

public class PhotoInfo implements Parcelable, Serializable {
    /**
     * 8 × 1024 × 1024 = 8,388,608 bytes.
     */
    public static final long MAX_PHOTO_SIZE = 8 * 1024 * 1024; // 8M

    @Nullable
    private String path;

    private boolean useOriginalImage;

    private long photoSize;

    private boolean supportCompress = false;

    @Nullable
    private String mimeType;

    /**
     * The size is taken as given. The shorter constructors leave the size at 0, useOriginalImage
     * false and mimeType null.
     */
    public PhotoInfo(@Nullable String path, boolean useOriginalImage, long photoSize) {
        this.path = path;
        this.useOriginalImage = useOriginalImage;
        this.photoSize = photoSize;
    }

    public PhotoInfo(@Nullable String path) {
        this.path = path;
    }

    public PhotoInfo(@Nullable String path, boolean useOriginalImage) {
        this.path = path;
        this.useOriginalImage = useOriginalImage;
    }

    /**
     * Each boolean is stored as one byte, and any nonzero byte reads as true. The order is path,
     * original flag, size, compress flag, then MIME type.
     */
    public PhotoInfo(Parcel in) {
        path = in.readString();
        useOriginalImage = in.readByte() != 0;
        photoSize = in.readLong();
        supportCompress = in.readByte() != 0;
        mimeType = in.readString();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Nullable
    public String getPath() {
        return path;
    }

    public boolean isUseOriginalImage() {
        return useOriginalImage;
    }

    public long getPhotoSize() {
        return photoSize;
    }

    public boolean isSupportCompress() {
        return supportCompress;
    }

    public void setSupportCompress(boolean supportCompress) {
        this.supportCompress = supportCompress;
    }

    public void setPhotoSize(long photoSize) {
        this.photoSize = photoSize;
    }

    public void setUseOriginalImage(boolean useOriginalImage) {
        this.useOriginalImage = useOriginalImage;
    }

    /**
     * With a null or empty MIME type, the answer comes from checking the file at path. Otherwise
     * only the MIME category decides, and category 5 counts as video, so a set MIME type overrides
     * what the file itself holds.
     */
    public boolean isVideo() {
        if (TextUtils.isEmpty(mimeType)) {
            return ZmMimeTypeUtils.isVideoFile(path, AppContextHolder.getContext());
        }
        int type = ZmMimeTypeUtils.getMimeCategory(mimeType);
        return type == 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (useOriginalImage ? 1 : 0));
        dest.writeLong(photoSize);
        dest.writeByte((byte) (supportCompress ? 1 : 0));
        dest.writeString(mimeType);
    }

    /**
     * Overwrites every field of this instance from the parcel, in the same order writeToParcel
     * uses.
     */
    public void readFromParcel(Parcel dest) {
        path = dest.readString();
        useOriginalImage = dest.readByte() != 0;
        photoSize = dest.readLong();
        supportCompress = dest.readByte() != 0;
        mimeType = dest.readString();
    }


    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }
}
