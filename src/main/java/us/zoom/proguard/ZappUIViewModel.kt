package us.zoom.proguard

import androidx.lifecycle.ViewModel
import us.zoom.zapp.data.ZappAppInst

/**
 * The requests of one apps screen to its instance's apps core: show the launcher, open an app.
 * The core answers through the screen's common view model.
 */
class ZappUIViewModel : ViewModel() {

    var appInst: ZappAppInst = ZappAppInst.PT_INST

    /** Asks for the launcher; its context comes back to [commonViewModel] (open launcher event). */
    fun showLauncher(commonViewModel: ZappCommonViewModel) {
        val service = appInst.sdkService()
        service.setDefaultCommonCallbackUI(commonViewModel)
        if (!service.openLauncher(PURPOSE_LAUNCHER, null)) {
            Logger2.warn(TAG, "showLauncher: the apps core is not ready")
        }
    }

    /** Asks to open the app; its context comes back as a context change. */
    fun openApp(appId: String) {
        if (!appInst.sdkService().openApp(appId)) {
            Logger2.warn(TAG, "openApp $appId: the apps core is not ready")
        }
    }

    companion object {
        private const val TAG = "ZappUIViewModel"
        private const val PURPOSE_LAUNCHER = "launcher"
    }
}
