package us.zoom.uicommon.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ZMDialogFragment page that loads its content lazily: onPageCreate runs when the fragment is
 * created, lazyLoadData the first time the page is resumed while shown; onPageResume/onPagePause
 * follow each resume and pause of a created page, and onPageDestroy ends a created page.
 */
public class ZMLazyLoadDialogFragment extends ZMDialogFragment {
    @NonNull
    private final LazyLoadHelper mLazyLoadHelper = new LazyLoadHelper(this, this::lazyLoadData);
    private boolean mPageCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageCreated = true;
        onPageCreate();
    }

    public boolean isPageCreated() {
        return mPageCreated;
    }

    /** Loads the page's data; runs once, when the page is first shown. */
    public void lazyLoadData() {
    }

    public void onPageCreate() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void onPageDestroy() {
    }

    @Override
    public void onResume() {
        boolean wasCreated = mPageCreated;
        super.onResume();
        if (wasCreated) {
            onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageCreated) {
            onPagePause();
        }
    }

    @Override
    public void onDestroy() {
        if (mPageCreated) {
            mPageCreated = false;
            onPageDestroy();
        }
        super.onDestroy();
    }
}
