package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.proguard.EmptyRenderUnit;
import us.zoom.proguard.RenderArea;

/**
 * A render view that shows one drawing unit (mRenderingUnit) above its key unit. The view runs
 * while its unit does; subclasses start the unit's content once the renderer is ready.
 */
public abstract class ZmSingleRenderView extends ZmAbsRenderView {
    @Nullable
    protected ZmBaseRenderUnit mRenderingUnit;
    private int mAspectMode = 0;

    public ZmSingleRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmSingleRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view's drawing unit for a width x height surface of group groupIndex (by default a unit
     * with no content: the view shows its background).
     */
    @Nullable
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new EmptyRenderUnit();
    }

    /** Where the drawing unit sits in the surface (by default the whole of it). */
    @NonNull
    protected RenderArea createRenderUnitArea(@NonNull RenderArea glViewArea) {
        return glViewArea.clone();
    }

    @Override
    protected void onCreateUnits(int width, int height) {
        mRenderingUnit = onGetDrawingUnit(mGroupIndex, width, height);
        if (mRenderingUnit != null) {
            mRenderingUnit.init(this, createRenderUnitArea(mGLViewArea), mGroupIndex, width, height);
            if (mAspectMode != 0) {
                mRenderingUnit.setAspectMode(mAspectMode);
            }
            mRenderingUnit.bringToTop();
        }
    }

    @Override
    protected void onUpdateUnits(int width, int height) {
        if (mRenderingUnit != null) {
            mRenderingUnit.associatedSurfaceSizeChanged(width, height);
            mRenderingUnit.updateRenderInfo(createRenderUnitArea(mGLViewArea));
        }
    }

    @Override
    protected void onStopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(clearRender);
        }
    }

    @Override
    protected void onReleaseUnits() {
        if (mRenderingUnit != null) {
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mRenderingUnit != null && mRenderingUnit.isInRunning();
    }

    @Nullable
    @Override
    public ZmBaseRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    /** The drawing unit's renderer handle (0 before the renderer is ready). */
    public long getRenderInfo() {
        return mRenderingUnit == null ? 0 : mRenderingUnit.getRenderInfo();
    }

    /** How the content fits the unit (the native renderer's aspect modes). */
    public void setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
        if (mRenderingUnit != null) {
            mRenderingUnit.setAspectMode(aspectMode);
        }
    }
}
