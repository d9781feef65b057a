package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The factory a watermark extension uses unless it is given another: inflates the extension's layout.
 */
public class DefaultFactory implements WatermarkRenderer.Factory {
    @NonNull
    @Override
    public View createView(@NonNull Context context, @NonNull RenderUnitExtensionBase extension) {
        if (extension instanceof ZmWatermarkRenderUnitExtension) {
            return LayoutInflater.from(context).inflate(((ZmWatermarkRenderUnitExtension) extension).getLayoutID(), null);
        }
        return extension.onCreateView(context);
    }
}
