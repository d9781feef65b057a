package us.zoom.proguard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unify.webview.UnifyWebView;

/**
 * The screen side of a web page host (unite logic): the logic builds its view through it, puts the web view
 * into it, passes it the page events and asks it to show errors and progress or to close. Hosts without a
 * screen (a kept web view) answer the optional callbacks with the defaults below.
 */
public interface BaseUiCallbacks {

    /** Creates the host's view; the web view is inserted into it later. */
    @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Puts the created web view into the host's layout (the container holds one web view). */
    void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView);

    /** Closes the host (its dialog or its activity). */
    void dismiss();

    /** Shows the error page; retry runs when the user asks to load again. */
    void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable retry);

    void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon);

    void onPageFinished(@NonNull WebView view, @NonNull String url);

    void onProgressChanged(@NonNull WebView view, int newProgress);

    /** True when the loss of the render process is handled (the app process is then kept). */
    boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail);

    default void hideErrorPage() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    /** Puts a unified web view into the host's layout. */
    default void attachWebView(@Nullable UnifyWebView webView) {
    }

    default void setUnifyWebView(@Nullable UnifyWebView webView) {
        attachWebView(webView);
    }

    /** Called once the logic has attached the host. */
    default void onAttached() {
    }

    default void setEnabled(boolean enable) {
    }

    default void setFullScreen(boolean fullScreen) {
    }

    default void setBackVisible(boolean visible) {
    }

    default void setContentVisible(boolean visible) {
    }

    /** Clears the host's state for a new page. */
    default void reset() {
    }

    /** The host's root view (null while it has none). */
    @Nullable
    default View getView() {
        return null;
    }

    @Nullable
    default View getContentView() {
        return null;
    }

    @Nullable
    default View getProgressView() {
        return null;
    }

    @Nullable
    default View getTopBar() {
        return null;
    }
}
