/*
 * Backs a fax history screen. It keeps one mixed row list for the selected folder (filterIndex)
 * and its type, status and line filters, and fetchFaxData fills that list from CoverRepository.
 * The listeners registered in init and removed in onCleared then patch the list as fax events
 * arrive. Most row changes are reported through notifyOperation, which hands a FaxListRow to
 * operationListener and swaps it for Refresh when the empty-state row comes or goes. Row actions
 * arrive as positions into the list; they are turned into fax ids and sent to CoverRepository, and
 * many results come back through faxEventListener as refetches, row removals or one-shot LiveData
 * events. Repository data must be loaded before fetchFaxData touches any row.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.EmptyStateItem
import us.zoom.proguard.FaxContact
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxFollowUpCallback
import us.zoom.proguard.FaxDraftFilter
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FaxItemActionListener
import us.zoom.proguard.FaxItemSelectListener
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.FaxProtoConverter
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FilterTag
import us.zoom.proguard.LoadingItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.efax.IPBXFaxDataStorageSinkUI
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * Also serves as the row select and action listener, so every action method takes a position into
 * items and checks the row type at that position before acting.
 */
class PbxFaxHistoryViewModel : ViewModel(), FaxItemSelectListener, FaxItemActionListener {
    /**
     * Receives each row change after notifyOperation, which may replace it with Refresh. Only one
     * listener is held; while it is null, changes are applied to the list with no notice.
     */
    var operationListener: ((FaxListRow) -> Unit)? = null
    /**
     * Current folder index, 0 at start. fetchFaxData treats 3 as drafts and 2 as history without
     * follow-up-done faxes. deleteHistoryFaxes treats 4 as permanent delete, and resetFilters
     * copies this value into typeFilters.
     */
    private var filterIndex = 0
    /**
     * Rows are FaxHistoryItem (drafts and history), EmptyStateItem or LoadingItem. Positions passed
     * in by the UI index straight into this list.
     */
    private val items = RangeRemoveList<Any>()
    /**
     * Holds the same list instance for its whole life. No new value is ever set, so observers
     * learn of changes through operationListener, not through this LiveData.
     */
    private val _itemsLiveData = MutableLiveData(items)
    val itemsLiveData: LiveData<out List<Any>> = _itemsLiveData
    /**
     * Set by updateEmptyState, and set to false by notifyOperation when an insertion drops the
     * empty row.
     */
    private val _isEmptyLiveData = MutableLiveData<Boolean>()
    val isEmptyLiveData: LiveData<Boolean> = _isEmptyLiveData
    /**
     * True while fetchFaxData waits on a queryFaxHistory request. It is cleared by
     * onQueryFaxHistoryDone and on a folder change.
     */
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData
    private val _tipLiveData = MutableLiveData<ConsumableEvent<String>>()
    val tipLiveData: LiveData<ConsumableEvent<String>> = _tipLiveData
    private val _faxContactLiveData = MutableLiveData<ConsumableEvent<FaxContact>>()
    val faxContactLiveData: LiveData<ConsumableEvent<FaxContact>> = _faxContactLiveData
    private val _copyNumberLiveData = MutableLiveData<ConsumableEvent<String>>()
    val copyNumberLiveData: LiveData<ConsumableEvent<String>> = _copyNumberLiveData
    /**
     * True when any filter beyond the folder's own type entry is set; setFilterTag computes it.
     */
    private val _filterActiveLiveData = MutableLiveData<Boolean>()
    val filterActiveLiveData: LiveData<Boolean> = _filterActiveLiveData
    /**
     * Carries the id of an unviewed follow-up fax, posted from onFollowupFaxDone only while the
     * repository's follow-up tip flag is pending.
     */
    private val _followUpFaxLiveData = MutableLiveData<ConsumableEvent<String>>()
    val followUpFaxLiveData: LiveData<ConsumableEvent<String>> = _followUpFaxLiveData
    /**
     * Type filter values. After resetFilters the only entry is the folder index, so the folder
     * acts as the first type filter; setFilterTag toggles the rest.
     */
    private val typeFilters = ArrayList<Int>()
    private val statusFilters = ArrayList<Int>()
    /**
     * Line numbers as given to setFilterTag. fetchFaxData formats each one to E.164 when it builds
     * the query filter.
     */
    private val lineFilters = ArrayList<String>()

    // Empty state per folder; unknown folders fall back to the inbox one.
    private val emptyItems: Map<Int, EmptyStateItem> = mapOf(
        0 to EmptyStateItem(
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_inbox
        ),
        2 to EmptyStateItem(
            getContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_follow_up
        ),
        1 to EmptyStateItem(
            getContext().getString(R.string.zm_pbx_fax_empty_title_filter_sent_695833),
            getContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_sent
        ),
        3 to EmptyStateItem(
            getContext().getString(R.string.zm_pbx_fax_history_drafts_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_drafts
        ),
        4 to EmptyStateItem(
            getContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_deleted
        )
    ).withDefault { createInboxEmptyItem() }

    /**
     * Rebuilds the list once the repository reports all fax data loaded. Until then fetchFaxData
     * returns early.
     */
    private val dataStorageListener = object : IPBXFaxDataStorageSinkUI.OnAllFaxDataLoadedListener {
        override fun onFaxDataLoaded() {
            Logger2.info(TAG, "[OnAllFaxDataLoaded]")
            fetchFaxData()
        }
    }

    /**
     * Turns repository results into list changes. Some callbacks refetch the whole list, others
     * remove or insert rows in place, and several failures end in a tip. Fax payloads arrive as
     * serialized proto bytes. A null or empty array ends the callback, and a parse error is logged
     * and dropped.
     */
    private val faxEventListener = object : FaxFollowUpCallback {
        override fun onFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?) {
            Logger2.debug(TAG, "OnFollowupFaxDone, result: $result")
            if (!result) {
                showTip(getContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484))
                return
            }
            // The list is refetched on any success before the payload is checked, so rows update
            // even when no faxes come back.
            fetchFaxData()
            if (updatedFax == null || updatedFax.isEmpty()) {
                return
            }
            try {
                val faxList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(updatedFax).faxHistorysList
                    .map { FaxProtoConverter.toFaxHistoryItem(it) }
                // The follow-up event is posted once, because the pending flag is cleared only
                // after an id is found. With no unviewed follow-up fax the method returns and the
                // flag stays set for a later call.
                if (CoverRepository.isFollowUpTipPending()) {
                    // followUpViewed is compared with false, so a null value does not match.
                    val fax = faxList.firstOrNull { it.followUpViewed == false && it.isFollowUp }
                    val id = fax?.id ?: return
                    _followUpFaxLiveData.value = ConsumableEvent(id)
                    CoverRepository.setFollowUpTipPending(false)
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnFollowupFaxDone] exception")
            }
        }

        override fun onQueryFaxHistoryDone(result: Boolean, reqId: String?) {
            Logger2.debug(TAG, "OnQueryFaxHistoryDone, result: $result")
            // No rows are rebuilt here; only the loading flag changes.
            _loadingLiveData.value = false
        }

        override fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String?) {
            Logger2.debug(TAG, "OnUpdateFaxReadStatusDone, result: $result")
            if (!result) {
                return
            }
            fetchFaxData()
        }

        override fun onFaxHistoryUpdated(updatedFax: ByteArray?) {
            Logger2.debug(TAG, "OnFaxHistoryUpdated")
            if (updatedFax == null || updatedFax.isEmpty()) {
                return
            }
            try {
                val faxList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(updatedFax).faxHistorysList
                    .map { FaxProtoConverter.toFaxHistoryItem(it) }
                // Only folder 1 reports send failures here. Each failed fax adds its display name
                // and number, and the entries are joined with ", " into one message.
                if (getCurrentFilter() == 1) {
                    val failedNames = faxList.filter { it.isFailed() }
                        .map { it.displayName + " " + it.displayNumber }
                    if (failedNames.isNotEmpty()) {
                        showTip(
                            getContext().getString(
                                R.string.zm_pbx_fax_notification_send_failed_914484,
                                failedNames.joinToString(", ")
                            )
                        )
                    }
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnFaxHistoryUpdated] exception")
                // A payload that fails to parse also skips the refetch below.
                return
            }
            fetchFaxData()
        }

        override fun onFaxHistoryAdded(addedFax: ByteArray?) {
            Logger2.debug(TAG, "OnFaxHistoryAdded")
            if (addedFax == null || addedFax.isEmpty()) {
                return
            }
            try {
                val faxList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(addedFax).faxHistorysList
                    .map { FaxProtoConverter.toFaxHistoryItem(it) }
                // Added faxes are filtered for the current folder and sorted newest first, the
                // order insertHistoryDataList expects. They are then placed without a full
                // refetch.
                val filtered = FaxContactCache.filterFaxes(getCurrentFilter(), faxList)
                if (filtered.isNotEmpty()) {
                    insertHistoryDataList(filtered.sortedByDescending { it.createTime }.toMutableList())
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnFaxHistoryAdded] exception")
            }
        }

        override fun onCheckNoteDone(noteCheckResult: List<Pair<String, Boolean>>?, reqId: String?, result: Int) {
            Logger2.debug("FaxNote", "OnCheckNoteDone, result: $result")
            // Only a zero result with entries is handled. Each listed fax id is reloaded from the
            // repository and its row is replaced in place; ids without a row are skipped by
            // updateItem.
            if (result == 0 && !noteCheckResult.isNullOrEmpty()) {
                for (pair in noteCheckResult) {
                    val fax = CoverRepository.getFaxById(pair.first)
                    if (fax != null) {
                        updateItem(fax)
                    }
                }
            }
        }

        override fun onClearAllLocalHistory() {
            Logger2.debug(TAG, "OnClearAllLocalHistory")
            // The clear sends no notification. updateEmptyState then adds the empty row. If drafts
            // remain in the drafts folder, prependItems drops that row again and sends a Refresh;
            // otherwise a Refresh is sent here.
            items.clear()
            updateEmptyState()
            val drafts = if (filterIndex == 3) CoverRepository.getAllDrafts() else null
            if (!drafts.isNullOrEmpty()) {
                prependItems(drafts.toMutableList())
            } else {
                notifyOperation(FaxListRow.Refresh)
            }
        }

        override fun onRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?) {
            Logger2.debug(TAG, "OnRecoverFaxDone, result: $result")
            if (!result) {
                return
            }
            fetchFaxData()
        }

        override fun onDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String?) {
            Logger2.debug(TAG, "OnDeleteFaxDone, result: $result")
            if (!result) {
                showTip(getContext().getString(R.string.zm_pbx_fax_notification_item_unable_delete_914484))
                return
            }
            if (softDeletedFax == null || softDeletedFax.isEmpty()) {
                return
            }
            try {
                val faxList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(softDeletedFax).faxHistorysList
                    .map { FaxProtoConverter.toFaxHistoryItem(it) }
                // Rows leave the list at once; ids with no row are ignored.
                removeItemsById(faxList.mapNotNull { it.id })
                // With soft delete on and outside folder 4, a single fixed tip is shown. Otherwise
                // the tip carries the number of faxes returned, so three deleted faxes give a
                // count of 3.
                if (FeatureFlags2.isFaxSoftDeleteEnabled() && getCurrentFilter() != 4) {
                    showTip(getContext().getString(R.string.zm_pbx_fax_top_tip_deleted_644913))
                    return
                }
                showTip(
                    getContext().getString(R.string.zm_pbx_fax_notification_items_deleted_914484, faxList.size)
                )
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnDeleteFaxDone] exception")
            }
        }

        override fun onSendFaxDone(result: ByteArray?) {
            if (result == null || result.isEmpty()) {
                return
            }
            try {
                val sendResult = FaxProtoConverter.toSendFaxResult(PhoneProtos.CmmSendFaxResultProto.parseFrom(result))
                Logger2.debug(TAG, "[OnSendFaxDone] sendState: " + sendResult.sendState)
                // A nonzero sendState is handled as a failure. When failedRecipients is present,
                // its names and numbers fill the message, even if that list is empty. Only a null
                // list gets the generic failure tip.
                if (sendResult.sendState != 0) {
                    val failedRecipients = sendResult.failedRecipients?.map { it.name + " " + it.number }
                    Logger2.debug(TAG, "[OnSendFaxDone] failedRecipients: $failedRecipients")
                    if (failedRecipients != null) {
                        showTip(
                            getContext().getString(
                                R.string.zm_pbx_fax_notification_send_failed_914484,
                                failedRecipients.joinToString(", ")
                            )
                        )
                        return
                    }
                    showTip(getContext().getString(R.string.zm_pbx_fax_top_tip_send_failed_694391))
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnSendFaxDone] exception")
            }
        }

        override fun onCancelSending(result: ByteArray?) {
            Logger2.debug(TAG, "OnCancelSending")
            if (result == null || result.isEmpty()) {
                return
            }
            try {
                val cancelResults = PhoneProtos.CmmFaxCancelResultListProto.parseFrom(result).cancelResultsList
                    .map { FaxProtoConverter.toCancelResult(it) }
                // One zero resultCode is enough for the success tip. An empty result list falls
                // through to the failure tip, since any is false on it.
                if (cancelResults.any { it.resultCode == 0 }) {
                    showTip(getContext().getString(R.string.zm_pbx_fax_history_toast_cancel_sending_1077662))
                    return
                }
                showTip(getContext().getString(R.string.zm_pbx_fax_history_toast_cancel_sending_failed_1077662))
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnCancelSending] exception")
            }
        }

        override fun onFaxHistoryDeleted(deletedFaxId: MutableList<String?>?) {
            Logger2.debug(TAG, "OnFaxHistoryDeleted")
            if (!deletedFaxId.isNullOrEmpty()) {
                // Null ids are dropped before the rows are removed.
                removeItemsById(deletedFaxId.filterNotNull())
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onRequestDoneForQueryPBXUserInfo(
            is_ok: Boolean,
            webResponseProto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            // Only a successful user info query triggers a rebuild.
            if (is_ok) {
                Logger2.info(TAG, "OnRequestDoneForQueryPBXUserInfo")
                fetchFaxData()
            }
        }
    }

    /**
     * Listeners are registered here and removed in onCleared, so the callbacks above reach this
     * instance only while it lives.
     */
    init {
        // The repository is initialized before any listener or fetch can use it.
        CoverRepository.initialize()
        IPBXFaxEventSinkUI.getInstance().addListener(faxEventListener)
        IPBXFaxDataStorageSinkUI.getInstance().addListener(dataStorageListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        // Filters are reset before the first fetch, so typeFilters already holds the folder index.
        resetFilters()
        fetchFaxData()
        updateEmptyState()
    }

    // Shows the folder's empty item when the list has no content (a lone loading item counts as empty).
    private fun updateEmptyState(): Boolean {
        // A list whose only row is a LoadingItem is cleared and shown as empty. Any other content
        // sets the empty flag to false and returns false.
        if (items.isNotEmpty()) {
            if (items.size != 1 || items[0] !is LoadingItem) {
                _isEmptyLiveData.value = false
                return false
            }
            items.clear()
        }
        // For folders outside 0 to 4, getValue falls back to createInboxEmptyItem through
        // withDefault.
        items.add(emptyItems.getValue(filterIndex))
        _isEmptyLiveData.value = true
        return true
    }

    private fun firstFaxIndex(): Int = items.indexOfFirst { it is FaxHistoryItem }

    private fun firstHistoryIndex(): Int = items.indexOfFirst { it is FaxHistoryItem2 }

    private fun replaceItems(list: List<FaxHistoryItem>) {
        // Each list row is matched by id against the new list. Entries with null or empty ids are
        // skipped, and for duplicate ids the later entry wins. Positions stay the same, and each
        // replacement sends ItemChanged.
        if (items.isNotEmpty() && list.isNotEmpty()) {
            val itemsById = HashMap<String, FaxHistoryItem>()
            for (item in list) {
                val id = item.id
                if (!id.isNullOrEmpty()) {
                    itemsById[id] = item
                }
            }
            items.forEachIndexed { index, item ->
                if (item is FaxHistoryItem) {
                    val newItem = itemsById[item.id]
                    if (newItem != null) {
                        replaceItemAt(index, newItem)
                    }
                }
            }
        }
    }

    private fun lastFaxIndex(): Int = items.indexOfLast { it is FaxHistoryItem }

    private fun lastHistoryIndex(): Int = items.indexOfLast { it is FaxHistoryItem2 }

    /**
     * Collects ids of draft rows at the given positions, skipping out-of-range positions,
     * non-draft rows and null ids. Rows are removed and the tip is shown only when the repository
     * confirms the delete.
     */
    override fun deleteDrafts(posList: List<Int>) {
        val ids = ArrayList<String>()
        for (pos in posList) {
            val item = items.getOrNull(pos)
            if (item is FaxDraftItem) {
                val id = item.id
                if (id != null) {
                    ids.add(id)
                }
            }
        }
        if (CoverRepository.deleteDrafts(ids)) {
            removeItemsById(ids)
            showTip(getContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916))
        }
    }

    /**
     * Only history rows count. Rows whose canDelete is false are counted rather than sent. For
     * example, three rows where one cannot be deleted send two ids and show the failure tip with
     * 1. Deleted rows leave the list later, in onDeleteFaxDone.
     */
    override fun deleteFaxes(posList: List<Int>) {
        val ids = ArrayList<String>()
        var failedCount = 0
        for (pos in posList) {
            val item = items.getOrNull(pos)
            if (item is FaxHistoryItem2) {
                val id = item.id
                if (id != null) {
                    if (item.canDelete()) {
                        ids.add(id)
                        continue
                    }
                    failedCount++
                }
            }
        }
        // Called even when no id qualifies.
        deleteHistoryFaxes(ids)
        if (failedCount > 0) {
            showTip(getContext().getString(R.string.zm_pbx_fax_history_delete_item_failed_866916, failedCount))
        }
    }

    private fun deleteHistoryFaxes(ids: List<String>) {
        // Folder 4 deletes permanently, and every other folder uses deleteFaxes. Each call gets a
        // fresh request id from FaxContactCache.
        if (filterIndex == 4) {
            CoverRepository.deleteFaxesPermanently(ids, FaxContactCache.generateUniqueId())
        } else {
            CoverRepository.deleteFaxes(ids, FaxContactCache.generateUniqueId())
        }
    }

    /**
     * Sends the ids of the history rows at the given positions. The list is rebuilt when
     * onRecoverFaxDone succeeds.
     */
    override fun recoverFaxes(posList: List<Int>) {
        val ids = ArrayList<String>()
        for (pos in posList) {
            val item = items.getOrNull(pos)
            if (item is FaxHistoryItem2) {
                val id = item.id
                if (id != null) {
                    ids.add(id)
                }
            }
        }
        CoverRepository.recoverFaxes(ids, FaxContactCache.generateUniqueId())
    }

    fun getCurrentFilter(): Int = filterIndex

    /**
     * Marks every fax row selected, pending ones included, unlike selectAll. No row notification
     * is sent.
     */
    fun setAllItemsChecked() {
        for (item in items) {
            if (item !is FaxHistoryItem) {
                continue
            }
            item.setSelected(true)
        }
    }

    /**
     * Inserts right after the last fax row, or at position 0 when there is none, so a trailing
     * loading row stays last.
     */
    private fun appendItems(dataList: List<FaxHistoryItem>) {
        val index = lastFaxIndex() + 1
        items.addAll(index, dataList)
        notifyOperation(FaxListRow.RangeInserted(index, dataList.size))
    }

    // dataList is sorted newest first.
    private fun insertHistoryDataList(dataList: List<FaxHistoryItem2>) {
        Logger2.info(TAG, "insertHistoryDataList")
        // Create times of the first and last history rows, or -1 when there are none. Example with
        // rows at 500 and 300: a batch [600, 550] has oldest 550 >= 500 and goes before the
        // history rows. A batch [200, 100] has newest 200 <= 300 and is appended. A batch [400,
        // 250] fits neither test and goes row by row through insertItemsByTime. With no history
        // rows, firstCreateTime is -1, so a batch with nonnegative times takes the first branch.
        val firstCreateTime = getFaxItem(firstHistoryIndex())?.createTime ?: -1L
        val lastCreateTime = getFaxItem(lastHistoryIndex())?.createTime ?: -1L
        val newestCreateTime = dataList.firstOrNull()?.createTime ?: -1L
        val oldestCreateTime = dataList.lastOrNull()?.createTime ?: -1L
        if (oldestCreateTime >= firstCreateTime) {
            insertItemsBeforeHistory(dataList)
            return
        }
        if (newestCreateTime <= lastCreateTime) {
            appendItems(dataList)
            return
        }
        insertItemsByTime(dataList)
    }

    fun onItemClicked(pos: Int) {}

    /**
     * Does nothing when the folder is unchanged. Otherwise it resets the filters to the new
     * folder, rebuilds the list, and clears the loading and filter-active flags.
     */
    fun setCurrentFilter(value: Int) {
        if (filterIndex != value) {
            filterIndex = value
            resetFilters()
            reloadAll()
            _loadingLiveData.value = false
            _filterActiveLiveData.value = false
        }
    }

    /**
     * Clears cached display and search names on fax rows that match any changed jid. It returns
     * whether any row changed and sends no row notification, so the caller decides on a redraw.
     */
    fun clearSearchNameForChangedJids(infoChangeJids: List<String>?): Boolean {
        if (infoChangeJids.isNullOrEmpty()) {
            Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] infoChangeJids is empty.")
            return false
        }
        var changed = false
        for (item in items) {
            if (item is FaxHistoryItem && item.matchesJids(infoChangeJids)) {
                item.clearDisplayName()
                item.clearSearchName()
                changed = true
            }
        }
        return changed
    }

    override fun recoverFax(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            val id = item.id
            if (id != null) {
                CoverRepository.recoverFaxes(listOf(id), FaxContactCache.generateUniqueId())
            }
        }
    }

    /**
     * The flag passed to markAsRead is the inverse of the row's isRead: a read row sends false and
     * an unread row sends true.
     */
    override fun setFaxStarred(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            val unstarred = !item.isRead
            val id = item.id
            if (id != null) {
                CoverRepository.markAsRead(listOf(id), unstarred, FaxContactCache.generateUniqueId())
            }
        }
    }

    /**
     * Failed faxes and faxes already marked for follow-up are skipped. The repository is called
     * only when ids remain, and a false return shows the unable tip.
     */
    override fun followUpFaxes(posList: List<Int>) {
        val ids = ArrayList<String>()
        for (pos in posList) {
            val item = items.getOrNull(pos)
            if (item is FaxHistoryItem2) {
                val id = item.id
                if (id != null && !item.isFailed() && !item.isFollowUp) {
                    ids.add(id)
                }
            }
        }
        if (ids.isNotEmpty() && !CoverRepository.setFollowUp(ids, true, FaxContactCache.generateUniqueId())) {
            showTip(getContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484))
        }
    }

    /**
     * Used for drafts, which sit at the top of the list.
     */
    private fun prependItems(dataList: List<FaxHistoryItem>) {
        items.addAll(0, dataList)
        notifyOperation(FaxListRow.RangeInserted(0, dataList.size))
    }

    /**
     * Each item goes before the first history row that is not newer than it, so on equal times the
     * new row comes first. Example with history at 500 and 300 and a batch [400, 250]: 400 goes
     * before 300. No history row then has a time <= 250, so 250 goes after the last fax row. Each
     * insertion sends its own ItemInserted.
     */
    private fun insertItemsByTime(dataList: List<FaxHistoryItem2>) {
        for (item in dataList) {
            var index = items.indexOfFirst { it is FaxHistoryItem2 && it.createTime <= item.createTime }
            if (index == -1) {
                index = lastFaxIndex() + 1
            }
            items.add(index, item)
            notifyOperation(FaxListRow.ItemInserted(index))
        }
    }

    override fun onItemCopyNumber(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            _copyNumberLiveData.value = ConsumableEvent(item.peerNumber)
        }
    }

    /**
     * Indexes outside the list, including -1 from a failed search, are ignored.
     */
    private fun removeItemAt(index: Int) {
        if (index >= 0 && index < items.size) {
            items.removeAt(index)
            notifyOperation(FaxListRow.ItemRemoved(index))
        }
    }

    private fun removeItemsById(list: List<String>?) {
        if (list == null) {
            return
        }
        for (id in list) {
            // The index is searched again for each id, so earlier removals cannot shift it.
            val index = items.indexOfFirst { it is FaxHistoryItem && it.id == id }
            removeItemAt(index)
        }
    }

    /**
     * Sends the inverse of the row's current follow-up state; the row itself is not changed here.
     */
    override fun toggleFollowUp(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            val followUp = item.isFollowUp
            val id = item.id
            if (id != null) {
                CoverRepository.setFollowUp(listOf(id), !followUp, FaxContactCache.generateUniqueId())
            }
        }
    }

    /**
     * Returns the repository's note check result for the given ids.
     */
    fun canDeleteFaxes(faxIds: List<String>): Boolean {
        return CoverRepository.checkFaxNotes(faxIds)
    }

    private fun insertItemsBeforeHistory(dataList: List<FaxHistoryItem>) {
        // Inserts before the first history row, or after the last fax row when there is no history
        // row.
        val index = if (firstHistoryIndex() < 0) {
            lastFaxIndex() + 1
        } else {
            firstHistoryIndex()
        }
        items.addAll(index, dataList)
        notifyOperation(FaxListRow.RangeInserted(index, dataList.size))
    }

    fun getTotalCount(): Int = CoverRepository.getTotalCount()

    private fun getContext(): Context {
        // The !! throws if the application context is not set. The emptyItems initializer calls
        // this during construction.
        return ZmBaseApplication.getAppContext()!!
    }

    override fun onItemShowDetail(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            // Posts a contact built from the row's peer number and display name for one-shot
            // handling.
            _faxContactLiveData.value = ConsumableEvent(FaxContact(0, item.peerNumber, item.displayName, null))
        }
    }

    /**
     * Removes the row by position only after the repository confirms, and shows the discard tip,
     * which onItemDelete does not.
     */
    fun discardDraft(pos: Int) {
        val item = items.getOrNull(pos)
        if (item is FaxDraftItem) {
            val id = item.id
            if (id != null && CoverRepository.deleteDrafts(listOf(id))) {
                removeItemAt(pos)
                showTip(getContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916))
            }
        }
    }

    fun isFilterTagSelected(tag: FilterTag): Boolean {
        val value = tag.value
        return when (tag.type) {
            FilterMenuItemType.TYPE -> value in typeFilters
            FilterMenuItemType.STATUS -> value in statusFilters
            FilterMenuItemType.LINES -> value in lineFilters
        }
    }

    /**
     * Rebuilds the list from the repository on every call, and returns without touching rows until
     * the data is loaded. The clear below is reported as a refresh before the rows are inserted
     * again.
     */
    fun fetchFaxData() {
        Logger2.debug(TAG, "fetch fax data")
        if (!CoverRepository.isDataLoaded()) {
            return
        }
        if (items.isNotEmpty()) {
            items.clear()
            notifyOperation(FaxListRow.Refresh)
        }
        // Filters are copied with toList, so later toggles cannot change a filter already built.
        val filter = FaxDraftFilter(
            typeFilters.toList(),
            statusFilters.toList(),
            lineFilters.toList().map { PhoneNumberFormatter.formatPhoneNumberAsE164(it) }
        )
        Logger2.debug(TAG, "filter param: $filter")
        // Folder 3 shows drafts at the top, and every other folder shows history.
        if (filterIndex == 3) {
            val drafts = CoverRepository.getDrafts(filter)
            if (!drafts.isNullOrEmpty()) {
                prependItems(drafts.toMutableList())
            }
        } else {
            var faxList = CoverRepository.getFaxHistory(filter)
            if (faxList != null) {
                // Folder 2 also drops faxes whose follow-up is done.
                if (filterIndex == 2) {
                    faxList = faxList.filter { !it.isFollowUpDone() }
                }
                appendItems(faxList.toMutableList())
            } else {
                CoverRepository.queryFaxHistory(FaxContactCache.generateUniqueId())
                _loadingLiveData.value = true
            }
        }
        // When nothing was inserted, this adds the folder's empty row, and no notification is sent
        // for it.
        updateEmptyState()
    }

    /**
     * Removes the first row equal to the item; an item not in the list is ignored.
     */
    private fun removeItem(item: Any) {
        val index = items.indexOf(item)
        if (index < 0) {
            return
        }
        items.removeAt(index)
        notifyOperation(FaxListRow.ItemRemoved(index))
    }

    fun getUnreadCount(): Int = CoverRepository.getUnreadCount()

    /**
     * Reuses a trailing LoadingItem by replacing it and sending ItemChanged. Otherwise it appends
     * one and sends ItemInserted, which also drops the empty row.
     */
    private fun setLoadingItem(loading: Boolean) {
        val loadingItem = LoadingItem(loading)
        val lastIndex = items.lastIndex
        val operation: FaxListRow
        if (items.getOrNull(lastIndex) is LoadingItem) {
            items[lastIndex] = loadingItem
            operation = FaxListRow.ItemChanged(lastIndex)
        } else {
            items.add(loadingItem)
            operation = FaxListRow.ItemInserted(items.lastIndex)
        }
        notifyOperation(operation)
    }

    /**
     * Each call toggles one value, adding it when absent and removing it when present. Data of the
     * wrong type and empty line strings change nothing, but any non-null call still recomputes the
     * flag and refetches. Example in folder 0: typeFilters [0] with nothing else gives false.
     * Adding type 1 makes [0, 1] and true. Removing 0 instead leaves [] and still false.
     */
    fun setFilterTag(type: FilterMenuItemType, data: Any?) {
        if (data == null) {
            return
        }
        when (type) {
            FilterMenuItemType.TYPE -> if (data is Int) {
                if (!typeFilters.contains(data)) {
                    typeFilters.add(data)
                } else {
                    typeFilters.remove(data)
                }
            }
            FilterMenuItemType.STATUS -> if (data is Int) {
                if (!statusFilters.contains(data)) {
                    statusFilters.add(data)
                } else {
                    statusFilters.remove(data)
                }
            }
            FilterMenuItemType.LINES -> if (data is String && data.length > 0) {
                if (!lineFilters.contains(data)) {
                    lineFilters.add(data)
                } else {
                    lineFilters.remove(data)
                }
            }
        }
        // The folder's own type entry alone does not count as an active filter.
        _filterActiveLiveData.value =
            !(typeFilters.size <= 1 && statusFilters.isEmpty() && lineFilters.isEmpty())
        fetchFaxData()
    }

    /**
     * Null or empty ids return -1, as does an id with no fax row.
     */
    fun getIndexOfFaxId(faxId: String?): Int {
        if (faxId.isNullOrEmpty()) {
            return -1
        }
        return items.indexOfFirst { it is FaxHistoryItem && faxId == it.id }
    }

    /**
     * Clears display names on rows whose needsDisplayNameRefresh is true and returns whether any
     * did. No row notification is sent.
     */
    fun clearOutdatedDisplayNames(): Boolean {
        var changed = false
        for (item in items) {
            if (item !is FaxHistoryItem) {
                continue
            }
            if (item.needsDisplayNameRefresh()) {
                item.clearDisplayName()
                changed = true
            }
        }
        return changed
    }

    /**
     * Built fresh on each call. It serves as the withDefault fallback for folders without their
     * own entry.
     */
    private fun createInboxEmptyItem(): EmptyStateItem {
        val title = getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916)
        val content = getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916)
        return EmptyStateItem(title, content, R.drawable.zm_fax_history_no_faxes_inbox)
    }

    fun dialFaxNumber(context: Context, pos: Int) {
        val item = items.getOrNull(pos)
        if (item is FaxHistoryItem2) {
            FaxContactCache.dialNumber(context, item.peerNumber)
        }
    }

    /**
     * Appends at the very end, after any loading row. The insertion notice drops the empty row if
     * one is present.
     */
    private fun addItem(item: Any) {
        items.add(item)
        notifyOperation(FaxListRow.ItemInserted(items.lastIndex))
    }

    /**
     * A history row with sendStatus 5 gets the failure tip at once, without contacting the
     * repository. Otherwise the failure tip shows only if cancelSending returns false, and any
     * later outcome tip comes from onCancelSending.
     */
    fun onCancelSendingClick(pos: Int) {
        val item = items.getOrNull(pos)
        if (item is FaxHistoryItem) {
            if (item is FaxHistoryItem2 && item.sendStatus == 5) {
                showTip(getContext().getString(R.string.zm_pbx_fax_history_toast_cancel_sending_failed_1077662))
                return
            }
            val id = item.id
            if (id != null && !CoverRepository.cancelSending(listOf(id))) {
                showTip(getContext().getString(R.string.zm_pbx_fax_history_toast_cancel_sending_failed_1077662))
            }
        }
    }

    /**
     * Replaces only when the target is already a fax row, so empty and loading rows are never
     * overwritten.
     */
    private fun replaceItemAt(index: Int, dataItem: FaxHistoryItem) {
        if (items.getOrNull(index) is FaxHistoryItem) {
            items[index] = dataItem
            notifyOperation(FaxListRow.ItemChanged(index))
        }
    }

    /**
     * Fax is usable only when there is no messenger stream conflict and the user is online.
     */
    fun canUseFax(): Boolean {
        return !CmmSIPCallManager.getInstance().isMessengerStreamConflict() &&
            !CmmSIPCallManager.getInstance().isUserOffline()
    }

    /**
     * Matches by id, and a fax with no row is ignored. onCheckNoteDone uses this to refresh rows
     * in place.
     */
    fun updateItem(dataItem: FaxHistoryItem) {
        val index = items.indexOfFirst { it is FaxHistoryItem && it.id == dataItem.id }
        if (index != -1) {
            items[index] = dataItem
            notifyOperation(FaxListRow.ItemChanged(index))
        }
    }

    /**
     * Clamps the range to the list before slicing. For example, start -2 and end 10 on a five-row
     * list give rows 0 to 4. Only fax rows with ids are checked, and nothing is sent when there
     * are none.
     */
    fun onVisibleRangeChanged(start: Int, end: Int) {
        if (items.isEmpty()) {
            return
        }
        val from = if (start < 0) 0 else start
        val lastIndex = items.size - 1
        val to = if (end > lastIndex) lastIndex else end
        if (from <= to) {
            val ids = items.subList(from, to + 1)
                .filterIsInstance<FaxHistoryItem>()
                .mapNotNull { it.id }
            if (ids.isNotEmpty()) {
                CoverRepository.checkFaxNotes(ids)
            }
        }
    }

    /**
     * Returns null for out-of-range positions, including -1, and for non-fax rows.
     */
    fun getFaxItem(pos: Int): FaxHistoryItem? {
        return items.getOrNull(pos) as? FaxHistoryItem
    }

    /**
     * A matching row loses its display name and its search name independently, each only if it has
     * one. Returns whether anything was cleared, and no notification is sent.
     */
    fun clearDisplayNamesForNumbers(numbers: Set<String>): Boolean {
        var changed = false
        for (item in items) {
            if (item is FaxHistoryItem) {
                if (item.hasDisplayName() && item.matchesNumbers(numbers)) {
                    item.clearDisplayName()
                    changed = true
                }
                if (item.hasSearchName() && item.matchesNumbers(numbers)) {
                    item.clearSearchName()
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * Pending faxes keep their selection state, and no row notification is sent.
     */
    fun selectAll(selectAll: Boolean) {
        for (item in items) {
            if (item is FaxHistoryItem) {
                if (FaxContactCache.isPendingFax(item)) {
                    continue
                }
                item.setSelected(selectAll)
            }
        }
    }

    // Inserting into an empty list or emptying it changes the whole list, so a refresh is sent instead.
    private fun notifyOperation(operation: FaxListRow) {
        // On a removal that leaves rows, updateEmptyState only sets the empty flag to false and
        // the removal passes on unchanged. ItemChanged and Refresh pass through with no
        // empty-state check.
        var result = operation
        if (operation !is FaxListRow.ItemInserted && operation !is FaxListRow.RangeInserted) {
            if (operation is FaxListRow.ItemRemoved && updateEmptyState()) {
                result = FaxListRow.Refresh
            }
        } else if (removeEmptyItem()) {
            _isEmptyLiveData.value = false
            result = FaxListRow.Refresh
        }
        operationListener?.invoke(result)
    }

    fun showTip(tip: String) {
        _tipLiveData.value = ConsumableEvent(tip)
    }

    fun sendToFaxNumber(context: Context, pos: Int) {
        val item = items.getOrNull(pos)
        if (item is FaxHistoryItem2) {
            FaxContactCache.sendToNumber(context, item.peerNumber)
        }
    }

    /**
     * Clears and reports Refresh itself, so fetchFaxData finds the list empty and skips its own
     * clear and Refresh.
     */
    private fun reloadAll() {
        items.clear()
        notifyOperation(FaxListRow.Refresh)
        fetchFaxData()
    }

    private fun removeEmptyItem(): Boolean {
        // Looks up the current folder's empty item by equality. The removal itself sends nothing;
        // notifyOperation reports it as Refresh.
        val index = items.indexOf(emptyItems.getValue(filterIndex))
        if (index < 0) {
            return false
        }
        items.removeAt(index)
        return true
    }

    /**
     * Removes only a trailing LoadingItem, and its removal notice may add the empty row.
     */
    private fun removeLoadingItem() {
        val lastIndex = items.lastIndex
        if (items.getOrNull(lastIndex) is LoadingItem) {
            items.removeAt(lastIndex)
            notifyOperation(FaxListRow.ItemRemoved(lastIndex))
        }
    }

    /**
     * The folder index becomes the only type filter, which setFilterTag treats as no active
     * filter.
     */
    private fun resetFilters() {
        typeFilters.clear()
        statusFilters.clear()
        lineFilters.clear()
        typeFilters.add(filterIndex)
    }

    override fun onItemLongClick(position: Int) {}

    /**
     * History rows leave the list only once the delete callback arrives. Drafts are removed at
     * once after the repository confirms. In folder 4 history rows are deleted permanently.
     */
    override fun onItemDelete(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            val id = item.id
            if (!id.isNullOrEmpty()) {
                deleteHistoryFaxes(listOf(id))
            }
            return
        }
        if (item is FaxDraftItem) {
            val id = item.id
            if (!id.isNullOrEmpty() && CoverRepository.deleteDrafts(listOf(id))) {
                removeItemAt(position)
            }
        }
    }

    /**
     * Cancelling a history row deletes it permanently in every folder, unlike onItemDelete, which
     * does so only in folder 4.
     */
    override fun onItemCancel(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxHistoryItem2) {
            val id = item.id
            if (id != null) {
                CoverRepository.deleteFaxesPermanently(listOf(id), FaxContactCache.generateUniqueId())
            }
        }
    }

    /**
     * Unregisters the three listeners added in init, so no further callbacks reach a cleared
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        IPBXFaxEventSinkUI.getInstance().removeListener(faxEventListener)
        IPBXFaxDataStorageSinkUI.getInstance().removeListener(dataStorageListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
    }

    fun canLoadFaxData(): Boolean {
        // Starts a history query with a fresh request id and returns the repository's result.
        return CoverRepository.queryFaxHistory(FaxContactCache.generateUniqueId())
    }

    /**
     * Counts fax rows that are not pending. Read history faxes are left out.
     */
    fun getUnreadFaxCount(): Int {
        return items.count {
            it is FaxHistoryItem && !FaxContactCache.isPendingFax(it) && !(it is FaxHistoryItem2 && it.isRead)
        }
    }

    companion object {
        private const val TAG = "PBXFaxHistoryViewModel"
    }
}
