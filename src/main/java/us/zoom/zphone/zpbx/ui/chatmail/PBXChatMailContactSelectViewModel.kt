/*
 * Drives a contact picker that filters the messenger's buddies by typed text and tracks which ones
 * the user has selected. Text from setFilter first starts an asynchronous local contact search.
 * Its reply, a server search reply or a refresh then feeds applyFilter. applyFilter merges local,
 * number-matched and server-search jids, drops unsuitable contacts in buildContactList and
 * publishes a name-sorted list through contacts. Selections live in selectedContacts, and each
 * change schedules a debounced group-member validation whose result marks contacts checked or not
 * and updates the all/any flags. Listeners registered in init must be removed in onCleared, and
 * any step that reaches applyFilter is discarded unless its keyword still equals filterText.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import java.text.Collator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.ContactItem
import us.zoom.proguard.CallbackManager
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.SearchCache
import us.zoom.proguard.StringUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.WebSearchResult
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailResponseSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Holds the selection state for one picker screen. preselectedJids seed the selection, and a
 * non-empty groupId hides that group's active members from results. Build it through Factory so
 * both arguments reach the constructor.
 */
@StabilityInferred(parameters = 0)
class PBXChatMailContactSelectViewModel(
    private val preselectedJids: List<String>? = null,
    private val groupId: String? = null,
) : ViewModel() {

    companion object {
        private const val TAG = "PBXChatMailContactSelectViewModel"
        /**
         * Upper bound passed to both the asynchronous local contact search and the strict local
         * buddy search.
         */
        private const val MAX_SEARCH_COUNT = 200
        /**
         * The what value of the only message refreshHandler acts on; scheduleRefresh and onCleared
         * remove pending messages by this value.
         */
        private const val MSG_REFRESH = 10001

        /**
         * Buddy types a candidate must have to be listed; buddyTypesAsString sends the same values
         * with a server search, so local and server results are filtered by the same types.
         */
        private val allowedBuddyTypes = listOf(0)
    }

    /**
     * Last server search result, keyed by its search word; collectWebSearchBuddies reuses it while
     * the key matches, and buildContactList looks up meta info in it before asking AppHelper.
     */
    private var webSearchResult: WebSearchResult? = null

    /**
     * Request ids of the pending server and local searches; replies carrying a different id are
     * ignored, so a reply to an older query cannot overwrite newer results.
     */
    private var searchReqId: String? = null
    private var localSearchReqId: String? = null
    /**
     * Handles for delayed or pending filter passes; cancelJobs stops the first three, while
     * updateJob is only cancelled by its own replacement or by onCleared.
     */
    private var localSearchJob: Job? = null
    private var searchJob: Job? = null
    private var refreshJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Current filtered, sorted list shown by the picker. Several paths reassign the same list to
     * notify observers after its items were changed in place.
     */
    private val contacts: MutableLiveData<List<ContactItem>> = MutableLiveData()
    private val allSelected: MutableLiveData<Boolean> = MutableLiveData()
    private val anySelected: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * One-shot events: snackbarEvent asks the UI to show a notice, searchDoneEvent carries whether
     * an expanded search may be offered, and filterDoneEvent signals that validation changed
     * checked states.
     */
    private val snackbarEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    private val searchDoneEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    private val filterDoneEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Set only once in the shown code, in init, to the preselected contacts whose jids resolved to
     * buddy meta info.
     */
    private val contactsResult: MutableLiveData<List<ContactItem>> = MutableLiveData()

    /**
     * Runs on the main thread and sends the jids of every selected contact for group validation;
     * an empty selection sends nothing, so the flags stay as they are.
     */
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_REFRESH && selectedContacts.isNotEmpty()) {
                val jids = ArrayList<String>()
                for (c in selectedContacts) {
                    jids.add(c.jid())
                }
                CmmChatMailManager.instance.validateGroupMembers(jids)
            }
        }
    }

    /**
     * The filter the UI last set; applyFilter and searchRemote drop any work whose keyword differs
     * from it, and isNumericFilter reads it directly.
     */
    private var filterText: String = ""
    /**
     * Holds the keyword of the latest local search and the jids it returned; collectBuddies reads
     * its list instead of running a strict local search when its key equals the filter.
     */
    private val searchCache: SearchCache = SearchCache()
    /**
     * notSameAccountJids collects jids whose VCards buildContactList asks to refresh; once an info
     * update reports such a jid, it moves to excludedJids and is never queued again.
     */
    private val notSameAccountJids: MutableSet<String> = HashSet()
    private val excludedJids: MutableSet<String> = HashSet()

    /**
     * Selection that outlives filter changes; buildContactList lists all of it when the filter is
     * empty and otherwise marks matching candidates as selected. groupMemberJids holds the active
     * members of groupId's group, which are kept out of results.
     */
    private val selectedContacts = LinkedHashSet<ContactItem>()
    private val groupMemberJids = LinkedHashSet<String>()

    private val chatMailListener =
        object : CmmChatMailResponseSinkUI.ListenerAdapter() {
            // Reply to the validation sent by refreshHandler; a failed result changes nothing.
            // Otherwise each selected contact whose jid is in notInGroupJidList becomes unchecked
            // and every other one checked. For example, with a and b selected and the list [b], a
            // stays checked and b is unchecked, so allSelected becomes false and anySelected true.
            override fun onGroupMembersValidated(
                result: Boolean,
                errorCode: Int,
                notInGroupJidList: List<String>,
            ) {
                if (!result) {
                    return
                }

                var needUpdate = false
                for (contact in selectedContacts) {
                    val newChecked = !notInGroupJidList.contains(contact.jid())
                    if (contact.isChecked() != newChecked) {
                        contact.setChecked(newChecked)
                        needUpdate = true
                    }
                }
                updateAllSelected()
                updateAnySelected()
                // The list is only re-announced when some checked state actually flipped.
                if (needUpdate) {
                    filterDoneEvent.postValue(ConsumableEvent(true))
                }
            }
        }

    private val zoomMessengerListener = object : SimpleZoomMessengerUIListener() {
        // Handles info updates for jids still waiting on a VCard refresh and ignores all other
        // jids. Such a jid moves to excludedJids, and the current filter is reapplied at once,
        // cancelling the previous pass started here.
        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            if (jid == null || !notSameAccountJids.contains(jid)) {
                return
            }
            notSameAccountJids.remove(jid)
            excludedJids.add(jid)
            updateJob?.cancel()
            updateJob = viewModelScope.launch {
                applyFilter(filterText)
            }
        }

        // Batch form of the same move; instead of filtering at once it goes through refresh, so
        // several batches within 300 ms lead to one pass.
        override fun onIndicateInfoUpdatedWithJIDs(jids: List<String?>?) {
            if (jids.isNullOrEmpty()) {
                return
            }
            var needRefresh = false
            for (jid in jids) {
                if (jid != null && notSameAccountJids.contains(jid)) {
                    notSameAccountJids.remove(jid)
                    excludedJids.add(jid)
                    needRefresh = true
                }
            }
            if (needRefresh) {
                refresh()
            }
        }

        // Reply to searchRemote's server search. Pending filter jobs are cancelled and the filter
        // is reapplied with the reply's keyword, which applyFilter ignores if the user has typed
        // something else since.
        override fun onSearchBuddyByKeyV2(
            keyWord: String?,
            searchSource: String?,
            reqId: String?,
            groupCount: Int,
            messengerInst: MessengerInstance,
        ) {
            if (!StringUtils.isSameString(reqId, searchReqId)) {
                return
            }
            cancelJobs()
            searchJob = viewModelScope.launch {
                applyFilter(keyWord)
            }
        }
    }

    private val dataServiceListener =
        object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
            // Both branches only post a snackbar: first when feature option 45 is among the
            // changed bits and SIP is registered, otherwise when PhoneNumberFormatter reports
            // enabled. Null or empty bits do nothing.
            override fun OnPBXFeatureOptionsChanged(bits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
                if (bits.isNullOrEmpty()) {
                    return
                }
                if (FeatureFlags2.hasFeatureOption(bits, 45) && CmmSIPCallManager.getInstance().isSipRegistered) {
                    postSnackbar()
                    return
                }
                if (PhoneNumberFormatter.isEnabled()) {
                    postSnackbar()
                }
            }

            // Ignores result and response: with SIP registered it posts a snackbar, otherwise it
            // reapplies the filter after refresh's delay.
            override fun onRequestDoneForQueryPBXUserInfo(result: Boolean, response: PhoneProtos.CmmPBXWebResponseProto?) {
                if (CmmSIPCallManager.getInstance().isSipRegistered) {
                    postSnackbar()
                } else {
                    refresh()
                }
            }
        }

    private val imCallbackListener =
        object : IMCallbackUI.SimpleIMCallbackUIListener() {
            // Reply to searchLocalContacts. Replies with a stale id are dropped, and the id is
            // cleared so a repeated reply is also ignored. Nothing happens if searchCache no
            // longer holds the current filter.
            override fun Indicate_LocalSearchContactResponse(
                reqid: String?,
                zoomJids: List<String>?,
            ) {
                if (!StringUtils.isSameString(reqid, localSearchReqId)) {
                    return
                }
                localSearchReqId = null

                if (searchCache.get() != filterText) {
                    return
                }

                localSearchJob = viewModelScope.launch {
                    // Waits 300 ms and checks again, so a reply that arrives just before the user
                    // types more does not start a useless pass.
                    delay(300)
                    if (searchCache.get() != filterText) {
                        return@launch
                    }

                    // With no jids or no messenger the filter is still applied, and collectBuddies
                    // uses whatever the cache holds.
                    if (zoomJids.isNullOrEmpty()) {
                        applyFilter(searchCache.get())
                        return@launch
                    }

                    val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
                    if (zoomMessenger == null) {
                        applyFilter(searchCache.get())
                        return@launch
                    }

                    if (zoomJids.isNotEmpty() && zoomMessenger.isAnyBuddyGroupLarge()) {
                        zoomMessenger.getBuddiesPresence(zoomJids, true)
                    }
                    val cache = ArrayList<String>()
                    for (jid2 in zoomJids) {
                        cache.add(jid2)
                    }
                    // Only a non-empty reply replaces the cached list; collectBuddies can then
                    // read these jids through getList when the cache key equals the filter.
                    if (cache.size > 0) {
                        searchCache.set(cache)
                    }
                    applyFilter(searchCache.get())
                }
            }
        }

    private val buddyListListener: ZMBuddySyncInstance.ZMBuddyListListener =
        object : ZMBuddySyncInstance.ZMBuddyListListener {
            // Re-emits the unchanged list when any shown contact, matched by a non-empty jid, has
            // a presence or info change, so observers redraw it. The info scan runs only when no
            // presence match was found, and nothing happens before the first list is published.
            override fun onBuddyInfoUpdate(
                presenceChangeJids: List<String?>?,
                infoChangeJids: List<String?>?,
            ) {
                val currentContacts = contacts.value ?: return

                val hasPresenceChange =
                    !presenceChangeJids.isNullOrEmpty() && currentContacts.any {
                        it.jid().isNotEmpty() && presenceChangeJids.contains(it.jid())
                    }
                val hasInfoChange =
                    !hasPresenceChange && !infoChangeJids.isNullOrEmpty() && currentContacts.any {
                        it.jid().isNotEmpty() && infoChangeJids.contains(it.jid())
                    }

                if (hasPresenceChange || hasInfoChange) {
                    contacts.value = currentContacts
                }
            }

            // Any buddy list update re-emits the current list if it is non-empty.
            override fun onBuddyListUpdate() {
                val currentContacts = contacts.value ?: return
                if (currentContacts.isNotEmpty()) {
                    contacts.value = currentContacts
                }
            }
        }

    /**
     * Registers five listeners that onCleared removes and loads group members when a group id is
     * set. Each preselected jid becomes a selected contact, except a jid without buddy meta info,
     * which is skipped.
     */
    init {
        val chatMailManager = CmmChatMailResponseSinkUI.getInstance()
        chatMailManager.addListener(chatMailListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr()
            .addListener(zoomMessengerListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)

        val callbackManager = CallbackManager.getInstance()
        callbackManager.addListener(imCallbackListener)
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener)

        if (hasGroupId()) {
            loadGroupMembers()
        }

        val preSelectedContacts = ArrayList<ContactItem>()
        if (preselectedJids != null) {
            for (jid in preselectedJids) {
                val buddy = AppHelper.getBuddyMetaInfo(jid)
                if (buddy != null) {
                    val contact = ContactItem(
                        buddy.jid ?: "",
                        buddy.screenName ?: "",
                        buddy.avatarLocalPath,
                        true
                    )
                    selectedContacts.add(contact)
                    preSelectedContacts.add(contact)
                }
            }
        }
        // allSelected starts false, while anySelected stays unset until a validation or a
        // deselection. scheduleRefresh validates the preselection after one second.
        // applyFilter(null) matches the empty filterText, so the first list is built immediately.
        contactsResult.value = preSelectedContacts
        allSelected.value = false
        scheduleRefresh()
        applyFilter(null)
    }

    /**
     * Joins allowedBuddyTypes with commas for the server search. With the single type 0, "0," has
     * its trailing comma removed to give "0"; an empty list gives an empty string.
     */
    private fun buddyTypesAsString(): String {
        if (allowedBuddyTypes.isEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        for (bt in allowedBuddyTypes) {
            builder.append(bt).append(",")
        }
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    private fun hasGroupId(): Boolean {
        return !groupId.isNullOrEmpty()
    }

    /**
     * Keeps only the active members' jids, and an unknown group clears the set so no one is
     * hidden. It is called only from init, so membership changes after that are not seen here.
     */
    private fun loadGroupMembers() {
        val id = groupId ?: return
        val proto = CmmChatMailManager.instance.getChatMailGroupByGroupId(id)
        if (proto == null) {
            groupMemberJids.clear()
            return
        }
        val group = ChatMailGroup.fromProto(proto)
        groupMemberJids.clear()
        val jids = ArrayList<String>()
        for (member in group.getActiveMembers()) {
            jids.add(member.jid)
        }
        groupMemberJids.addAll(jids)
    }

    /**
     * Cancels pending filter jobs and reapplies the current filter after 300 ms; calls within that
     * window collapse into one pass.
     */
    private fun refresh() {
        cancelJobs()
        refreshJob = viewModelScope.launch {
            delay(300)
            applyFilter(filterText)
        }
    }

    private fun postSnackbar() {
        snackbarEvent.value = ConsumableEvent(true)
    }

    fun getContacts(): LiveData<List<ContactItem>> = contacts

    fun getSnackbarEvent(): LiveData<ConsumableEvent<Boolean>> = snackbarEvent

    fun getContactsResult(): LiveData<List<ContactItem>> = contactsResult

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    val selectedContactList: Set<ContactItem>
        get() = selectedContacts.toSet()

    fun getSearchDoneEvent(): LiveData<ConsumableEvent<Boolean>> = searchDoneEvent

    fun getAnySelected(): LiveData<Boolean> = anySelected

    fun getFilterDoneEvent(): LiveData<ConsumableEvent<Boolean>> = filterDoneEvent

    fun getAllSelected(): LiveData<Boolean> = allSelected

    /**
     * Null is treated as empty, and only an actual change does any work. A non-empty filter starts
     * an asynchronous local search whose reply applies it. If that search cannot start because the
     * filter is empty, there is no messenger or search manager, or no request id comes back, the
     * filter is applied at once.
     */
    fun setFilter(filter: String?) {
        val cleaned = filter ?: ""
        if (filterText != cleaned) {
            filterText = cleaned
            cancelJobs()
            if (!searchLocalContacts(filter)) {
                applyFilter(cleaned)
            }
        }
    }

    /**
     * Builds the list for the current filter only: a keyword that differs from filterText, or a
     * missing messenger, returns without publishing anything.
     */
    private fun applyFilter(filter: String?) {
        val keyword = filter ?: ""
        if (keyword != filterText) {
            return
        }
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (messenger == null) {
            return
        }
        val usedJids = HashSet<String>()
        collectBuddies(keyword, messenger, usedJids)
        val withWebSearch = collectWebSearchBuddies(keyword, messenger, usedJids)
        val resultContacts = buildContactList(
            messenger = messenger,
            jids = usedJids.toList(),
            keepSelectedContacts = keyword.isEmpty()
        )
        // withWebSearch is true once a server result for this keyword exists, even an empty one,
        // which keeps applyFilter from requesting the same server search again. Otherwise a
        // non-empty list offers an expanded search when the keyword has at least three characters,
        // e.g. "ann" but not "an".
        var allowExpandedSearch = false
        if (!withWebSearch) {
            // Nothing found locally: fall back to a server-side search
            if (resultContacts.isEmpty()) {
                searchRemote(filter)
            } else {
                allowExpandedSearch = hasMinimumLength(keyword)
            }
        }
        searchDoneEvent.value = ConsumableEvent(allowExpandedSearch)
        contacts.value = resultContacts
    }

    /**
     * Starts a server search only for keywords of three or more characters that still match
     * filterText. If the messenger already holds search data for this keyword, the filter is just
     * reapplied. Otherwise the request id is stored so onSearchBuddyByKeyV2 accepts only this
     * reply.
     */
    fun searchRemote(filter: String?) {
        val keyword = filter ?: ""
        if (!hasMinimumLength(keyword) || filterText != keyword) {
            return
        }
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (messenger == null) {
            return
        }
        val current = messenger.getBuddySearchData()
        var searchKey: String? = null
        if (current != null) {
            searchKey = current.getSearchKey()?.getKey()
        }
        if (StringUtils.isSameString(searchKey, keyword)) {
            applyFilter(keyword)
        } else {
            searchReqId = messenger.searchBuddyByKeyV2(
                keyword,
                buddyTypesAsString(),
                "PBXClient_PBXChatMailContactSelectViewModel"
            )
        }
    }

    /**
     * Deselecting removes every selected entry with the same jid and updates both flags at once.
     * Selecting adds the contact and leaves the flags to the validation that scheduleRefresh
     * starts a second later. The current list is then reassigned so observers redraw the changed
     * item.
     */
    fun toggleContact(contact: ContactItem) {
        if (contact.isSelected()) {
            selectedContacts.removeIf { isSameContact(contact, it) }
            contact.setSelected(false)
            updateAllSelected()
            updateAnySelected()
        } else {
            selectedContacts.add(contact)
            contact.setSelected(true)
            scheduleRefresh()
        }
        val currentList = contacts.value
        if (currentList != null) {
            contacts.value = currentList
        }
    }

    /**
     * Returns true only when the search manager returns a non-empty request id. The keyword is
     * then stored in searchCache so the reply can be matched against the filter still in force.
     */
    private fun searchLocalContacts(filter: String?): Boolean {
        Logger2.error(TAG, "localSearchContactsAsync")
        if (filter == null || filter.isEmpty()) {
            return false
        }
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (messenger == null) {
            return false
        }
        val searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr()
        if (searchMgr == null) {
            return false
        }

        // Stays empty when there is no own user, meta info or app context; otherwise it holds the
        // localized note title built from the user's screen name.
        var myNoteL10n = ""
        val myself = messenger.getMyself()
        if (myself != null) {
            val context = ZmBaseApplication.getAppContext()
            val myBuddy = ZmBuddyMetaInfo.fromZoomBuddy(myself, ZoomMessengerHolder.getInstance())
            if (myBuddy != null && context != null) {
                myNoteL10n = context.getString(R.string.zm_mm_msg_my_notes_65147, myBuddy.screenName)
            }
        }

        // Buddies and personal entries are searched; channels and channel members are not.
        val filterBuilder = IMProtos.LocalSearchContactFilter.newBuilder()
        filterBuilder.keyWord = filter
        filterBuilder.maxCount = MAX_SEARCH_COUNT.toLong()
        filterBuilder.needSearchBuddy = true
        filterBuilder.needSearchChannel = false
        filterBuilder.setMyNoteL10N(myNoteL10n)
        filterBuilder.needSearchPersonal = true
        filterBuilder.needMatchChannelMember = false

        localSearchReqId = searchMgr.localSearchContact(filterBuilder.build())
        val searching = !StringUtils.isEmpty(localSearchReqId)
        if (searching) {
            searchCache.set(filter)
        }
        return searching
    }

    /**
     * Adds jids of allowed buddy type that match filter to candidates, skipping jids with no buddy
     * record. A numeric filter of three or more digits matches by phone number. Any other filter
     * uses the cached local search when its key equals filter, or else a strict local search
     * capped at MAX_SEARCH_COUNT.
     */
    private fun collectBuddies(filter: String, messenger: ZoomMessenger, candidates: MutableSet<String>) {
        var cachedJids: List<String> = emptyList()

        if (isNumericFilter()) {
            val matched = messenger.fuzzyGetBuddyWithNumber(filter, true)
            matched?.let {
                val count = it.itemListCount
                for (i in 0 until count) {
                    val item = it.getItemList(i) ?: continue
                    val jid = item.jid ?: continue
                    val buddy = messenger.getBuddyWithJID(jid) ?: continue
                    if (isAllowedBuddyType(buddy.getBuddyType())) {
                        candidates.add(jid)
                    }
                }
            }
        } else {
            cachedJids = if (searchCache.get() == filter) {
                searchCache.getList()
            } else {
                messenger.localStrictSearchBuddiesAdvance(filter, null, MAX_SEARCH_COUNT)
                    ?: emptyList()
            }
        }

        // Presence is requested only for name-search jids and only when some buddy group is large.
        if (cachedJids.isNotEmpty() && messenger.isAnyBuddyGroupLarge()) {
            messenger.getBuddiesPresence(cachedJids, true)
        }

        if (cachedJids.isNotEmpty()) {
            val allowedJids = ArrayList<String>()
            for (jid in cachedJids) {
                val buddy = messenger.getBuddyWithJID(jid) ?: continue
                if (isAllowedBuddyType(buddy.getBuddyType())) {
                    allowedJids.add(jid)
                }
            }
            cachedJids = allowedJids
        }
        candidates.addAll(cachedJids)
    }

    /**
     * Adds server search jids to candidates and returns true when the stored result or the
     * messenger's search data has the same key as filter; otherwise it adds nothing and returns
     * false. A fresh result stores meta info for each allowed jid, skips jids without meta info,
     * and requests presence for the rest.
     */
    private fun collectWebSearchBuddies(filter: String, messenger: ZoomMessenger, candidates: MutableSet<String>): Boolean {
        val existingResult = webSearchResult
        if (existingResult != null && filter == existingResult.getKey()) {
            candidates.addAll(existingResult.getJids())
            return true
        }

        val searchData = messenger.getBuddySearchData() ?: return false
        val searchKey = searchData.getSearchKey() ?: return false
        if (filter != searchKey.getKey()) {
            return false
        }

        webSearchResult = WebSearchResult()
        val jids = ArrayList<String>()
        val result = webSearchResult!!
        result.setKey(filter)

        val count = searchData.getBuddyCount()
        for (i in 0 until count) {
            val buddy = searchData.getBuddyAt(i) ?: continue
            val jid = buddy.jid ?: continue
            val buddyType = buddy.getBuddyType()
            if (!isAllowedBuddyType(buddyType)) {
                continue
            }

            val metaInfo = when (buddyType) {
                11 -> ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())
                4, 5, 6, 7, 8 -> ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())
                else -> AppHelper.getBuddyMetaInfo(jid)
            }

            if (metaInfo != null) {
                jids.add(jid)
                webSearchResult!!.putItem(jid, metaInfo)
            }
        }

        candidates.addAll(jids)
        messenger.getBuddiesPresence(jids, false)
        return true
    }

    /**
     * Turns candidate jids into ContactItems sorted by name. With keepSelectedContacts, every
     * selected contact that still has meta info is listed as selected and keeps its checked state.
     * A candidate is dropped when it lacks meta info, has account status 1 or 2, is the user, is
     * not really a same-account contact, is blocked for phone calls, or is an active group member.
     * The rest are marked selected when their jid is in the selection, and without the user's own
     * record the list is empty.
     */
    private fun buildContactList(
        messenger: ZoomMessenger,
        jids: List<String>,
        keepSelectedContacts: Boolean,
    ): ArrayList<ContactItem> {
        val contactItems = ArrayList<ContactItem>()
        val addedJids = LinkedHashSet<String>()
        val selfInfo = messenger.getMyself() ?: return contactItems

        if (keepSelectedContacts) {
            for (selectedContact in selectedContacts) {
                val jid = selectedContact.jid()
                if (addedJids.contains(jid)) {
                    continue
                }
                var metaInfo = webSearchResult?.findByJid(jid)
                if (metaInfo == null) {
                    metaInfo = AppHelper.getBuddyMetaInfo(jid)
                }
                if (metaInfo == null) {
                    continue
                }

                // Fresh meta info wins; the stored name and avatar fill in only where it has none.
                val screenName = metaInfo.screenName ?: selectedContact.name()
                val avatarPath = metaInfo.avatarLocalPath ?: selectedContact.avatarPath()
                contactItems.add(
                    ContactItem(
                        jid,
                        screenName,
                        avatarPath,
                        true,
                        selectedContact.isChecked()
                    )
                )
                addedJids.add(jid)
            }
        }

        for (jid in jids) {
            if (addedJids.contains(jid)) {
                continue
            }
            var metaInfo = webSearchResult?.findByJid(jid)
            if (metaInfo == null) {
                metaInfo = AppHelper.getBuddyMetaInfo(jid)
            }
            if (metaInfo == null) {
                continue
            }
            if (metaInfo.getAccountStatus() == 1 || metaInfo.getAccountStatus() == 2) {
                continue
            }
            if (jid == selfInfo.getJid()) {
                continue
            }

            val extendInfo = metaInfo.getBuddyExtendInfo()
            if (extendInfo != null) {
                if (!extendInfo.isReallySameAccountContact) {
                    // VCards of these contacts are refreshed below, once per jid
                    if (!excludedJids.contains(jid)) {
                        notSameAccountJids.add(jid)
                    }
                    continue
                }
                if (extendInfo.isPhoneCallBlockedByIB) {
                    continue
                }
            }

            if (hasGroupId() && groupMemberJids.contains(jid)) {
                continue
            }

            val alreadySelected = selectedContacts.any { it.jid() == jid }
            val screenName = metaInfo.screenName ?: ""
            contactItems.add(
                ContactItem(
                    jid,
                    screenName,
                    metaInfo.avatarLocalPath,
                    alreadySelected
                )
            )
            addedJids.add(jid)
        }

        // The whole pending set is sent on every pass, not just the jids added now;
        // zoomMessengerListener later moves jids reported as updated to excludedJids.
        if (notSameAccountJids.size > 0) {
            Logger2.error(
                TAG,
                "[getSortedResult] refresh notSameAccountContacts VCards, size: " + notSameAccountJids.size
            )
            messenger.refreshBuddyVCards(
                notSameAccountJids.toList(),
                true
            )
        }

        // Selected and other contacts are sorted together, so selected ones are not grouped at the
        // top.
        contactItems.sortWith(ContactComparator())
        return contactItems
    }

    /**
     * Reads filterText rather than a parameter, which matches because applyFilter only runs for
     * keywords equal to it. For example, "555" is numeric, "55" is too short and "55a5" contains a
     * letter.
     */
    private fun isNumericFilter(): Boolean {
        val filter = filterText
        if (filter.length < 3) {
            return false
        }
        for (i in filter.indices) {
            if (!Character.isDigit(filter[i])) {
                return false
            }
        }
        return true
    }

    private fun isAllowedBuddyType(buddyType: Int): Boolean {
        return allowedBuddyTypes.contains(buddyType)
    }

    private fun hasMinimumLength(keyword: String): Boolean {
        return keyword.length >= 3
    }

    /**
     * updateJob is not cancelled here.
     */
    private fun cancelJobs() {
        localSearchJob?.cancel()
        searchJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * False for an empty selection; otherwise true only when every selected contact is checked.
     * postValue delivers the value later on the main thread.
     */
    private fun updateAllSelected() {
        allSelected.postValue(
            if (selectedContacts.isNotEmpty()) selectedContacts.all { it.isChecked() } else false
        )
    }

    /**
     * True when at least one selected contact is checked.
     */
    private fun updateAnySelected() {
        anySelected.postValue(
            selectedContacts.isNotEmpty() && selectedContacts.any { it.isChecked() }
        )
    }

    /**
     * Stops all jobs and any pending validation, and removes each listener added in init so none
     * of them calls into this cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        updateJob?.cancel()
        refreshHandler.removeMessages(MSG_REFRESH)
        val chatMailManager = CmmChatMailResponseSinkUI.getInstance()
        chatMailManager.removeListener(chatMailListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr()
            .removeListener(zoomMessengerListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        val callbackManager = CallbackManager.getInstance()
        callbackManager.removeListener(imCallbackListener)
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener)
    }

    /**
     * Restarts a one-second timer, so rapid toggles lead to a single validation one second after
     * the last one.
     */
    fun scheduleRefresh() {
        refreshHandler.removeMessages(MSG_REFRESH)
        refreshHandler.sendEmptyMessageDelayed(
            MSG_REFRESH,
            1000L
        )
    }

    /**
     * Orders by display name at primary strength, so names that differ only in case or accents
     * compare equal, e.g. "anna" and "Anna".
     */
    class ContactComparator : Comparator<ContactItem> {
        private val collator: Collator

        init {
            this.collator = Collator.getInstance(LocaleUtils.getLocale())
            collator.setStrength(Collator.PRIMARY)
        }

        override fun compare(o1: ContactItem, o2: ContactItem): Int {
            if (o1 === o2) {
                return 0
            }
            return collator.compare(o1.name(), o2.name())
        }
    }

    /**
     * Creates the model with the given arguments; any requested class that this model cannot be
     * assigned to throws IllegalArgumentException.
     */
    class Factory(
        private val preselectedJids: List<String>? = null,
        private val groupId: String? = null,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(PBXChatMailContactSelectViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }

            @Suppress("UNCHECKED_CAST")
            return PBXChatMailContactSelectViewModel(
                preselectedJids,
                groupId
            ) as T
        }
    }

    /**
     * Two contacts count as the same when their jids match, whatever their other fields hold.
     */
    private fun isSameContact(a: ContactItem, b: ContactItem): Boolean {
        return StringUtils.isSameString(b.jid(), a.jid())
    }
}
