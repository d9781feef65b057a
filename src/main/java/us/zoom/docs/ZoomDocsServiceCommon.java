/*
 * Holds the docs module that both service implementations share. createModule picks a chat or
 * video module from the mainboard type and stores it, and the home url, module name and
 * availability are all read from that stored module. Every reader falls back to null, an empty
 * string or false until createModule has stored a module. getUiRouteBundle keeps an incoming url
 * only when it lies on the docs domain that IMainService reports, and otherwise uses the home url.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZoomVideoDocsModule;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZoomDocsModuleWrapper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZoomChatDocsModule;

public final class ZoomDocsServiceCommon implements IZoomDocsService {
    private static final String TAG = "ZoomNotesServiceCommon";

    /**
     * Replaced on every createModule call, and reset to null for unsupported board types, so a
     * later call can discard an earlier module.
     */
    @Nullable
    private ZoomDocsModuleWrapper<?> module;

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        switch (mainboardType) {
            // Chat boards get the chat module, and SDK and video boards share the video module.
            // Any other type clears the field and returns null.
            case zChatApp: {
                module = new ZoomChatDocsModule();
                break;
            }
            case zSdkApp:
            case zVideoApp: {
                module = new ZoomVideoDocsModule();
                break;
            }
            default: {
                module = null;
                break;
            }
        }
        return module;
    }

    @NonNull
    @Override
    public String getMainFragmentClass() {
        return ZoomDocsPtFragment.class.getName();
    }

    @Nullable
    @Override
    public ZmModule getModule() {
        return module;
    }

    @Nullable
    public String getDocsHomeUrl() {
        if (module == null) {
            return null;
        }
        return module.getDocsHomeUrl();
    }

    @NonNull
    @Override
    public String getModuleName() {
        if (module == null) {
            return "";
        }
        return module.getModuleName();
    }

    @NonNull
    @Override
    public Bundle getUiRouteBundle(@Nullable String url, boolean isInTab) {
        Logger2.d(TAG, "getUiRouteBundle:url =" + url + ";inTab =" + isInTab);
        final Bundle bundle = new Bundle();
        final IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // Only urls on the Zoom Docs domain are kept; anything else falls back to the home url
        if (mainService == null) {
            url = null;
        } else {
            final String zoomDocsDomain = mainService.getZoomDocsDomain();
            // Example: with domain string D, the url D + "/x" is kept. A url not starting with D,
            // a null url, or an empty domain all become null and resolve to the home url.
            if (StringUtils.isEmpty(zoomDocsDomain) || url == null || !url.startsWith(zoomDocsDomain)) {
                url = null;
            }
        }
        // The home url may itself be null when no module exists, so the bundle can carry a null
        // url.
        bundle.putString("url", StringUtils.isEmpty(url) ? getDocsHomeUrl() : url);
        bundle.putBoolean("only_fragment", isInTab);
        return bundle;
    }

    @Override
    public boolean isZoomDocsAvailable() {
        // False when no module has been created, without asking the module.
        return module != null && module.isZoomDocsAvailable();
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msgEvent) {
    }
}
