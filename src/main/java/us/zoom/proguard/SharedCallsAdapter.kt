/*
 * Lists the kinds of shared calls as rows of the call-queue option layout. Each row shows a fixed
 * label for its kind and the info's title as its summary. update finds a row by its type, so each
 * type is expected to appear once. A tap on a row opens the detail dialog for that type and passes
 * it the type's enum name in the arguments.
 */
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmItemCallQueueOptBinding
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

/** The phone settings' kinds of shared calls, one row each with its summary; a row opens its detail page. */
class SharedCallsAdapter(private val fragment: Fragment) : ListDataAdapter<SharedCallsInfo>(fragment.context) {

    /** Redraws the row of this kind with the info's summary. */
    fun update(info: SharedCallsInfo) {
        // Matching by type rather than by identity lets a new SharedCallsInfo take the place of
        // the one shown. A type that has no row gives index -1 and is ignored, so update never
        // adds a row.
        val index = mData.indexOfFirst { it.type == info.type }
        if (index >= 0) update(index, info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(ZmItemCallQueueOptBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // When getItem gives null, the row keeps whatever it was bound to before.
        val info = getItem(position) ?: return
        val binding = ZmItemCallQueueOptBinding.bind(holder.itemView)
        // The when is an expression, so it must cover every type, and a new type needs its own
        // label string here.
        binding.callQueueName.setText(
            when (info.type) {
                ReceiveSharedCallsType.TYPE_CALL_QUEUES -> R.string.zm_intergeated_phone_receive_shared_calls_cq_507595
                ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> R.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> R.string.zm_intergeated_phone_receive_shared_calls_slg_507595
            }
        )
        binding.optOutReason.text = info.title
        // These rows have no use for the layout's checkbox, so it is hidden on every bind.
        binding.chkReceiveCallsFromSpecificCallQueue.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The click can arrive after the fragment has been detached, and parentFragmentManager
            // throws in that state.
            if (fragment.isAdded) {
                PhoneSettingReceiveSharedCallsDetailFragment().apply {
                    arguments = Bundle().apply {
                        // Only the enum's name is passed, so renaming a constant changes the value
                        // stored in the arguments.
                        putString(PhoneSettingReceiveSharedCallsDetailFragment.ARG_SHARED_CALLS_TYPE, info.type.name)
                    }
                }.show(fragment.parentFragmentManager, PhoneSettingReceiveSharedCallsDetailFragment::class.java.name)
            }
        }
    }
}
