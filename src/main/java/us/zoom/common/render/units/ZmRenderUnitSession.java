package us.zoom.common.render.units;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.RenderArea;
import us.zoom.proguard.VideoRender;

/**
 * The render units' way into the native video renderer: each call names the unit's conference
 * instance and renderer handle. The renderer itself (GL drawing) is the native core's.
 */
public final class ZmRenderUnitSession {
    /** The session all units share (the native renderer is one per process). */
    public static final ZmRenderUnitSession INSTANCE = new ZmRenderUnitSession();

    private static final int SURFACE_TYPE_GL = 0;

    private ZmRenderUnitSession() {
    }

    @NonNull
    private static VideoRender api() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getVideoRender();
    }

    /** Creates the unit's renderer for its area of a glWidth x glHeight surface; 0 when the core refuses. */
    public long createRenderer(@NonNull ZmBaseRenderUnit unit, @NonNull RenderArea area, int glWidth, int glHeight) {
        long renderInfo = api().createRendererInfo(unit.getConfInstInfo(), false, false, 0, area.getLeft(),
                area.getTop(), area.getWidth(), area.getHeight(), glWidth, glHeight, SURFACE_TYPE_GL);
        if (renderInfo != 0) {
            api().prepareRenderer(unit.getConfInstInfo(), renderInfo);
        }
        return renderInfo;
    }

    public boolean updateRenderer(@NonNull ZmBaseRenderUnit unit, @NonNull RenderArea area, int glWidth, int glHeight) {
        return api().updateRendererInfo(unit.getConfInstInfo(), unit.getRenderInfo(), unit.getRenderType(),
                area.getLeft(), area.getTop(), area.getWidth(), area.getHeight(), glWidth, glHeight);
    }

    public void glViewSizeChanged(@NonNull ZmBaseRenderUnit unit, int glWidth, int glHeight) {
        api().glViewSizeChanged(unit.getConfInstInfo(), unit.getRenderInfo(), glWidth, glHeight);
    }

    public boolean destroyRenderer(@NonNull ZmBaseRenderUnit unit) {
        return api().destroyRendererInfo(unit.getConfInstInfo(), unit.getRenderInfo());
    }

    /** Frees the renderer's GL resources (textures) but keeps the renderer. */
    public void releaseRendererRes(@NonNull ZmBaseRenderUnit unit) {
        api().clearRendererRes(unit.getConfInstInfo(), unit.getRenderInfo());
    }

    public void clearRenderer(@NonNull ZmBaseRenderUnit unit) {
        api().clearRenderer(unit.getConfInstInfo(), unit.getRenderInfo());
    }

    public void setRendererBackgroudColor(@NonNull ZmBaseRenderUnit unit, int color) {
        api().setRendererBackgroudColor(unit.getConfInstInfo(), unit.getRenderInfo(), color);
    }

    public boolean setAspectMode(@NonNull ZmBaseRenderUnit unit, int aspectMode) {
        return api().setAspectMode(unit.getConfInstInfo(), unit.getRenderInfo(), aspectMode);
    }

    public boolean bringToTop(@NonNull ZmBaseRenderUnit unit) {
        return api().bringToTop(unit.getConfInstInfo(), unit.getRenderInfo());
    }

    public boolean clearVideoMask(@NonNull ZmBaseRenderUnit unit) {
        return api().clearVideoMask(unit.getConfInstInfo(), unit.getRenderInfo());
    }

    /**
     * Draws the bitmap as image layer key, scaled into dest (unit coordinates). Returns the
     * picture's handle, 0 when it was not added.
     */
    public long addPicture(@NonNull ZmBaseRenderUnit unit, int key, @NonNull Bitmap bitmap, @NonNull Rect dest) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return api().addPic(unit.getConfInstInfo(), unit.getRenderInfo(), key, pixels, dest.left, dest.top,
                dest.width(), dest.height(), 0, 0, height, width, 0, false);
    }

    public boolean removePicture(@NonNull ZmBaseRenderUnit unit, int key) {
        return api().removePic(unit.getConfInstInfo(), unit.getRenderInfo(), key, 0);
    }
}
