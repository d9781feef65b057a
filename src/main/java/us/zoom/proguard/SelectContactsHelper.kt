package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.business.model.SelectContactsParamter
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ExistingMucItemBinding
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * The part of a contact picker under its search field: the hint, and the group chats that already hold
 * the people picked so far (asked from the messenger each time the pick changes). Tapping such a chat
 * opens it and closes the picker; in single-group mode it becomes the pick instead.
 */
abstract class SelectContactsHelper(private val callback: SelectContactsCallback) {
    private var fragment: Fragment? = null
    private var hintView: TextView? = null
    private var existingHeader: TextView? = null
    private var existingList: RecyclerView? = null
    private var singleSelection = false
    private var searchReqId: String? = null
    private val adapter = ExistingGroupsAdapter()

    /** The contacts picked so far. */
    abstract fun provideContactItems(): List<MMSelectContactsListItem>?

    fun getSelectedItems(): List<MMSelectContactsListItem> = provideContactItems() ?: emptyList()

    fun init(fragment: Fragment, context: ListBizContext) {
        this.fragment = fragment
    }

    fun bindView(view: View) {
        hintView = view.findViewById(R.id.select_contact_hint_tv)
        existingHeader = view.findViewById(R.id.existingMUCHeader)
        existingList = view.findViewById<RecyclerView>(R.id.existingMUCRecyclerView)?.also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        showGroups(emptyList())
    }

    fun setSingleSelection(single: Boolean) {
        singleSelection = single
    }

    fun setHintVisibility(visibility: Int) {
        hintView?.visibility = visibility
    }

    /**
     * The pick changed: the chats found for the earlier pick no longer apply. Two or more people (with the
     * user) can already share a group chat, so those are looked up.
     */
    fun refresh() {
        searchReqId = null
        showGroups(emptyList())
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return
        val jids = getSelectedItems().mapNotNull { it.getItemId() }.filter { it.isNotEmpty() }.distinct()
        if (jids.size < 2) {
            return
        }
        val myJid = messenger.getMyself()?.getJid()
        val members = if (myJid.isNullOrEmpty() || jids.contains(myJid)) jids else jids + myJid
        searchReqId = messenger.searchGroupByBuddyJids(1, members, 100).ifEmpty { null }
    }

    /** The messenger's answer: only the answer to the latest question counts; meeting chats are left out. */
    fun onSearchGroupByBuddyJids(result: IMProtos.SearchGroupResult?, reqId: String?) {
        if (reqId.isNullOrEmpty() || !reqId.equals(searchReqId, ignoreCase = true)) {
            return
        }
        searchReqId = null
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return
        val groups = result?.groupIdsList.orEmpty().filter {
            val group = messenger.getGroupById(it)
            group != null && !group.isPersistentMeetingGroup()
        }
        showGroups(messenger.sortSessionsByKeyAndMsgTime("", groups) ?: groups)
    }

    private fun showGroups(groupIds: List<String>) {
        adapter.setGroups(groupIds)
        val visibility = if (groupIds.isEmpty()) View.GONE else View.VISIBLE
        existingHeader?.visibility = visibility
        existingList?.visibility = visibility
    }

    private fun onGroupClicked(groupId: String) {
        if (singleSelection) {
            val paramter = SelectContactsParamter()
            paramter.groupId = groupId
            paramter.title = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getGroupById(groupId)?.getGroupName()
            paramter.isChecked = true
            callback.onGroupSelected(paramter)
            return
        }
        ChatNavigator.openChat(fragment, groupId, null, false)
        callback.onRequestDismiss()
    }

    private inner class ExistingGroupsAdapter : RecyclerView.Adapter<ExistingGroupsAdapter.Holder>() {
        private val groupIds = ArrayList<String>()

        fun setGroups(ids: List<String>) {
            groupIds.clear()
            groupIds.addAll(ids)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = groupIds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ExistingMucItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val groupId = groupIds[position]
            val group = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getGroupById(groupId)
            holder.binding.mucName.text = group?.getGroupName() ?: groupId
            holder.binding.mucLayout.setOnClickListener { onGroupClicked(groupId) }
        }

        inner class Holder(val binding: ExistingMucItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
