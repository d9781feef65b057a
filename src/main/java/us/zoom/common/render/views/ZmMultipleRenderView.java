package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A render view whose subclass lays out several drawing units in the surface (a gallery page, a
 * strip). The view runs from startRunning to stopRunning; the subclass's units follow the
 * onXxxDrawingUnits calls.
 */
public abstract class ZmMultipleRenderView extends ZmAbsRenderView {

    public ZmMultipleRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmMultipleRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the units (once the renderer is ready). */
    public void startRunning() {
        mRunning = true;
        runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    onRunDrawingUnits();
                }
            }
        });
    }

    protected abstract void onCreateDrawingUnits(int width, int height);

    protected abstract void onUpdateDrawingUnits(int width, int height);

    protected abstract void onRunDrawingUnits();

    protected abstract void onStopDrawingUnits(boolean clearRender);

    protected abstract void onReleaseDrawingUnits();

    @Override
    protected void onCreateUnits(int width, int height) {
        onCreateDrawingUnits(width, height);
    }

    @Override
    protected void onUpdateUnits(int width, int height) {
        onUpdateDrawingUnits(width, height);
    }

    @Override
    protected void onStopRunning(boolean clearRender) {
        onStopDrawingUnits(clearRender);
    }

    @Override
    protected void onReleaseUnits() {
        onReleaseDrawingUnits();
    }
}
