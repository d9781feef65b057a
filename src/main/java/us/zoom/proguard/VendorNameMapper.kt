package us.zoom.proguard

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper

/**
 * The names the core's sidebar layout gives the team chat's tabs: each tab's MMCLTabItemDef constant name
 * (the app's enum), against the tab keys the app uses.
 */
object VendorNameMapper {

    /** Every tab key. */
    val all: List<String>
        get() = MMCLTabItemDef.entries.map { it.tabKey() }

    /**
     * The default layout: the tab keys of each group in order; the default set's enabled tabs on the tab bar ("tabBar"),
     * the other enabled tabs in More ("moreCategory"; All and More themselves in neither).
     */
    val categoryMap: Map<String, List<String>>
        get() = mapOf("tabBar" to TabGroupHelper.collectTabKeys(false),
            "moreCategory" to all.filter { TabVendorHelper.isEnabled(it) } - TabGroupHelper.collectTabKeys().toSet())

    /** The core's name of the tab with this key; null for a key no tab has. */
    fun getVendorName(tabKey: String): String? = MMCLTabItemDef.findByTabKey(tabKey)?.name

    /** The tab key of the core's name; null for a name no tab has. */
    fun openEnum(vendorName: String): String? = MMCLTabItemDef.entries.firstOrNull { it.name == vendorName }?.tabKey()

    /** Where a group's tabs are pinned: 1 for the tab bar, 0 for the More list. */
    fun getVendorType(categoryKey: String): Int = if (categoryKey == "tabBar") 1 else 0
}
