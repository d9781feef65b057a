/*
 * Hosts one RenderVideoView that fills the container and drives it through an anonymous
 * HybridVideoRenderer keyed by this container's render index. Every GL callback (surface creation,
 * size change and frame draw) is forwarded to runGlThread with that index. The renderer registers
 * when the container is attached to a window and unregisters on detach. release() is reached from
 * the video view's context factory when its GL context is torn down.
 */
package us.zoom.hybridsdk.host.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.HybridVideoRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderViewContainer extends FrameLayout {
    public static final String TAG = "RenderViewContainer";
    private int renderIndex = 0;
    private HybridVideoRenderer renderer;
    private RenderVideoView videoView;

    public RenderViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Taken from hashCode and set before the renderer is built, because the renderer
        // constructor receives it; RenderContainerLayout uses the same value as its map key
        // through getRenderIndex.
        renderIndex = hashCode();
        videoView = new RenderVideoView(context);
        renderer = new HybridVideoRenderer(videoView, HybridVideoRenderer.Type.BaseVideo, renderIndex) {
            @Override
            public void onDrawFrame(GL10 gl10) {
                runGlThread(readRenderIndex(RenderViewContainer.this));
            }

            @Override
            public void onSurfaceChanged(final GL10 gl10, int width, int height) {
                runGlThread(readRenderIndex(RenderViewContainer.this));
            }

            @Override
            public void onSurfaceCreated(final GL10 gl10, EGLConfig eglConfig) {
                runGlThread(readRenderIndex(RenderViewContainer.this));
            }
        };
        videoView.setRenderer(renderer);
        videoView.setRenderMode(0);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(videoView, layoutParams);
    }

    /**
     * Static reader the anonymous renderer uses to fetch the enclosing container's index.
     */
    public static int readRenderIndex(RenderViewContainer container) {
        return container.renderIndex;
    }

    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void release() {
        if (renderer != null) {
            renderer.onGlContextDestroyed();
        }
    }


    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Return the render index, which is derived from this container's hash code.
     * @return The index of a RenderViewContainer.
     */
    @Keep
    public int getRenderIndex() {
        return renderIndex;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unregister in onDetachedFromWindow, so each attach is balanced by one detach.
        renderer.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.unregister();
    }
}
