package us.zoom.proguard;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One camera effect (virtual background) of the phone's video calls as CmmPBXCameraEffectResourceService lists it:
 * the two built-in items (none, blur) or one the native service describes, with its download state.
 */
public class CameraEffectResource {
    @Nullable
    private String id;
    @Nullable
    private String title;
    private int type;
    @DrawableRes
    private int thumbnailResId;
    private boolean noneItem;
    private boolean blurItem;
    private boolean selected;
    private int progress;
    private boolean downloading;
    private boolean downloaded;
    private boolean removable;
    private long handle;

    public CameraEffectResource() {
    }

    /**
     * An item of the native service's resource list. CmmPBXCameraEffectResourceViewProto declares no fields, so
     * nothing is read from it and the item starts empty (no handle: it is neither downloaded nor removable).
     */
    public CameraEffectResource(@NonNull PhoneProtos.CmmPBXCameraEffectResourceViewProto proto) {
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /** 1: the "none" item, 2: blur. */
    public void setType(int type) {
        this.type = type;
    }

    public void setThumbnailResId(@DrawableRes int thumbnailResId) {
        this.thumbnailResId = thumbnailResId;
    }

    public void setNoneItem(boolean noneItem) {
        this.noneItem = noneItem;
    }

    public void setBlurItem(boolean blurItem) {
        this.blurItem = blurItem;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isRemovable() {
        return removable;
    }

    /** The native resource handle; 0 for the built-in items. */
    public long getHandle() {
        return handle;
    }
}
