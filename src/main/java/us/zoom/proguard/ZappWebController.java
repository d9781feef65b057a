package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zapp.protos.ZappProtos;

/** The container of an apps page and the one web page in it (a new page releases the previous). */
public class ZappWebController {
    @NonNull
    private final ContainerManager containerManager;
    @Nullable
    private ZappWebPage webPage;

    /** Hears the app context the apps core answered for the page, before anything is loaded. */
    public interface WebListener {
        void onZappContextReady(@Nullable ZappProtos.ZappContext zappContext);
    }

    public ZappWebController(@Nullable ViewGroup containerView) {
        containerManager = new ContainerManager(containerView);
    }

    @Nullable
    public ZappWebPage getWebPage() {
        return webPage;
    }

    /** A new page for appId; null without a container. */
    @Nullable
    public ZappWebPage createWebPage(@NonNull String appId) {
        ZappHost host = containerManager.createHost(appId);
        webPage = host == null ? null : new ZappWebPage(host);
        return webPage;
    }

    public void release() {
        webPage = null;
        containerManager.release();
    }
}
