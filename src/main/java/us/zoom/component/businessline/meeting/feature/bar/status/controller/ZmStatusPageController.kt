/*
 * Merges the status items of several status managers into two observable lists: floating items and
 * fixed items. onPrepare2 builds four managers and registers each one. Registering a manager
 * initializes it, seeds its current items, and starts a collector in clearScope that records every
 * new item map under the manager's id and rebuilds both lists. Three maps keyed by manager id are
 * shared: the managers, their collector jobs, and their latest items. onClear2 unregisters every
 * manager, which cancels its collector, and then empties both lists.
 */
package us.zoom.component.businessline.meeting.feature.bar.status.controller

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.status.manager.business.ZmAicPlusStatusManager
import us.zoom.component.businessline.meeting.feature.bar.status.manager.business.ZmLttLidStatusManager
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.EventStatusManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.SimpleStatusManager
import us.zoom.proguard.StatusItem
import us.zoom.proguard.StatusManager

@StabilityInferred(parameters = 0)
class ZmStatusPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appContext: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmStatusPageController"
    }

    override fun getContext(): Context = appContext

    /**
     * The insertion order of managerItems, which is registration order, decides which manager wins
     * when two managers emit items with the same id.
     */
    private val managers: MutableMap<String, StatusManager> = mutableMapOf()
    private val managerJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Holds the latest item map from each manager. Disabled managers keep their entry here; they
     * are only left out when the lists are rebuilt.
     */
    private val managerItems: MutableMap<String, Map<String, StatusItem>> = mutableMapOf()

    private val _floatingItems = MutableStateFlow<List<StatusItem>>(emptyList())
    val floatingItemsState: StateFlow<List<StatusItem>> = _floatingItems.asStateFlow()

    private val _fixedItems = MutableStateFlow<List<StatusItem>>(emptyList())
    val fixedItemsState: StateFlow<List<StatusItem>> = _fixedItems.asStateFlow()

    override fun onPrepare2() {
        super.onPrepare2()
        initializeStatusManagers()
    }

    override fun onClear2() {
        super.onClear2()
        Logger2.info(TAG, "[onClear()] clearing status page controller")
        cleanupStatusManagers()
    }

    private fun initializeStatusManagers() {
        Logger2.info(TAG, "[initializeStatusManagers()] initializing status managers")

        // 创建状态管理器（含 LTT_LID 与 AIC+）
        val lttLidManager = ZmLttLidStatusManager(sdk, eventBus, clearScope, appContext)
        // Registration order is event, LTT/LID, AIC+, then simple. So if item ids collide, the
        // simple manager's item replaces the others during aggregation.
        val eventStatusManager = EventStatusManager(sdk, eventBus, clearScope, appContext)
        val aicPlusManager = ZmAicPlusStatusManager(sdk, appContext)
        val simpleStatusManager = SimpleStatusManager(sdk, appContext)
        // 注册状态管理器
        registerManager(eventStatusManager)
        registerManager(lttLidManager)
        registerManager(aicPlusManager)
        registerManager(simpleStatusManager)
    }

    /**
     * 注册状态管理器
     *
     * @param manager 要注册的状态管理器
     */
    private fun registerManager(manager: StatusManager) {
        Logger2.info(TAG, "[registerManager()] managerId=${manager.id()}")

        // If the id is already registered, the new instance is dropped without being initialized
        // or collected. The manager registered first stays in place.
        if (managers.containsKey(manager.id())) {
            Logger2.warn(TAG, "[registerManager()] manager already registered, managerId=${manager.id()}")
            return
        }

        managers[manager.id()] = manager

        manager.initialize()

        // The job is kept so that unregisterManager can stop this manager's collection on its own,
        // without cancelling clearScope.
        val job = clearScope.launch {
            manager.statusFlow().collect { items ->
                Logger2.info(TAG, "[registerManager()] manager ${manager.id()} status changed, items count=${items.size}")
                updateManagerStatusMap(manager.id(), items)
            }
        }
        managerJobs[manager.id()] = job

        // Seeds this manager's items synchronously, so the lists include it before the launched
        // collector first runs. The collector may deliver the same map again, which rebuilds the
        // same lists.
        updateManagerStatusMap(manager.id(), manager.statusFlow().value)

        Logger2.info(TAG, "[registerManager()] manager registered successfully, total=${managers.size}")
    }

    private fun updateManagerStatusMap(managerId: String, items: Map<String, StatusItem>) {
        Logger2.info(TAG, "[updateManagerStatusMap()] managerId=$managerId, items count=${items.size}")
        managerItems[managerId] = items
        updateAllStatusItems()
    }

    /**
     * Rebuilds both lists from scratch on every change from any manager. isEnabled is read only
     * here, so flipping a manager's enabled state shows up only at the next update or unregister.
     */
    private fun updateAllStatusItems() {
        val allItems = mutableMapOf<String, StatusItem>()

        Logger2.info(TAG, "[updateAllStatusItems()] aggregating from ${managerItems.size} managers")

        managerItems.forEach { (managerId, items) ->
            if (managers[managerId]?.isEnabled() == true) {
                Logger2.info(TAG, "[updateAllStatusItems()] adding ${items.size} items from manager $managerId")
                // putAll overwrites by item id. For example, if the LTT/LID and simple managers
                // both emit id "x", the simple manager's item is kept.
                allItems.putAll(items)
            } else {
                Logger2.info(TAG, "[updateAllStatusItems()] manager $managerId is disabled, skipping")
            }
        }

        val allItemsList = allItems.values.toList()
        // Both filters keep the merged map's order, so each list follows registration order and
        // then each manager's own item order.
        val floatingItems = allItemsList.filter { !it.isFixedDisplay }
        val fixedItems = allItemsList.filter { it.isFixedDisplay }

        _floatingItems.value = floatingItems
        Logger2.info(TAG, "[updateAllStatusItems()] floating items=${floatingItems.size}")

        _fixedItems.value = fixedItems
        Logger2.info(TAG, "[updateAllStatusItems()] fixed items=${fixedItems.size}")

        Logger2.info(TAG, "[updateAllStatusItems()] total items=${allItemsList.size}")

        // 输出每个item的详细信息
        allItemsList.forEach { item ->
            Logger2.info(TAG, "[updateAllStatusItems()] item: id=${item.id}, iconID=${item.iconId}, title=${item.title}, isFixedDisplay=${item.isFixedDisplay}")
        }
    }

    private fun unregisterManager(managerId: String) {
        Logger2.info(TAG, "[unregisterManager()] managerId=$managerId")

        // An unknown id only logs a warning. Items and jobs are touched only for a manager that
        // was actually registered.
        val manager = managers.remove(managerId)
        manager?.let {
            it.cleanup()
            managerJobs.remove(managerId)?.cancel()
            managerItems.remove(managerId)
            updateAllStatusItems()

            Logger2.info(TAG, "[unregisterManager()] manager unregistered successfully, total=${managers.size}")
        } ?: Logger2.warn(TAG, "[unregisterManager()] manager not found, managerId=$managerId")
    }

    private fun cleanupStatusManagers() {
        Logger2.info(TAG, "[cleanupStatusManagers()] cleaning up status managers")
        // 取消所有管理器的订阅
        managers.keys.toList().forEach { managerId ->
            unregisterManager(managerId)
        }

        // Makes sure both flows end empty, even when no manager was registered and no rebuild ran.
        _floatingItems.value = emptyList()
        _fixedItems.value = emptyList()

        Logger2.info(TAG, "[cleanupStatusManagers()] all managers cleaned up")
    }
}
