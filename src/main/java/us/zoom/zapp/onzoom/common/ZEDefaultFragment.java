/*
 * Loads the "url" argument into a new events web view, with this fragment as its listener. The
 * progress bar follows the load. A lost render process finishes the activity, and every URL is
 * left to the web view.
 */
package us.zoom.zapp.onzoom.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WebViewEventListener;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The events (ZE) page the client opens for a web view action of an events business page: it shows the "url"
 * argument in the events web view, with the progress bar until the page has loaded. A lost render process closes
 * the screen.
 */
public class ZEDefaultFragment extends ZMFragment implements WebViewEventListener {
    /**
     * Read from the fragment arguments when the view is created.
     */
    public static final String URL_KEY = "url";

    @Nullable
    private ProgressBar progressBar;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_fragment_ze_common_layout, container, false);
        progressBar = view.findViewById(AppResources.ViewIds.zm_ze_store_progress);
        FrameLayout webViewContainer = view.findViewById(AppResources.ViewIds.ze_common_webview_container);
        // A new web view is made for each view. setup runs before the listener is set and before
        // loadUrl, so no event is missed.
        ZECommonWebView page = new ZECommonWebView(inflater.getContext());
        page.setup();
        page.getBuilderParams().setWebViewListener(this);
        // Both -1 values are MATCH_PARENT, so the web view fills its container.
        webViewContainer.addView(page, new FrameLayout.LayoutParams(-1, -1));
        // Ties the web view to this fragment's lifecycle.
        getLifecycle().addObserver(new ZmSafeWebView.WebViewLifecycleObserver(page));
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString(URL_KEY);
        // With a missing or empty url nothing is loaded, and the bar is left as the layout sets
        // it.
        if (!StringUtils.isEmpty(url)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            page.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        if (progressBar != null) {
            // Once the page has loaded the bar is removed from the layout.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(@NonNull WebView view, int progress) {
        if (progressBar != null) {
            // Takes the web view's progress, 0 to 100, as it comes.
            progressBar.setProgress(progress);
        }
    }

    @Override
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        Activity activity = getActivity();
        if (activity != null) {
            // Returning true tells the web view the loss is handled, so the app keeps running; the
            // screen is closed because this web view cannot be used again.
            activity.finish();
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrl(@NonNull WebView view, @NonNull String url) {
        // Returning false lets the web view load every URL itself.
        return false;
    }
}
