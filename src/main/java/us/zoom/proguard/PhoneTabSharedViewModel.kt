package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The phone tab's view model shared by its pages: a page tells the others that an item's translation was
 * toggled (the voicemail cover -> the history list showing the same call), and the tab tells a page (by its
 * tab index: 0 history, 1 voicemail) what its select bar asked for. A page reports its select mode back.
 */
class PhoneTabSharedViewModel : ViewModel() {
    private val translationToggle = MutableLiveData<ConsumableEvent<TranslationVisibilityEvent>>()
    private val selectAll = MutableLiveData<ConsumableEvent<Int>>()
    private val deleteSelected = MutableLiveData<ConsumableEvent<Int>>()
    private val clearAll = MutableLiveData<ConsumableEvent<Int>>()
    private val recover = MutableLiveData<ConsumableEvent<Int>>()
    private val deletePermanently = MutableLiveData<ConsumableEvent<Int>>()
    private val refresh = MutableLiveData<ConsumableEvent<Int>>()
    private val exitEditMode = MutableLiveData<ConsumableEvent<Int>>()
    private val clearFilters = MutableLiveData<ConsumableEvent<Int>>()
    private val deleteCallLog = MutableLiveData<ConsumableEvent<DeleteCallLogEvent>>()
    private val callLogItemUpdate = MutableLiveData<ConsumableEvent<CallLogItemUpdateEvent>>()
    private val selection = MutableLiveData<Boolean>()
    private val tabs = MutableLiveData<StateChangeEvent>()
    private val callState = MutableLiveData<ConsumableEvent<FaxContact>>()
    private val blockNumber = MutableLiveData<ConsumableEvent<BlockNumberParams>>()
    private val callDetail = MutableLiveData<ConsumableEvent<CallDetailRequest>>()
    private val primaryButtonClick = MutableLiveData<ConsumableEvent<Int>>()
    private val secondaryButtonClick = MutableLiveData<ConsumableEvent<Int>>()
    private val menuButtonClick = MutableLiveData<ConsumableEvent<Int>>()
    private val scrollToTop = MutableLiveData<ConsumableEvent<Int>>()
    private val settings = MutableLiveData<ConsumableEvent<BannerInfo>>()
    private val listChanged = MutableLiveData<ConsumableEvent<Int>>()
    private var selectMode = false
    private var bottomBarShown = false

    fun translationToggleEvent(): LiveData<ConsumableEvent<TranslationVisibilityEvent>> = translationToggle

    fun selectAllEvent(): LiveData<ConsumableEvent<Int>> = selectAll

    fun deleteSelectedEvent(): LiveData<ConsumableEvent<Int>> = deleteSelected

    fun clearAllEvent(): LiveData<ConsumableEvent<Int>> = clearAll

    fun recoverEvent(): LiveData<ConsumableEvent<Int>> = recover

    fun deletePermanentlyEvent(): LiveData<ConsumableEvent<Int>> = deletePermanently

    fun refreshEvent(): LiveData<ConsumableEvent<Int>> = refresh

    fun exitEditModeEvent(): LiveData<ConsumableEvent<Int>> = exitEditMode

    fun clearFiltersEvent(): LiveData<ConsumableEvent<Int>> = clearFilters

    fun deleteCallLogEvent(): LiveData<ConsumableEvent<DeleteCallLogEvent>> = deleteCallLog

    fun callLogItemUpdateEvent(): LiveData<ConsumableEvent<CallLogItemUpdateEvent>> = callLogItemUpdate

    /** A page entered (true) or left (false) select mode: the tab shows or removes its select panel. */
    fun getSelectionLiveData(): LiveData<Boolean> = selection

    /** A page entered or left select mode: the tab enters or leaves it with the page. */
    fun getTabsLiveData(): LiveData<StateChangeEvent> = tabs

    /** Banner events for the tab's pages. */
    fun getSettingsLiveData(): LiveData<ConsumableEvent<BannerInfo>> = settings

    /** A page asks the tab to call a number (the tab places the call when that page is shown). */
    fun getCallStateLiveData(): LiveData<ConsumableEvent<FaxContact>> = callState

    /** A page asks the tab to block a number (the tab asks for the reason first). */
    fun blockNumberEvent(): LiveData<ConsumableEvent<BlockNumberParams>> = blockNumber

    /** A page asks the tab to show the detail of a call's peer. */
    fun callDetailEvent(): LiveData<ConsumableEvent<CallDetailRequest>> = callDetail

    fun primaryButtonClickEvent(): LiveData<ConsumableEvent<Int>> = primaryButtonClick

    fun secondaryButtonClickEvent(): LiveData<ConsumableEvent<Int>> = secondaryButtonClick

    fun menuButtonClickEvent(): LiveData<ConsumableEvent<Int>> = menuButtonClick

    fun scrollToTopEvent(): LiveData<ConsumableEvent<Int>> = scrollToTop

    fun listChangedEvent(): LiveData<ConsumableEvent<Int>> = listChanged

    fun updateTranslationState(tabIndex: Int, callLogId: String?, shown: Boolean) {
        translationToggle.value = ConsumableEvent(TranslationVisibilityEvent(tabIndex, callLogId, shown))
    }

    /** A page of the tab is selecting rows. */
    fun isSelectMode(): Boolean = selectMode

    /** The page of [tabIndex] entered or left select mode ([info]: its selection). */
    fun updateSelectMode(tabIndex: Int, enter: Boolean, allSelected: Boolean, info: SelectModeEvent) {
        selectMode = enter
        selection.value = enter
        tabs.value = StateChangeEvent(tabIndex, enter, false, false)
    }

    /** The page's bottom action bar is shown (select mode with rows to act on). */
    fun setBottomBarShown(show: Boolean) {
        bottomBarShown = show
    }

    fun blockNumber(tabIndex: Int, params: BlockNumberParams) {
        blockNumber.value = ConsumableEvent(params)
    }

    fun showCallDetail(tabIndex: Int, number: String?, name: String?, contact: ZmBuddyMetaInfo?) {
        callDetail.value = ConsumableEvent(CallDetailRequest(tabIndex, number, name, contact))
    }

    /** The tab's select bar asks the page of [tabIndex] to leave its select mode. */
    fun exitSelectMode(tabIndex: Int) {
        exitEditMode.value = ConsumableEvent(tabIndex)
    }

    /** The tab left select mode: the page of [tabIndex] leaves it too. */
    fun onSelectModeExited(tabIndex: Int) {
        selectMode = false
        exitEditMode.value = ConsumableEvent(tabIndex)
    }

    /** The select bar's select all: the page of [tabIndex] selects all its rows. */
    fun selectAll(tabIndex: Int) {
        selectAll.value = ConsumableEvent(tabIndex)
    }

    /** The select bar's delete: the page of [tabIndex] deletes its selected rows. */
    fun deleteSelected(tabIndex: Int) {
        deleteSelected.value = ConsumableEvent(tabIndex)
    }

    /** The select bar's clear all: the page of [tabIndex] clears its list. */
    fun clearAll(tabIndex: Int) {
        clearAll.value = ConsumableEvent(tabIndex)
    }

    /** The select bar's recover (recently deleted): the page of [tabIndex] restores its selection, or all. */
    fun recover(tabIndex: Int) {
        recover.value = ConsumableEvent(tabIndex)
    }

    /** The page of [tabIndex] was selected: it reloads. */
    fun onPageSelected(tabIndex: Int) {
        refresh.value = ConsumableEvent(tabIndex)
    }

    /** The tab bar's primary button outside select mode: the page of [tabIndex] runs its primary action. */
    fun onPrimaryButtonClick(tabIndex: Int) {
        primaryButtonClick.value = ConsumableEvent(tabIndex)
    }

    /** The tab bar's secondary button outside select mode: the page of [tabIndex] runs its secondary action. */
    fun onSecondaryButtonClick(tabIndex: Int) {
        secondaryButtonClick.value = ConsumableEvent(tabIndex)
    }

    /** The tab bar's menu button: the page of [tabIndex] shows its menu. */
    fun onMenuButtonClick(tabIndex: Int) {
        menuButtonClick.value = ConsumableEvent(tabIndex)
    }

    /** The tab's title was tapped: the page of [tabIndex] scrolls its list to the top. */
    fun scrollToTop(tabIndex: Int) {
        scrollToTop.value = ConsumableEvent(tabIndex)
    }

    /** The phone lists changed: the page of [tabIndex] hears it. */
    fun onListChanged(tabIndex: Int) {
        listChanged.value = ConsumableEvent(tabIndex)
    }

    /** A call detail the page of [tabIndex] asked for: the peer's number, name and contact. */
    class CallDetailRequest(val tabIndex: Int, val number: String?, val name: String?, val contact: ZmBuddyMetaInfo?)
}
