/*
 * Declares the render operations on the share renderer. Every call but saveVideoMaskCached and
 * isVideoMaskCached is scoped to a conference instance through ConfInstInfo, and all but three of
 * them also name a renderer by its long renderId. Renderers are set up by createRendererInfo and
 * prepareRenderer, adjusted by the move, mask, aspect and background calls, and torn down by
 * destroyRenderer and destroyRendererInfo.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmShareRenderNative answers for the rest of the app; it is the one implementation.
 */
public interface ShareRender {
    /**
     * Takes two rectangles: the image part (imgx, imgy, imgwidth, imgheight) and the picture
     * placement (picx, picy, picheight, picwidth). In the second, height comes before width, so
     * check argument order when calling.
     */
    long addPic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, @Nullable int[] rgbaArray, int imgx, int imgy, int imgwidth, int imgheight, int picx, int picy, int picheight, int picwidth, int rotatetype, boolean forecepicoffset);

    boolean bringToTop(@NonNull ConfInstInfo confInstInfo, long renderId);

    void clearRenderer(@NonNull ConfInstInfo confInstInfo, long renderId);

    void clearRendererRes(@NonNull ConfInstInfo confInstInfo, long renderId);

    boolean clearVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId);

    /**
     * Of the calls that take a ConfInstInfo, this is the only one without a renderId, and it
     * returns a long rather than a flag.
     */
    long createRendererInfo(@NonNull ConfInstInfo confInstInfo, boolean flipx, boolean flipy, int rotatetype, int cropx, int cropy, int cropwidth, int cropheight, int realwidth, int realheight, int surfacetype);

    boolean destroyRenderer(@NonNull ConfInstInfo confInstInfo, long renderId);

    boolean destroyRendererInfo(@NonNull ConfInstInfo confInstInfo, long renderId);

    void glViewSizeChanged(@NonNull ConfInstInfo confInstInfo, long renderId, int width, int height);

    boolean insertUnder(@NonNull ConfInstInfo confInstInfo, long renderId, int lowerRenderId);

    boolean isFirstFrameReceived(@NonNull ConfInstInfo confInstInfo, long renderId);

    boolean movePic(@NonNull ConfInstInfo confInstInfo, long renderId, int imgx, int imgy, int picx, int picy, int rotatetype);

    boolean prepareRenderer(@NonNull ConfInstInfo confInstInfo, long renderId);

    boolean removePic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, int displayExtent);

    /**
     * The int key here, in isVideoMaskCached and in setVideoMask links a cached mask to the
     * renderer that uses it. These two cache calls take no conference instance, and len travels
     * alongside the nullable array.
     */
    boolean saveVideoMaskCached(int key, int cacheType, int len, @Nullable int[] rgbaArray);

    boolean setAspectMode(@NonNull ConfInstInfo confInstInfo, long renderId, int aspectMode);

    boolean setRemoveRendererBackground(@NonNull ConfInstInfo confInstInfo, long renderId, boolean needRemove);

    void setRendererBackgroudColor(@NonNull ConfInstInfo confInstInfo, long renderId, int color);

    boolean setVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId, int key, int maskType);

    /**
     * Takes the same crop and real-size fields as createRendererInfo, but no flip, rotation or
     * surface type.
     */
    boolean updateRendererInfo(@NonNull ConfInstInfo confInstInfo, long renderId, int rendertype, int cropx, int cropy, int cropwidth, int cropheight, int realwidth, int realheight);

    boolean isVideoMaskCached(int key);
}
