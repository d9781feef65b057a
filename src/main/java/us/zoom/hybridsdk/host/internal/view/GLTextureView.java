/*
 * Runs one GL thread for each available surface texture. onSurfaceTextureAvailable starts it, size
 * changes and render requests reach it through a shared lock and flags, and texture destruction or
 * detaching from the window stops it. Stopping blocks the UI thread until EGL is torn down. The
 * thread reads the renderer, context factory and config chooser, so they must be set before the
 * texture becomes available. It copies size and request flags under the lock and draws outside it,
 * so a caller is never held while a frame is drawn.
 */
package us.zoom.hybridsdk.host.internal.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderCallback;

/**
 * A TextureView that draws with OpenGL ES on a thread of its own, as GLSurfaceView does for a SurfaceView: the
 * EGL context comes from the EGLContextFactory and its config from the EGLConfigChooser; the renderer is told when
 * the surface is created and changes size, and draws a frame on every requestRender() (RENDERMODE_WHEN_DIRTY) or
 * continuously (RENDERMODE_CONTINUOUSLY). The context is destroyed (destroyContext) when the texture goes away.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, RenderCallback {

    private static final String TAG = "GLTextureView";

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /** Draws on the view's GL thread (the calls of GLSurfaceView.Renderer). */
    public interface RendererCallback {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    public interface EGLContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    public interface EGLConfigChooser {
        EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
    }

    @Nullable
    private RendererCallback renderer;
    @Nullable
    private EGLContextFactory contextFactory;
    @Nullable
    private EGLConfigChooser configChooser;
    /**
     * Starts as continuous, so a view whose mode is never set draws in a loop without waiting for
     * requestRender.
     */
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    @Nullable
    private GLThread glThread;

    public GLTextureView(@NonNull Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextFactory(@NonNull EGLContextFactory factory) {
        contextFactory = factory;
    }

    public void setEGLConfigChooser(@NonNull EGLConfigChooser chooser) {
        configChooser = chooser;
    }

    /** The renderer; set before the texture becomes available (as with GLSurfaceView, once). */
    public void setRenderer(@NonNull RendererCallback renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        GLThread thread = glThread;
        if (thread != null) {
            // Wakes the thread so that a switch to RENDERMODE_CONTINUOUSLY takes effect at once
            // instead of after the next request.
            thread.requestRender();
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    /** Draws one frame on the GL thread (in RENDERMODE_WHEN_DIRTY; continuous mode draws anyway). */
    @Override
    public void requestRender() {
        GLThread thread = glThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        RendererCallback r = renderer;
        // Without a renderer no thread starts for this texture. Setting a renderer later has no
        // effect until a new texture becomes available.
        if (r == null) {
            Logger2.warn(TAG, "texture available without a renderer");
            return;
        }
        GLThread thread = new GLThread(surface, r, width, height);
        glThread = thread;
        thread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            thread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        GLThread thread = glThread;
        // Cleared before waiting, so later requests no longer reach a thread that is ending.
        glThread = null;
        if (thread != null) {
            thread.finishAndWait();
        }
        // True lets TextureView release the surface texture. finishAndWait normally returns only
        // after the GL thread has destroyed its EGL surface on it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        GLThread thread = glThread;
        glThread = null;
        if (thread != null) {
            // Also stops the thread here in case the view leaves the window before the texture is
            // destroyed. If the texture was already destroyed, the field is null and nothing
            // happens.
            thread.finishAndWait();
        }
        super.onDetachedFromWindow();
    }

    /** The GL thread of one surface texture: EGL set-up, the renderer's calls, EGL tear-down. */
    private final class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final RendererCallback renderer;
        private final Object lock = new Object();
        private int width;
        private int height;
        /**
         * Both start true, so the first loop pass calls onSurfaceChanged with the initial size and
         * draws a frame even in RENDERMODE_WHEN_DIRTY.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        private boolean exit;
        /**
         * Set in run's finally block, both on success and on any early EGL failure, so
         * finishAndWait never waits on a thread that gave up.
         */
        private boolean exited;

        GLThread(@NonNull SurfaceTexture surfaceTexture, @NonNull RendererCallback renderer, int width, int height) {
            super(TAG);
            this.surfaceTexture = surfaceTexture;
            this.renderer = renderer;
            this.width = width;
            this.height = height;
        }

        void requestRender() {
            synchronized (lock) {
                // Requests coalesce: three calls during one onDrawFrame leave one flag set, so
                // only one more frame is drawn.
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void onSizeChanged(int w, int h) {
            synchronized (lock) {
                width = w;
                height = h;
                // For example, a size of 1080 by 1920 that arrives mid-frame makes the next pass
                // call onSurfaceChanged(gl, 1080, 1920) before drawing.
                sizeChanged = true;
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void finishAndWait() {
            synchronized (lock) {
                exit = true;
                lock.notifyAll();
                // When called on the GL thread itself (say, from the renderer), it only marks the
                // exit, because waiting for its own exit would never end.
                if (Thread.currentThread() == this) {
                    return;
                }
                while (!exited) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupted caller keeps its interrupt flag and returns without
                        // waiting, so EGL teardown may still be running.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = EGL10.EGL_NO_DISPLAY;
            EGLContext context = EGL10.EGL_NO_CONTEXT;
            EGLSurface surface = EGL10.EGL_NO_SURFACE;
            try {
                display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                // Each failure below returns straight into finally, which frees only what was
                // made, judged against the EGL_NO_* starting values.
                if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
                    Logger2.error(TAG, "eglInitialize failed");
                    return;
                }
                // With no chooser set there is no config, so the thread ends without drawing.
                EGLConfig config = configChooser != null ? configChooser.chooseConfig(egl, display) : null;
                if (config == null) {
                    Logger2.error(TAG, "no EGL config");
                    return;
                }
                // Without a factory, the context is made with the attribute list shown and no
                // shared context.
                context = contextFactory != null ? contextFactory.createContext(egl, display, config)
                        : egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{0x3098, 2, EGL10.EGL_NONE});
                if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                    Logger2.error(TAG, "eglCreateContext failed");
                    // Reset so that finally does not try to destroy a null context.
                    context = EGL10.EGL_NO_CONTEXT;
                    return;
                }
                surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
                if (surface == null || surface == EGL10.EGL_NO_SURFACE
                        || !egl.eglMakeCurrent(display, surface, surface, context)) {
                    Logger2.error(TAG, "EGL window surface failed");
                    return;
                }
                GL10 gl = (GL10) context.getGL();
                renderer.onSurfaceCreated(gl, config);
                while (true) {
                    int w;
                    int h;
                    boolean changed;
                    synchronized (lock) {
                        // In continuous mode this never waits, so frames follow one another as
                        // fast as buffer swaps allow.
                        while (!exit && !renderRequested && renderMode == RENDERMODE_WHEN_DIRTY) {
                            lock.wait();
                        }
                        if (exit) {
                            break;
                        }
                        // Flags and size are copied under the lock and the renderer is called
                        // outside it, so requests from the UI thread are never blocked by a frame
                        // in progress.
                        renderRequested = false;
                        changed = sizeChanged;
                        sizeChanged = false;
                        w = width;
                        h = height;
                    }
                    if (changed) {
                        renderer.onSurfaceChanged(gl, w, h);
                    }
                    renderer.onDrawFrame(gl);
                    // A failed swap is only logged, and the loop keeps drawing.
                    if (!egl.eglSwapBuffers(display, surface)) {
                        Logger2.warn(TAG, "eglSwapBuffers failed: " + egl.eglGetError());
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                if (display != EGL10.EGL_NO_DISPLAY) {
                    // The context is unbound before the surface and context are destroyed, and the
                    // display is terminated last.
                    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    if (surface != EGL10.EGL_NO_SURFACE) {
                        egl.eglDestroySurface(display, surface);
                    }
                    if (context != EGL10.EGL_NO_CONTEXT) {
                        // A factory that made the context also destroys it, matching
                        // createContext.
                        if (contextFactory != null) {
                            contextFactory.destroyContext(egl, display, context);
                        } else {
                            egl.eglDestroyContext(display, context);
                        }
                    }
                    egl.eglTerminate(display);
                }
                synchronized (lock) {
                    // Wakes any finishAndWait callers.
                    exited = true;
                    lock.notifyAll();
                }
            }
        }
    }
}
