/*
 * Base class for a GL renderer that forwards each GL callback to the native glRun. It binds a
 * RenderCallback into RendererRegistry under a name taken from its Type and an id from
 * RenderIds.next(). runGlThread() records the first thread that calls it, renames that thread and
 * reports any later call from another thread. onGlContextDestroyed() clears that record, so the
 * next context's thread is accepted as new.
 */
package com.belrozo.videobox.view.video;

import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.internal.view.GLTextureView;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderCallback;
import us.zoom.proguard.RenderIds;
import us.zoom.proguard.RendererRegistry;

public abstract class HybridVideoRenderer implements GLTextureView.RendererCallback {
    private static final String TAG = "VideoRenderer";

    /**
     * 0 means no GL thread has been seen yet; Java thread ids are positive, so 0 never matches a
     * real thread.
     */
    private long threadId = 0;

    @NonNull
    private RendererRegistry.CallbackHolder callbackHolder;
    @NonNull
    private Type type;
    @NonNull
    private String name;
    protected int renderIndex = 0;

    public enum Type {
        BaseVideo,
        BaseShare,
        GalleryVideo,
        SpotlightGallery,
        SignLanguageGalleryVideo,
        GalleryThumbnail,
        ShareThumbnail,
        SpeakerThumbnail,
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

    private native void glRun(int groupIndex);

    public void register() {
        RendererRegistry.getInstance().register(this.callbackHolder);
    }

    public void unregister() {
        RendererRegistry.getInstance().unregister(this.callbackHolder);
    }

    /**
     * Call from OpenGL
     */
    public void runGlThread(int groupIndex) {
        long currentThreadId = Thread.currentThread().getId();
        if (threadId == 0) {
            threadId = currentThreadId;
            Thread.currentThread().setName("GLThread(" + this.name + "): " + currentThreadId);
            Logger2.info(
                    TAG,
                    "nativeGLRun() 1st time: groupIndex=" + groupIndex
                            + ", mName=" + name + ", tid=" + currentThreadId);
        } else if (threadId != currentThreadId) {
            ErrorReporter.report(
                    "nativeGLRun() called on a wrong thread, name=" + name
                            + ", groupIndex=" + groupIndex + ", mGLThreadId=" + threadId
                            + ", currentThreadId=" + currentThreadId + ", currentThreadName="
                            + Thread.currentThread().getName());
        }

        glRun(groupIndex);
    }

    public void onGlContextDestroyed() {
        // Resetting lets a recreated GL context run on a different thread without being reported
        // as the wrong one.
        if (threadId != 0) {
            Logger2.info(
                    TAG,
                    "onGLContextDestroyed() reset GL thread id, previous tid=" + threadId);
            threadId = 0;
        }
    }

    public HybridVideoRenderer(@NonNull RenderCallback renderCallback,
                               @NonNull Type type,
                               int renderIndex) {
        this.type = type;
        this.name = type.name();

        this.renderIndex = renderIndex;
        // The holder is built once here, so register and unregister pass the same object to the
        // registry.
        this.callbackHolder = new RendererRegistry.CallbackHolder(renderCallback, this.name, RenderIds.next());
    }
}
