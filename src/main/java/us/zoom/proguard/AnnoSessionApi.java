package us.zoom.proguard;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmAnnoSessionNative answers for the rest of the app; it is the one implementation.
 */
public interface AnnoSessionApi {
    @Nullable Bitmap getSnapshot(int confinstType, long viewHandle);

    void setInitInfo(@NonNull ConfAppProtos.AnnoInitInfo initInfo);

    void setWindow(int confinstType, long viewHandle, int viewWidth, int viewHeight);

    void undo(int confinstType, long viewHandle);

    void clear(int confinstType, long viewHandle);

    boolean canSave(int confinstType, long viewHandle);
}
