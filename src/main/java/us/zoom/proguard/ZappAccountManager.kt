package us.zoom.proguard

import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * The account side of one apps instance: the launcher and the app waiting to be shown belong to
 * the account, so a new login asks for the launcher afresh and a logout forgets them.
 */
class ZappAccountManager(private val inst: ZappAppInst) {

    fun onLoginSuccess() {
        Logger2.info(TAG, "onLoginSuccess $inst")
        ZappCallBackViewModel.getInstance(inst).getLauncherState().reset()
    }

    fun onLogout() {
        Logger2.info(TAG, "onLogout $inst")
        reset()
    }

    /** Forgets the launcher and the waiting app; the page on screen no longer gets the core's answers. */
    fun reset() {
        inst.sdkService().setDefaultCommonCallbackUI(null)
        ZappExternalViewModel.getInstance(inst).reset()
        ZappCallBackViewModel.getInstance(inst).getLauncherState().reset()
    }

    companion object {
        private const val TAG = "ZappAccountManager"
    }
}
