/*
 * Loads the members of an SMS session, filters them by a search keyword and posts the result to
 * LiveData. `fetchMembers` emits keywords into a shared flow, and the collector started in `init`
 * debounces them and refreshes. A refresh re-filters members already held; otherwise it seeds them
 * from the `CmmSIPMessageManager` cache and asks the message API for the group members. The reply
 * arrives through the sink listener, which is registered in `onCreate` and removed in `onDestroy`
 * of the observed owner. It replaces the list without blank JIDs or the current user, is cached
 * per session and is filtered again.
 */
package us.zoom.zphone.zpbx.ui.sms.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

class SMSGroupMemberViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Must be set before the first fetch: `refreshMembers` does nothing while it is null, and
     * member replies are matched against it.
     */
    var sessionId: String? = null
    var keyword: String? = null
    private val members = ArrayList<PBXMessageContact>()
    /**
     * Lazy, so the LiveData is created on the first `getMembersLiveData` call.
     */
    private val membersLiveData = lazy { MutableLiveData<List<PBXMessageContact>>() }
    /**
     * Has no replay or buffer, so `emit` waits until the collector started in `init` takes the
     * keyword.
     */
    private val keywordFlow = MutableSharedFlow<String>()

    fun fetchMembers(keyword: String){
        // Emits from an IO scope not tied to the view model, so callers return at once without
        // suspending.
        CoroutineScope(Dispatchers.IO).launch {
            keywordFlow.emit(keyword)
        }
    }

    fun getMembersLiveData(): MutableLiveData<List<PBXMessageContact>>{
        return membersLiveData.value
    }

    init {
        viewModelScope.launch {
            // `collectLatest` cancels the block for an earlier keyword that is still waiting in
            // the delay, so typing "a" then "ab" within 300 ms refreshes once, for "ab"; an empty
            // keyword refreshes at once.
            keywordFlow.collectLatest { keywordInput ->
                if (keywordInput.isNotEmpty()) {
                    // Add a debounce
                    delay(300L)
                }
                keyword = keywordInput
                refreshMembers()
            }
        }
    }

    /**
     * Only the group-members callback does work; the other overrides just call the base
     * implementation.
     */
    private val sinkListener: IPBXMessageEventSinkUI.SimpleListener = object : IPBXMessageEventSinkUI.SimpleListener() {
        override fun onSessionTransferUpdated(
            sessionId: String?,
            eventType: Int,
            oldTransfer: PhoneProtos.SessionTransfer?,
            newTransfer: PhoneProtos.SessionTransfer?,
            isNos: Boolean
        ) {
            super.onSessionTransferUpdated(sessionId, eventType, oldTransfer, newTransfer, isNos)
        }

        override fun onRequestGroupMembersResult(result: Int, forwardExtId: String?, contactList: PhoneProtos.PBXMessageContactList?) {
            // Replies for other sessions are ignored; the reply's `forwardExtId` is compared with
            // this session's id.
            if (StringUtils.isSameString(forwardExtId, sessionId)) {
                onContactListReceived(contactList)
            }
        }

        override fun onRequestTargetResult(result: Int, sessionId: String?, outJid: String?) {
            super.onRequestTargetResult(result, sessionId, outJid)
        }

        override fun onSessionRequestResult(result: Int, sessionId: String?) {
            super.onSessionRequestResult(result, sessionId)
        }
    }

    private fun onContactListReceived(contactList: PhoneProtos.PBXMessageContactList?) {
        // Members are replaced only when the reply carries a contact list; a null reply keeps the
        // current members but still re-filters them.
        contactList?.let { list ->
            list.contactsList?.let { contacts ->
                members.clear()

                val zoomMessager = ZoomMessengerHolder.getInstance().zoomMessenger
                val myJid = zoomMessager?.myself?.jid
                for (contact in contacts) {
                    val jid = contact.jid
                    // Skips contacts with an empty JID and the signed-in user; for example, three
                    // contacts, one of them yourself, yield two members.
                    if (!StringUtils.isEmpty(jid) && !StringUtils.isSameString(myJid, jid)){
                        val contact = PBXMessageContact.fromProto(contact)
                        members.add(contact)
                    }
                }
                // Cached per session, so a later refresh for the same session can show members
                // before a new reply arrives.
                CmmSIPMessageManager.getInstance().cacheContacts(sessionId, members)
            }
        }
        filterMembers()
    }

    private fun filterMembers() {
        val data = getMembersLiveData()

        // `postValue` allows calls from any thread; a null keyword counts as empty, so every
        // member is shown.
        data.postValue(members.filter{matchesKeyword(it, keyword ?: "")})
    }

    // The screen name is matched ignoring case; email, extension and cloud numbers are matched as typed.
    private fun matchesKeyword(contact: PBXMessageContact, keyword: String): Boolean {
        if ("" == keyword)return true

        // An empty keyword matches every contact.
        if (contact.getScreenName()?.contains(keyword, ignoreCase = true) == true)return true

        val user = contact.getItem()
        if (user is ZmBuddyMetaInfo){
            if (user.accountEmail?.contains(keyword) == true)return true

            if (user.buddyExtendInfo?.extensionNumber?.contains(keyword) == true)return true

            user.buddyExtendInfo?.externalCloudNumbers?.forEach { externalCloudNumber ->
                PhoneNumberFormatter.formatNumber(externalCloudNumber)?.let {
                    // The keyword is compared with the formatted number; `return` exits
                    // `matchesKeyword` from inside the inline `forEach`.
                    if (it.contains(keyword))return true
                }
            }
        }
        return false

    }

    /**
     * Returns null for an empty JID or when there is no message API; otherwise returns what
     * `requestTarget` gives.
     */
    fun resolveTargetId(target: PBXMessageContact, sessionId: String): String? {
        val jid = target.getJid()
        if (StringUtils.isEmpty(jid))return null
        if (jid != null) {
            return CmmSIPMessageManager.getInstance().messageAPI?.requestTarget(
                sessionId,
                jid
            )
        }
        return null
    }

    private fun refreshMembers() {
        // Cached members are shown at once, but a fresh request is still sent and its reply
        // replaces them.
        if (members.isEmpty()){
            sessionId?.let {
                CmmSIPMessageManager.getInstance().getCachedContacts(it)?.let { cached ->
                    members.addAll(cached)
                    filterMembers()
                }
                CmmSIPMessageManager.getInstance().messageAPI?.requestGroupMembers(it)
            }
        } else {
            // Members are already loaded, so only the keyword filter is reapplied and no request
            // is sent.
            filterMembers()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        IPBXMessageEventSinkUI.getInstance().addListener(sinkListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        IPBXMessageEventSinkUI.getInstance().removeListener(sinkListener)
    }
}
