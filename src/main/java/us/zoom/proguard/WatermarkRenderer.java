package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The view a watermark extension draws its watermark with.
 */
public interface WatermarkRenderer {
    /** The area (in the view) the watermark covers. */
    void setArea(@NonNull RenderArea area);

    void setWatermarkText(@Nullable String text);

    void setTextStyle(float textSizePx, int textColor);

    /** Makes the view of a watermark extension. */
    interface Factory extends RenderUnitExtensionBase.Provider {
    }
}
