package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmVirtualBackgroundNative answers for the rest of the app; it is the one implementation.
 */
public interface VirtualBackgroundApi {
    boolean saveSelectedVB(@NonNull ConfInstInfo inst, @Nullable String id, int type);

    boolean enableImageVB(@NonNull ConfInstInfo inst, long handle, @Nullable int[] imagePixels, int imgWidth, int imgHeight, @Nullable String sessionId);

    boolean enableBlurVB(@NonNull ConfInstInfo inst, long handle);

    boolean disableVB(@NonNull ConfInstInfo inst, long handle);

    int getPrevSelectedVBType(@NonNull ConfInstInfo inst);

    @Nullable String getPrevSelectedImage(@NonNull ConfInstInfo inst);
}
