package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.util.Stack
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.proguard.ConsumableEvent as SecondaryPageEvent
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.viewmodel.ChatSubfragmentViewModel

/**
 * The team chat page's shared state, one per activity: the stack of secondary pages opened over the
 * tabs and the events its pages send to the page shell (SecondaryPageController shows them).
 */
class TeamChatViewModel(private val navigationViewModel: NavigationViewModel) : ViewModel() {

    private val subpageDataStack = Stack<SubpageData>()
    private val pushPageEvent = MutableLiveData<SecondaryPageEvent<SubpageData>>()
    private val backPageEvent = MutableLiveData<SecondaryPageEvent<SubpageData?>>()
    private val enterSecondaryPageEvent = MutableLiveData<SecondaryPageEvent<SubpageData>>()
    private val backToMainPageEvent = MutableLiveData<SecondaryPageEvent<Boolean>>()
    private val scrollToTopEvent = MutableLiveData<Boolean>()
    private val unselectNavBarEvent = MutableLiveData<String>()
    private val teamChatEvent = MutableLiveData<TeamChatEvent>()
    private val chatFilter = MutableLiveData<String>()
    private val sessionHiddenEvent = MutableLiveData<SecondaryPageEvent<String?>>()
    private val draftsChangedEvent = MutableLiveData<SecondaryPageEvent<Boolean>>()
    private val topBarShown = MutableLiveData<Boolean>()
    private val selectionMode = MutableLiveData<Boolean>()
    private val secondaryPageShown = MutableLiveData<Boolean>()
    private val secondaryPageShownOnTablet = MutableLiveData<Boolean>()
    private val secondaryPageShownOnPhone = MutableLiveData<Boolean>()
    private val loadedTabs = mutableSetOf<String>()
    private val newChatEvent = MutableLiveData<SecondaryPageEvent<Boolean>>()
    private val joinPublicGroupEvent = MutableLiveData<SecondaryPageEvent<Boolean>>()

    /** Tells the team chat's tabs to refresh (the tab bar, or the More tab only). */
    val subfragmentViewModel = ChatSubfragmentViewModel(viewModelScope)

    /** The secondary pages open now, the top one shown. SecondaryPageController keeps it. */
    fun getSubpageDataStack(): Stack<SubpageData> = subpageDataStack

    fun getPushPageEvent(): LiveData<SecondaryPageEvent<SubpageData>> = pushPageEvent

    fun getBackPageEvent(): LiveData<SecondaryPageEvent<SubpageData?>> = backPageEvent

    fun getEnterSecondaryPageEvent(): LiveData<SecondaryPageEvent<SubpageData>> = enterSecondaryPageEvent

    fun getBackToMainPageEvent(): LiveData<SecondaryPageEvent<Boolean>> = backToMainPageEvent

    fun getScrollToTopEvent(): LiveData<Boolean> = scrollToTopEvent

    fun getUnselectNavBarEvent(): LiveData<String> = unselectNavBarEvent

    /** SecondaryPageController showed its first secondary page over the tabs. */
    fun onSecondaryPageShown() {
        secondaryPageShown.value = true
    }

    /** SecondaryPageController closed its last secondary page: the tabs show again. */
    fun onSecondaryPageHidden() {
        secondaryPageShown.value = false
    }

    fun onSecondaryPageShownOnTablet() {
        secondaryPageShownOnTablet.value = true
    }

    fun onSecondaryPageHiddenOnTablet() {
        secondaryPageShownOnTablet.value = false
    }

    fun onSecondaryPageShownOnPhone() {
        secondaryPageShownOnPhone.value = true
    }

    fun onSecondaryPageHiddenOnPhone() {
        secondaryPageShownOnPhone.value = false
    }

    fun getSecondaryPageShown(): LiveData<Boolean> = secondaryPageShown

    fun getSecondaryPageShownOnTablet(): LiveData<Boolean> = secondaryPageShownOnTablet

    fun getSecondaryPageShownOnPhone(): LiveData<Boolean> = secondaryPageShownOnPhone

    /**
     * Shows the page as the secondary page (a new page stack); null leaves the page on top.
     */
    fun setSubpage(subpageData: SubpageData?) {
        if (subpageData == null) {
            backPageEvent.value = SecondaryPageEvent(null)
        } else {
            loadedTabs.add(subpageData.name)
            enterSecondaryPageEvent.value = SecondaryPageEvent(subpageData)
        }
    }

    /** A chat list's empty page asks to start a new chat (the team chat page opens the contact picker). */
    fun startNewChat() {
        newChatEvent.value = SecondaryPageEvent(true)
    }

    fun getNewChatEvent(): LiveData<SecondaryPageEvent<Boolean>> = newChatEvent

    /** The channels list's empty page asks to join a public channel. */
    fun onClickJoinPublicGroup() {
        joinPublicGroupEvent.value = SecondaryPageEvent(true)
    }

    fun getJoinPublicGroupEvent(): LiveData<SecondaryPageEvent<Boolean>> = joinPublicGroupEvent

    /** Whether a page of this tab was opened. */
    fun isTabLoaded(tabKey: String): Boolean = tabKey in loadedTabs

    /** A chat list asks for the page its locator names (the tab bar selects it). */
    fun handleEvent(event: TeamChatEvent) {
        teamChatEvent.value = event
    }

    fun getTeamChatEvent(): LiveData<TeamChatEvent> = teamChatEvent

    /** The chat list's filter ("All" when a secondary page goes back to the main page). */
    fun setChatFilter(filter: String) {
        chatFilter.value = filter
    }

    fun getChatFilter(): LiveData<String> = chatFilter

    /** A chat was hidden from the lists. */
    fun onSessionHidden(sessionId: String?) {
        sessionHiddenEvent.value = SecondaryPageEvent(sessionId)
    }

    fun getSessionHiddenEvent(): LiveData<SecondaryPageEvent<String?>> = sessionHiddenEvent

    /** Drafts were deleted: the drafts counts refresh, with the top bar. */
    fun notifyDraftsChanged() {
        draftsChangedEvent.value = SecondaryPageEvent(true)
    }

    /** Drafts were deleted on a page shown without its top bar. */
    fun notifyDraftsChangedWithoutTopBar() {
        draftsChangedEvent.value = SecondaryPageEvent(false)
    }

    fun getDraftsChangedEvent(): LiveData<SecondaryPageEvent<Boolean>> = draftsChangedEvent

    fun showTopBar() {
        topBarShown.value = true
    }

    fun hideTopBar() {
        topBarShown.value = false
    }

    /** A page left its selection mode: the team chat's top bar comes back. */
    fun restoreTopBar() {
        topBarShown.value = true
    }

    fun getTopBarShown(): LiveData<Boolean> = topBarShown

    fun enterSelectionMode() {
        selectionMode.value = true
    }

    fun exitSelectionMode() {
        selectionMode.value = false
    }

    fun getSelectionMode(): LiveData<Boolean> = selectionMode

    companion object {
        /** The activity's team chat view model (made with the activity's navigation view model). */
        @JvmStatic
        fun getInstance(activity: FragmentActivity): TeamChatViewModel {
            val navigationViewModel = ViewModelProvider(activity)[NavigationViewModel::class.java]
            return ViewModelProvider(activity, TeamChatViewModelFactory(navigationViewModel))[TeamChatViewModel::class.java]
        }
    }
}

class TeamChatViewModelFactory(private val navigationViewModel: NavigationViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TeamChatViewModel(navigationViewModel) as T
}
