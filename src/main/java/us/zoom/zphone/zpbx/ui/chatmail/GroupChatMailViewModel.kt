/*
 * Holds the state of one chat mail group screen. It loads the group by id from the manager
 * singleton and exposes it along with a search-filtered list of its active members. It also tracks
 * whether a member removal is pending. Manager callbacks and session notifications all go back
 * through loadGroup, so every change rewrites the group LiveData, which then recomputes the
 * filtered members. Listeners added in init must be removed in onCleared, or the singletons keep
 * calling into a cleared ViewModel.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupMemberBean
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailResponseSinkUI
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionServiceSinkUI

class GroupChatMailViewModel(
    private val groupId: String,
) : ViewModel() {

    private val group = MutableLiveData<ChatMailGroup>()

    /**
     * Null until setSearchFilter is first called; filterMembers treats null and an empty string
     * alike as no filter.
     */
    private val searchFilter = MutableLiveData<String?>()

    // Recomputed whenever the group or the search filter changes
    private val members: MediatorLiveData<List<CmmChatMailGroupMemberBean>> =
        MediatorLiveData<List<CmmChatMailGroupMemberBean>>().apply {
            // As a MediatorLiveData, these sources are observed only while members has an active
            // observer. Each branch reads the other input's current value, so a change to either
            // one gives a full recompute.
            addSource(group) { filterMembers(it.getActiveMembers(), searchFilter.value) }
            addSource(searchFilter) { filterMembers(group.value?.getActiveMembers(), it) }
        }

    /**
     * True from an accepted removeMember request until onGroupUpdated reports back, whatever the
     * outcome.
     */
    private val updating: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getGroup(): LiveData<ChatMailGroup> = group

    fun getUpdating(): LiveData<Boolean> = updating

    fun getMembers(): LiveData<List<CmmChatMailGroupMemberBean>> = members

    private val events = MutableSharedFlow<String>()

    fun getEvents(): SharedFlow<String> = events

    fun removeMember(member: CmmChatMailGroupMemberBean) {
        val param = PhoneProtos.CmmChatMailGroupUpdateParam.newBuilder()
            .setGroupId(groupId)
            .addDeleteMembers(PhoneNumberFormatter.formatNumber(member.extensionNumber))
            .build()

        // The flag is raised only when the manager accepted the request; a false return leaves the
        // UI idle and nothing is retried.
        if (CmmChatMailManager.instance.updateChatMailGroup(param)) {
            updating.value = true
        }
    }

    fun setSearchFilter(searchFilter: String) {
        this.searchFilter.value = searchFilter
    }

    /**
     * Writes into members instead of returning a list. With filter "20", a member with extension
     * "1020" is kept even if the display name does not match, because either field may contain the
     * text, ignoring case.
     */
    private fun filterMembers(
        list: List<CmmChatMailGroupMemberBean>?,
        filter: String?,
    ) {
        when {
            list.isNullOrEmpty() -> members.value = emptyList()

            filter.isNullOrEmpty() -> members.value = list

            else ->
                members.value = list.filter { member ->
                    member.displayName.contains(filter, ignoreCase = true) ||
                        member.extensionNumber.contains(filter, ignoreCase = true)
                }
        }
    }

    private fun loadGroup() {
        val group = CmmChatMailManager.instance.getChatMailGroupByGroupId(groupId)
        group?.let {
            this.group.value = ChatMailGroup.fromProto(it)

            // Only a found group is published; a null result leaves the previous value in place. A
            // group with zero members triggers a separate member query.
            if (it.membersCount <= 0) {
                CmmChatMailManager.instance.queryGroupMember(groupId)
            }
        }
    }

    private val groupUpdateListener = object : CmmChatMailResponseSinkUI.ListenerAdapter() {
        override fun onGroupUpdated(
            success: Boolean,
            updateParam: PhoneProtos.CmmChatMailGroupUpdateParam,
        ) {
            // Cleared before success is checked, so a failed update still ends the pending state;
            // only success reloads the group.
            updating.value = false
            if (success) {
                loadGroup()
            }
        }

        override fun onGroupQueried(
            success: Boolean,
            errorCode: Int,
            group: ChatMailGroup,
        ) {
            if (success) {
                this@GroupChatMailViewModel.group.value = group
            }
        }
    }

    /**
     * Any member notification reloads the whole group, whatever it contains and even when the list
     * is null.
     */
    private val sessionListener = object : CmmChatMailSessionServiceSinkUI.EmptyListener() {
        override fun onChatMailGroupMemberUpdated(
            notifications: List<PhoneProtos.CmmGroupMemberNotificationProto>?,
        ) {
            super.onChatMailGroupMemberUpdated(notifications)
            loadGroup()
        }
    }

    /**
     * Both listeners are attached before the first load, so a member query started by loadGroup
     * already has a receiver for its result.
     */
    init {
        CmmChatMailResponseSinkUI.getInstance().addListener(groupUpdateListener)
        CmmChatMailManager.instance.addSessionListener(sessionListener)

        loadGroup()
    }

    override fun onCleared() {
        super.onCleared()
        CmmChatMailResponseSinkUI.getInstance().removeListener(groupUpdateListener)
        CmmChatMailManager.instance.removeSessionListener(sessionListener)
    }

    class GroupViewModelFactory(
        private val groupId: String,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GroupChatMailViewModel::class.java)) {
                return GroupChatMailViewModel(groupId) as T
            }

            // Any other ViewModel class requested through this factory fails at once.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
