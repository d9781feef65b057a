/*
 * A dialog fragment that lists the connection behaviors from ConnectionBehaviorUtils, with the
 * value stored under int policy 103 shown as selected. Tapping another row saves that behavior to
 * the same policy right away and refreshes only the old and new rows. Back, cancel and dialog
 * dismissal all go through dismissAndFinish, which tells the activity-scoped
 * MeetingSettingViewModel and finishes the fragment.
 */
package com.belrozo.videobox.zr.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.util.ZMPolicyDataHelper
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ConnectionBehaviorAdapter
import us.zoom.proguard.ConnectionBehaviorItem
import us.zoom.proguard.ConnectionBehaviorUtils
import us.zoom.proguard.MeetingSettingViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Fragment for choosing the device connection behavior.
 */
class ZMCConnectionBehaviorFragment : ZMDialogFragment(), ConnectionBehaviorAdapter.OnItemClickListener {

    /**
     * Stays null until onViewCreated gets past the recycler lookup, which is why later uses go
     * through safe calls.
     */
    var adapter: ConnectionBehaviorAdapter? = null
    var viewModel: MeetingSettingViewModel? = null
    /**
     * The rows in display order. Indexes here match the adapter positions that onItemClick
     * receives.
     */
    var behaviorItems: MutableList<ConnectionBehaviorItem> = mutableListOf()
    /**
     * Stays 0 until the policy query succeeds or the user taps a row.
     */
    var selectedBehavior: Int = 0

    private fun dismissAndFinish() {
        // If this runs before onViewCreated assigns viewModel, the safe call skips the
        // notification but the fragment still finishes.
        viewModel?.onConnectionBehaviorDismissed()
        finishFragment(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.zm_fragment_device_connection_behavior, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the recycler the method stops here, so the top bar listener, adapter and
        // viewModel are never set up.
        val behaviorRecycler = view.findViewById<RecyclerView>(R.id.behaviorRecycler) ?: return
        view.findViewById<ZMPrismDefaultTopBar>(R.id.behaviorTopBar)?.let {
            it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    super.onBack()
                    dismissAndFinish()
                }

                override fun onCancel() {
                    super.onCancel()
                    dismissAndFinish()
                }
            })
        }

        val isBlindModeEnabled = AccessibilityUtils.isTouchExplorationEnabled(context)
        adapter = ConnectionBehaviorAdapter(isBlindModeEnabled).apply {
            setOnItemClickListener(this@ZMCConnectionBehaviorFragment)
        }

        val layoutManager = ZMPrismLinearLayoutManager(requireContext())
        behaviorRecycler.layoutManager = layoutManager
        // Stable ids must be turned on before the adapter is attached at the assignment below,
        // because RecyclerView rejects setHasStableIds once observers are registered.
        if (isBlindModeEnabled) {
            adapter?.let {
                behaviorRecycler.itemAnimator = null
                it.setHasStableIds(true)
                layoutManager.accessibilityProvider = ZMPrismLinearLayoutManager.LayoutManagerAccessibilityProvider(layoutManager, it)
            }
        }
        behaviorRecycler.adapter = adapter
        // Rows are built before viewModel is fetched, and building them does not need it.
        loadBehaviors()
        // Scoping to the activity gives this fragment the same MeetingSettingViewModel instance as
        // other users in that activity.
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
                MeetingSettingViewModel::class.java)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAndFinish()
    }

    private fun loadBehaviors() {
        // If the query fails, the earlier value stays. For example, a stored 2 selects the row
        // whose behavior is 2, and a stored value with no matching row leaves no row selected.
        ZMPolicyDataHelper.getInstance().queryIntPolicy(103).let { result ->
            if (result.isSuccess) {
                selectedBehavior = result.result
            }
        }
        val behaviorsList = ConnectionBehaviorUtils.getZMCConnectionBehaviorItems()
        behaviorsList.forEach { behavior ->
            val description = getString(ConnectionBehaviorUtils.getBehaviorTitleRes(behavior))
            behaviorItems.add(ConnectionBehaviorItem(behavior, description, selectedBehavior == behavior))
        }
        adapter?.setItems(behaviorItems)
    }

    override fun onItemClick(view: View, position: Int) {
        // Tapping the row that is already selected changes nothing, so the policy is not rewritten
        // and no announcement is made.
        if (behaviorItems[position].isSelected()) return
        // This is -1 when no row was selected, for example when the stored policy matched no
        // behavior.
        val oldSelectedPos = behaviorItems.indexOfFirst { it.isSelected() }
        behaviorItems.forEachIndexed { index, behaviorItem ->
            if (index == position) {
                behaviorItem.setSelected(true)
                selectedBehavior = behaviorItem.getBehavior()
                // The choice is saved at tap time, with no separate confirm step.
                ZMPolicyDataHelper.getInstance().setIntPolicy(103, selectedBehavior)
                if (activity != null && AccessibilityUtils.isTouchExplorationEnabled(context)) {
                    AccessibilityUtils.announceForAccessibility(
                        view,
                        behaviorItem.getTitle() + " " + getString(R.string.zm_accessibility_icon_item_selected_19247)
                    )
                }
            } else {
                behaviorItem.setSelected(false)
            }
        }

        // Example: if row 0 was selected and row 2 is tapped, rows 0 and 2 are refreshed. If
        // nothing was selected before, only row 2 is refreshed.
        if (oldSelectedPos >= 0) {
            adapter?.notifyItemChanged(oldSelectedPos)
        }
        adapter?.notifyItemChanged(position)
    }

    companion object {
        const val TAG = "ZMCConnectionBehaviorFragment"
        fun show(activity: ZMActivity, requestCode: Int) {
            // The bundle is empty, so the fragment gets all its state from the policy store in
            // loadBehaviors.
            val bundle = Bundle()
            SimpleActivity.show(
                activity,
                ZMCConnectionBehaviorFragment::class.java.name,
                bundle,
                requestCode,
                3,
                false, 0)
        }
    }

}
