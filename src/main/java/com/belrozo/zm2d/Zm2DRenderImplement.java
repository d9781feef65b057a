package com.belrozo.zm2d;

import android.graphics.Canvas;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The 2D renderer of an annotation instance. Each render layer binds its surface with the canvas
 * source that draws into it; a frame is drawn into every bound surface.
 */
public class Zm2DRenderImplement {

    /**
     * Gives the renderer a canvas of the layer's surface and posts it back when drawn.
     */
    public interface IZm2DRenderImplementListener {
        @Nullable
        Canvas getLockCanvas();

        void unlockCanvas(@Nullable Canvas canvas);
    }

    @NonNull
    private final Map<Surface, IZm2DRenderImplementListener> bindings = new LinkedHashMap<>();

    /**
     * A layer whose surface is not available yet has nothing to bind.
     */
    public void bindSurface(@Nullable Surface surface, @NonNull IZm2DRenderImplementListener listener) {
        if (surface == null) {
            return;
        }
        bindings.put(surface, listener);
    }
}
