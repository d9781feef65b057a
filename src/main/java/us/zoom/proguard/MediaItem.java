package us.zoom.proguard;

import androidx.annotation.Nullable;

/** One image or video of the device's media store, as the photo picker lists it. */
public class MediaItem {
    private final int id;
    @Nullable
    private final String bucketId;
    @Nullable
    private final String path;
    private final long size;
    private final long dateTime;
    @Nullable
    private final String mimeType;
    private final long duration;

    public MediaItem(int id, @Nullable String bucketId, @Nullable String path, long size, long dateTime,
            @Nullable String mimeType, long duration) {
        this.id = id;
        this.bucketId = bucketId;
        this.path = path;
        this.size = size;
        this.dateTime = dateTime;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    /** The item's file. */
    @Nullable
    public String getPath() {
        return path;
    }

    /** The item's size in bytes. */
    public long getSize() {
        return size;
    }

    /** The media store folder (bucket) the item is in. */
    @Nullable
    public String getBucketId() {
        return bucketId;
    }
}
