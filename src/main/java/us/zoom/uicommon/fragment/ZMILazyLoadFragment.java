package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;

/**
 * A ZMFragment page that builds its content lazily: onPageCreate and lazyLoadData run the
 * first time the page is resumed while shown; onPageResume/onPagePause follow each later resume
 * and pause of a created page, and onPageDestroy ends a created page.
 */
public class ZMILazyLoadFragment extends ZMFragment {
    @NonNull
    private final LazyLoadHelper mLazyLoadHelper = new LazyLoadHelper(this, this::performPageCreate);
    private boolean mPageCreated = false;

    private void performPageCreate() {
        mPageCreated = true;
        onPageCreate();
        lazyLoadData();
    }

    /** The helper that runs the first load (a page that loads by itself marks it loaded). */
    @NonNull
    public LazyLoadHelper getLazyLoadHelper() {
        return mLazyLoadHelper;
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
