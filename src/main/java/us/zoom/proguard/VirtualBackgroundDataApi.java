/*
 * Declares the virtual background list's queries and edits, each taking the ConfInstInfo of the
 * conference instance it acts on; items are read either by position, next to getItemCount, or by
 * GUID.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem;

/**
 * The calls that ZmVirtualBackgroundDataNative answers for the rest of the app; it is the one implementation.
 */
public interface VirtualBackgroundDataApi {
    boolean refreshData(@NonNull ConfInstInfo inst);

    int getNeedDownloadVBItemCount(@NonNull ConfInstInfo inst);

    /**
     * Pairs with getNeedDownloadVBItemCount: index picks one of the items that count covers.
     */
    int getNeedDownloadVBItemStatus(@NonNull ConfInstInfo inst, int index);

    int getItemCount(@NonNull ConfInstInfo inst);

    /**
     * Returns the item made for the image, or null when none was made.
     */
    @Nullable ConfVideoBackgroundItem addCustomImage( @NonNull ConfInstInfo inst, @NonNull String filePath, @NonNull String name, boolean supportGreenScreen);

    @Nullable ConfVideoBackgroundItem getVirtualBackgroundItemByGUID(@NonNull ConfInstInfo inst, @NonNull String guid);

    boolean isMinResourceDownloaded(@NonNull ConfInstInfo inst);

    @Nullable ConfVideoBackgroundItem getItemByIndex(@NonNull ConfInstInfo inst, int index);

    /**
     * Returns whether the item with this id was removed.
     */
    boolean removeItem(@NonNull ConfInstInfo inst, @NonNull String bgId);
}
