/*
 * Base class for the UI half of a hosted web view page, holding the fragment, the container the
 * web view goes into, and a Builder of display options. It implements BaseUiCallbacks with mostly
 * empty hooks for page start, finish, progress, errors and full screen, which subclasses override.
 * The concrete behavior here is placing a web view into webViewContainer, closing the page through
 * FragmentCloser, and returning true from onRenderProcessGone. Nothing in this class assigns
 * webViewContainer, contentView or progressView, so they stay null and the attach methods do
 * nothing until a subclass sets them. ProgressController wraps a ProgressBar together with an
 * optional container that is shown and hidden along with it.
 */
package us.zoom.unite.logic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.unify.webview.UnifyWebView;

public abstract class UniteBaseUi<F extends Fragment> implements BaseUiCallbacks {
    @NonNull
    private static final String TAG = "UniteBaseUI";
    @NonNull
    protected final F fragment;
    @Nullable
    protected FrameLayout webViewContainer;
    @Nullable
    protected View contentView, progressView;
    /**
     * Not final, so a subclass may replace it after construction. The one-argument constructor
     * fills it with a default Builder for the same fragment.
     */
    @NonNull
    protected Builder<F> builder;

    public UniteBaseUi(@NonNull F fragment) {
        // Delegates with a fresh Builder, so every option starts at its default: title shown,
        // close hidden, line progress bar shown, no refresh listener, and title id 0.
        this(fragment, new Builder<>(fragment));
    }

    public UniteBaseUi(@NonNull F fragment, @NonNull Builder<F> builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    @Nullable
    public View getContentView() {
        return contentView;
    }

    @Override
    @Nullable
    public View getProgressView() {
        return progressView;
    }

    public static class FragmentCloser<F extends Fragment> {
        /**
         * Decides whether the host activity is finished when there is no showing dialog to
         * dismiss.
         */
        private final boolean finishActivity;

        public FragmentCloser(boolean finishActivity) {
            this.finishActivity = finishActivity;
        }

        /**
         * A DialogFragment with a live dialog is dismissed and nothing else happens. A
         * DialogFragment whose dialog is null falls through to the activity path like a plain
         * fragment.
         */
        public void close(@NonNull F fragment) {
            // 关闭父域window
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    // Allowing state loss lets this run after the host has saved its state, where
                    // a plain dismiss would throw an IllegalStateException.
                    dialogFragment.dismissAllowingStateLoss();
                    return;
                }
            }
            Activity activity = fragment.getActivity();
            // If the fragment is no longer attached to an activity, or the closer was built with
            // false, the activity keeps running.
            if (activity != null && this.finishActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 默认处理进度条的方式
     */
    public static class ProgressController {
        @NonNull
        protected final ProgressBar progressBar;
        /**
         * Optional; while it is null, show and hide change only the bar itself.
         */
        @Nullable
        protected FrameLayout container;

        public void setContainer(@Nullable FrameLayout container) {
            this.container = container;
        }

        public void setProgress(int progress) {
            // Passed straight to the ProgressBar, which clamps it to its own min and max range (0
            // to 100 by default).
            progressBar.setProgress(progress);
        }

        public void hide() {
            progressBar.setVisibility(View.GONE);
            if (null != container) {
                container.setVisibility(View.GONE);
            }
        }

        public void setProgressDrawable(@Nullable Drawable drawable) {
            // A null drawable keeps the current one rather than clearing it.
            if (null == drawable) {
                return;
            }
            progressBar.setProgressDrawable(drawable);
        }

        public ProgressController(@NonNull ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void show() {
            progressBar.setVisibility(View.VISIBLE);
            if (null != container) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty in this base class, so the flag has no effect unless a subclass overrides this.
     */
    public void setProgressShown(boolean progressShown) {

    }

    @Override
    public void attachWebView(@Nullable UnifyWebView webView) {
        // Both the container and the view must exist; otherwise the call is silently ignored.
        if (null != webViewContainer && null != webView) {
            // Clears the container first so that only one view fills it, including when the same
            // view is attached a second time.
            webViewContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.attachTo(webViewContainer, params);
        }
    }

    @Override
    public void dismiss() {
        // The closer is built with true, so the host activity finishes whenever no dialog is
        // showing to dismiss.
        new FragmentCloser<F>(true).close(this.fragment);
    }

    @Override
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable retryHandle) {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public void onAttached() {

    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView) {
        // Uses the same rule as attachWebView, but adds the view directly as a child with
        // parent-sized params instead of asking it to attach itself.
        if (null != webViewContainer && null != safeWebView) {
            webViewContainer.removeAllViews();
            webViewContainer.addView(safeWebView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {

    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {

    }

    @Override
    public void onProgressChanged(@NonNull WebView view, int newProgress) {

    }

    @Override
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        // Returning true tells the system that the renderer loss was handled, so the app process
        // is not killed. The affected WebView instance can no longer be used, though.
        return true;
    }

    /**
     * UI 构造类
     */
    public static class Builder<F extends Fragment> {
        @NonNull
        private final F fragment;
        @NonNull
        protected ViewVisible viewVisible = new ViewVisible();
        @NonNull
        protected ViewEvent<F> viewEvent;
        @NonNull
        protected ViewContent viewContent = new ViewContent();
        @NonNull
        protected ViewProgressBar viewProgressBar = new ViewProgressBar();

        public Builder(@NonNull F fragment) {
            this.fragment = fragment;
            // The ViewEvent is created here rather than at its field because it needs the
            // fragment.
            this.viewEvent = new ViewEvent<>(this.fragment);
        }

        /**
         * Visibility switches with defaults of title shown, close hidden and progress bar shown.
         * Each setter returns this so calls can be chained.
         */
        public static class ViewVisible {
            protected boolean titleShow = true;
            protected boolean closeShow = false;
            protected boolean progressBarShow = true;

            @NonNull
            public ViewVisible setCloseShow(boolean closeShow) {
                this.closeShow = closeShow;
                return this;
            }

            @NonNull
            public ViewVisible setProgressBarShow(boolean progressBarShow) {
                this.progressBarShow = progressBarShow;
                return this;
            }

            @NonNull
            public ViewVisible setTitleShow(boolean titleShow) {
                this.titleShow = titleShow;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                return "ViewVisible{" +
                        "isTitleShow=" + titleShow +
                        ", isCloseShow=" + closeShow +
                        ", isProgressBarShow=" + progressBarShow +
                        '}';
            }
        }

        /**
         * 进度条的更新
         */
        public static class ViewProgressBar {
            /**
             * Stays true until setProgressBar supplies a custom bar. After that the only way back
             * to the line bar is to replace this whole object.
             */
            protected boolean isLine = true;
            @Nullable
            protected ProgressBar progressBar;

            /**
             * 使用指定的进度条，不再使用线形进度条
             */
            public ViewProgressBar setProgressBar(@NonNull ProgressBar progressBar) {
                this.progressBar = progressBar;
                this.isLine = false;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                return "ViewProgressBar{" +
                        "isLine=" + isLine +
                        '}';
            }
        }

        public static class ViewEvent<F extends Fragment> {
            @NonNull
            private final F fragment;
            /**
             * Stays null until a listener is set; toString reports only whether one is present.
             */
            @Nullable
            protected SwipeRefreshLayout.OnRefreshListener refreshListener = null;

            public ViewEvent(@NonNull F fragment) {
                this.fragment = fragment;
            }

            @NonNull
            public ViewEvent<F> setRefreshListener(@NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
                this.refreshListener = refreshListener;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                return "ViewEvent{" +
                        "hasRefresh=" + (null != refreshListener) +
                        '}';
            }
        }

        public static class ViewContent {
            @StringRes
            protected int titleId = 0;

            @NonNull
            public ViewContent setTitleId(@StringRes int titleId) {
                this.titleId = titleId;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                return "ViewContent{" +
                        "titleId=" + (titleId) +
                        '}';
            }
        }

        /**
         * Each setter replaces the whole part, including the ViewEvent made in the constructor,
         * and returns the builder for chaining.
         */
        @NonNull
        public Builder<F> setViewVisible(@NonNull ViewVisible viewVisible) {
            this.viewVisible = viewVisible;
            return this;
        }

        @NonNull
        public Builder<F> setViewEvent(@NonNull ViewEvent<F> viewEvent) {
            this.viewEvent = viewEvent;
            return this;
        }

        @NonNull
        public ViewEvent<F> getViewEvent() {
            return viewEvent;
        }

        @NonNull
        public Builder<F> setViewContent(@NonNull ViewContent viewContent) {
            this.viewContent = viewContent;
            return this;
        }

        @NonNull
        public Builder<F> setViewProgressBar(@NonNull ViewProgressBar viewProgressBar) {
            this.viewProgressBar = viewProgressBar;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the fragment's class name rather than the fragment itself, and each part
            // through its own toString, to keep the log line compact.
            return "Builder{" +
                    "fragment=" + fragment.getClass().getName() +
                    ", viewVisible=" + viewVisible +
                    ", viewEvent=" + viewEvent +
                    ", viewContent=" + viewContent +
                    ", viewProgressBar=" + viewProgressBar +
                    '}';
        }
    }
}
