/*
 * Base TextureView for one annotation layer: it registers itself as its own surface listener and
 * forwards surface lifecycle, layout and bitmap requests to a delegate that each subclass
 * supplies, skipping the call when no delegate is returned. On annotation start it becomes
 * visible, runs the subclass hook prepareAnno, then binds the active instance's renderer to the
 * delegate's surface through a listener that locks and posts this view's canvas. On stop it only
 * hides itself.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.AnnoTextureDelegate;
import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.Logger2;

public abstract class AnnoAbsRenderView extends TextureView implements TextureView.SurfaceTextureListener {
    @NonNull
    protected Context context;

    public AnnoAbsRenderView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static entry points let RenderViewRunnable reach the private relayout methods.
     */
    public static void relayoutView(AnnoAbsRenderView view) {
        view.requestRelayout();
    }

    public static void postRelayoutOf(AnnoAbsRenderView view) {
        view.postRelayout();
    }

    /**
     * 更新 layout
     */
    public void updateLayoutParams() {
        // The runnable passed here has action 1; when it runs it posts a second runnable with
        // action 0 to this view, and only that one calls requestLayout, so layout is requested on
        // a later message.
        AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
        if (delegate != null) {
            delegate.updateLayout(getLayoutParams(), new RenderViewRunnable(this, 1));
        }
    }

    public AnnoAbsRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without this registration none of the surface callbacks below reach the delegate.
        setSurfaceTextureListener(this);
    }

    private void requestRelayout() {
        requestLayout();
    }

    /**
     * 内容绘制
     *
     * @param canvas
     */
    public void drawContent(@NonNull Canvas canvas) {
        // Goes through the overridden getBitmap, so the source is the delegate's current bitmap,
        // not a copy of this TextureView's frame; an invalid or null bitmap draws nothing.
        Bitmap b = getBitmap();
        if (BitmapDecoder.isValid(b)) {
            canvas.drawBitmap(b, 0, 0, null);
        }
    }

    /**
     * 注释完成
     *
     * @param annoInstConfig 对应的实例配置
     */
    public void onAnnoStop(@NonNull AnnoInstConfig annoInstConfig) {
        Logger2.error(getTAG(), "onBaseAnnoStop annoInstConfig=%s, this=%s", annoInstConfig, this);
        setVisibility(View.GONE);
    }

    /**
     * 注释开始
     *
     * @param annoInstConfig 对应的实例配置
     */
    public void onAnnoStart(@NonNull AnnoInstConfig annoInstConfig) {
        Logger2.error(getTAG(), "onBaseAnnoStart annoInstConfig=%s, this=%s", annoInstConfig, this);
        // Visibility is set before prepareAnno so a subclass hook can hide the view again; the
        // renderer is still bound afterwards whenever an instance and a delegate exist.
        setVisibility(View.VISIBLE);
        prepareAnno(annoInstConfig);
        CompatAnnoInst instance = CompatAnnoManager.getInstance().resolve(annoInstConfig);
        if (instance != null) {
            AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
            if (delegate != null) {
                // The renderer draws through this view: for each frame it locks this view's canvas
                // and then unlocks and posts it, and a null canvas is never posted.
                instance.getRenderer().bindSurface(delegate.getSurface(), new Zm2DRenderImplement.IZm2DRenderImplementListener() {
                    @Nullable
                    @Override
                    public Canvas getLockCanvas() {
                        return getBaseLockCanvas();
                    }

                    /**
                     * 解锁画布
                     *
                     * @param canvas
                     */
                    @Override
                    public void unlockCanvas(@Nullable Canvas canvas) {
                        unlockAndPost(canvas);
                    }
                });
            }
        }
    }

    /**
     * 配置注释
     *
     * @param config 注释实例的参数
     */
    public void prepareAnno(@NonNull AnnoInstConfig config) {

    }

    /**
     * 获取操作委派
     */
    @Nullable
    public abstract AnnoTextureDelegate getAnnoTextureViewDelegate();

    @Nullable
    private Canvas getBaseLockCanvas() {
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            // lockCanvas returns null while the surface is not available, so every caller must
            // handle a null canvas.
            Logger2.error(getTAG(), "getBaseLockCanvas is null, this=%s", this);
        }
        return canvas;
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
        return delegate != null ? delegate.getCurrentBitmap() : null;
    }

    /**
     * 获取 TAG
     */
    public abstract String getTAG();

    @Override
    public void onSurfaceTextureAvailable(@Nullable SurfaceTexture surfaceTexture, int width, int height) {
        Logger2.debug(getTAG(), "onSurfaceTextureAvailable " + this);
        // Non-opaque so the layers beneath show through; a first frame filled with color 0, which
        // is fully transparent, is posted before the delegate hears the surface exists.
        setEnabled(true);
        setOpaque(false);
        Canvas canvas = getBaseLockCanvas();
        if (canvas != null) {
            canvas.drawColor(0);
            unlockAndPost(canvas);
        }
        AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
        if (delegate != null) {
            delegate.onSurfaceAvailable(surfaceTexture, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@Nullable SurfaceTexture surfaceTexture) {
        Logger2.debug(getTAG(), "onSurfaceTextureDestroyed " + this);
        AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
        // With no delegate this returns true, which tells TextureView to release the
        // SurfaceTexture itself; otherwise the delegate decides.
        return delegate == null || delegate.onSurfaceDestroyed(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@Nullable SurfaceTexture surfaceTexture, int width, int height) {
        AnnoTextureDelegate delegate = getAnnoTextureViewDelegate();
        if (delegate != null) {
            delegate.onSurfaceSizeChanged(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(@Nullable SurfaceTexture surfaceTexture) {

    }

    private void postRelayout() {
        // Action 0 calls requestLayout when the posted runnable runs.
        post(new RenderViewRunnable(this, 0));
    }

    private void unlockAndPost(@Nullable Canvas canvas) {
        if (canvas != null) {
            unlockCanvasAndPost(canvas);
        } else {
            Logger2.error(getTAG(), "unlockBaseCanvas, canvas is null, this=%s", this);
        }
    }
}
