package us.zoom.proguard

import android.content.Context

/**
 * The host tools panel's controller: the stack of the panel's pages opened (the host tools list first), the route
 * shown, the close request, and the host screen's handler. The panel's pages reach it as their [HostToolsModel].
 */
class HostToolsPageController(private val appCtx: Context) : PageStackController(HostToolsPage.primaryPage()), HostToolsModel {

    companion object {
        private const val TAG = "HostToolsPageController"
    }

    private var customClickListener: HostToolsActionListener? = null

    override fun getContext(): Context = appCtx

    /** The host screen's own handling of the panel's actions (null: the panel handles them itself). */
    fun setCustomClickListener(listener: HostToolsActionListener?) {
        customClickListener = listener
    }

    override fun getHostToolsHandler(): HostToolsActionListener? = customClickListener

    override fun navigate(page: String) {
        Logger2.info(TAG, "navigate, page=$page")
        openRoute(page)
    }

    /** The host's rights changed: the panel goes back to its list, built anew (the list shows what the host may do now). */
    override fun refreshPages() {
        Logger2.info(TAG, "refreshPages")
        backToFirst()
    }

    override fun dismiss() {
        requestClose()
    }
}
