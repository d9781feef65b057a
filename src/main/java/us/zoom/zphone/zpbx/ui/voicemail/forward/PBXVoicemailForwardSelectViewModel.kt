/*
 * Builds the contact list shown when picking forward targets. It merges number matches, local
 * contact-search results and remote search results into one deduplicated, filtered and sorted list
 * of SelectableBuddy. search() records the query in lastFilter and starts an async local search.
 * Replies then arrive through imCallback, zoomMessengerListener and the buddy sync listener, and
 * each schedules a delayed applyFilter. applyFilter bails out unless its key still equals
 * lastFilter, so replies for an older query are dropped. Contacts with incomplete vCard data wait
 * in pendingVCardJids until an info update moves them to fetchedJids and the list is rebuilt.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import java.text.Collator
import java.util.Comparator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.CallbackManager
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.ForwardBuddyTypes
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.SearchCache
import us.zoom.proguard.SelectableBuddy
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.WebSearchResult
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * shareType selects the allowed buddy types and which exclusion rules buildSelectableBuddies
 * applies. A null or unrecognised value gets the default types and the non-voicemail rules.
 */
class PBXVoicemailForwardSelectViewModel(val shareType: String?) : ViewModel() {

    companion object {
        private const val TAG = "PBXVoicemailForwardSelectViewModel"

        /**
         * Passes shareType into the constructor, because the default provider cannot supply
         * constructor arguments. A request for any other ViewModel class throws.
         */
        class Factory(private val shareType: String?) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(PBXVoicemailForwardSelectViewModel::class.java)) {
                    return PBXVoicemailForwardSelectViewModel(shareType) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    private val _buddies = MutableLiveData<List<SelectableBuddy>>()
    /**
     * Observers redraw whenever this is set, even to the same list instance, which the buddy sync
     * listener relies on.
     */
    val searchResults: LiveData<List<SelectableBuddy>> = _buddies

    private val _refreshEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Fed only by notifyReady, which the phone listener calls once phone-side conditions are met.
     */
    val dismissEvent: LiveData<ConsumableEvent<Boolean>> = _refreshEvent

    private val _resultEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Carries the isLoadMore flag computed on each applyFilter pass, posted just before the list.
     */
    val viewMoreEvent: LiveData<ConsumableEvent<Boolean>> = _resultEvent

    /**
     * Debounce job started when a remote search reply arrives.
     */
    private var buddyJob: Job? = null

    /**
     * The query every delayed job checks against before it builds anything. It starts empty so the
     * initial applyFilter(null) passes the guard.
     */
    private var lastFilter: String = ""
    /**
     * Debounce job started when a local contact search reply arrives.
     */
    private var contactJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Holds the key of the last local search and the JIDs it returned, which collectBuddies reuses
     * while the key still matches.
     */
    private val searchCache = SearchCache()
    /**
     * Request id of the local search in flight, cleared when its reply is taken.
     */
    private var localSearchResult: String? = null

    /**
     * Remote results cached for a single key, together with the metadata of each hit, so later
     * rebuilds for the same key skip rescanning.
     */
    private var webSearchResult: WebSearchResult? = null

    /**
     * Id of the latest remote search, so replies to any other request are ignored.
     */
    private var searchReqId: String? = null

    private val zoomMessengerListener = object : SimpleZoomMessengerUIListener() {
        // The reply's key is used rather than lastFilter, so if the user typed on in the meantime,
        // applyFilter's guard discards this pass.
        override fun onSearchBuddyByKeyV2(key: String?, contactType: String?, reqId: String?, result: Int, messengerInst: MessengerInstance) {
            if (!StringUtils.isSameString(reqId, searchReqId)) {
                return
            }
            cancelJobs()
            buddyJob = viewModelScope.launch {
                delay(300L)
                applyFilter(key)
            }
        }

        // Moves each updated pending JID into fetchedJids so it is not queued again, and rebuilds
        // only if at least one JID was pending. For example, jids [a, b] with pending {b} moves b
        // and calls refresh once.
        override fun onIndicateInfoUpdatedWithJIDs(jids: List<String>?) {
            if (jids.isNullOrEmpty()) return
            var changed = false
            for (jid in jids) {
                if (pendingVCardJids.contains(jid)) {
                    pendingVCardJids.remove(jid)
                    fetchedJids.add(jid)
                    changed = true
                }
            }
            if (changed) {
                refresh()
            }
        }

        // Uses its own searchJob with a 500 ms debounce, separate from refresh(), so cancelJobs
        // does not cancel it.
        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            if (jid == null || !pendingVCardJids.contains(jid)) return
            pendingVCardJids.remove(jid)
            fetchedJids.add(jid)
            // Cancel previous debounce job and delay before re-applying filter
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                delay(500L)
                applyFilter(lastFilter)
            }
        }
    }

    private val phoneListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // The conditions are tried in order, and the first that holds posts dismissEvent once and
        // returns.
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            if (changedBits.isNullOrEmpty()) return

            if (FeatureFlags2.hasFeatureOption(changedBits, 45) && CmmSIPCallManager.getInstance().isSipRegistered) {
                notifyReady()
                return
            }
            if (PhoneNumberFormatter.isEnabled()) {
                notifyReady()
                return
            }
            if (FeatureFlags2.isFeatureEnabled()) {
                notifyReady()
            }
        }

        // Runs only on success, and checks two of the three conditions used above.
        override fun OnRequestDoneForUpdatePBXFeatureOptions(isSuccess: Boolean, changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, changedBits)
            if (!isSuccess) return

            if (FeatureFlags2.hasFeatureOption(changedBits, 45) && CmmSIPCallManager.getInstance().isSipRegistered) {
                notifyReady()
                return
            }
            if (PhoneNumberFormatter.isEnabled()) {
                notifyReady()
            }
        }

        // Ignores isSuccess. A registered SIP session posts dismissEvent, and otherwise the list
        // is rebuilt.
        override fun onRequestDoneForQueryPBXUserInfo(isSuccess: Boolean, ext: PhoneProtos.CmmPBXWebResponseProto?) {
            if (CmmSIPCallManager.getInstance().isSipRegistered) {
                notifyReady()
            } else {
                refresh()
            }
        }
    }

    private val imCallback = object: IMCallbackUI.SimpleIMCallbackUIListener() {
        // Acts only on the reply to the current request and only while the searched key is still
        // lastFilter. After 300 ms it checks again, so typing during the delay drops this reply.
        override fun Indicate_LocalSearchContactResponse(requestId: String?, contacts: List<String>?) {
            if (StringUtils.isSameString(requestId, localSearchResult)) {
                localSearchResult = null
                if (searchCache.get() == lastFilter) {
                    contactJob = viewModelScope.launch {
                        delay(300L)
                        val currentFilter = searchCache.get()
                        if (currentFilter != lastFilter) {
                            return@launch
                        }
                        // With no contacts, or no messenger, the list is rebuilt from whatever
                        // collectBuddies finds for the key.
                        if (contacts.isNullOrEmpty()) {
                            applyFilter(searchCache.get())
                            return@launch
                        }
                        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
                        if (zoomMessenger == null) {
                            applyFilter(searchCache.get())
                            return@launch
                        }
                        // Presence is requested up front only when the messenger reports a large
                        // buddy group.
                        if (!contacts.isEmpty() && zoomMessenger.isAnyBuddyGroupLarge) {
                            zoomMessenger.getBuddiesPresence(contacts, true)
                        }
                        val jids = ArrayList<String>()
                        for (contact in contacts) {
                            jids.add(contact)
                        }
                        if (jids.size > 0) {
                            // Hands the returned JIDs to searchCache, where collectBuddies reads
                            // them back through getList while the key matches.
                            searchCache.set(jids)
                        }
                        applyFilter(searchCache.get())
                    }
                }
            }
        }
    }

    // Listen for presence/vcard updates from ZMBuddySyncInstance so the list
    // refreshes automatically when buddy info changes (online status, etc.)
    private val buddyListListener = object : ZMBuddySyncInstance.ZMBuddyListListener {
        // A null or empty list is left alone, since there is nothing to redraw.
        override fun onBuddyListUpdate() {
            // Re-post the current list so observers redraw it.
            val existing = _buddies.value ?: return
            if (existing.isEmpty()) return
            _buddies.value = existing
        }

        // Presence changes are checked before info changes, and either match reposts the list
        // once. JIDs that are null or empty never match.
        override fun onBuddyInfoUpdate(presenceChangeJids: List<String>?, infoChangeJids: List<String>?) {
            // If the updated jids intersect our current list, re-post to trigger UI refresh.
            val existing = _buddies.value ?: return
            var matched = false
            if (!presenceChangeJids.isNullOrEmpty()) {
                matched = existing.any { sel ->
                    val jid = sel.buddy.jid
                    jid != null && jid.isNotEmpty() && presenceChangeJids.contains(jid)
                }
            }
            if (!matched && !infoChangeJids.isNullOrEmpty()) {
                matched = existing.any { sel ->
                    val jid = sel.buddy.jid
                    jid != null && jid.isNotEmpty() && infoChangeJids.contains(jid)
                }
            }
            if (matched) {
                _buddies.value = existing
            }
        }
    }

    // Debounced search job triggered by `onIndicateInfoUpdatedWithJID`.
    // Cancels previous debounce on rapid updates.
    private var searchJob: Job? = null

    // JIDs that returned false from isReallySameAccountContact.
    // We call refreshBuddyVCards for them, then re-apply filter once their info updates.
    private val pendingVCardJids = mutableSetOf<String>()

    // JIDs whose info update already arrived this session; they are not queued again.
    private val fetchedJids = mutableSetOf<String>()

    /**
     * This block must stay below pendingVCardJids and fetchedJids, because applyFilter reaches
     * buildSelectableBuddies, which uses those sets, and properties are initialised in textual
     * order. The first applyFilter(null) maps to "" and matches the initial lastFilter, so a list
     * is built at once.
     */
    init {
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(zoomMessengerListener)
        IDataServiceListenerUI.instance.addListener(phoneListener)
        CallbackManager.getInstance().addListener(imCallback)
        // Register buddy sync listener for presence and info updates.
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener)
        // Initial population with an empty filter.
        applyFilter(null)
    }

    /**
     * Joins the allowed type list with commas for the remote search request. For example, [1, 2,
     * 3] gives "1,2,3" once the trailing comma is removed, and an empty list returns "".
     */
    private fun buildTypeFilter(): String {
        val types = when {
            StringUtils.equalsIgnoreCase(shareType, "arg_share_call") -> ForwardBuddyTypes.callBuddyTypes()
            StringUtils.equalsIgnoreCase(shareType, "arg_share_summary") -> ForwardBuddyTypes.summaryBuddyTypes()
            else -> ForwardBuddyTypes.defaultBuddyTypes()
        }
        if (types.isEmpty()) return ""
        val sb = StringBuilder()
        for (t in types) {
            sb.append(t).append(",")
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * Cancels the buddy and earlier refresh jobs, leaving a pending contact job to finish, then
     * re-runs the current filter after 300 ms, so a burst of updates causes one rebuild.
     */
    private fun refresh() {
        buddyJob?.cancel()
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(300L)
            applyFilter(lastFilter)
        }
    }

    /**
     * A new ConsumableEvent is created on every call, so each post can be consumed once.
     */
    private fun notifyReady() {
        _refreshEvent.value = ConsumableEvent(true)
    }

    /**
     * Rebuilds the whole list for key and posts it along with the load-more flag.
     */
    private fun applyFilter(key: String?) {
        val filter = key ?: ""
        // Drops any pass whose key is no longer the current query.
        if (filter != lastFilter) {
            return
        }
        // Without a messenger nothing is posted, and the previous list stays.
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return

        // Collect JIDs from local and web search results into a single deduplicated set
        val mergedJids = mutableSetOf<String>()
        // Number matches or local matches are collected first, then remote matches, and the set
        // removes duplicates between the two.
        collectBuddies(filter, zoomMessenger, mergedJids)
        val isSearch = collectSearchKeyBuddies(filter, zoomMessenger, mergedJids)

        // Build the full result list
        val items = buildSelectableBuddies(zoomMessenger, mergedJids.toList())

        val isLoadMore: Boolean
        // Example: for "ann" with local hits and no remote data, isLoadMore is true. With no hits
        // at all, a remote search starts and isLoadMore is false. Once remote data for the key
        // exists it is false.
        if (!isSearch) {
            if (items.isNotEmpty()) {
                isLoadMore = isValidKeyword(filter)
            } else {
                searchRemoteBuddies(key)
                isLoadMore = false
            }
        } else {
            isLoadMore = false
        }

        // For summary flow, offer the typed text as a free-form email entry when nothing matches
        if (shareType == "arg_share_summary" && items.isEmpty() && StringUtils.isValidEmail(key)) {
            val meta = ZmBuddyMetaInfo(ZoomMessengerHolder.getInstance())
            meta.screenName = key
            meta.setAccoutEmail(key)
            items.add(SelectableBuddy(meta, 4, false))
        }
        _resultEvent.value = ConsumableEvent(isLoadMore)
        _buddies.value = items
    }

    /**
     * Sets lastFilter before anything else so pending jobs for the old query fail their guards.
     * cancelJobs leaves searchJob running. When the local search cannot start, for example for an
     * empty key or when no request id comes back, the list is rebuilt straight away.
     */
    fun search(key: String?) {
        val filter = key ?: ""
        if (lastFilter == filter) return
        lastFilter = filter
        cancelJobs()
        if (!localSearchContacts(key)) {
            applyFilter(filter)
        }
    }

    /**
     * Needs at least three characters and the current query. If the messenger already holds remote
     * data for this key, the list is rebuilt instead of sending the request again.
     */
    fun searchRemoteBuddies(key: String?) {
        val filter = key ?: ""
        if (!isValidKeyword(filter)) {
            return
        }
        if (lastFilter != filter) {
            return
        }
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
        val buddySearchData = zoomMessenger.buddySearchData
        if (StringUtils.isSameString(buddySearchData?.searchKey?.key, filter)) {
            applyFilter(filter)
            return
        }
        val typeFilter: String = buildTypeFilter()
        searchReqId = zoomMessenger.searchBuddyByKeyV2(filter, typeFilter, "PBXClient_PBXVoicemailForwardSelectViewModel")
    }

    /**
     * Returns true only when a request id comes back. The key is then stored in searchCache so the
     * reply handler's key check passes.
     */
    private fun localSearchContacts(key: String?): Boolean {
        Logger2.e(TAG,"localSearchContactsAsync")
        if (key.isNullOrEmpty()) {
            return false
        }
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return false
        val searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr() ?: return false
        // Localized "my notes" label built from my own screen name

        val myself = zoomMessenger.myself
        // The localised notes label is built from the user's own screen name. It is "" when the
        // own buddy, its metadata or the app context is missing.
        val emailWithTwoNames =
            if (myself != null) {
                val context = ZmBaseApplication.getAppContext()
                val info = ZmBuddyMetaInfo.fromZoomBuddy(myself, ZoomMessengerHolder.getInstance())
                if (info != null && context != null)
                    context.getString(
                        R.string.zm_mm_msg_my_notes_65147,
                        info.getScreenName()
                    )
                else
                    ""
            } else
                ""

        val builder: IMProtos.LocalSearchContactFilter.Builder = IMProtos.LocalSearchContactFilter.newBuilder()
        builder.keyWord = key
        // Capped at 200 results and limited to buddies and personal contacts, with channels and
        // channel members left out.
        builder.maxCount = 200L
        builder.needSearchBuddy = true
        builder.needSearchChannel = false
        builder.myNoteL10N = emailWithTwoNames
        builder.needSearchPersonal = true
        builder.needMatchChannelMember = false

        localSearchResult = searchMgr.localSearchContact(builder.build())
        val b = !StringUtils.isEmpty(localSearchResult)
        if (b) {
            searchCache.set(key)
        }
        return b
    }

    /**
     * Returns true when remote results exist for key. They are served from webSearchResult when
     * its key matches, and otherwise built once from the messenger's search data and cached, which
     * replaces any earlier key's cache.
     */
    private fun collectSearchKeyBuddies(key: String, zoomMessenger: ZoomMessenger, out: MutableSet<String>): Boolean {
        val webSearchResult2 = webSearchResult
        if (webSearchResult2 != null && key == webSearchResult2.key) {
            val arrayList = webSearchResult2.jids
            out.addAll(arrayList)
            return true
        }
        val buddySearchData = zoomMessenger.buddySearchData
        if (buddySearchData != null) {
            val searchKey = buddySearchData.searchKey
            if (key == searchKey?.key) {
                webSearchResult = WebSearchResult()
                val jids = ArrayList<String>()
                val webSearchResult3 = webSearchResult!!
                webSearchResult3.key = key

                val nCount = buddySearchData.buddyCount
                for (i in 0 until nCount) {
                    val info = buddySearchData.getBuddyAt(i)
                    if (info != null) {
                        val jid = info.jid
                        if (jid != null) {
                            val bt = info.buddyType
                            if (isAllowedBuddyType(bt)) {
                                // Buddy types 4-8 and 11 are built from the search data itself
                                val buddy = when (bt) {
                                    11 -> ZmBuddyMetaInfo.fromZoomBuddy(info, ZoomMessengerHolder.getInstance())
                                    4, 5, 6, 7, 8 -> ZmBuddyMetaInfo.fromZoomBuddy(info, ZoomMessengerHolder.getInstance())
                                    else -> AppHelper.getBuddyMetaInfo(jid)
                                }
                                // Hits without metadata are left out of both the JID list and the
                                // cache.
                                if (buddy != null) {
                                    jids.add(jid)
                                    webSearchResult3.putItem(jid, buddy)
                                }
                            }
                        }
                    }
                }

                out.addAll(jids)

                // Presence is requested for every kept remote hit, not only in large groups.
                zoomMessenger.getBuddiesPresence(jids, false)
                return true
            }
        }
        return false
    }

    /**
     * isNumericQuery reads lastFilter rather than key. The two are equal here because applyFilter
     * has already checked them.
     */
    private fun collectBuddies(key: String, zoomMessenger: ZoomMessenger, out: MutableSet<String>) {
        var jids: List<String> = emptyList()
        // In the number path jids stays empty, so the presence request and type filter below do
        // nothing, and number matches are type-checked inline instead.
        if (isNumericQuery()) {
            // Number search: matching buddies go straight into the result set
            val matchedList: PTAppProtos.NumberMatchedBuddyItemList? = zoomMessenger.fuzzyGetBuddyWithNumber(key, true)
            if (matchedList != null) {
                val count = matchedList.itemListCount
                for (i in 0 until count) {
                    val itemList = matchedList.getItemList(i)
                    if (itemList != null) {
                        val jid = itemList.jid
                        if (jid != null) {
                            val buddy = zoomMessenger.getBuddyWithJID(jid)
                            if (buddy != null && isAllowedBuddyType(buddy.buddyType)) {
                                out.add(jid)
                            }
                        }
                    }
                }
            }
        } else { // Reuse the last local contact search results for the same key.
            jids = if (searchCache.get() == key) {
                searchCache.getList()
            } else {
                // With no cached reply for this key, a strict local search is run synchronously,
                // capped at 200.
                zoomMessenger.localStrictSearchBuddiesAdvance(key, null, 200) ?: emptyList()
            }
        }
        if (!jids.isEmpty() && zoomMessenger.isAnyBuddyGroupLarge) {
            zoomMessenger.getBuddiesPresence(jids, true)
        }
        val filtered = jids.mapNotNull { jid ->
            val buddy = zoomMessenger.getBuddyWithJID(jid)
            if (buddy != null && isAllowedBuddyType(buddy.buddyType)) jid else null
        }
        out.addAll(filtered)
    }

    /**
     * Example: "123" is numeric, while "12" (too short) and "12a" (not all digits) are not.
     */
    private fun isNumericQuery(): Boolean {
        if (lastFilter.length < 3) return false
        for (ch in lastFilter) {
            if (!ch.isDigit()) return false
        }
        return true
    }

    /**
     * Only the length is checked, so "abc" and "   " both qualify.
     */
    private fun isValidKeyword(filter: String): Boolean {
        return filter.length >= 3
    }

    /**
     * Returns an empty list when there are no JIDs or the own buddy is unknown. Metadata comes
     * from the remote cache first, then from AppHelper, and JIDs with neither are skipped.
     */
    private fun buildSelectableBuddies(zoomMessenger: ZoomMessenger, jids: List<String>): ArrayList<SelectableBuddy> {
        val list = ArrayList<SelectableBuddy>()
        if (jids.isEmpty()) {
            return list
        }
        val me = zoomMessenger.myself ?: return list
        val isVoicemailFlow = StringUtils.equalsIgnoreCase(shareType, "arg_share_voicemail")

        for (jid in jids) {
            val info = webSearchResult?.findByJid(jid) ?: AppHelper.getBuddyMetaInfo(jid) ?: continue

            if (isVoicemailFlow) {
                val status = info.getAccountStatus()
                if (status == 1 || status == 2) continue
                // Exclude self
                if (jid == me.jid) continue

                // Contacts outside the same account are queued so their vCards get refreshed;
                // they are re-evaluated once their info update arrives.
                val ext = info.getBuddyExtendInfo()
                // When no extended info exists, none of the checks below apply and the contact is
                // kept, provided its contact type maps.
                if (ext != null) {
                    if (!ext.isReallySameAccountContact) {
                        // queue for vCard fetch if not yet fetched this session
                        if (!fetchedJids.contains(jid)) pendingVCardJids.add(jid)
                        continue
                    }
                    if (ext.isPhoneCallBlockedByIB) continue

                    // A contact with neither extension nor additional phone numbers
                    // cannot be dialled and is excluded.
                    val extNum = ext.extensionNumber
                    if (extNum.isNullOrEmpty()) {
                        val additional = ext.getProfileAdditionalNumbersObj()
                        // A contact is kept only when the additional numbers form a non-empty
                        // list.
                        if (additional == null || additional !is List<*> || additional.isEmpty()) continue
                    }
                }
            } else {
                // Other flows: exclude blocked contacts; summary needs an account email
                val blocked = info.isBlocked()
                if (blocked) continue
                val ext = info.getBuddyExtendInfo()
                if (ext != null && ext.isIMBlockedByIB) continue
                if (StringUtils.equalsIgnoreCase(shareType, "arg_share_summary")
                    && StringUtils.isEmpty(info.getAccountEmail())
                ) {
                    // Only contacts outside the same account that have not yet been fetched are
                    // queued. All summary contacts without an email are left out of this pass
                    // either way.
                    if (ext != null && !ext.isReallySameAccountContact && !fetchedJids.contains(jid)) {
                        pendingVCardJids.add(jid)
                    }
                    continue
                }
            }

            // Contacts whose type has no entry in the map are dropped.
            val type = ForwardBuddyTypes.contactTypeMap()[info.contactType] ?: continue
            val useType = if (StringUtils.equalsIgnoreCase(shareType, "arg_share_summary")) 4 else type
            list.add(SelectableBuddy(info, useType))
        }
        // Fire vCard refresh for contacts whose extended info wasn't available yet
        if (pendingVCardJids.size > 0) {
            Logger2.e(TAG, "[getSortedResult] refresh notSameAccountContacts VCards, size: ${pendingVCardJids.size}")
            zoomMessenger.refreshBuddyVCards(pendingVCardJids.toList(), true)
        }
        list.sortWith(BuddyComparator())
        return list
    }

    /**
     * Uses the same shareType-to-types choice as buildTypeFilter, so local and remote results pass
     * the same type filter.
     */
    private fun isAllowedBuddyType(buddyType: Int): Boolean {
        return when {
            StringUtils.equalsIgnoreCase(shareType, "arg_share_call") ->
                ForwardBuddyTypes.callBuddyTypes().contains(buddyType)
            StringUtils.equalsIgnoreCase(shareType, "arg_share_summary") ->
                ForwardBuddyTypes.summaryBuddyTypes().contains(buddyType)
            else ->
                ForwardBuddyTypes.defaultBuddyTypes().contains(buddyType)
        }
    }

    /**
     * searchJob is not cancelled here, so a pending info-update rebuild survives a new query and
     * is only stopped in onCleared.
     */
    private fun cancelJobs() {
        contactJob?.cancel()
        buddyJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * Cancels every job and removes the four listeners registered in init, so none of them call
     * back into a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        searchJob?.cancel()
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(zoomMessengerListener)
        IDataServiceListenerUI.instance.removeListener(phoneListener)
        CallbackManager.getInstance().removeListener(imCallback)
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener)
    }

    /**
     * Primary strength makes the ordering ignore case and accents, so "émile" and "Emile" compare
     * equal.
     */
    class BuddyComparator : Comparator<SelectableBuddy> {
        private val c = Collator.getInstance(LocaleUtils.getLocale())

        init {
            c.strength = Collator.PRIMARY
        }

        override fun compare(o1: SelectableBuddy, o2: SelectableBuddy): Int {
            // Returns early when both sides are the same object, skipping the collator.
            if (o1 === o2) return 0
            return c.compare(sortKey(o1.buddy), sortKey(o2.buddy))
        }

        /**
         * Falls back to the account email when the sort key is empty, and then to "", so such
         * entries sort first.
         */
        private fun sortKey(info: ZmBuddyMetaInfo): String {
            var key = info.getSortKey()
            if (key.isNullOrEmpty()) {
                key = info.getAccountEmail()
            }
            return key ?: ""
        }
    }
}
