package us.zoom.common.render.units;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderArea;

/**
 * One drawing area of a render view's GL surface. init() gives the unit its area and creates its
 * native renderer; what the renderer shows (a user's video, the camera, an avatar) is the
 * subclass's: it starts and stops it and sets mRunning. The unit keeps the renderer's area, its
 * background colour and the images drawn on it in step, and release() frees the renderer.
 * Units register with RenderUnitsManager while they hold a renderer.
 */
public abstract class ZmBaseRenderUnit {
    private static final String TAG = "ZmBaseRenderUnit";

    @NonNull
    protected String mId = getClass().getSimpleName();
    /** Set by the subclass while its content runs in the renderer. */
    public boolean mRunning = false;
    protected boolean mInitialized = false;
    protected int mGroupIndex = 0;
    /** The unit's renderer handle (0 when the core has none). */
    protected long mRenderInfo = 0;
    @NonNull
    protected RenderArea mRenderUnitArea = new RenderArea();
    protected int mGLViewWidth = 0;
    protected int mGLViewHeight = 0;
    protected int mBgColor = 0;
    protected int mAspectMode = 0;
    @NonNull
    protected final ZmRenderUnitSession mSession = ZmRenderUnitSession.INSTANCE;
    /** The images drawn on the unit by key, and where (unit coordinates). */
    @NonNull
    protected final Map<Integer, Rect> mAddedImageSizes = new HashMap<>();
    @NonNull
    private final Map<Integer, Bitmap> mAddedImages = new HashMap<>();
    @Nullable
    private ConfInstInfo mConfInstInfo;
    @Nullable
    private ZmAbsRenderView mAttachedView;

    @NonNull
    public String getId() {
        return mId;
    }

    public void setId(@NonNull String id) {
        mId = id;
    }

    /** The conference instance the unit renders for: the current one until instTransform. */
    @NonNull
    public ConfInstInfo getConfInstInfo() {
        if (mConfInstInfo == null) {
            mConfInstInfo = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
        }
        return mConfInstInfo;
    }

    /**
     * Moves the unit to another conference instance: a renderer held under the old one is freed
     * and made again under the new one. Returns whether the unit holds a renderer afterwards (or,
     * before init, whether it switched).
     */
    public boolean instTransform(int confInstType) {
        ConfInstInfo target = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM);
        if (!mInitialized) {
            mConfInstInfo = target;
            return true;
        }
        if (mRenderInfo != 0) {
            mSession.destroyRenderer(this);
        }
        mConfInstInfo = target;
        mRenderInfo = mSession.createRenderer(this, mRenderUnitArea, mGLViewWidth, mGLViewHeight);
        Logger2.info(TAG, mId + "->instTransform to " + confInstType + ", renderInfo=" + mRenderInfo);
        return mRenderInfo != 0;
    }

    /** The renderer type the core draws this unit as (0: video). */
    public int getRenderType() {
        return 0;
    }

    public long getRenderInfo() {
        return mRenderInfo;
    }

    @NonNull
    public RenderArea getRenderUnitArea() {
        return mRenderUnitArea;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    @Nullable
    public ZmAbsRenderView getAttachedView() {
        return mAttachedView;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /** Initialised and not running. */
    public boolean isInIdle() {
        return mInitialized && !mRunning;
    }

    public boolean isInRunning() {
        return mInitialized && mRunning;
    }

    /**
     * Places the unit at area of the view's groupIndex surface (glViewWidth x glViewHeight) and
     * creates its renderer. A unit initialised before keeps its renderer and only moves.
     */
    public void init(@NonNull ZmAbsRenderView view, @NonNull RenderArea area, int groupIndex, int glViewWidth,
            int glViewHeight) {
        mAttachedView = view;
        mGroupIndex = groupIndex;
        mGLViewWidth = glViewWidth;
        mGLViewHeight = glViewHeight;
        if (mInitialized) {
            updateRenderInfo(area);
            return;
        }
        mRenderUnitArea = area.clone();
        mRenderInfo = mSession.createRenderer(this, mRenderUnitArea, glViewWidth, glViewHeight);
        mInitialized = true;
        RenderUnitsManager.getInstance().add(this);
        Logger2.info(TAG, mId + "->init, group=" + groupIndex + ", area=" + area + ", renderInfo=" + mRenderInfo);
        onInit();
    }

    /** Called once the renderer is made (the background colour set before init is applied here). */
    protected void onInit() {
        if (mBgColor != 0) {
            mSession.setRendererBackgroudColor(this, mBgColor);
        }
        if (mAspectMode != 0) {
            mSession.setAspectMode(this, mAspectMode);
        }
    }

    /** Moves/resizes the unit within its surface. */
    public void updateRenderInfo(@NonNull RenderArea area) {
        RenderArea oldArea = mRenderUnitArea.clone();
        mRenderUnitArea = area.clone();
        if (!mInitialized) {
            return;
        }
        if (!oldArea.equals(area)) {
            onUnitAreaChanged(oldArea, mRenderUnitArea);
        }
    }

    /** The unit's area changed: the renderer follows it. */
    protected void onUnitAreaChanged(@NonNull RenderArea oldArea, @NonNull RenderArea newArea) {
        mSession.updateRenderer(this, newArea, mGLViewWidth, mGLViewHeight);
    }

    /** The view's GL surface changed size (the unit's area stays). */
    public void associatedSurfaceSizeChanged(int glViewWidth, int glViewHeight) {
        mGLViewWidth = glViewWidth;
        mGLViewHeight = glViewHeight;
        if (mInitialized) {
            mSession.glViewSizeChanged(this, glViewWidth, glViewHeight);
            mSession.updateRenderer(this, mRenderUnitArea, glViewWidth, glViewHeight);
        }
    }

    /** Stops the content (subclasses stop what they started); clearRender also blanks the unit. */
    public boolean stopRunning(boolean clearRender) {
        if (!isInRunning()) {
            return false;
        }
        mRunning = false;
        if (clearRender) {
            clearRender();
        }
        return true;
    }

    /** Frees the renderer; the unit can be initialised again. */
    public void release() {
        if (!mInitialized) {
            return;
        }
        if (mRunning) {
            stopRunning(true);
        }
        mAddedImages.clear();
        mAddedImageSizes.clear();
        if (mRenderInfo != 0) {
            mSession.destroyRenderer(this);
        }
        Logger2.info(TAG, mId + "->release, renderInfo=" + mRenderInfo);
        mRenderInfo = 0;
        mInitialized = false;
        mAttachedView = null;
        RenderUnitsManager.getInstance().remove(this);
    }

    /** Frees the renderer's GL resources, e.g. when the GL context goes; the unit stays initialised. */
    public void releaseRes() {
        if (mInitialized && mRenderInfo != 0) {
            mSession.releaseRendererRes(this);
        }
    }

    public void clearRender() {
        if (mInitialized) {
            mSession.clearRenderer(this);
        }
    }

    public void setBackgroundColor(int color) {
        mBgColor = color;
        if (mInitialized) {
            mSession.setRendererBackgroudColor(this, color);
        }
    }

    public void setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
        if (mInitialized) {
            mSession.setAspectMode(this, aspectMode);
        }
    }

    public boolean bringToTop() {
        return mInitialized && mSession.bringToTop(this);
    }

    public boolean clearVideoMask() {
        return mInitialized && mSession.clearVideoMask(this);
    }

    /**
     * Draws bitmap as image layer key at dest (unit coordinates), replacing that key's image.
     * Returns the picture handle, 0 when it was not drawn.
     */
    public long addRenderImage(@NonNull Bitmap bitmap, @NonNull Rect dest, int key) {
        if (!mInitialized) {
            return 0;
        }
        if (mAddedImages.containsKey(key)) {
            removeRenderImage(key);
        }
        long ret = mSession.addPicture(this, key, bitmap, dest);
        if (ret != 0) {
            mAddedImages.put(key, bitmap);
            mAddedImageSizes.put(key, new Rect(dest));
        }
        return ret;
    }

    public boolean removeRenderImage(int key) {
        if (!mInitialized || !mAddedImages.containsKey(key)) {
            return false;
        }
        boolean ret = mSession.removePicture(this, key);
        if (ret) {
            mAddedImages.remove(key);
            mAddedImageSizes.remove(key);
        }
        return ret;
    }

    /** Moves/rescales image key to dest: drawn again from the kept bitmap. */
    public boolean updateRenderImage(int key, @NonNull Rect dest) {
        Bitmap bitmap = mAddedImages.get(key);
        if (bitmap == null || !removeRenderImage(key)) {
            return false;
        }
        return addRenderImage(bitmap, dest, key) != 0;
    }

    /** The part of the unit the content covers (e.g. the video inside its letterbox); null when unknown. */
    @Nullable
    public Rect getRenderContentRect() {
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return mId + "(group=" + mGroupIndex + ", area=" + mRenderUnitArea + ", running=" + mRunning + ")";
    }
}
