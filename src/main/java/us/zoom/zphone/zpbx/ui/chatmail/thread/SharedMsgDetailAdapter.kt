/*
 * Binds shared chat-mail messages into list rows. Row drawing goes to ThreadMessageViewHolder,
 * while visibility state and the media manager come from the owning ThreadMessageAdapter. Each
 * bind uses up a message's visible flag, and a holder gets media events only while it is attached
 * to the window.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.videomeetings.databinding.ZmPbxChatmailSharedMsgDetailViewBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean

@StabilityInferred(parameters = 0)
class SharedMsgDetailAdapter : BaseRecyclerAdapter.ItemBinder<CmmChatMailMessageBean, ThreadMessageViewHolder>() {

    /**
     * Casts the owning adapter, so this binder only works when it is registered with a
     * ThreadMessageAdapter; any other adapter throws ClassCastException.
     */
    private fun getThreadAdapter(): ThreadMessageAdapter {
        return getAdapter() as ThreadMessageAdapter
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ThreadMessageViewHolder {
        val binding = ZmPbxChatmailSharedMsgDetailViewBinding.inflate(inflater, parent, false)
        return ThreadMessageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ThreadMessageViewHolder,
        position: Int,
        item: CmmChatMailMessageBean
    ) {
        val messageVisible = getThreadAdapter().isMessageVisible(item.id)
        holder.bind(getThreadAdapter(), item, messageVisible)
        // The flag is read before binding and cleared after it, so it applies to one bind only; a
        // later rebind of the same id passes false.
        if (messageVisible) {
            getThreadAdapter().hideMessage(item.id)
        }
    }

    override fun onViewDetachedFromWindow(holder: ThreadMessageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getThreadAdapter().viewModel.mediaManager.removeListener(holder.mediaListener)
    }

    override fun onViewAttachedToWindow(holder: ThreadMessageViewHolder) {
        super.onViewAttachedToWindow(holder)
        getThreadAdapter().viewModel.mediaManager.addListener(holder.mediaListener)
    }
}
