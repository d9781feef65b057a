package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.proguard.KeyRenderUnit;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderArea;
import us.zoom.proguard.RenderCallback;

/**
 * A GL surface the native core draws one render group in (a VideoRenderer made by init). When
 * the surface has a size the view makes the group's key unit (its whole area) and the subclass's
 * drawing units; work asked for before that waits (runWhenRendererReady). Running is the
 * subclass's content: startRunning/stopRunning. The view follows the lifecycle of its window's
 * LifecycleOwner (onLifecycleOwnerStatusChanged).
 */
public abstract class ZmAbsRenderView extends GLSurfaceView implements RenderCallback {
    private static final String TAG = "ZmAbsRenderView";

    @Nullable
    protected VideoRenderer mRenderer;
    protected int mGroupIndex = 0;
    /** The whole GL surface (0, 0, width, height). */
    @NonNull
    protected RenderArea mGLViewArea = new RenderArea();
    @Nullable
    protected ZmBaseRenderUnit mKeyUnit;
    protected boolean mRunning = false;
    private boolean mRegistered = false;
    private boolean mRendererReady = false;
    private int mRoundRadius = 0;
    private int mBackgroundColor = 0;
    @NonNull
    private final List<Runnable> mPendingTasks = new ArrayList<>();
    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // A GLSurfaceView's GL thread pauses and resumes with its host.
            if (mRenderer != null) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    onResume();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    onPause();
                }
            }
            onLifecycleOwnerStatusChanged(source, event);
        }
    };

    public ZmAbsRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmAbsRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean transparent) {
        init(context, type, transparent, false);
    }

    /**
     * Makes the view's renderer (once): an ES 2 surface, translucent when transparent, above other
     * surfaces of the window when onTop.
     */
    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean transparent, boolean onTop) {
        if (mRenderer != null) {
            // Released before: the GL renderer stays (a GLSurfaceView takes one), it only registers again.
            if (!mRegistered) {
                mRenderer.register();
                mRegistered = true;
                if (!mGLViewArea.isEmpty()) {
                    // The surface keeps its size: make the units for it again.
                    onGLSurfaceChanged(mGLViewArea.getWidth(), mGLViewArea.getHeight());
                }
            }
            return;
        }
        Logger2.info(TAG, "init, type=" + type + ", transparent=" + transparent + ", onTop=" + onTop);
        setEGLContextClientVersion(2);
        if (transparent) {
            setEGLConfigChooser(8, 8, 8, 8, 0, 0);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setZOrderMediaOverlay(onTop);
        setPreserveEGLContextOnPause(true);
        mRenderer = new VideoRenderer(this, type);
        mGroupIndex = mRenderer.getGroupIndex();
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        mRenderer.register();
        mRegistered = true;
    }

    /** Between init and release. */
    public boolean isInitialized() {
        return mRenderer != null && mRegistered;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    /** Whether the view's content runs (a single view: its drawing unit). */
    public boolean isRunning() {
        return mRunning;
    }

    /** Whether the surface has a size and the units are made. */
    public boolean isRendererReady() {
        return mRendererReady;
    }

    /** Runs task now when the units are made, else once they are. */
    public void runWhenRendererReady(@NonNull Runnable task) {
        if (mRendererReady) {
            task.run();
        } else {
            mPendingTasks.add(task);
        }
    }

    /** GL thread: the surface (re)appeared. */
    public void onGLSurfaceCreated() {
    }

    /** GL thread: the surface has width x height; handled on the main thread. */
    public void onGLSurfaceChanged(final int width, final int height) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onGLSurfaceSizeChanged(width, height);
            }
        });
    }

    /** The surface got its (new) size: the first time the units are made, later they follow. */
    protected void onGLSurfaceSizeChanged(int width, int height) {
        if (!isInitialized()) {
            return;
        }
        mGLViewArea = new RenderArea(0, 0, width, height);
        if (!mRendererReady) {
            mKeyUnit = onGetKeyUnit(mGroupIndex, width, height);
            if (mKeyUnit != null) {
                mKeyUnit.init(this, mGLViewArea, mGroupIndex, width, height);
                if (mBackgroundColor != 0) {
                    mKeyUnit.setBackgroundColor(mBackgroundColor);
                }
            }
            onCreateUnits(width, height);
            mRendererReady = true;
            List<Runnable> tasks = new ArrayList<>(mPendingTasks);
            mPendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        } else {
            if (mKeyUnit != null) {
                mKeyUnit.associatedSurfaceSizeChanged(width, height);
                mKeyUnit.updateRenderInfo(mGLViewArea);
            }
            onUpdateUnits(width, height);
        }
        requestRender();
    }

    /** The unit under the group's drawing units, covering the whole surface. */
    @Nullable
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int width, int height) {
        return new KeyRenderUnit();
    }

    /** Make the drawing units for a width x height surface. */
    protected abstract void onCreateUnits(int width, int height);

    /** The surface changed size: the drawing units follow. */
    protected abstract void onUpdateUnits(int width, int height);

    /** Stop the drawing units' content; clearRender blanks them. */
    protected abstract void onStopRunning(boolean clearRender);

    /** Release the drawing units. */
    protected abstract void onReleaseUnits();

    /** The unit the view shows (a single view's drawing unit); null when it has none. */
    @Nullable
    public ZmBaseRenderUnit getRenderingUnit() {
        return null;
    }

    public void stopRunning() {
        stopRunning(true);
    }

    public void stopRunning(boolean clearRender) {
        mPendingTasks.clear();
        if (!isRunning()) {
            return;
        }
        onStopRunning(clearRender);
        mRunning = false;
    }

    /** Stops, frees every unit and the renderer's registration; init makes a new renderer. */
    public void release() {
        stopRunning(true);
        if (mRendererReady) {
            onReleaseUnits();
        }
        if (mKeyUnit != null) {
            mKeyUnit.release();
            mKeyUnit = null;
        }
        mRendererReady = false;
        if (mRenderer != null && mRegistered) {
            mRenderer.unregister();
            mRegistered = false;
        }
    }

    /** The group's background (behind the drawing units). */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        if (mKeyUnit != null) {
            mKeyUnit.setBackgroundColor(color);
        }
    }

    /** Rounds the view's corners by radius px (0: square). */
    public void setRoundRadius(int radius) {
        mRoundRadius = radius;
        if (radius <= 0) {
            setClipToOutline(false);
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundRadius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
            mLifecycleOwner = null;
        }
        super.onDetachedFromWindow();
    }

    /** A lifecycle event of the window's owner (views pause/resume their content here). */
    protected void onLifecycleOwnerStatusChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    }
}
