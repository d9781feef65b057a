/*
 * Keeps the scheduled SMS list shown in the UI, either for one session or for all sessions, and
 * publishes it with loading and empty flags as LiveData. Data comes from the CmmSIPMessageManager
 * singleton. loadPreviousPage pulls local pages. Server round trips store their request id in
 * loadReqId, loadNewReqId or oldReqId, and the matching on...RequestDone callback clears that id
 * before reloading, applying diffs or paging further. While an id is pending, the same kind of
 * request is not started again. Create, update and delete events patch items in place.
 */
package us.zoom.zphone.zpbx.ui.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.ptapp.PhoneProtos

import kotlinx.coroutines.cancel

import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager

class SmsScheduleMsgViewModel : ViewModel() {

    companion object {
        private const val TAG = "SmsScheduleMsgViewModel"
        /**
         * Page limit for local paging and for the scheduled-count query in loadMore.
         */
        private const val PAGE_SIZE = 100
    }

    /**
     * fromValue uses first(), so an int with no matching entry throws NoSuchElementException.
     */
    enum class SoftType(val value: Int) {
        Current(0),
        All(1);

        companion object {
            fun fromValue(value: Int): SoftType = SoftType.values().first { it.value == value }
        }
    }

    /** 当前会话id，null表示全部 */
    private var sessionId: String? = null

    /** 跟服务器请求时的id */
    private var loadReqId: String? = null
    /**
     * Id of the pending incremental sync request; null or empty means none is pending.
     */
    private var loadNewReqId: String? = null
    /**
     * Id of the pending scheduled-count query started by loadMore.
     */
    private var oldReqId: String? = null

    /** ui显示的数据，和会话联动 */
    val items = RangeRemoveList<SmsScheduleMessageItem>()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    /**
     * Seeded with items itself, so every later assignment re-publishes the same mutable list
     * instance; assigning value must happen on the main thread, unlike the postValue calls used
     * for the flags.
     */
    private val _itemsLiveData = MutableLiveData<List<SmsScheduleMessageItem>>(items)
    val itemsLiveData: LiveData<List<SmsScheduleMessageItem>> get() = _itemsLiveData

    /**
     * True only when there is no messenger stream conflict and the user is not offline.
     */
    fun isNotInCall(): Boolean {
        return !CmmSIPCallManager.getInstance().isMessengerStreamConflict &&
            !CmmSIPCallManager.getInstance().isUserOffline
    }

    fun pullToRefresh() {
        Logger2.error(TAG, "doPullDownToRefresh mLoadNewReqId: %s", loadNewReqId)

        if (!loadReqId.isNullOrEmpty()) {
            return
        }

        if (!loadNewReqId.isNullOrEmpty()) {
            return
        }

        requestSyncNewMessages(false, 0)

        // Both ids still empty means no request was started, so the loading indicator stays off.
        if (StringUtils.isEmpty(loadReqId) && StringUtils.isEmpty(loadNewReqId)) {
            return
        }
        _loading.postValue(true)
    }

    fun loadPreviousPage() {
        val pbxSessionManager = CmmSIPMessageManager.getInstance()
        // Stops once the UI holds all known messages, e.g. count 150 with 100 items continues, 100
        // with 100 returns.
        if (pbxSessionManager.scheduleMessageCount <= items.size) {
            return
        }
        val filterData: MutableList<SmsScheduleMessageItem> = mutableListOf()

        var oldestItemId = ""
        var updatedTime = Long.MAX_VALUE
        val smsScheduleIds = mutableListOf<String>()
        // Collects the shown ids for de-duplication and picks the id with the smallest updatedTime
        // as cursor; with times 300, 100, 200 the cursor is the item at 100, and items without an
        // id are skipped, leaving "" when none remain.
        items.forEach { item ->
            if (!StringUtils.isEmpty(item.scheduleId)) {
                smsScheduleIds.add(item.scheduleId!!)
                // 记录时间最早一条的id
                if (item.updatedTime < updatedTime) {
                    updatedTime = item.updatedTime
                    oldestItemId = item.scheduleId!!
                }
            }
        }

        // The oldest shown scheduleId is the paging cursor, and at most PAGE_SIZE messages are
        // asked for. A null or empty sessionId pages across all sessions.
        val userSmsPage = sessionId.let { id ->
            if (!id.isNullOrEmpty()) pbxSessionManager.getScheduleMessageList(id, oldestItemId, PAGE_SIZE)
            else pbxSessionManager.getScheduleMessages(oldestItemId, PAGE_SIZE)
        }

        if (userSmsPage != null && userSmsPage.messagesCount > 0) {
            for (message in userSmsPage.messagesList) {
                // Drops messages already listed, so a page that overlaps the shown items adds no
                // duplicates.
                if (smsScheduleIds.contains(message.scheduleId)) {
                    continue
                }

                val item: SmsScheduleMessageItem = SmsScheduleMessageItem.fromProto(message)
                filterData.add(item)
            }
        }

        if (filterData.isNotEmpty()) {
            // 如果最旧的消息没有id,认为时首页,直接替换
            if (StringUtils.isEmpty(oldestItemId)) {
                replaceItems(filterData)
            } else {
                items.addAll(filterData)
                _itemsLiveData.value = items
            }
        }
    }

    fun switchSession(sessionId: String?) {
        this.sessionId = sessionId
        reloadItems()
    }

    /**
     * Does nothing while a count query or full load is pending. When every known message is shown
     * and the service is busy, it asks the server for more, and onOldIdsRequestDone calls loadMore
     * again.
     */
    fun loadMore() {
        if (!StringUtils.isEmpty(oldReqId) || !StringUtils.isEmpty(loadReqId)) {
            return
        }
        if (!hasMoreToLoad()) {
            val pbxSessionManager = CmmSIPMessageManager.getInstance()
            if (pbxSessionManager.isScheduleServiceBusy) {
                oldReqId = pbxSessionManager.queryScheduledCount(PAGE_SIZE, false, 0)
                if (oldReqId != null && oldReqId!!.isNotEmpty()) {
                    _loading.postValue(true)
                }
            }
        } else {
            loadPreviousPage()
        }
    }

    /**
     * Only stores the filter; unlike switchSession it does not reload.
     */
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Without a scheduleServiceId it runs a full query tracked by loadReqId and finished in
     * onLoadRequestDone; otherwise it runs an incremental query tracked by loadNewReqId and
     * finished in onSyncRequestDone.
     */
    fun requestSyncNewMessages(lazyMode: Boolean, delay: Int) {
        val pbxSessionManager = CmmSIPMessageManager.getInstance()
        val serviceId = pbxSessionManager.scheduleServiceId
        if (serviceId.isNullOrEmpty()) {
            loadReqId = pbxSessionManager.queryScheduled(lazyMode, delay)
        } else {
            loadNewReqId = pbxSessionManager.getScheduleQueryResult(lazyMode, delay)
            Logger2.error(TAG, "requestSyncNewScheduleMessages mLoadNewReqId: %s", loadNewReqId)
        }
    }

    private fun hasMoreToLoad(): Boolean {
        val totalCount = CmmSIPMessageManager.getInstance().scheduleMessageCount
        val uiItemCount = items.size
        Logger2.info(TAG, "total count:%d, ui count:%d", totalCount, uiItemCount)
        return uiItemCount < totalCount
    }

    fun refresh() {
        reloadItems()
    }

    fun reloadItems() {
        // Skipped while a full load is pending, because onLoadRequestDone calls this again when it
        // completes.
        if (!loadReqId.isNullOrEmpty()) {
            return
        }
        items.clear()
        _empty.postValue(false)
        loadPreviousPage()
        // Empty is reported only if nothing loaded and the service is not busy; otherwise the
        // loading flag is cleared.
        if (items.isEmpty() && !CmmSIPMessageManager.getInstance().isScheduleServiceBusy) {
            _empty.postValue(true)
        } else {
            _loading.postValue(false)
        }
    }

    private fun addScheduleItem(scheduleId: String?) {
        Logger2.info(TAG, "addNewScheduleMessage item size: %d", items.size)

        val messageItem = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId)
        if (messageItem != null) {
            val item = SmsScheduleMessageItem.fromProto(messageItem)
            // Inserted at the top without re-sorting.
            items.add(0, item)
            Logger2.info(TAG, "addNewScheduleMessage !items.contains(item)-> after add item size: %d", items.size)
            _itemsLiveData.value = items
            if (item == null) {
                Logger2.info(TAG, "addNewScheduleMessage: fail")
            }
        } else {
            Logger2.info(TAG, "addNewScheduleMessage: fail")
        }
        _empty.postValue(items.isEmpty())
    }

    private fun applySyncChanges(
        newIds: List<String>?,
        updatedIds: List<String>?,
        deletedIds: List<String>?,
    ) {
        // All three lists null or empty leaves the list untouched.
        if (listOf(newIds, updatedIds, deletedIds).all { it.isNullOrEmpty() }) {
            return
        }

        // Keyed by scheduleId, so items sharing an id collapse into one entry, the last one
        // winning.
        val itemMap = items.associateBy { it.scheduleId }.toMutableMap()

        val service = CmmSIPMessageManager.getInstance().scheduleMessageService ?: return

        // 新增
        newIds?.forEach { id ->
            val message = service.getScheduleMessage(id) ?: return@forEach
            // With a session filter, new messages from other sessions are ignored; with no filter,
            // all are accepted.
            if (!sessionId.isNullOrEmpty() && !StringUtils.isSameString(
                    sessionId,
                    message.sessionId
                )
            ) {
                return@forEach
            }
            itemMap[id] = SmsScheduleMessageItem.fromProto(message)
        }

        // 更新：重新查一条和新增一样处理，走统一的 parse 逻辑
        updatedIds?.forEach { id ->
            // 只更新列表里已经存在的
            if (itemMap[id] == null) {
                return@forEach
            }
            // If the message cannot be fetched, the old entry stays.
            val message = service.getScheduleMessage(id) ?: return@forEach
            itemMap[id] = SmsScheduleMessageItem.fromProto(message)
        }

        // 删除
        deletedIds?.forEach { id -> itemMap.remove(id) }

        // 最终写回
        replaceItems(itemMap.values)
        _empty.postValue(items.isEmpty())
    }

    private fun replaceItems(data: Collection<SmsScheduleMessageItem>) {
        items.clear()
        items.addAll(data)
        sortItems(items)
        _itemsLiveData.value = items
    }

    /**
     * Sorts into a copy, then clears and refills the same collection, so the instance held by
     * _itemsLiveData keeps its identity.
     */
    private fun sortItems(data: MutableCollection<SmsScheduleMessageItem>) {
        val comparator = { o1: SmsScheduleMessageItem, o2: SmsScheduleMessageItem ->
            compareItemsByTime(o1, o2)
        }
        val sorted = data.sortedWith(comparator)
        data.clear()
        data.addAll(sorted)
    }

    private fun updateItem(scheduleId: String?) {
        val message = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId)

        message?.let {
            var result = false
            // Replaces every matching index, then re-sorts because the new updatedTime may move
            // the item.
            items.forEachIndexed { index, smsScheduleMessageItem ->
                if (StringUtils.isSameString(smsScheduleMessageItem.scheduleId, scheduleId)) {
                    result = true
                    items[index] = SmsScheduleMessageItem.fromProto(it)
                }
            }
            if (result) {
                sortItems(items)
                _itemsLiveData.value = items
            }
        }
    }

    /**
     * Removes at most the first matching item and then stops.
     */
    fun removeItem(scheduleId: String?) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val smsScheduleMessageItem = iterator.next()
            if (!StringUtils.isSameNonNull(smsScheduleMessageItem.scheduleId, scheduleId)) {
                continue
            }
            iterator.remove()
            _itemsLiveData.value = items
            _empty.postValue(items.isEmpty())
            break
        }
    }

    fun onOldIdsRequestDone(result: Int, reqId: String?, oldIds: List<String>?) {
        // Replies to other or stale requests are ignored.
        if (!StringUtils.isSameString(oldReqId, reqId)) {
            return
        }
        oldReqId = ""
        _loading.postValue(false)
        // Only result 0 is treated as success; any other value just refreshes the empty flag.
        if (result != 0) {
            _empty.postValue(items.isEmpty())
        } else {
            loadMore()
        }
    }

    fun onSyncRequestDone(
        result: Int,
        reqId: String?,
        newIds: List<String>?,
        updatedIds: List<String>?,
        deletedIds: List<String>?,
    ) {
        Logger2.error(TAG, "OnRequestDoneForISyncScheduleMessages mLoadNewReqId: %s, req_id:%s", loadNewReqId, reqId)
        // Only the reply to the current sync request is applied.
        if (!StringUtils.isSameString(reqId, loadNewReqId)) {
            return
        }
        loadNewReqId = ""
        _loading.postValue(false)
        if (result != 0) {
            _empty.postValue(items.isEmpty())
        } else {
            applySyncChanges(newIds, updatedIds, deletedIds)
        }
    }

    fun onLoadRequestDone(result: Int, reqId: String?) {
        if (!StringUtils.isSameString(reqId, loadReqId)) {
            return
        }
        // Must be cleared before reloadItems, which returns early while loadReqId is non-empty.
        loadReqId = ""
        _loading.postValue(false)
        if (result != 0) {
            _empty.postValue(items.isEmpty())
        } else {
            reloadItems()
        }
    }

    fun onScheduleMessageCreated(scheduleId: String?, sessionId: String?) {
        Logger2.info(TAG, "OnScheduleMessageCreated : schedule_id: %s,sessionId:%s", scheduleId, sessionId)
        // With no session filter every creation is shown; otherwise only creations in the same
        // session are shown.
        if (StringUtils.isEmpty(this.sessionId)) {
            addScheduleItem(scheduleId)
            return
        }
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return
        }
        addScheduleItem(scheduleId)
    }

    fun onScheduleMessageUpdated(scheduleId: String?, sessionId: String?) {
        Logger2.info(TAG, "OnScheduleMessageUpdated : schedule_id: %s,sessionId:%s", scheduleId, sessionId)
        if (StringUtils.isEmpty(this.sessionId)) {
            updateItem(scheduleId)
            return
        }

        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return
        }

        updateItem(scheduleId)
    }

    /**
     * Deletion events reuse the diff path with only deletedIds, which also updates the empty flag.
     */
    fun onScheduleMessagesDeleted(scheduleIds: List<String>?) {
        applySyncChanges(null, null, scheduleIds)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel(null)
    }
}

/**
 * Equal items compare as 0; otherwise the larger updatedTime sorts first, e.g. 500 before 200.
 * Ties keep their order because sortedWith is stable.
 */
private fun compareItemsByTime(o1: SmsScheduleMessageItem, o2: SmsScheduleMessageItem): Int {
    if (o1 == o2) {
        return 0
    }
    return o2.updatedTime.compareTo(o1.updatedTime)
}
