/*
 * Lists the chats a file was shared in and opens the one the user taps. onViewCreated fills
 * shareActions from the numbered entries in the arguments, sets the title from the file's name and
 * attaches ChatAdapter. Each row names its chat through sessionName, with the group's name first
 * and otherwise the contact's, and shows the share time. A tapped row goes through
 * openShareAction, which opens the chat at the sharing message and then closes this page.
 */
package us.zoom.zimmsg.view.mm.contentfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.BuddyNameUtils
import us.zoom.proguard.ChannelSessionUtils
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ContentFileChatListItemBinding
import us.zoom.videomeetings.databinding.FragmentContentFileChatListBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.MMZoomShareAction

/**
 * The chats a file was shared in ("file_share_session_id_N" of "file_share_session_size" in the arguments), titled
 * with the file's name ("file_id"); a chat tapped opens at the message that shared the file. The tablet dialog
 * subclass shows the same list.
 */
open class ContentFileChatListFragment : ZMDialogFragment() {

    /**
     * Set from onCreateView until onDestroyView; onViewCreated stops early when it is null.
     */
    private var binding: FragmentContentFileChatListBinding? = null

    /**
     * Filled in onViewCreated and read by ChatAdapter for both its count and its rows.
     */
    private val shareActions = mutableListOf<MMZoomShareAction>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentContentFileChatListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Clearing first means a view made again does not add the same shares a second time.
        shareActions.clear()
        val size = args?.getInt("file_share_session_size", 0) ?: 0
        // A missing entry, or one that is not an MMZoomShareAction, is skipped, so the list can be
        // shorter than size; with no arguments or a size of 0 the list is empty.
        for (i in 0 until size) {
            (args?.getSerializable("file_share_session_id_$i") as? MMZoomShareAction)?.let { shareActions.add(it) }
        }
        // The list is already filled at this point, even when there is no view to show it in.
        val binding = binding ?: return
        binding.zmFileChatListTitleCancelBtn.setOnClickListener { dismiss() }
        // The title is null when there is no messenger, no file manager or no file for the id.
        binding.zmFileChatListTitleName.text = ZoomMessengerHolder.getInstance().zoomMessenger?.fileContentMgr
            ?.getFileWithWebFileID(args?.getString("file_id"))?.fileName
        binding.contentFileListView.layoutManager = LinearLayoutManager(context)
        // A new adapter is made after the list is filled, so it needs no change notice.
        binding.contentFileListView.adapter = ChatAdapter()
    }

    private fun openShareAction(action: MMZoomShareAction) {
        // Without an activity nothing opens and the page stays open.
        val activity = activity ?: return
        ChannelSessionUtils.openMessage(
            ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance(), activity,
            action.sharee, action.messageId, null, action.shareTime, 0
        )
        dismiss()
    }

    /** The chat's name: a group's display name, else the contact's. */
    private fun sessionName(sessionId: String?): String? {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return null
        // A jid that is a group gets the group's display name; any other jid is looked up as a
        // contact.
        messenger.getGroupById(sessionId)?.let { return it.getGroupDisplayName(context) }
        return BuddyNameUtils.getDisplayName(messenger.getBuddyWithJID(sessionId))
    }

    private inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {

        inner class Holder(val row: ContentFileChatListItemBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ContentFileChatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = shareActions.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val action = shareActions[position]
            // If the item has no title view, that row shows no name.
            holder.row.sessionListItemTitleView.getTitleView(ChatInputFactory.getInstance())?.text = sessionName(action.sharee)
            holder.row.txtTime.text = TimeFormatUtil.formatDateTime(holder.row.root.context, action.shareTime)
            // Each row's listener keeps its own share action, so a tap opens that action whatever
            // position the row holds later.
            holder.row.root.setOnClickListener { openShareAction(action) }
        }
    }
}
