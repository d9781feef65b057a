/*
 * Binds two row kinds from ListDataAdapter's mData: account rows and one optional load-more
 * footer, which is always kept as the last element. Each item's type picks its holder. The footer
 * shows a spinner while errorCode is null and an error message once setError stores a code.
 * Callers add and remove the footer with showLoadMore and hideLoadMore. The selected account gets
 * a check mark, and each account row shows the messenger's current presence text for its jid.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxItemSwitchCapAccountBinding
import us.zoom.videomeetings.databinding.ZmPbxItemSwitchCapLoadMoreBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.PresenceStateView

/**
 * The accounts of a department the common-area phone can switch to, one of them selected, with a footer that
 * loads the next page (or tells why the list could not be loaded).
 */
class SwitchAccountAdapter(context: Context?) : ListDataAdapter<SwitchAccountItem>(context) {

    /**
     * -1 means no row is selected. setSelectedPosition only stores the index, so the check mark
     * moves when the affected rows are bound again.
     */
    private var selectedPosition = -1
    /**
     * Null means there is no error and the footer shows the loading spinner. showLoadMore clears
     * it, and setError sets it.
     */
    private var errorCode: Int? = null

    private class AccountHolder(val binding: ZmPbxItemSwitchCapAccountBinding) : RecyclerViewHolder(binding.root)

    private class FooterHolder(val binding: ZmPbxItemSwitchCapLoadMoreBinding) : RecyclerViewHolder(binding.root)

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * If getItem finds no item, the row is treated as an account.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: SwitchAccountItem.TYPE_ACCOUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Inflates with the adapter's own context when it has one, and otherwise with the
        // RecyclerView's context.
        val inflater = LayoutInflater.from(mContext ?: parent.context)
        return if (viewType == SwitchAccountItem.TYPE_LOAD_MORE) {
            FooterHolder(ZmPbxItemSwitchCapLoadMoreBinding.inflate(inflater, parent, false))
        } else {
            AccountHolder(ZmPbxItemSwitchCapAccountBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // If no item exists at the position, the holder is left unbound.
        val item = getItem(position) ?: return
        if (holder is FooterHolder) {
            val code = errorCode
            holder.binding.progressBar.visibility = if (code == null) View.VISIBLE else View.GONE
            holder.binding.txtMsg.text = if (code == null) {
                holder.itemView.context.getString(AppResources.string.zm_msg_loading)
            } else {
                // The error code is inserted into the string as text. For example, setError(5)
                // makes the footer show the error message with 5, and the spinner is hidden.
                holder.itemView.context.getString(AppResources.string.zm_pbx_switch_cap_load_more_error_msg_981664, code.toString())
            }
        } else if (holder is AccountHolder) {
            holder.binding.txtName.text = item.displayName
            holder.binding.txtExt.visibility = View.GONE
            // INVISIBLE, not GONE, keeps the check mark's space, so names line up whether or not
            // their row is selected.
            holder.binding.ivSelect.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
            val presence = ZoomMessengerHolder.getInstance().presenceHelper.getPresence(item.jid, true).presence
            val descriptionRes = PresenceStateView.toUserStatus(presence).getDescriptionRes()
            // A description resource of 0 means there is no text for the presence state, so the
            // label is cleared instead of looking up resource 0.
            holder.binding.tvPresenceStatus.text = if (descriptionRes == 0) "" else holder.itemView.context.getString(descriptionRes)
        }
    }

    /** More accounts wait: the list ends with the load-more footer. */
    fun showLoadMore() {
        errorCode = null
        // Adds a footer only if the list does not already end with one, so repeated calls never
        // stack footers.
        if (mData.lastOrNull()?.type != SwitchAccountItem.TYPE_LOAD_MORE) {
            mData.add(SwitchAccountItem(null, null, null, false, SwitchAccountItem.TYPE_LOAD_MORE))
            notifyItemInserted(mData.lastIndex)
        }
    }

    fun hideLoadMore() {
        val last = mData.lastIndex
        // The index check covers an empty list, where lastIndex is -1.
        if (last >= 0 && mData[last].type == SwitchAccountItem.TYPE_LOAD_MORE) {
            mData.removeAt(last)
            notifyItemRemoved(last)
        }
    }

    /** Marks the footer as loading (the next page was asked for) or not. */
    fun setLoading(loading: Boolean) {
        // An empty list, or a list whose last row is an account, is left unchanged.
        val footer = mData.lastOrNull() ?: return
        if (footer.type == SwitchAccountItem.TYPE_LOAD_MORE) {
            footer.setLoading(loading)
            notifyItemChanged(mData.lastIndex)
        }
    }

    /** The first page could not be loaded: the list shows only why. */
    fun setError(errorCode: Int) {
        // Replaces all rows with a single footer. Because errorCode is then non-null, that footer
        // shows the error message instead of the spinner.
        mData.clear()
        mData.add(SwitchAccountItem(null, null, null, false, SwitchAccountItem.TYPE_LOAD_MORE))
        this.errorCode = errorCode
    }
}
