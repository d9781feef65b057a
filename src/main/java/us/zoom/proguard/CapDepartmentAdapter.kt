package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxItemSwitchCapDepartmentBinding
import us.zoom.videomeetings.databinding.ZmPbxItemSwitchCapLoadMoreBinding
import us.zoom.videomeetings.databinding.ZmPbxItemSwitchCapOtherDepartmentBinding

/**
 * The department list of the common-area phone's profile switch: the departments page by page, a footer
 * that loads the next page, and at the end the row of profiles in no named department.
 */
class CapDepartmentAdapter(context: Context?) : ListDataAdapter<CapDepartmentItem>(context) {

    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: CapDepartmentItem.TYPE_DEPARTMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(mContext ?: parent.context)
        return CapItemViewHolder(
            when (viewType) {
                CapDepartmentItem.TYPE_LOAD_MORE -> ZmPbxItemSwitchCapLoadMoreBinding.inflate(inflater, parent, false)
                CapDepartmentItem.TYPE_OTHER -> ZmPbxItemSwitchCapOtherDepartmentBinding.inflate(inflater, parent, false)
                else -> ZmPbxItemSwitchCapDepartmentBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (val binding = (holder as CapItemViewHolder).binding) {
            is ZmPbxItemSwitchCapDepartmentBinding -> {
                binding.txtName.text = item.departmentId
                binding.ivCurrentLabel.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
            }
            is ZmPbxItemSwitchCapOtherDepartmentBinding -> {
                binding.txtName.setText(AppResources.string.zm_pbx_switch_cap_other_unnamed_department_981664)
                binding.ivCurrentLabel.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
            }
            is ZmPbxItemSwitchCapLoadMoreBinding -> {
                binding.progressBar.visibility = if (item.message == null && item.isLoading) View.VISIBLE else View.GONE
                binding.txtMsg.text = item.message ?: binding.root.context.getString(AppResources.string.zm_msg_loading)
            }
        }
    }

    /** Drops the last row when it is the load-more footer. */
    fun removeFooter() {
        val last = mData.lastIndex
        if (last >= 0 && mData[last].type == CapDepartmentItem.TYPE_LOAD_MORE) {
            mData.removeAt(last)
        }
    }

    /** More pages wait: the footer loads the next one when it is reached or tapped. */
    fun showLoadMoreFooter() {
        removeFooter()
        mData.add(CapDepartmentItem(CapDepartmentItem.TYPE_LOAD_MORE, null))
    }

    /**
     * The last page came: the list ends with the profiles of no named department, marked current when no
     * listed department was.
     */
    fun showEndFooter(showedCurrentLabel: Boolean) {
        removeFooter()
        if (mData.none { it.type == CapDepartmentItem.TYPE_OTHER }) {
            mData.add(CapDepartmentItem(CapDepartmentItem.TYPE_OTHER, "", isCurrent = !showedCurrentLabel))
        }
    }

    /** The first page could not be loaded: the list shows only why. */
    fun showError(resultCode: Int) {
        mData.clear()
        val message = mContext?.getString(AppResources.string.zm_pbx_switch_cap_load_more_error_msg_981664, resultCode.toString())
        mData.add(CapDepartmentItem(CapDepartmentItem.TYPE_LOAD_MORE, null, message = message ?: resultCode.toString()))
    }

    /** Marks the footer as loading (a request is out) or not. */
    fun setLoadingMore(loading: Boolean) {
        val footer = mData.lastOrNull() ?: return
        if (footer.type == CapDepartmentItem.TYPE_LOAD_MORE) {
            footer.isLoading = loading
            notifyItemChanged(mData.lastIndex)
        }
    }
}
