/*
 * Shows WebRTC video frames on a TextureView by handing each frame to a SurfaceEglRenderer that
 * draws into the view's SurfaceTexture. The view listens to its own surface lifecycle: the EGL
 * surface is created when the texture becomes available, and it is released with a blocking wait
 * when the texture is destroyed. The renderer reports resolution changes to this view. The static
 * apply methods store the new frame size, which drives measuring through VideoLayoutMeasure and,
 * with the hardware scaler on, a smaller surface buffer. Frames below 720x480 also cap rendering
 * at 15 fps, and larger ones lift the cap.
 */
package com.norroria.flycall.webrtc;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

import com.norroria.api.ErrorLogger;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceEglRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;

/**
 * Display the video stream on a {@link android.view.TextureView}.
 */
@Keep
public class TextureViewRenderer extends TextureView implements
        TextureView.SurfaceTextureListener,
        org.webrtc.VideoSink,
        RendererCommon.RendererEvents {

    private static final String TAG = "TextureViewRenderer";

    // Cached resource name.
    private final String resourceName;

    /**
     * Turns the measure specs and the stored frame size into the measured view size, according to
     * the chosen scaling types.
     */
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure =
            new RendererCommon.VideoLayoutMeasure();
    /**
     * Owns the EGL drawing into the SurfaceTexture; frames, listeners, mirroring and fps limits
     * are all delegated to it.
     */
    private final org.webrtc.SurfaceEglRenderer eglRenderer;
    /**
     * Optional outside listener; first-frame and resolution events are forwarded only when it is
     * not null.
     */
    private org.webrtc.RendererCommon.RendererEvents rendererEvents;

    /**
     * When true, updateSurfaceSize shrinks the texture buffer to the frame-shaped area instead of
     * leaving it at the view size.
     */
    private boolean enableFixedSize;
    /**
     * Last buffer size applied to the SurfaceTexture; 0x0 means none is applied, so the next
     * computed size is always pushed.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    // Accessed only on the main thread.
    private int rotatedFrameWidth;
    /**
     * Both stay zero until a resolution is applied, and zero turns off the fixed-size path in
     * updateSurfaceSize.
     */
    private int rotatedFrameHeight;

    /**
     * Set by init and cleared by release; read only through isInitialized.
     */
    private boolean initialized = false;

    /**
     * Programmatic constructor; the log prefix comes from the view id's resource entry and is
     * empty when the id has none.
     */
    public TextureViewRenderer(Context context) {
        super(context);
        this.resourceName = getResourceName();
        eglRenderer = new org.webrtc.SurfaceEglRenderer(resourceName);
        setSurfaceTextureListener(this);
    }

    /**
     * Initialize this class with the shared EGL context, the EGL config attributes and the
     * |drawer| used for drawing frames on the EGLSurface.
     */
    public void init(org.webrtc.EglBase.Context sharedContext,
                     org.webrtc.RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        // Must run on the main thread; the frame size is reset so a reused view forgets the
        // previous stream until a new resolution arrives.
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        // This view is passed as the renderer's events target, so the renderer's first-frame and
        // resolution callbacks arrive here first.
        eglRenderer.init(sharedContext, this, configAttributes, drawer);
        initialized = true;
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // Convenience overload with the plain EGL config and a rectangle drawer.
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

/**
 * Add a listener for rendered frames.
 */

public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        eglRenderer.addFrameListener(listener, scale, drawerParam);
        }

/**
 * Add a listener for rendered frames.
 */

public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
        }

/**
 * Remove listener.
 */

public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
        }

/**
 * Enables fixed size for the surface. By default this is turned off.
 */
public void setEnableHardwareScaler(boolean enabled) {
    // Recomputes the buffer size at once, so the new mode applies without waiting for the next
    // layout.
    ThreadUtils.checkIsOnMainThread();
    enableFixedSize = enabled;
    updateSurfaceSize();
}

/**
 * Set the scaling type used when measuring the view.
 */
public void setScalingType(org.webrtc.RendererCommon.ScalingType scalingType) {
    ThreadUtils.checkIsOnMainThread();
    videoLayoutMeasure.setScalingType(scalingType);
    // requestLayout makes onMeasure run again with the new scaling.
    requestLayout();
}

public void setScalingType(
        org.webrtc.RendererCommon.ScalingType scalingTypeMatchOrientation,
        org.webrtc.RendererCommon.ScalingType scalingTypeMismatchOrientation) {
    ThreadUtils.checkIsOnMainThread();
    // As in VideoLayoutMeasure, the first type is used when frame and view orientation match and
    // the second when they differ.
    videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
    requestLayout();
}

/**
 * Limit render framerate.
 *
 * @param fps Limit render framerate to this value.
 */
public void setFpsReduction(float fps) {
    // The EGL renderer drops frames that arrive faster than this rate.
    eglRenderer.setFpsReduction(fps);
}

public void disableFpsReduction() {
    eglRenderer.disableFpsReduction();
}

public void pauseVideo() {
    eglRenderer.pauseVideo();
}

// VideoSink interface.
@Override
public void onFrame(VideoFrame frame) {
    eglRenderer.onFrame(frame);
}

// View layout interface.
@Override
public void onMeasure(int widthSpec, int heightSpec) {
    ThreadUtils.checkIsOnMainThread();
    // Measuring uses the stored frame size, so a new resolution changes the result only after a
    // requestLayout.
    Point size =
            videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight);
    setMeasuredDimension(size.x, size.y);
    logD("onMeasure(). New size: " + size.x + "x" + size.y);
}

@Override
public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    ThreadUtils.checkIsOnMainThread();
    // The layout aspect ratio lets the renderer crop frames to the view shape; a zero-height
    // layout gives an infinite or NaN ratio, not an exception.
    eglRenderer.setLayoutAspectRatio((right - left) / (float) (bottom - top));
    updateSurfaceSize();
}

private void updateSurfaceSize() {
    ThreadUtils.checkIsOnMainThread();
    // A fixed size applies only when the mode is enabled and both frame and view are non-zero;
    // otherwise the stored size returns to 0x0.
    if (enableFixedSize && rotatedFrameWidth != 0 && rotatedFrameHeight != 0 && getWidth() != 0
            && getHeight() != 0) {
        final float layoutAspectRatio = getWidth() / (float) getHeight();
        final float frameAspectRatio = rotatedFrameWidth / (float) rotatedFrameHeight;
        final int drawnFrameWidth;
        final int drawnFrameHeight;
        // Crops the frame to the view shape: a 1280x720 frame in a 1080x1080 view has ratio 1.78
        // above 1.0, so the drawn area becomes 720x720.
        if (frameAspectRatio > layoutAspectRatio) {
            drawnFrameWidth = (int) (rotatedFrameHeight * layoutAspectRatio);
            drawnFrameHeight = rotatedFrameHeight;
        } else {
            drawnFrameWidth = rotatedFrameWidth;
            drawnFrameHeight = (int) (rotatedFrameWidth / layoutAspectRatio);
        }
        // Aspect ratio of the drawn frame and the view is the same.
        final int width = Math.min(getWidth(), drawnFrameWidth);
        final int height = Math.min(getHeight(), drawnFrameHeight);
        logD("updateSurfaceSize. Layout size: " + getWidth() + "x" + getHeight() + ", frame size: "
                + rotatedFrameWidth + "x" + rotatedFrameHeight + ", requested surface size: " + width + "x"
                + height + ", old surface size: " + surfaceWidth + "x" + surfaceHeight);
        // The texture is touched only on a real change; without a texture yet, the size is set
        // when onSurfaceTextureAvailable clears the stored size and recomputes it.
        if (width != surfaceWidth || height != surfaceHeight) {
            surfaceWidth = width;
            surfaceHeight = height;
            final SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (surfaceTexture != null) {
                surfaceTexture.setDefaultBufferSize(width, height);
            }
        }
    } else {
        surfaceWidth = surfaceHeight = 0;
    }

}

// SurfaceTextureListener interface.
@Override
public void onSurfaceTextureAvailable(@NonNull SurfaceTexture tex, int width, int height) {
    ThreadUtils.checkIsOnMainThread();
    // A failure to create the EGL surface is only logged; the surface is still sized afterwards.
    try {
        eglRenderer.createEglSurface(tex);
    } catch (Exception ex)
    {
        CallLogger.callTestingLog("SDK---initLocalVideoViews onSurfaceTextureAvailable Exception"+ex,true);
    }
    // Clearing the stored size forces the buffer size onto this new texture even when the numbers
    // equal the old ones.
    surfaceWidth = surfaceHeight = 0;
    updateSurfaceSize();
}

/**
 * Needs no action; the buffer size depends on layout and frame size in updateSurfaceSize.
 */
@Override
public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture tex, int width, int height) {
}

@Override
public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture tex) {
    ThreadUtils.checkIsOnMainThread();
    // Blocks the main thread until the renderer's release callback counts the latch down, so the
    // texture is not freed while still in use for drawing.
    final CountDownLatch completionLatch = new CountDownLatch(1);
    eglRenderer.releaseEglSurface(() -> countDownLatch(completionLatch));
    ThreadUtils.awaitUninterruptibly(completionLatch);
    // Returning true tells TextureView to release the SurfaceTexture itself.
    return true;
}

/**
 * Release callback body, which unblocks onSurfaceTextureDestroyed.
 */
private static void countDownLatch(CountDownLatch completionLatch)
{
    completionLatch.countDown();
}

@Override
public void onSurfaceTextureUpdated(@NonNull SurfaceTexture tex) {
}

// RendererEvents interface.
@Override

public void onFirstFrameRendered() {
    if (rendererEvents != null) {
        rendererEvents.onFirstFrameRendered();
    }
}

@Override
public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
if (rendererEvents != null) {
        rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }

        // Both sides must be small: 640x360 caps rendering at 15 fps, while 1280x720, or even
        // 640x480, lifts the cap.
        if(videoWidth<720 &&videoHeight<480)
        {
            handleQualityReduction(videoWidth,videoHeight, 15);
        }
        else {
            // An exception while lifting the cap is logged, so the size update below still runs.
            try{
                disableFpsReduction();
            }
            catch (Exception e){
                ErrorLogger.logException("disableFpsReduction exception ",e,"KSV_FRAME");
            }

            // Mode 1 marks full-quality frames; postOrRun is used because this callback may arrive
            // off the main thread.
            postOrRun(new TextureViewRenderRunnable(this, videoWidth, videoHeight, 1));
        }
}

    /**
     * Caps the render rate, then schedules a mode 0 size update; failures are logged and not
     * thrown to the caller.
     */
    public void handleQualityReduction(int videoWidth,int videoHeight,float fpsValueToReduce)
    {
        try{
            setFpsReduction(fpsValueToReduce);
            postOrRun(new TextureViewRenderRunnable(this, videoWidth, videoHeight, 0));
        }
        catch (Exception e){
            ErrorLogger.logException("handleQualityReduction exception ",e,"KSV_FRAME");
        }



    }

/**
 * Static entry points that take the target explicitly; each stores the size, resizes the surface
 * and requests layout.
 */
public static void applyFrameResolution(TextureViewRenderer target,int videoWidth,int videoHeight)
{
        target.updateFrameResolution(videoWidth, videoHeight);
}

public static void applyQualityReduction(TextureViewRenderer target,int videoWidth,int videoHeight)
{
        target.updateQualityReduction(videoWidth, videoHeight);
}


/**
 * Same steps as updateFrameResolution; the size must be stored before updateSurfaceSize reads it.
 */
private void updateQualityReduction(int videoWidth, int videoHeight)
{
        rotatedFrameWidth = videoWidth;
        rotatedFrameHeight = videoHeight;
        updateSurfaceSize();
        requestLayout();
}

private void updateFrameResolution(int videoWidth, int videoHeight)
{
        rotatedFrameWidth = videoWidth;
        rotatedFrameHeight = videoHeight;
        updateSurfaceSize();
        requestLayout();
}

/**
 * Set if the video stream should be mirrored or not.
 */
public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
        }

/**
 * Release all resources.
 */
public void release() {
        // Cleared before the renderer is released, so isInitialized reports false as soon as
        // release begins.
        initialized =false;
        eglRenderer.release();
        }

public boolean isInitialized() {
        return initialized;
        }

private void logD(String string) {
        Logging.d(TAG, resourceName + ": " + string);
        }

private void postOrRun(Runnable runnable) {
        // Runs the task inline on the main thread and posts it to the view's queue otherwise,
        // because the size fields and layout calls need the main thread.
        if(Thread.currentThread()==Looper.getMainLooper().getThread())
        {
        runnable.run();
        }
        else
        {
        post(runnable);
        }
}

/**
 * Layout-inflation constructor; it does the same setup as the single-argument one.
 */
public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resourceName = getResourceName();
        eglRenderer = new SurfaceEglRenderer(resourceName);
        setSurfaceTextureListener(this);
        }

public void clearImage() {
        eglRenderer.clearImage();
        }
}
