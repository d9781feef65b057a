/*
 * Bridges a renderer API to native code: it creates and updates renderer info, prepares, clears
 * and destroys renderers, places, moves, stacks and removes pictures, and applies aspect mode,
 * background and video masks. Every public method first checks that the SDK manager is initialized
 * and, if not, returns 0, false or nothing without touching native code or encoding anything.
 * Methods bound to a conference instance encode the ConfInstInfo into bytes through toBytes and
 * pass them ahead of the remaining arguments. The two video-mask cache methods take only ints and
 * an optional array. The class holds no fields, and native results are returned unchanged.
 */
package us.zoom.component.sdk.meetingsdk.jni.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ShareRender;

public class ZmShareRenderNative implements ShareRender {

    @Override
    public long addPic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, @Nullable int[]
                rgbaArray, int imgx, int imgy, int imgwidth, int imgheight, int picx, int picy, int picheight,
            int picwidth, int rotatetype, boolean forecepicoffset) {
        // A 0 from this check and a 0 from the native side look the same to the caller.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // picheight is passed before picwidth, matching the order in both this method's parameters
        // and addPicImpl's, so reordering one signature needs the other changed too. rgbaArray may
        // be null and is forwarded as the same array, without copying.
        return addPicImpl(toBytes(confInstInfo), renderId, renderType, rgbaArray, imgx, imgy, imgwidth, imgheight, picx, picy, picheight, picwidth, rotatetype, forecepicoffset);
    }

    @Override
    public boolean bringToTop(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return bringToTopImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public void clearRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Void result: when uninitialized the clear is skipped with no signal to the caller.
        clearRendererImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public void clearRendererRes(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        clearRendererResImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean clearVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearVideoMaskImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public long createRendererInfo(@NonNull ConfInstInfo confInstInfo, boolean flipx, boolean flipy, int rotatetype,
            int cropx, int cropy, int cropwidth, int cropheight, int realwidth, int realheight, int surfacetype) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Returns the native long result, or 0 before initialization. The crop and real sizes and
        // surfacetype go through with no bounds check here, so a crop larger than the real size is
        // not caught at this layer.
        return createRendererInfoImpl(toBytes(confInstInfo), flipx, flipy, rotatetype, cropx, cropy, cropwidth, cropheight, realwidth, realheight, surfacetype);
    }

    @Override
    public boolean destroyRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // destroyRenderer and destroyRendererInfo are separate native calls on the same renderId,
        // and neither calls the other here.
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
    public void glViewSizeChanged(@NonNull ConfInstInfo confInstInfo, long renderId, int width, int height) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // width and height are forwarded unchanged, including zero or negative values.
        glViewSizeChangedImpl(toBytes(confInstInfo), renderId, width, height);
    }

    @Override
    public boolean insertUnder(@NonNull ConfInstInfo confInstInfo, long renderId, int lowerRenderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // lowerRenderId is an int while renderId is a long; the int is passed through as an int,
        // since insertUnderImpl also declares it int.
        return insertUnderImpl(toBytes(confInstInfo), renderId, lowerRenderId);
    }

    @Override
    public boolean isFirstFrameReceived(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // false covers both an uninitialized SDK and a native false.
        return isFirstFrameReceivedImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean movePic(@NonNull ConfInstInfo confInstInfo, long renderId, int imgx, int imgy, int picx,
            int picy, int rotatetype) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Only offsets and rotatetype are sent; the image and picture sizes given to addPic are
        // not sent again.
        return movePicImpl(toBytes(confInstInfo), renderId, imgx, imgy, picx, picy, rotatetype);
    }

    @Override
    public boolean prepareRenderer(@NonNull ConfInstInfo confInstInfo, long renderId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return prepareRendererImpl(toBytes(confInstInfo), renderId);
    }

    @Override
    public boolean removePic(@NonNull ConfInstInfo confInstInfo, long renderId, int renderType, int displayExtent) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removePicImpl(toBytes(confInstInfo), renderId, renderType, displayExtent);
    }

    @Override
    public boolean saveVideoMaskCached(int key, int cacheType, int len, @Nullable int[] rgbaArray) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Takes no ConfInstInfo, so the call is identified only by the int key and is not tied to
        // one conference instance at this layer. len and rgbaArray are forwarded without checking
        // that len matches the array length, and a null array is passed through.
        return saveVideoMaskCachedImpl(key, cacheType, len, rgbaArray);
    }

    @Override
    public boolean setAspectMode(@NonNull ConfInstInfo confInstInfo, long renderId, int aspectMode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAspectModeImpl(toBytes(confInstInfo), renderId, aspectMode);
    }

    @Override
    public boolean setRemoveRendererBackground(@NonNull ConfInstInfo confInstInfo, long renderId, boolean needRemove) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRemoveRendererBackgroundImpl(toBytes(confInstInfo), renderId, needRemove);
    }

    @Override
    public void setRendererBackgroudColor(@NonNull ConfInstInfo confInstInfo, long renderId, int color) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // color is passed as a plain int with no conversion at this layer.
        setRendererBackgroudColorImpl(toBytes(confInstInfo), renderId, color);
    }

    @Override
    public boolean setVideoMask(@NonNull ConfInstInfo confInstInfo, long renderId, int key, int maskType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Takes an int key like saveVideoMaskCached and isVideoMaskCached, but makes no
        // isVideoMaskCached check before the native call.
        return setVideoMaskImpl(toBytes(confInstInfo), renderId, key, maskType);
    }

    @Override
    public boolean updateRendererInfo(@NonNull ConfInstInfo confInstInfo, long renderId, int rendertype, int cropx,
            int cropy, int cropwidth, int cropheight, int realwidth, int realheight) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Unlike createRendererInfo, it acts on an existing renderId and takes no flip flags or
        // surfacetype.
        return updateRendererInfoImpl(toBytes(confInstInfo), renderId, rendertype, cropx, cropy, cropwidth, cropheight,
                realwidth, realheight);
    }

    @Override
    public boolean isVideoMaskCached(int key) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Like saveVideoMaskCached, it needs no ConfInstInfo and so does no encoding.
        return isVideoMaskCachedImpl(key);
    }

    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo confInstInfo) {
        // Runs ConfInstInfoCodec's encoder on every call and caches nothing, so each call sends
        // the current field values.
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * JNI binds each native method by its package, class and method name and by its signature, so
     * renaming or moving any of these needs the native side changed in step.
     */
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
    private native boolean isFirstFrameReceivedImpl(byte[] confInstInfoBytes, long renderId);
    private native boolean isVideoMaskCachedImpl(int key);
    private native boolean movePicImpl(byte[] confInstInfoBytes, long renderId, int imgx, int imgy, int picx,
            int picy, int rotatetype);
    private native boolean prepareRendererImpl(byte[] confInstInfoBytes, long renderId);
    private native boolean removePicImpl(byte[] confInstInfoBytes, long renderId, int renderType, int displayExtent);
    private native boolean saveVideoMaskCachedImpl(int key, int cacheType, int len, @Nullable int[] rgbaArray);
    private native boolean setAspectModeImpl(byte[] confInstInfoBytes, long renderId, int aspectMode);
    private native boolean setRemoveRendererBackgroundImpl(byte[] confInstInfoBytes, long renderId,
            boolean needRemove);
    private native void setRendererBackgroudColorImpl(byte[] confInstInfoBytes, long renderId, int color);
    private native boolean setVideoMaskImpl(byte[] confInstInfoBytes, long renderId, int key, int maskType);
    private native boolean updateRendererInfoImpl(byte[] confInstInfoBytes, long renderId, int rendertype, int cropx,
            int cropy, int cropwidth, int cropheight, int realwidth, int realheight);
}
