package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import us.zoom.module.api.IMainService;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.onzoom.OnZoomLogic;

/**
 * What an events title bar's buttons do, scoped to the page's fragment; each title bar's listener overrides what
 * its page does otherwise. Back goes back in the page's screen, the QR button opens the events QR scanner, resize
 * minimizes the events lobby or brings it back.
 */
public class TitleBarViewModel extends ViewModel {

    public void onBackClick(@NonNull Fragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public void onScanQrClick(@NonNull Fragment fragment) {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.sinkShowQRCode(fragment, 1000, true, 2006);
        }
    }

    /** The resize button was tapped. */
    public void onResizeClick(@NonNull Fragment fragment) {
        toggleLobbySize();
    }

    /** The lobby page asked to resize. */
    public void onResizeEvent(@NonNull Fragment fragment) {
        toggleLobbySize();
    }

    private static void toggleLobbySize() {
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        ZappModule module = ZappFragmentMapper.getZappModule();
        if (logic == null || !(module instanceof ZappModuleImpl)) {
            return;
        }
        ZmOnZoomApp app = ((ZappModuleImpl) module).getOnZoomApp();
        if (logic.isMinimized()) {
            logic.setState(OnZoomLogic.State.FOREGROND);
            app.onReturnToLobby("");
        } else {
            logic.setState(OnZoomLogic.State.MINIMIZED);
            app.onMinimizeEvent("");
        }
    }
}
