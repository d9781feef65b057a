/*
 * Declares the face makeup data queries for a meeting, each naming the meeting by a ConfInstInfo.
 * Every call except refreshData and isCustomFilter also takes a makeup type and an index within
 * that type, so a caller can count a type's items, fetch one, and check or start its download.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem;

/**
 * The calls that ZmFaceMakeupDataNative answers for the rest of the app; it is the one implementation.
 */
public interface FaceMakeupDataApi {
    boolean refreshData(@NonNull ConfInstInfo inst);

    boolean isDownloadingData(@NonNull ConfInstInfo inst, int type, int index);

    int getItemsCountOf(@NonNull ConfInstInfo inst, int type);

    /**
     * Both item lookups may return null, so a caller must check the result before use.
     */
    @Nullable ConfFaceMakeupItem getItem(@NonNull ConfInstInfo inst, int type, int filterIndex);

    boolean isMinResourceDownloaded(@NonNull ConfInstInfo inst, int type);

    @Nullable ConfFaceMakeupItem getItemByIndex(@NonNull ConfInstInfo inst, int type, int filterIndex);

    boolean isCustomFilter(@NonNull ConfInstInfo inst, int index);

    boolean isItemDataReady(@NonNull ConfInstInfo inst, int type, int filterIndex);

    boolean downloadData(@NonNull ConfInstInfo inst, int type, int filterIndex);
}
