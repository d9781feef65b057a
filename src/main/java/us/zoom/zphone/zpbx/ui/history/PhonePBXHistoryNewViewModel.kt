package us.zoom.zphone.zpbx.ui.history

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.CallHistoryFilterItem
import us.zoom.proguard.CallLogEmptyItem
import us.zoom.proguard.CallLogFilter
import us.zoom.proguard.CallLogHeaderItem
import us.zoom.proguard.CallLogLoadingItem
import us.zoom.proguard.CallLogMenuBean
import us.zoom.proguard.CallLogWithIndex
import us.zoom.proguard.CallerIdItem
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.FilterItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.SelectModeEvent
import us.zoom.proguard.ShareCallEvent
import us.zoom.proguard.ToolbarItemState
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.history.CallLogEntry
import us.zoom.zphone.zpbx.history.CmmCallLogService
import us.zoom.zphone.zpbx.history.CmmCallLogView
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

/**
 * The call history page's state: the rows of the core's call log view for the picked filter (call
 * log types, lines, or the recently deleted list), the select mode and its selection, the top bar,
 * and the menus the page opens. List changes reach the page's adapter through the operate
 * listener.
 */
class PhonePBXHistoryNewViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "PhonePBXHistoryNewViewModel"

        /** The recently deleted list's filter type. */
        private const val FILTER_TRASH = 3

        /** The lines filter type: its row opens the line submenu. */
        private const val FILTER_LINES = 4

        /** How long the page waits before it moves accessibility focus back to a row. */
        private const val FOCUS_DELAY = 500L
    }

    /** A translation the core finished for the row at [position]; [hasError]: it failed. */
    class TranslationResult(
        private val position: Int,
        private val shouldUpdateCover: Boolean,
        private val hasError: Boolean,
    ) {
        fun position(): Int = position

        fun shouldUpdateCover(): Boolean = shouldUpdateCover

        fun hasError(): Boolean = hasError
    }

    private val items: MutableList<Any> = ArrayList()
    private val selectedIds: MutableSet<String> = LinkedHashSet()
    private var filter: CallLogFilter = PbxCallHistoryManager.instance.loadFilterBean()
    private var callLogView: CmmCallLogView? = null
    private var editMode: Boolean = false
    private var trashReminder: String? = null
    private var pendingContactNumber: String? = null
    private var operateListener: ((PBXCallLogListOperate) -> Unit)? = null

    private val callLogList = MutableLiveData<List<Any>>(items)
    private val refreshing = MutableLiveData(false)
    private val selectMode = MutableLiveData(false)
    private val bottomBarShown = MutableLiveData(false)
    private val backButtonState = MutableLiveData(ToolbarItemState(View.GONE))
    private val moreButtonState = MutableLiveData(ToolbarItemState())
    private val filterButtonState = MutableLiveData(ToolbarItemState())
    private val filterNotifierState = MutableLiveData(ToolbarItemState(View.GONE))
    private val exitModeButtonState = MutableLiveData(ToolbarItemState(View.GONE))
    private val titleState = MutableLiveData(ToolbarItemState())
    private val moreMenuEvent = MutableLiveData<ConsumableEvent<List<PrismMenuItem>>>()
    private val filterMenuEvent = MutableLiveData<ConsumableEvent<List<CallHistoryFilterItem>>>()
    private val lineFilterMenuEvent = MutableLiveData<ConsumableEvent<List<CallHistoryFilterItem>>>()
    private val contextMenuEvent = MutableLiveData<ConsumableEvent<CallLogMenuBean>>()
    private val focusItemEvent = MutableLiveData<ConsumableEvent<Long>>()
    private val translationResultEvent = MutableLiveData<ConsumableEvent<TranslationResult>>()
    private val lineFilterLabel = MutableLiveData<String>()

    private val callLogViewListener = object : CmmCallLogViewSinkUI.DefaultCallLogViewListener() {
        override fun onCallLogViewAdd(callLogList: List<CallLogWithIndex>) {
            for (added in callLogList) {
                // The core's index counts call logs only; the reminder row, if shown, comes first.
                val index = headerCount() + added.index.coerceIn(0, rowCount())
                items.add(index, CallHistoryBean(added.callLog))
                operate(PBXCallLogListOperate.Insert(index))
            }
            updateStateRows()
        }

        override fun onCallLogViewAddInOrder(callLogList: List<CallLogEntry>, order: Int) {
            // order 0 adds newer logs above the list, any other order older ones below it.
            val start = headerCount() + if (order == 0) 0 else rowCount()
            items.addAll(start, callLogList.map { CallHistoryBean(it) })
            operate(PBXCallLogListOperate.RangeInsert(start, callLogList.size))
            updateStateRows()
        }

        override fun onCallLogViewClear() {
            reloadCallLogs()
        }

        override fun onCallLogViewDelete(callLogIdList: List<String>?) {
            callLogIdList ?: return
            for (id in callLogIdList) {
                val index = indexOfId(id)
                if (index >= 0) {
                    items.removeAt(index)
                    selectedIds.remove(id)
                    operate(PBXCallLogListOperate.Remove(index))
                }
            }
            updateStateRows()
            updateTitleBar()
        }

        override fun onCallLogViewUpdate(callLogList: List<CallLogEntry>?) {
            callLogList ?: return
            for (entry in callLogList) {
                val index = indexOfId(entry.getId())
                if (index >= 0) {
                    // The row's translation, which only the user set, stays with the updated log.
                    val old = items[index] as CallHistoryBean
                    val updated = CallHistoryBean(entry)
                    updated.setTranslationLanguage(old.translationState())
                    updated.setShowTranslation(old.isShowTranslation())
                    items[index] = updated
                    operate(PBXCallLogListOperate.Change(index))
                }
            }
        }

        override fun onLocalDataRemainedChanged() {
            updateStateRows()
        }

        override fun onWebDataRemainedChanged() {
            updateStateRows()
        }

        override fun onRequestRefreshDone(reqId: String?, errorCode: Int) {
            refreshing.value = false
        }

        override fun onRequestCallLogDataDone(reqId: String?, errorCode: Int) {
            refreshing.value = false
            updateStateRows()
        }
    }

    fun callLogList(): LiveData<List<Any>> = callLogList

    fun refreshing(): LiveData<Boolean> = refreshing

    fun selectMode(): LiveData<Boolean> = selectMode

    fun bottomBarShown(): LiveData<Boolean> = bottomBarShown

    fun backButtonState(): LiveData<ToolbarItemState> = backButtonState

    fun moreButtonState(): LiveData<ToolbarItemState> = moreButtonState

    fun filterButtonState(): LiveData<ToolbarItemState> = filterButtonState

    fun filterNotifierState(): LiveData<ToolbarItemState> = filterNotifierState

    fun exitModeButtonState(): LiveData<ToolbarItemState> = exitModeButtonState

    fun titleState(): LiveData<ToolbarItemState> = titleState

    fun moreMenuEvent(): LiveData<ConsumableEvent<List<PrismMenuItem>>> = moreMenuEvent

    fun filterMenuEvent(): LiveData<ConsumableEvent<List<CallHistoryFilterItem>>> = filterMenuEvent

    fun lineFilterMenuEvent(): LiveData<ConsumableEvent<List<CallHistoryFilterItem>>> = lineFilterMenuEvent

    fun contextMenuEvent(): LiveData<ConsumableEvent<CallLogMenuBean>> = contextMenuEvent

    fun focusItemEvent(): LiveData<ConsumableEvent<Long>> = focusItemEvent

    fun translationResultEvent(): LiveData<ConsumableEvent<TranslationResult>> = translationResultEvent

    fun lineFilterLabel(): LiveData<String> = lineFilterLabel

    /** Where list changes go (the page's adapter); null while the page has no view. */
    fun setOperateListener(listener: ((PBXCallLogListOperate) -> Unit)?) {
        operateListener = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        CmmCallLogViewSinkUI.getInstance().addListener(callLogViewListener)
        openCallLogView()
        updateTitleBar()
        updateLineOptions()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CmmCallLogViewSinkUI.getInstance().removeListener(callLogViewListener)
        callLogView?.removeEventSink(CmmCallLogViewSinkUI.getInstance())
    }

    private fun callLogService(): CmmCallLogService? = AppModuleHolder.instance.pbxModule?.getSIPCallLogService()

    private fun operate(operate: PBXCallLogListOperate) {
        operateListener?.invoke(operate)
    }

    /** The call log rows (the header, loading and empty rows follow them or stand alone). */
    private fun rowCount(): Int = items.count { it is CallHistoryBean }

    private fun headerCount(): Int = if (items.firstOrNull() is CallLogHeaderItem) 1 else 0

    private fun beans(): List<CallHistoryBean> = items.filterIsInstance<CallHistoryBean>()

    private fun indexOfId(id: String?): Int = items.indexOfFirst { it is CallHistoryBean && it.callLogId() == id }

    private fun isTrashView(): Boolean = filter.getSelectedTypes().contains(FILTER_TRASH)

    private fun isFiltered(): Boolean =
        filter.getSelectedTypes().any { it != FILTER_TRASH } || filter.getSelectedCallerIds().isNotEmpty()

    /** The core's view of the call logs the filter picks; the old view goes. */
    private fun openCallLogView() {
        callLogView?.removeEventSink(CmmCallLogViewSinkUI.getInstance())
        val view: CmmCallLogView? = PbxCallHistoryManager.instance.getFilteredCallLogView(filter)
        view?.setEventSink(CmmCallLogViewSinkUI.getInstance())
        view?.load()
        callLogView = view
        reloadCallLogs()
    }

    /** The rows again as the core's view holds them. */
    fun reloadCallLogs() {
        items.clear()
        val view: CmmCallLogView? = callLogView
        if (view != null) {
            for (i in 0 until view.getCount()) {
                val entry: CallLogEntry = view.getCallLog(i) ?: continue
                items.add(CallHistoryBean(entry))
            }
        }
        val ids = beans().mapNotNull { it.callLogId() }.toSet()
        selectedIds.retainAll(ids)
        addStateRows()
        callLogList.value = items
        operate(PBXCallLogListOperate.Reset)
        updateTitleBar()
        focusItemEvent.value = ConsumableEvent(FOCUS_DELAY)
    }

    /** The recently deleted list starts with its reminder; a list with more to load ends with the loading row; no row: the empty row. */
    private fun addStateRows() {
        val reminder: String? = trashReminder
        if (isTrashView() && reminder != null && rowCount() > 0) {
            items.add(0, CallLogHeaderItem(reminder))
        }
        val view: CmmCallLogView? = callLogView
        if (view != null && (view.hasLocalDataRemained() || view.hasWebDataRemained())) {
            items.add(CallLogLoadingItem())
        } else if (rowCount() == 0) {
            items.add(CallLogEmptyItem(isTrashView()))
        }
    }

    private fun updateStateRows() {
        items.removeAll { it !is CallHistoryBean }
        addStateRows()
        callLogList.value = items
        operate(PBXCallLogListOperate.Reset)
    }

    /** Pull to refresh: the core asks the server for the newest call logs. */
    fun refresh() {
        val view: CmmCallLogView? = callLogView
        if (view == null) {
            openCallLogView()
            return
        }
        refreshing.value = view.requestRefreshCallLog()
    }

    /** The list's end was reached: the core's view loads the next call logs it holds, else asks the server for older ones. */
    fun loadMore() {
        val view: CmmCallLogView = callLogView ?: return
        if (view.hasLocalDataRemained()) {
            view.load()
        } else if (view.hasWebDataRemained()) {
            view.requestCallLogData()
        }
    }

    fun getItem(position: Int): CallHistoryBean? = items.getOrNull(position) as? CallHistoryBean

    fun indexOf(bean: CallHistoryBean): Int = items.indexOf(bean)

    fun isValidPosition(position: Int): Boolean = position >= 0 && position < items.size

    fun isEditMode(): Boolean = editMode

    /** Select mode: rows get check boxes, the tab shows its select bar; leaving it drops the selection. */
    fun setEditMode(enter: Boolean) {
        if (editMode == enter) {
            return
        }
        editMode = enter
        if (!enter) {
            selectedIds.clear()
        }
        selectMode.value = enter
        bottomBarShown.value = enter
        operate(PBXCallLogListOperate.Reset)
        updateTitleBar()
    }

    fun isItemSelected(id: String?): Boolean = id != null && selectedIds.contains(id)

    fun setItemChecked(id: String?, checked: Boolean) {
        id ?: return
        if (checked) selectedIds.add(id) else selectedIds.remove(id)
        // Posted again so the page hands the new selection to the tab's select bar.
        selectMode.value = editMode
        updateTitleBar()
    }

    fun isAllSelected(): Boolean {
        val ids = beans().mapNotNull { it.callLogId() }
        return ids.isNotEmpty() && selectedIds.containsAll(ids)
    }

    fun selectAll() {
        selectedIds.addAll(beans().mapNotNull { it.callLogId() })
        operate(PBXCallLogListOperate.Reset)
        selectMode.value = editMode
        updateTitleBar()
    }

    fun unselectAll() {
        selectedIds.clear()
        operate(PBXCallLogListOperate.Reset)
        selectMode.value = editMode
        updateTitleBar()
    }

    fun selectedCount(): Int = selectedIds.size

    /** The selection as the tab's select bar shows it: the count, the state (0 some, 2 all, 3 none), whether the list is empty. */
    fun selectionInfo(): SelectModeEvent {
        val event = SelectModeEvent()
        event.selectedCount = selectedIds.size
        event.state = when {
            selectedIds.isEmpty() -> 3
            isAllSelected() -> 2
            else -> 0
        }
        event.isListEmpty = rowCount() == 0
        return event
    }

    /** Deletes one call log: a row of the recently deleted list for good, any other to the recently deleted list (where it has one). */
    fun deleteCallLog(callLogId: String) {
        val inTrash: Boolean = getItem(indexOfId(callLogId))?.isDeleted() ?: isTrashView()
        callLogService()?.requestDeleteCallLog(listOf(callLogId), inTrash)
    }

    fun recoverCallLog(callLogId: String) {
        callLogService()?.requestRecoverCallLog(listOf(callLogId))
    }

    fun deleteSelected() {
        if (selectedIds.isNotEmpty()) {
            callLogService()?.requestDeleteCallLog(ArrayList(selectedIds), isTrashView())
        }
        setEditMode(false)
    }

    fun clearAll() {
        callLogService()?.requestClearCallLog(isTrashView())
        setEditMode(false)
    }

    /** Recovers the [selectedCount] selected logs, or the whole recently deleted list when none is. */
    fun recoverInSelectMode(selectedCount: Int) {
        if (selectedCount > 0) {
            callLogService()?.requestRecoverCallLog(ArrayList(selectedIds))
        } else {
            callLogService()?.requestRecoverAllCallLog()
        }
        setEditMode(false)
    }

    /** Deletes the [selectedCount] selected logs for good, or the whole recently deleted list when none is. */
    fun deletePermanentlyInSelectMode(selectedCount: Int) {
        if (selectedCount > 0) {
            callLogService()?.requestDeleteCallLog(ArrayList(selectedIds), true)
        } else {
            callLogService()?.requestClearCallLog(true)
        }
        setEditMode(false)
    }

    /** Turns the filter row's type on or off (the recently deleted list is one of them) and shows the logs it picks. */
    fun toggleFilterItem(item: CallHistoryFilterItem) {
        val selected = !item.isSelected()
        item.updateSelection(selected)
        val types: MutableList<Int> = filter.getSelectedTypes()
        types.remove(item.getFilterType())
        if (selected) {
            types.add(item.getFilterType())
        }
        applyFilter()
    }

    /** Turns a line of the line submenu on or off. */
    fun toggleLineFilterItem(item: CallHistoryFilterItem) {
        val number: String = item.callerId?.getNumber() ?: return
        val selected = !item.isSelected()
        item.updateSelection(selected)
        val callerIds: MutableList<String> = filter.getSelectedCallerIds()
        callerIds.remove(number)
        if (selected) {
            callerIds.add(number)
        }
        updateLineOptions()
        applyFilter()
    }

    fun clearFilters() {
        filter.getSelectedTypes().clear()
        filter.getSelectedCallerIds().clear()
        updateLineOptions()
        applyFilter()
    }

    /** The core keeps the filter; the list shows what it picks. */
    private fun applyFilter() {
        callLogService()?.saveLatestFilterParam(filter.toFilterProto())
        openCallLogView()
    }

    /** The phone system changed which filters it offers: the kept filter is read again. */
    fun reloadFilterOptions() {
        filter = PbxCallHistoryManager.instance.loadFilterBean()
        openCallLogView()
    }

    /** The label of the lines row: the picked lines' names. */
    fun updateLineOptions() {
        val picked: List<String> = filter.getSelectedCallerIds()
        val lines: List<CallerIdItem> = PbxCallHistoryManager.instance.buildCallerIdList() ?: emptyList()
        lineFilterLabel.value = lines.filter { picked.contains(it.getNumber()) }.mapNotNull { it.getLabel() }.joinToString(", ")
    }

    /** The user's lines changed: their labels and the rows' caller ids with them. */
    fun refreshLines() {
        updateLineOptions()
        operate(PBXCallLogListOperate.Reset)
    }

    fun requestFilterItems() {
        val filterItems: List<FilterItem> = PbxCallHistoryManager.instance.buildFilterItems() ?: emptyList()
        filterMenuEvent.value = ConsumableEvent(filterItems.map { CallHistoryFilterItem(it) })
    }

    fun requestLineFilterItems() {
        val picked: List<String> = filter.getSelectedCallerIds()
        val lines: List<CallerIdItem> = PbxCallHistoryManager.instance.buildCallerIdList() ?: emptyList()
        lineFilterMenuEvent.value = ConsumableEvent(
            lines.map { line ->
                val filterItem = FilterItem()
                filterItem.setFilterType(FILTER_LINES)
                filterItem.setChecked(picked.contains(line.getNumber()))
                CallHistoryFilterItem(filterItem, line)
            },
        )
    }

    /** The more menu: select mode, and the recently deleted list where the phone system keeps one. */
    fun requestMoreMenuItems() {
        val context = ZmBaseApplication.getAppContext() ?: return
        val list = ArrayList<PrismMenuItem>()
        if (rowCount() > 0) {
            val edit = PrismMenuItem(context.getString(R.string.zm_btn_edit))
            edit.setData(MoreMenuAction.EDIT)
            list.add(edit)
        }
        if (!isTrashView() && CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
            val trash = PrismMenuItem(context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421))
            trash.setData(MoreMenuAction.TRASH_FILTER)
            list.add(trash)
        }
        moreMenuEvent.value = ConsumableEvent(list)
    }

    /**
     * The top bar: in the recently deleted list a back button, its title and no filter button; in select mode an exit
     * button instead of the more button; the filter dot while a filter is on.
     */
    fun updateTitleBar() {
        val context = ZmBaseApplication.getAppContext()
        val trash = isTrashView()
        backButtonState.value = ToolbarItemState(if (trash && !editMode) View.VISIBLE else View.GONE)
        exitModeButtonState.value = ToolbarItemState(if (editMode) View.VISIBLE else View.GONE)
        moreButtonState.value = ToolbarItemState(if (editMode) View.GONE else View.VISIBLE)
        filterButtonState.value = ToolbarItemState(if (editMode || trash) View.GONE else View.VISIBLE)
        filterNotifierState.value = ToolbarItemState(if (!editMode && !trash && isFiltered()) View.VISIBLE else View.GONE)
        // The selection count is the tab's select bar's (selectionInfo); the page's title names the recently deleted list.
        val title: CharSequence? =
            if (trash) context?.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421) else null
        titleState.value = ToolbarItemState(if (title == null) View.GONE else View.VISIBLE, true, title)
    }

    /** The recently deleted list's reminder text (how long logs stay there). */
    fun setTrashReminder(text: String) {
        trashReminder = text
        if (isTrashView()) {
            updateStateRows()
        }
    }

    fun pendingContactNumber(): String? = pendingContactNumber

    fun setPendingContactNumber(number: String?) {
        pendingContactNumber = number
    }

    /** The page is in view: its missed calls count as seen. */
    fun onPageVisible() {
        if (PbxCallHistoryManager.instance.hasMissedCalls()) {
            PbxCallHistoryManager.instance.removeAllMissedCalls()
        }
    }

    /** Looks up the chat contacts of the rows first..last (once per row), redrawing a row whose contact was found. */
    fun loadVisibleNames(first: Int, last: Int) {
        if (first < 0 || last < first) return
        for (i in first..last) {
            val bean: CallHistoryBean = getItem(i) ?: continue
            if (!bean.isNameLoaded() && bean.buddyMetaInfo() != null) {
                operate(PBXCallLogListOperate.Change(i))
            }
        }
    }

    /** Asks the core for the summaries of the rows first..last that so far know only their summary's id. */
    fun loadVisibleSummaries(first: Int, last: Int) {
        if (first < 0 || last < first) return
        val mgr = AppModuleHolder.instance.pbxModule?.getAICompanionMgr() ?: return
        for (i in first..last) {
            val bean: CallHistoryBean = getItem(i) ?: continue
            val summaryId: String = bean.callSummaryId() ?: continue
            if (summaryId.isNotEmpty() && bean.summaryStatus() == 1) {
                mgr.requestCallSummaryDetail(summaryId)
            }
        }
    }

    /** Forgets the contacts found for these numbers; true if a row had one. */
    fun clearDisplaySearchName(numbers: Set<String>): Boolean {
        var cleared = false
        for (bean in beans()) {
            if (numbers.contains(bean.phoneNumber()) && bean.isNameLoaded()) {
                bean.clearDisplayName()
                cleared = true
            }
        }
        return cleared
    }

    /** The contact list changed: every row looks its contact up again. */
    fun clearDisplaySearchNames(): Boolean {
        var cleared = false
        for (bean in beans()) {
            if (bean.isNameLoaded()) {
                bean.clearDisplayName()
                cleared = true
            }
        }
        return cleared
    }

    /** Contacts whose presence or info changed: rows showing them look them up again. */
    fun clearDisplaySearchNameOnBuddyInfoUpdate(presenceChangeJids: List<String>?, infoChangeJids: List<String>?): Boolean {
        val jids = HashSet<String>()
        presenceChangeJids?.let { jids.addAll(it) }
        infoChangeJids?.let { jids.addAll(it) }
        if (jids.isEmpty()) return false
        var cleared = false
        for (bean in beans()) {
            if (bean.isNameLoaded() && jids.contains(bean.buddyMetaInfo()?.getJid())) {
                bean.clearDisplayName()
                cleared = true
            }
        }
        return cleared
    }

    /** Numbers were blocked or unblocked: the rows first..last with them are redrawn. */
    fun updateBlockStatus(numbers: List<String>, first: Int, last: Int) {
        if (first < 0 || last < first) return
        for (i in first..last) {
            val bean: CallHistoryBean = getItem(i) ?: continue
            if (numbers.contains(bean.phoneNumber())) {
                operate(PBXCallLogListOperate.Change(i))
            }
        }
    }

    /** How numbers show changed: every row is redrawn. */
    fun refreshCallerIdDisplay() {
        operate(PBXCallLogListOperate.Reset)
    }

    fun onNumberOptionsChanged() {
        operate(PBXCallLogListOperate.Reset)
    }

    /** The phone system's call summary option; the rows show their summaries by it. */
    fun updateCallSummaryOption(option: Any?) {
        operate(PBXCallLogListOperate.Reset)
    }

    /** The summary of the call log changed: its row reads its state again. */
    fun refreshCallSummary(callLogId: String?) {
        val index = indexOfId(callLogId)
        val bean: CallHistoryBean = getItem(index) ?: return
        bean.updateSummaryStatus()
        operate(PBXCallLogListOperate.Change(index))
    }

    /** A call's note was saved or dropped: its row is redrawn. */
    fun onHistoryEvent(event: ShareCallEvent) {
        val index = indexOfId(event.callLogId)
        if (index >= 0) {
            operate(PBXCallLogListOperate.Change(index))
        }
    }

    /** Redraws the row at [position] with what changed ([data], the row's binder reads it). */
    fun updateItem(position: Int, bean: CallHistoryBean, data: Any?) {
        if (getItem(position) == bean) {
            operate(PBXCallLogListOperate.Change(position, data))
        }
    }

    /** The core's translation of a call log: result 0 shows it in the row, any other is an error. */
    fun onTranslationResult(callLogId: String?, targetLanguage: String?, result: Int) {
        val index = indexOfId(callLogId)
        val bean: CallHistoryBean = getItem(index) ?: return
        if (result == 0) {
            bean.setTranslationLanguage(targetLanguage)
            bean.setShowTranslation(true)
        } else {
            bean.setShowTranslation(false)
        }
        translationResultEvent.value = ConsumableEvent(TranslationResult(index, true, result != 0))
    }

    /**
     * The row's menu (its "more" button): a recently deleted row can be recovered or deleted for good; any other row
     * offers its transcript and summary when it has them, copying, texting (SMS on) and blocking or unblocking its
     * number, its call's billing details, and deleting it.
     */
    fun showItemDialog(position: Int, item: CallHistoryBean, extra: Any?) {
        val context = ZmBaseApplication.getAppContext() ?: return
        val menu = ArrayList<ContextMenuItem>()
        if (item.isDeleted()) {
            menu.add(ContextMenuItem(context.getString(R.string.zm_pbx_trash_btn_recover_232709), 15))
            menu.add(ContextMenuItem(context.getString(R.string.zm_btn_delete), 16))
        } else {
            if (item.hasTranscript()) {
                menu.add(ContextMenuItem(context.getString(R.string.zm_pbx_view_transcript_288876), 7))
            }
            if (!item.callSummaryId().isNullOrEmpty()) {
                menu.add(ContextMenuItem(context.getString(R.string.zm_pbx_call_summary_history_view_summary_611081), 33))
            }
            if (!item.phoneNumber().isNullOrEmpty()) {
                menu.add(ContextMenuItem(context.getString(R.string.zm_sip_copy_number_85339), 5))
                if (FeatureToggle.isSmsEnabled()) {
                    menu.add(ContextMenuItem(context.getString(R.string.zm_sip_send_message_117773), 11))
                }
                if (PbxCallHistoryManager.instance.getNumberBlockStatus(item.phoneNumber()) != 0) {
                    menu.add(ContextMenuItem(context.getString(R.string.zm_sip_unblock_number_233217), 4))
                } else {
                    menu.add(ContextMenuItem(context.getString(R.string.zm_sip_block_number_233217), 3))
                }
            }
            // the billing details of the user's own call (one the core knows by its call id), and a report of its problem
            if (!item.callId().isNullOrEmpty()) {
                menu.add(ContextMenuItem(context.getString(R.string.zm_pbx_billing_details_title_827443), 41))
                menu.add(ContextMenuItem(context.getString(R.string.zm_pbx_problem_report_title_1061771), 56))
            }
            menu.add(ContextMenuItem(context.getString(R.string.zm_btn_delete), 1))
        }
        Logger2.info(TAG, "[showItemDialog] position: %d, items: %d", position, menu.size)
        contextMenuEvent.value = ConsumableEvent(
            CallLogMenuBean(position, item, menu, item.peerName(), item.displayNumber()),
        )
    }
}
