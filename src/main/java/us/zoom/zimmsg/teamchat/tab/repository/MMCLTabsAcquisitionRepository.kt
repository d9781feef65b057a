/*
 * Converts the sidebar tab layout between SidebarTabItem lists and the messenger's IMProtos
 * sidebar option, mapping keys through VendorNameMapper in both directions. loadTabs builds the
 * default layout from VendorNameMapper.categoryMap, saveTabs writes a list, and resetToDefault
 * runs the two in sequence. Remote layouts are read directly by getRemoteTabs or pushed to
 * tabsState collectors by syncSidebarWithRemoteSide.
 */
package us.zoom.zimmsg.teamchat.tab.repository

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.DefaultLogger
import us.zoom.proguard.Logger2
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.proguard.TabDataService
import us.zoom.proguard.SidebarTabItem
import us.zoom.proguard.TabsLogger
import us.zoom.proguard.VendorNameMapper

class MMCLTabsAcquisitionRepository(private val coroutineScope: CoroutineScope, private val mLogger: TabsLogger = DefaultLogger(tag)) : TabDataService {
    companion object SidebarKeys {
        private const val tag = "MMCLTabsAcquisitionRepository"
        fun keyForPinType(itemPinType: Int): String? = when(itemPinType) {
            1 -> "tabBar"
            0 -> "moreCategory"
            else -> null
        }

    }

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the value,
     * and a list emitted while nobody collects is lost.
     */
    private val tabsFlow = MutableSharedFlow<List<SidebarTabItem>?>()
    override val tabsState: SharedFlow<List<SidebarTabItem>?> get() = tabsFlow


    override fun saveTabs(tabsInfo: List<SidebarTabItem>): Boolean {
        // An empty list returns false before the messenger is touched; false also comes back when
        // no messenger exists.
        if (tabsInfo.isEmpty()) {
            return false
        }
        return ZoomMessengerHolder.getInstance().getZoomMessenger()?.let { m ->
            m.setSidebarOption(IMProtos.SidebarItemInfoList.newBuilder().run {
                // Items whose key maps to no name or to a blank name are dropped silently, so the
                // saved list can be shorter than the input.
                this.addAllItemList(tabsInfo.mapNotNull { item ->
                    VendorNameMapper.getVendorName(item.key)?.takeIf { !it.isBlank() }?.let { name ->
                        IMProtos.SidebarItemInfo.newBuilder().setName(name).setIndex(item.index).setPinType(item.type).build()
                    }
                })
            }.build()
        ) }?:false
    }

    override fun loadTabs(): List<SidebarTabItem> {
        // indices continue from the tab bar entries into the more-category entries
        var index = 0L
        // The tab bar category must be present in categoryMap or the !! throws; a missing more
        // category just adds nothing.
        val movedIntoTopBar =
            VendorNameMapper.categoryMap["tabBar"]?.map { v -> SidebarTabItem(v, index++, 1) }!!
        val movedIntoMoreTab =
            VendorNameMapper.categoryMap["moreCategory"]?.map { v -> SidebarTabItem(v, index++, 0) }.orEmpty()
        // More-category items come first even though tab bar items got the lower indices: with tab
        // bar keys A and B and more key C, the result is C(2, type 0), A(0, type 1), B(1, type 1).
        return (movedIntoMoreTab + movedIntoTopBar)
    }

    override val tabKeys: List<String> get() = VendorNameMapper.all.toList()

    override fun syncSidebarWithRemoteSide() {
        coroutineScope.launch {
            // Unmapped or blank names are dropped without logging here, unlike getRemoteTabs; a
            // missing messenger or item list emits null.
            val remote: List<SidebarTabItem>? = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getSidebarOption(false)
                ?.itemListList?.mapNotNull { item ->
                    VendorNameMapper.openEnum(item.name)?.takeIf { !it.isBlank() }?.let { e -> SidebarTabItem(e, item.index.toLong(), item.pinType) }
                }

            tabsFlow.emit(remote)
        }
    }

     override fun getRemoteTabs(): List<SidebarTabItem>? = ZoomMessengerHolder.getInstance().getZoomMessenger()?.sidebarOption?.let { tabs ->
         tabs.itemListList?.mapNotNull { item ->
             val sessionKey: String? = VendorNameMapper.openEnum(item.name)?.takeIf { !it.isBlank() }
                 if (sessionKey != null) SidebarTabItem(sessionKey, item.index.toLong(), item.pinType)
                 else { mLogger.error("cannot look up the ${item.name} name in android enum"); null
                 }
         }
     }

    override fun resetToDefault(): Boolean {
        return saveTabs(loadTabs()).also {
            Logger2.log(tag, "[resetToDefault] update custom tab list result=$it")
        }
    }
}
