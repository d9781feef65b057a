package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Loads a fragment's data once, the first time the fragment is resumed while shown (not hidden),
 * instead of when it is created: pages of a pager or of a tab host that are never opened load
 * nothing. The helper follows the fragment's lifecycle by itself.
 */
public class LazyLoadHelper implements DefaultLifecycleObserver {
    /** A fragment that loads lazily through its helper. */
    public interface Host {
        @NonNull
        LazyLoadHelper getLazyLoadHelper();

        void lazyLoadData();
    }

    @NonNull
    private final Fragment mFragment;
    @NonNull
    private final Runnable mLoader;
    private boolean mLoaded = false;

    /** host must be a Fragment. */
    public LazyLoadHelper(@NonNull Host host) {
        this((Fragment) host, host::lazyLoadData);
    }

    LazyLoadHelper(@NonNull Fragment fragment, @NonNull Runnable loader) {
        mFragment = fragment;
        mLoader = loader;
        fragment.getLifecycle().addObserver(this);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Marks the data as loaded (or not), so the next resume loads (or skips) accordingly. */
    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    /** Loads now if the fragment is resumed and shown and has not loaded yet. */
    public void tryLoad() {
        if (!mLoaded && mFragment.isResumed() && !mFragment.isHidden()) {
            mLoaded = true;
            mLoader.run();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        tryLoad();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
