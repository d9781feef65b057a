package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import us.zoom.zimmsg.teamchat.tab.repository.MMCLTabsAcquisitionRepository

/** Makes the sidebar layout service working in the given scope. */
class TabDataServiceFactory {
    fun create(scope: CoroutineScope): TabDataService = MMCLTabsAcquisitionRepository(scope)
}
