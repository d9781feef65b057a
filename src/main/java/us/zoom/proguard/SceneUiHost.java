package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The video scene's view side: the listeners the fragment showing the scene registers (its
 * thumbnail, its active video, its camera preview and its thumbnail provider). The scene controller
 * hands its changes to them; unregister() drops them all.
 */
public class SceneUiHost {
    /** Gives the scene the thumbnail's listener, or null while thumbnails are off. */
    public interface ThumbnailProvider {
        @Nullable
        ThumbnailUserListener getThumbnailListener();
    }

    @Nullable
    private ThumbnailUIHelper<?, ?> thumbnailUI;
    @Nullable
    private FragmentBoundListener<?, ?> sceneListener;
    @Nullable
    private PreviewRenderListener previewListener;
    @Nullable
    private ThumbnailProvider thumbnailProvider;

    public void register(@Nullable ThumbnailUIHelper<?, ?> thumbnailUI) {
        this.thumbnailUI = thumbnailUI;
    }

    public void register(@Nullable FragmentBoundListener<?, ?> sceneListener) {
        this.sceneListener = sceneListener;
    }

    public void register(@Nullable PreviewRenderListener previewListener) {
        this.previewListener = previewListener;
    }

    public void register(@Nullable ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    public void unregister() {
        thumbnailUI = null;
        sceneListener = null;
        previewListener = null;
        thumbnailProvider = null;
    }

    @Nullable
    public ThumbnailUIHelper<?, ?> getThumbnailUI() {
        return thumbnailUI;
    }

    @Nullable
    public FragmentBoundListener<?, ?> getSceneListener() {
        return sceneListener;
    }

    @Nullable
    public PreviewRenderListener getPreviewListener() {
        return previewListener;
    }

    @Nullable
    public ThumbnailProvider getThumbnailProvider() {
        return thumbnailProvider;
    }
}
