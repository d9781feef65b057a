/*
 * Keeps the navigation state for a top-level page and its detail page: the primary nav item and
 * icon, grouped overflow-menu entries, detail right items, and flags for AI Companion, FAB and
 * global search. Each property setter writes a debug line through Logger2 and then stores the
 * value. The two menu setters also pass the incoming groups to dumpMoreMenuContent, tagged
 * "default" or "detail", so every entry is logged before the field changes.
 */
package us.zoom.unite.navigation

import us.zoom.proguard.FilterEntry
import us.zoom.proguard.Logger2
import us.zoom.proguard.MoreMenuGroupTitle
import us.zoom.proguard.PrismMenuItem
import us.zoom.unite.navigation.NavigationModels.NavBarRightItem as NavBarItem
import us.zoom.unite.navigation.NavigationModels.PrimaryNavigationItem
import us.zoom.unite.navigation.NavigationModels.SearchShowConfig

class HybridNavigationDataStore {

    companion object {
        private const val TAG = "HybridNavigationDataStore"
    }

    /** 主 Navigation 导航的具体 item */
    var primaryNavigationItem: PrimaryNavigationItem? = null
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set primaryNavigationItem, item=$value")
            field = value
        }

    /**
     * Defaults to true, while showFAB and globalSearchEnabled default to false.
     */
    var showAIC = true
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set showAIC $value")
            field = value
        }

    /** 整个一级 Page 的 popmenu 菜单内容，数据结构为 [分组1[item1, item2 ...], 分组2[item3, item4 ...]] */
    var moreMenuContent: List<List<FilterEntry>> = emptyList()

        set(value) {
            // size counts groups, not entries: a value of [[a, b], [c]] logs size=2.
            Logger2.d(TAG, "[Navigation_store] set moreMenuContent, size=${value.size}")
            // Dumped before assignment, so the log shows the new content while the old list is
            // still stored.
            dumpMoreMenuContent("default", value)
            field = value
        }

    /** 主 Navigation 上的功能图标 */
    var primaryNavigationIcon: PrismMenuItem? = null
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set primaryNavigationIcon, isNull=${value == null}")
            field = value
        }

    /** 二级页面的 rightItems */
    var detailNavBarRightItems: List<NavBarItem> = emptyList()
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set detailNavBarRightItems, size=${value.size}")
            field = value
        }

    /** 同上，二级页面的 overflow item */
    var detailMoreMenuContent: List<List<FilterEntry>> = emptyList()
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set detailMoreMenuContent, size=${value.size}")
            dumpMoreMenuContent("detail", value)
            field = value
        }

    /** 主Navigation是否显示 FloatingActionButton 入口 */
    var showFAB = false
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set showFAB, show=$value")
            field = value
        }

    /** 是否显示全局搜索标记 */
    var globalSearchEnabled = false
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set global search enable, $value")
            field = value
        }

    /** 全局搜索的相关属性数据 */
    var searchConfig = SearchShowConfig()
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set searchConfig, config=$value")
            field = value
        }

    var fabAxLabel = ""
        set(value) {
            Logger2.d(TAG, "[Navigation_store] set fabAxLabel, $value")
            field = value
        }

    /**
     * Writes one line per entry, tagged with its group index and its position inside that group,
     * between a start and an end line. For [[a, b], [c]] the tags are 0,0 then 0,1 then 1,0. An
     * empty list logs only the start and end lines.
     */
    private fun dumpMoreMenuContent(tag: String, moreMenuContent: List<List<FilterEntry>>) {
        Logger2.d(TAG, "[Navigation_store] $tag MoreMenuContent start")
        var groupIndex = 0
        moreMenuContent.forEach { groupContent ->
            var itemIndex = 0
            // PrismMenuItem entries log title and id, MoreMenuGroupTitle entries log their header,
            // and any other FilterEntry logs only its position.
            groupContent.forEach { content ->
                if (content is PrismMenuItem) {
                    val title = content.title
                    val id = content.id
                    Logger2.d(TAG, "[Navigation_store] MoreMenuContent, $groupIndex, $itemIndex, title=$title, id=$id")
                } else if (content is MoreMenuGroupTitle) {
                    val header = content.title
                    Logger2.d(TAG, "[Navigation_store] MoreMenuContent, $groupIndex, $itemIndex, header=$header")
                } else {
                    Logger2.d(TAG, "[Navigation_store] MoreMenuContent, $groupIndex, $itemIndex, unknown type")
                }
                itemIndex += 1
            }
            groupIndex += 1
        }
        Logger2.d(TAG, "[Navigation_store] dump $tag MoreMenuContent end")
    }
}
