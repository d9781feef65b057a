/*
 * Forwards video renderer operations to native code: creating, updating and destroying renderer
 * info, preparing, clearing and destroying renderers, adding, moving, stacking and removing
 * pictures, and setting aspect mode, background and video masks. Every public method first checks
 * that the SDK manager is initialized and otherwise returns false, 0 or nothing, with no native
 * call and no encoding. Calls tied to a conference instance turn the ConfInstInfo into bytes via
 * toBytes and place those bytes first. The video-mask cache check and save take only ints and an
 * optional array. No fields are held, so each call carries all it needs.
 */
package us.zoom.component.sdk.meetingsdk.jni.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.VideoRender;

public class ZmVideoRenderNative implements VideoRender {

    @Override
    public boolean setAspectMode(@NonNull ConfInstInfo confInstInfo, long renderId, int aspectMode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // aspectMode is forwarded unchanged; a false result may mean either that the guard stopped
        // the call or that the native side returned false.
        return setAspectModeImpl(toBytes(confInstInfo), renderId, aspectMode);
    }

    @Override
    public boolean isVideoMaskCached(int key) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Checks by int key alone, with no ConfInstInfo, so it is not bound to a conference
        // instance at this layer.
        return isVideoMaskCachedImpl(key);
    }

    @Override
    public boolean updateRendererInfo(@NonNull ConfInstInfo confInstInfo, long renderId, int rendertype, int cropx,
        int cropy, int cropwidth, int cropheight, int realwidth, int realheight) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Acts on an existing renderId, unlike createRendererInfo, and takes no flip flags or
        // surfacetype; crop and real sizes pass through without bounds checks.
        return updateRendererInfoImpl(toBytes(confInstInfo), renderId, rendertype, cropx, cropy, cropwidth, cropheight,
                realwidth, realheight);
    }

    @Override
    public long createRendererInfo(@NonNull ConfInstInfo confInstInfo, boolean flipx, boolean flipy, int rotatetype,
        int cropx, int cropy, int cropwidth, int cropheight, int realwidth, int realheight, int surfacetype) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // 0 is both the uninitialized fallback and a possible native result, so the caller
            // cannot tell them apart from the value alone.
            return 0;
        }
        return createRendererInfoImpl(toBytes(confInstInfo), flipx, flipy, rotatetype, cropx, cropy, cropwidth,
                cropheight, realwidth, realheight, surfacetype);
    }

    @Override
    public boolean clearVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearVideoMaskImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean prepareRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return prepareRendererImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public void glViewSizeChanged(@NonNull ConfInstInfo confInstInfo, long renderId, int width, int height) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // width and height go to native code unchanged, zero or negative values included.
        glViewSizeChangedImpl(toBytes(confInstInfo), renderId, width, height);
    }

    @Override
    public boolean movePic(@NonNull ConfInstInfo confInstInfo, long renderId, int imgx, int imgy, int picx,
            int picy, int rotatetype) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Sends only offsets and rotatetype; the sizes given to addPic are not repeated here.
        return movePicImpl(toBytes(confInstInfo), renderId, imgx, imgy, picx, picy, rotatetype);
    }

    @Override
    public boolean setRemoveRendererBackground(@NonNull ConfInstInfo confInstInfo, long renderId, boolean needRemove) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRemoveRendererBackgroundImpl(toBytes(confInstInfo), renderId, needRemove);
    }

    @Override
    public boolean setVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId, int key, int maskType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The int key here is the same kind taken by saveVideoMaskCached and isVideoMaskCached,
        // and no cache check is made before this call.
        return setVideoMaskImpl(toBytes(confInstInfo), renderId, key, maskType);
    }

    @Override
    public void clearRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // When uninitialized the clear is skipped silently, since the method returns void.
        clearRendererImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean bringToTop(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return bringToTopImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean removePic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, int displayExtent) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removePicImpl(toBytes(confInstInfo), renderId, renderType, displayExtent);
    }

    @Override
    public boolean insertUnder(@NonNull ConfInstInfo confInstInfo, long renderId, int lowerRenderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // lowerRenderId is declared int while renderId is long, and it goes to insertUnderImpl as
        // an int.
        return insertUnderImpl(toBytes(confInstInfo), renderId, lowerRenderId);
    }

    @Override
    public long addPic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, @Nullable int[]
                rgbaArray, int imgx, int imgy, int imgwidth, int imgheight, int picx, int picy, int picheight,
            int picwidth, int rotatetype, boolean forecepicoffset) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The result is a long from native code, or 0 from the guard. The picture height comes
        // before its width in both this signature and addPicImpl's, so that positional order must
        // be kept if either changes. A null rgbaArray is forwarded as is.
        return addPicImpl(toBytes(confInstInfo), renderId, renderType, rgbaArray, imgx, imgy, imgwidth, imgheight, picx, picy, picheight, picwidth, rotatetype, forecepicoffset);
    }

    @Override
    public void setRendererBackgroudColor(@NonNull ConfInstInfo confInstInfo, long renderId, int color) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // color is passed as a plain int with no conversion here.
        setRendererBackgroudColorImpl(toBytes(confInstInfo), renderId, color);
    }

    @Override
    public boolean destroyRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // destroyRenderer and destroyRendererInfo are independent native calls on a renderId, and
        // neither triggers the other at this layer.
        return destroyRendererImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean destroyRendererInfo(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return destroyRendererInfoImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public void clearRendererRes(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Like clearRenderer, this returns void and silently skips the native call before
        // initialization.
        clearRendererResImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean saveVideoMaskCached(int key, int cacheType, int len, @Nullable int[] rgbaArray) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // len and rgbaArray are forwarded without checking that len matches the array's length,
        // and the annotation allows null. The call is identified by the int key only, with no
        // ConfInstInfo.
        return saveVideoMaskCachedImpl(key, cacheType, len, rgbaArray);
    }

    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo confInstInfo) {
        // Runs the ConfInstInfoCodec encoder anew on each call with no cache, so the bytes reflect
        // the ConfInstInfo as it is at call time.
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * JNI binds each native method by package, class and method name and by matching signature, so
     * renaming or moving any of these needs the native side changed in step.
     */
    private native boolean setAspectModeImpl(byte[] confInstInfoBytes, long renderId, int aspectMode);
    private native long addPicImpl(byte[] confInstInfoBytes, long renderId, int renderType, @Nullable int[]
            rgbaArray, int imgx, int imgy, int imgwidth, int imgheight, int picx, int picy, int picheight,
            int picwidth, int rotatetype, boolean forecepicoffset);
    private native boolean bringToTopImpl(byte[] confInstInfoBytes, long renderId);
    private native void clearRendererImpl(byte[] confInstInfoBytes, long renderId);
    private native void clearRendererResImpl(byte[] confInstInfoBytes, long renderId);
    private native boolean clearVideoMaskImpl(byte[] confInstInfoBytes, long renderId);
    private native long createRendererInfoImpl(byte[] confInstInfoBytes, boolean flipx, boolean flipy, int rotatetype,
            int cropx, int cropy, int cropwidth, int cropheight, int realwidth, int realheight, int surfacetype);
    private native boolean destroyRendererImpl(byte[] confInstInfoBytes, long renderId);
    private native boolean destroyRendererInfoImpl(byte[] confInstInfoBytes, long renderId);
    private native void glViewSizeChangedImpl(byte[] confInstInfoBytes, long renderId, int width, int height);
    private native boolean insertUnderImpl(byte[] confInstInfoBytes, long renderId, int lowerRenderId);
    private native boolean isVideoMaskCachedImpl(int key);
    private native boolean movePicImpl(byte[] confInstInfoBytes, long renderId, int imgx, int imgy, int picx,
            int picy, int rotatetype);
    private native boolean prepareRendererImpl(byte[] confInstInfoBytes, long renderId);
    private native boolean removePicImpl(byte[] confInstInfoBytes, long renderId, int renderType, int displayExtent);
    private native boolean saveVideoMaskCachedImpl(int key, int cacheType, int len, @Nullable int[] rgbaArray);
    private native boolean setRemoveRendererBackgroundImpl(byte[] confInstInfoBytes, long renderId,
            boolean needRemove);
    private native void setRendererBackgroudColorImpl(byte[] confInstInfoBytes, long renderId, int color);
    private native boolean setVideoMaskImpl(byte[] confInstInfoBytes, long renderId, int key, int maskType);
    private native boolean updateRendererInfoImpl(byte[] confInstInfoBytes, long renderId, int rendertype, int cropx,
            int cropy, int cropwidth, int cropheight, int realwidth, int realheight);
}
