package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The video scene's callbacks to a fragment: the presenter it is attached to and the fragment it is
 * bound to, both held until clear().
 */
public abstract class FragmentBoundListener<P, F> {
    @Nullable
    private P presenter;
    @Nullable
    private F fragment;

    public void attach(@Nullable P presenter) {
        this.presenter = presenter;
    }

    public void bindFragment(@Nullable F fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    @Nullable
    public F getFragment() {
        return fragment;
    }

    public void clear() {
        presenter = null;
        fragment = null;
    }

    @Nullable
    public abstract ConfCmdEvent getActiveVideo();

    public abstract void onActiveVideoChanged(@NonNull ConfCmdEvent confCmdEvent);

    public abstract void onProgressVisible(boolean visible);

    public abstract void onRefresh();

    public abstract void onThumbnailsChanged(@NonNull List<ThumbnailUserItem> list);

    public abstract void reset();

    public abstract void resetRenderManager();

    public abstract void setSubscribed(boolean subscribed);
}
