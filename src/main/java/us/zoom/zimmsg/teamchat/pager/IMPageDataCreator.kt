/*
 * Builds IMPageData that pairs a TabData with a SubpageData and the tab's descriptor key. The
 * one-argument form looks up the page definition by that key and takes the subpage's name, factory
 * and class-name provider from that definition's factory. When no definition matches, it logs an
 * error and returns null. The two-argument form wraps the given subpage unchanged.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.proguard.IMPageData
import us.zoom.proguard.Logger2
import us.zoom.proguard.TabData

object IMPageDataCreator {
    private const val TAG = "IMPageDataCreator"

    fun createPageData(tabItem: TabData): IMPageData? {
        val imPageDef = IMPageDef.findPage(tabItem.descriptor.key) ?: run {
            Logger2.e(TAG, "[createPageData] no IMPageDef matched with tab[${tabItem.descriptor.key}.")
            return null
        }
        return IMPageData(
            tabItem,
            SubpageData(
                name = imPageDef.pageInfo.getFactory().name,
                parentTabKey = tabItem.descriptor.key,
                factory = imPageDef.pageInfo.getFactory(),
                fragmentClassName = imPageDef.pageInfo.getFactory().classNameProvider
            ),
            tabItem.descriptor.key
        )
    }

    fun createPageData(tabItem: TabData, subpageData: SubpageData): IMPageData? {
        return IMPageData(
                tabItem,
                subpageData,
                tabItem.descriptor.key
                )
    }
}
