/*
 * Sets up an OpenGL ES 2 texture view for video: each constructor makes the view non-opaque and
 * installs a context factory and a config chooser that asks for 8-bit RGBA with no depth or
 * stencil minimum. The config chooser first asks EGL for every config with at least 4 bits per
 * color channel that can render ES 2. It then walks that list for the first config whose color
 * sizes match exactly and whose depth and stencil meet the minimums. The context factory drains
 * the EGL error queue around context creation and, on teardown, tells the enclosing
 * RenderViewContainer to release its renderer before the context is destroyed.
 */
package us.zoom.hybridsdk.host.internal.view;

import android.content.Context;
import android.opengl.EGL14;
import android.util.AttributeSet;
import android.view.ViewParent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import us.zoom.proguard.IVideoRenderView;

/**
 * <p>RenderVideoView is a GLTextureView.</p>
 *
 * @see GLTextureView
 * @see RenderContainerLayout
 */
public class RenderVideoView extends GLTextureView implements IVideoRenderView {

    private static final String LOG_TAG = "RenderVideoView";

    /**
     * Reads eglGetError until it reports EGL_SUCCESS, so a later check sees only errors raised
     * after this point.
     */
    private static void drainEglErrors(String message, EGL10 egl) {
        while (true) {
            int error = egl.eglGetError();
            if (error == EGL10.EGL_SUCCESS) {
                break;
            }
        }
    }

    /**
     * Called by the context factory before and after eglCreateContext; delegates to
     * drainEglErrors.
     */
    public static void clearEglErrors(String message, EGL10 egl) {
        drainEglErrors(message, egl);
    }

    /**
     * With alpha true the view is made non-opaque and asks for 8-bit red, green, blue and alpha;
     * with alpha false it is opaque and asks for 5-6-5 color with no alpha. Depth and stencil are
     * passed through as minimums, and both constructors here pass alpha true with zero depth and
     * stencil.
     */
    private void configureEgl(Context context, boolean alpha, int depth, int stencil) {
        setOpaque(!alpha);
        // The factory keeps this view so destroyContext can reach the parent container.
        setEGLContextFactory(new EglContextFactory(this));
        setEGLConfigChooser(alpha
                ? new EglConfigChooser(8, 8, 8, 8, depth, stencil) : new EglConfigChooser(5, 6, 5, 0, depth, stencil));
    }

    public RenderVideoView(Context context) {
        super(context);
        configureEgl(context, true, 0, 0);
    }

    public RenderVideoView(Context context, AttributeSet attr) {
        super(context, attr);
        configureEgl(context, true, 0, 0);
    }

    /**
     * Gives the context factory a path to the enclosing RenderViewContainer, whose release()
     * forwards onGlContextDestroyed to its renderer; with any other parent, or none, nothing
     * happens.
     */
    public void notifyParentContainer() {
        ViewParent parent = getParent();
        if (parent instanceof RenderViewContainer) {
            ((RenderViewContainer) parent).release();
        }
    }

    public static class EglContextFactory implements GLTextureView.EGLContextFactory {

        private RenderVideoView videoView;

        public EglContextFactory(RenderVideoView videoView) {
            this.videoView = videoView;
        }

        private static int CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            clearEglErrors("Before eglCreateContext", egl);
            // The attribute list is key/value pairs ended by EGL_NONE; the client-version key is
            // paired with 2, matching the ES 2 renderable bit the chooser requires.
            int[] attrib_list = {CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            // EGL_NO_CONTEXT as the share argument means the new context shares objects with no
            // other context.
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            clearEglErrors("After eglCreateContext", egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext eglContext) {
            // The notification runs before eglDestroyContext, so the renderer's
            // onGlContextDestroyed is called while the context still exists.
            if (videoView != null) {
                videoView.notifyParentContainer();
            }

            egl.eglDestroyContext(display, eglContext);
        }
    }

    public static class EglConfigChooser implements GLTextureView.EGLConfigChooser {

        /**
         * Target sizes: red, green, blue and alpha must equal a config's values exactly, while
         * depth and stencil are lower bounds.
         */
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;
        private static int MIN_ATTR_SIZE = 4;
        /** EGL 1.0's config attribute, which neither EGL10 nor EGL14 names on Android. */
        private static final int EGL_PRESERVED_RESOURCES = 0x3030;
        /**
         * Pre-filter for eglChooseConfig: at least MIN_ATTR_SIZE bits in each color channel and ES
         * 2 renderable; alpha, depth and stencil are left to findMatchingConfig.
         */
        private static int[] CONFIG_SPEC =
                new int[]{
                        EGL10.EGL_RED_SIZE, MIN_ATTR_SIZE,
                        EGL10.EGL_GREEN_SIZE, MIN_ATTR_SIZE,
                        EGL10.EGL_BLUE_SIZE, MIN_ATTR_SIZE,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE};

        /**
         * Out-parameter reused by readConfigAttrib on every call, so calls on one chooser must not
         * overlap.
         */
        private int[] scratchBuffer = new int[1];

        public EglConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
        }

        private void dumpAllConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] eglConfigs) {
            for (EGLConfig config : eglConfigs) {
                dumpConfigAttribs(egl, display, config);
            }
        }

        /**
         * Returns the attribute, or defaultValue if eglGetConfigAttrib fails; findMatchingConfig
         * passes 0, so a failed read counts as zero bits.
         */
        private int readConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribID, int defaultValue) {
            if (egl.eglGetConfigAttrib(display, config, attribID, scratchBuffer)) {
                return scratchBuffer[0];
            } else {
                return defaultValue;
            }
        }

        /**
         * Returns the first config in array order that meets the targets, or null if none does.
         * Example with the 8,8,8,8,0,0 chooser: a config reporting 8/8/8/8 with depth 24 and
         * stencil 8 passes, since 24 >= 0 and 8 >= 0, while an 8/8/8/0 config is skipped because
         * its alpha 0 differs from 8.
         */
        public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int depth = readConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int stencil = readConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

                // Depth and stencil are checked first, so color attributes are read only for
                // configs that pass them.
                if (depth < depthSize) continue;
                if (stencil < stencilSize) continue;
                int r = readConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = readConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = readConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = readConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                    return config;
                }
            }

            return null;
        }

        /**
         * Calls eglChooseConfig twice: once with a null array to learn how many configs match
         * CONFIG_SPEC, then with an array of that size to fetch them.
         */
        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];

            egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, num_config);

            int numConfig = num_config[0];

            // Zero matches throws IllegalArgumentException; when configs exist but none matches
            // exactly, findMatchingConfig returns null instead.
            if (numConfig <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[numConfig];

            egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfig, num_config);

            return findMatchingConfig(egl, display, configs);
        }

        /**
         * Queries each listed attribute of the config in turn, draining the EGL error queue after
         * any failed query. The two arrays must keep the same length and order, since
         * attrib_names[i] labels attrib_ids[i].
         */
        private void dumpConfigAttribs(EGL10 egl, EGLDisplay display, EGLConfig config) {
            final int[] attrib_ids = {
                    EGL10.EGL_BUFFER_SIZE,
                            EGL10.EGL_ALPHA_SIZE,
                            EGL10.EGL_BLUE_SIZE,
                            EGL10.EGL_GREEN_SIZE,
                            EGL10.EGL_RED_SIZE,
                            EGL10.EGL_DEPTH_SIZE,
                            EGL10.EGL_STENCIL_SIZE,
                            EGL10.EGL_CONFIG_CAVEAT,
                            EGL10.EGL_CONFIG_ID,
                            EGL10.EGL_LEVEL,
                            EGL10.EGL_MAX_PBUFFER_HEIGHT,
                            EGL10.EGL_MAX_PBUFFER_PIXELS,
                            EGL10.EGL_MAX_PBUFFER_WIDTH,
                            EGL10.EGL_NATIVE_RENDERABLE,
                            EGL10.EGL_NATIVE_VISUAL_ID,
                            EGL10.EGL_NATIVE_VISUAL_TYPE,
                            EGL_PRESERVED_RESOURCES,
                            EGL10.EGL_SAMPLES,
                            EGL10.EGL_SAMPLE_BUFFERS,
                            EGL10.EGL_SURFACE_TYPE,
                            EGL10.EGL_TRANSPARENT_TYPE,
                            EGL10.EGL_TRANSPARENT_RED_VALUE,
                            EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                            EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                            EGL14.EGL_BIND_TO_TEXTURE_RGB,
                            EGL14.EGL_BIND_TO_TEXTURE_RGBA,
                            EGL14.EGL_MIN_SWAP_INTERVAL,
                            EGL14.EGL_MAX_SWAP_INTERVAL,
                            EGL10.EGL_LUMINANCE_SIZE,
                            EGL10.EGL_ALPHA_MASK_SIZE,
                            EGL10.EGL_COLOR_BUFFER_TYPE,
                            EGL10.EGL_RENDERABLE_TYPE,
                            EGL14.EGL_CONFORMANT
            };
            String[] attrib_names = {
                    "EGL_BUFFER_SIZE",
                            "EGL_ALPHA_SIZE",
                            "EGL_BLUE_SIZE",
                            "EGL_GREEN_SIZE",
                            "EGL_RED_SIZE",
                            "EGL_DEPTH_SIZE",
                            "EGL_STENCIL_SIZE",
                            "EGL_CONFIG_CAVEAT",
                            "EGL_CONFIG_ID",
                            "EGL_LEVEL",
                            "EGL_MAX_PBUFFER_HEIGHT",
                            "EGL_MAX_PBUFFER_PIXELS",
                            "EGL_MAX_PBUFFER_WIDTH",
                            "EGL_NATIVE_RENDERABLE",
                            "EGL_NATIVE_VISUAL_ID",
                            "EGL_NATIVE_VISUAL_TYPE",
                            "EGL_PRESERVED_RESOURCES",
                            "EGL_SAMPLES",
                            "EGL_SAMPLE_BUFFERS",
                            "EGL_SURFACE_TYPE",
                            "EGL_TRANSPARENT_TYPE",
                            "EGL_TRANSPARENT_RED_VALUE",
                            "EGL_TRANSPARENT_GREEN_VALUE",
                            "EGL_TRANSPARENT_BLUE_VALUE",
                            "EGL_BIND_TO_TEXTURE_RGB",
                            "EGL_BIND_TO_TEXTURE_RGBA",
                            "EGL_MIN_SWAP_INTERVAL",
                            "EGL_MAX_SWAP_INTERVAL",
                            "EGL_LUMINANCE_SIZE",
                            "EGL_ALPHA_MASK_SIZE",
                            "EGL_COLOR_BUFFER_TYPE",
                            "EGL_RENDERABLE_TYPE",
                            "EGL_CONFORMANT"
            };
            int[] value = new int[1];
            for (int i = 0; i < attrib_ids.length; i++) {
                int id = attrib_ids[i];
                String name = attrib_names[i];
                if (!egl.eglGetConfigAttrib(display, config, id, value)) {
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                    }
                }
            }
        }
    }
}
