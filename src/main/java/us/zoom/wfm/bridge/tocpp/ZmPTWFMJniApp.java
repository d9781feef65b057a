/*
 * Connects the workforce-management feature to native code and the main service, with most calls
 * gated on isInitialized from the base callback. Before initialization, URLs come back empty,
 * token lists null and availability flags false. Afterwards the home URL comes from the native
 * method and token lists from IMainService, looked up through ServiceLocator2, both keyed by
 * "wfm".
 */
package us.zoom.wfm.bridge.tocpp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.BaseZoomUiCallback;
import us.zoom.proguard.IZmWfmApp;
import us.zoom.proguard.ServiceLocator2;

public class ZmPTWFMJniApp extends BaseZoomUiCallback implements IZmWfmApp {

    private native String getZoomWFMHomeUrlImpl(String toon);

    @Override
    public String getHomeUrl() {
        if (!isInitialized()) {
            return "";
        }
        return getZoomWFMHomeUrlImpl("wfm");
    }

    @Override
    public String getEmptyUrl() {
        if (!isInitialized()) {
            return "";
        }
        return "";
    }


    @Override
    @Nullable
    public String getTokenList() {
        if (!isInitialized()) {
            return null;
        }
        // The service may not be registered, so a null lookup yields null rather than failing.
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service == null) {
            return null;
        }

        return service.requestGetTokenList("wfm");
    }


    @Override
    public boolean isAvailable() {
        if (!isInitialized()) {
            return false;
        }
        return true;
    }


    @Override
    public String getTag() {
        return "ZoomWFMJniApp";
    }


    /**
     * Returns false for every feature name, without consulting the initialization state.
     */
    public boolean isFeatureEnabled(String s) {
        return false;
    }


    @Override
    public boolean isZoomWFMEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return true;
    }

    @Nullable
    public String getTabTokenList() {
        if (!isInitialized()) {
            return null;
        }
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service == null) {
            return null;
        }

        // Passes a second key, "wfmToken", alongside "wfm", unlike the single-key request in
        // getTokenList.
        return service.getTabTokenList("wfm", "wfmToken");
    }


    @Override
    public void register(@NonNull String s) {
        // Only the initialization check runs here; the name passed in is not used either way.
        if (!isInitialized()) {
            return;
        }
    }


    @Override
    public void unregister(@NonNull String s) {
        if (!isInitialized()) {
            return;
        }
    }
}
