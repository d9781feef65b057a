package us.zoom.proguard

/**
 * The controller's built-in use case: while it is registered, the page status reported by the web
 * view clients reaches the controller's callbacks and the native sink through the status notifier.
 */
class UseCaseManager(
    private val bridge: UnifyWebViewBridge,
    private val viewHandler: ViewHandler,
    private val statusNotifier: StatusNotifier
) : UseCase {

    override fun onAdded() {
        statusNotifier.setActive(true)
    }

    override fun onRemoved() {
        statusNotifier.setActive(false)
        Logger2.debug(TAG, "removed, webViewId=${bridge.getWebViewId()}, hasView=${viewHandler.getWebView() != null}")
    }

    companion object {
        private const val TAG = "UseCaseManager"
    }
}
