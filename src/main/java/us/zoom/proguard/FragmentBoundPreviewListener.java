package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The video scene's preview callbacks to a fragment: the preview view it drives and the fragment it
 * is bound to, both held until clear().
 */
public abstract class FragmentBoundPreviewListener<V, F> implements PreviewRenderListener {
    @Nullable
    private V view;
    @Nullable
    private F fragment;

    public void attach(@Nullable V view) {
        this.view = view;
    }

    public void bindFragment(@Nullable F fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public V getView() {
        return view;
    }

    @Nullable
    public F getFragment() {
        return fragment;
    }

    public void clear() {
        view = null;
        fragment = null;
    }
}
