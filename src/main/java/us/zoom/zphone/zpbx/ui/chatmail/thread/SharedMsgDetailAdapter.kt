package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.proguard.BaseListAdapter
import us.zoom.videomeetings.databinding.ZmPbxChatmailSharedMsgDetailViewBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean

@StabilityInferred(parameters = 0)
class SharedMsgDetailAdapter : BaseListAdapter<CmmChatMailMessageBean, ThreadMessageViewHolder>() {

    private fun getThreadAdapter(): ThreadMessageAdapter {
        // The cast throws ClassCastException unless the outer adapter is a ThreadMessageAdapter,
        // and every member below depends on it.
        return adapter as ThreadMessageAdapter
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ThreadMessageViewHolder {
        val binding = ZmPbxChatmailSharedMsgDetailViewBinding.inflate(inflater, parent, false)
        return ThreadMessageViewHolder(binding)
    }

    override fun onBindItemViewHolder(
        holder: ThreadMessageViewHolder,
        position: Int,
        item: CmmChatMailMessageBean
    ) {
        // Visibility is read before binding and hideMessage runs only after bind, so bind still
        // sees the message as visible.
        val messageVisible = getThreadAdapter().isMessageVisible(item.id)
        holder.bind(getThreadAdapter(), item, messageVisible)
        if (messageVisible) {
            getThreadAdapter().hideMessage(item.id)
        }
    }

    override fun onHolderDetached(holder: ThreadMessageViewHolder) {
        super.onHolderDetached(holder)
        // Attach adds and detach removes the same listener, so only attached holders get media
        // player callbacks.
        getThreadAdapter().viewModel.mediaPlayerManager.removeListener(holder.mediaListener)
    }

    override fun onHolderAttached(holder: ThreadMessageViewHolder) {
        super.onHolderAttached(holder)
        getThreadAdapter().viewModel.mediaPlayerManager.addListener(holder.mediaListener)
    }
}
