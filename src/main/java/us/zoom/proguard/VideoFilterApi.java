package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmVideoFilterNative answers for the rest of the app; it is the one implementation.
 */
public interface VideoFilterApi {
    boolean saveSelectedVF(@NonNull ConfInstInfo inst, int selectedFilterType, int selectedFilterIndex);

    boolean enableVFOnRender(@NonNull ConfInstInfo inst, long handle, int filterType, int filterIndex, int hwAccelerated, int enableSmartBokehLite, @NonNull int[] reserved);

    boolean disableVFOnRender(@NonNull ConfInstInfo inst, long handle);

    boolean addVideoForegroundImage(@NonNull ConfInstInfo inst, long handle, float originalX, float originalY, float width, float height, @NonNull int[] imgData);

    int getPrevSelectedItemType(@NonNull ConfInstInfo inst);

    int getPrevSelectedItemIndex(@NonNull ConfInstInfo inst);
}
