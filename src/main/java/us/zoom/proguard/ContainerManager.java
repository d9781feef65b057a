package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** The view an apps UI shows its app page in, and that page (one host at a time). */
public class ContainerManager {
    @Nullable
    private ViewGroup containerView;
    @Nullable
    private ZappHost host;

    public ContainerManager(@Nullable ViewGroup containerView) {
        this.containerView = containerView;
    }

    @Nullable
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Nullable
    public ZappHost getHost() {
        return host;
    }

    /** A new page for appId in the container (the previous one is released); null without a container. */
    @Nullable
    public ZappHost createHost(@NonNull String appId) {
        ViewGroup container = containerView;
        if (container == null) {
            return null;
        }
        clear();
        ZmSafeWebView webView = new ZmSafeWebView(container.getContext());
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        host = new ZappHost(webView, appId);
        return host;
    }

    /** Releases the page (its web view leaves the container). */
    public void clear() {
        ZappHost old = host;
        host = null;
        if (old != null) {
            old.getWebView().release();
        }
    }

    /** The container goes with its view: the page is released and no new one can be made. */
    public void release() {
        clear();
        containerView = null;
    }
}
