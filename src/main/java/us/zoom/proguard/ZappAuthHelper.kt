package us.zoom.proguard

import androidx.fragment.app.Fragment

/** Starts the authorization of an app being installed from an apps page. */
object ZappAuthHelper {
    private const val TAG = "ZappAuthHelper"

    /**
     * Starts an authorization under [state] and, once the apps core took it, runs [onAuthorize] (which
     * shows the consent page). Nothing happens for a page that is gone or when the core refuses.
     */
    @JvmStatic
    fun requestAuthorize(fragment: Fragment, state: String, onAuthorize: () -> Unit) {
        if (!fragment.isAdded) return
        val started = ZappCommonModuleManager.getInstance().getCommonZapp()?.requestAuthorize(state) ?: false
        if (!started) {
            Logger2.warn(TAG, "requestAuthorize: the apps core did not start the authorization")
            return
        }
        onAuthorize()
    }
}
