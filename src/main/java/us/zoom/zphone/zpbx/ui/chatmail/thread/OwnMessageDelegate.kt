/*
 * Binds chat mail messages that are not shared into VoicemailThreadViewHolder rows of the thread
 * adapter. It reads each message's animation state from that adapter and ties each holder's media
 * callback to window attachment.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.videomeetings.databinding.ZmPbxChatmailSessionThreadMsgItemBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean

class OwnMessageDelegate : BaseRecyclerAdapter.ItemBinder<CmmChatMailMessageBean, VoicemailThreadViewHolder>() {

    private fun getThreadAdapter(): ThreadMessageAdapter = getAdapter() as ThreadMessageAdapter

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): VoicemailThreadViewHolder {
        val binding = ZmPbxChatmailSessionThreadMsgItemBinding.inflate(inflater, parent, false)
        return VoicemailThreadViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: VoicemailThreadViewHolder,
        position: Int,
        item: CmmChatMailMessageBean,
    ) {
        // A message animates only on its first bind. Hiding its id afterwards makes later rebinds
        // of the same message skip the animation.
        val shouldAnimate = getThreadAdapter().isMessageVisible(item.id)
        holder.bind(getThreadAdapter(), item, shouldAnimate)

        if (shouldAnimate) {
            getThreadAdapter().hideMessage(item.id)
        }
    }

    override fun onViewDetachedFromWindow(holder: VoicemailThreadViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getThreadAdapter().viewModel.mediaManager.removeListener(holder.mediaCallback)
    }

    /**
     * Pairs with the removal on detach, so only holders currently on screen receive media manager
     * events.
     */
    override fun onViewAttachedToWindow(holder: VoicemailThreadViewHolder) {
        super.onViewAttachedToWindow(holder)
        getThreadAdapter().viewModel.mediaManager.addListener(holder.mediaCallback)
    }
}
