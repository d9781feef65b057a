package us.zoom.proguard

import com.belrozo.videobox.IMActivity
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.model.ZmRouterInfo
import us.zoom.module.api.navigation.ExportablePageEnum

/**
 * The pages other modules may open (ExportablePageEnum values): a page shown by a tab of the main
 * screen names that tab (IMActivity's tab ids); any other page is the route its alias is replaced
 * by, and is there only while some module serves that route.
 */
object PageRegistry {

    class Page(val path: String, val tabCode: String?, val enabledCheck: (() -> Boolean)?)

    private val homeTabs = mapOf(
        ExportablePageEnum.HOME.uiVal to IMActivity.TAB_MEETINGS,
        ExportablePageEnum.MEETINGS.uiVal to IMActivity.TAB_MEETINGS,
        ExportablePageEnum.SETTINGS.uiVal to IMActivity.TAB_MORE,
        ExportablePageEnum.CHATS_LIST.uiVal to IMActivity.TAB_TEAM_CHAT,
        ExportablePageEnum.PHONE_PBX_TAB.uiVal to IMActivity.TAB_PHONE
    )

    val pages: Map<String, Page> = ExportablePageEnum.values().associate { page ->
        val tab = homeTabs[page.uiVal]
        page.uiVal to Page(page.uiVal, tab, if (tab != null) ({ IMActivity.isTabEnabled(tab) }) else ({ routeOf(page.uiVal) != null }))
    }

    /** The route serving path (after its alias is replaced), or null when no module serves it. */
    @JvmStatic
    fun routeOf(path: String): ZmRouterInfo? = BridgeRouter.findRoute(PathReplaceRegistry.replace(path))

    @JvmStatic
    fun isEnabled(path: String): Boolean = pages[path]?.enabledCheck?.invoke() ?: false
}
