package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.onzoom.OnZoomLogic;

/** The events lobby of this process: the logic bound to the apps module's OnZoom app. */
public final class LobbyLogicProvider {

    private LobbyLogicProvider() {
    }

    @Nullable
    public static OnZoomLogic getLogic() {
        ZmOnZoomApp app = getApp();
        return app == null ? null : app.getLogic();
    }

    /** The lobby page goes: the lobby keeps its params and state, but no page holds its UI or its scan request. */
    public static void release() {
        OnZoomLogic logic = getLogic();
        if (logic != null) {
            logic.setActive(false);
            logic.takeScanQrRequest();
        }
    }

    @Nullable
    private static ZmOnZoomApp getApp() {
        ZappModule module = ZappFragmentMapper.getZappModule();
        return module instanceof ZappModuleImpl ? ((ZappModuleImpl) module).getOnZoomApp() : null;
    }
}
