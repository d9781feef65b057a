package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderIds;
import us.zoom.proguard.RendererRegistry;

/**
 * The GL renderer of a ZmAbsRenderView. The native core draws the view's render group (its id,
 * from RenderIds) on each frame and asks for frames through RendererRegistry while the view is
 * registered; the surface's creation and size go to the view.
 */
public class VideoRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "VideoRenderer";

    /** What the view shows; names the GL thread and the registry entry. */
    public enum Type {
        BaseVideo,
        BaseShare,
        GalleryVideo,
        SpotlightGallery,
        SignLanguageGalleryVideo,
        GalleryThumbnail,
        ShareThumbnail,
        SpeakerThumbnail,
        DialKeyboardThumbnail,
        Immerse,
        VEPreview,
        JoinPreview,
        JoinPreviewLipsync,
        JBHPreview,
        JBHPreviewLipsync,
        ZClipsRecordingVideo,
        StartPreview,
        ShareCamera,
        VideoMenu,
        PSLVideo,
        CreateAvatar,
        MultiTaskThumbnail,
        PresentModeViewer,
    }

    @NonNull
    private final ZmAbsRenderView view;
    @NonNull
    private final Type type;
    @NonNull
    private final RendererRegistry.CallbackHolder callbackHolder;
    private long glThreadId = 0;

    public VideoRenderer(@NonNull ZmAbsRenderView view, @NonNull Type type) {
        this.view = view;
        this.type = type;
        this.callbackHolder = new RendererRegistry.CallbackHolder(view, type.name(), RenderIds.next());
    }

    @NonNull
    public Type getType() {
        return type;
    }

    /** The render group the core draws in this renderer. */
    public int getGroupIndex() {
        return callbackHolder.getId();
    }

    public void register() {
        RendererRegistry.getInstance().register(callbackHolder);
    }

    public void unregister() {
        RendererRegistry.getInstance().unregister(callbackHolder);
    }

    private native void glRun(int groupIndex);

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glThreadId = Thread.currentThread().getId();
        Thread.currentThread().setName("GLThread(" + type.name() + "): " + glThreadId);
        Logger2.info(TAG, "onSurfaceCreated, type=" + type + ", group=" + getGroupIndex());
        view.onGLSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        view.onGLSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        glRun(getGroupIndex());
    }
}
