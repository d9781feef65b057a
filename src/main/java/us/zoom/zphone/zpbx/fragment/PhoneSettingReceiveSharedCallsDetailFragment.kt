/*
 * Shows the detail screen for one kind of shared calls: call queues, shared line groups or shared
 * line appearances. It has a main option switch, a list of items the user can toggle and a
 * read-only list of items that cannot be turned off. The type is read from the arguments and
 * pushed into the activity-scoped view model before the views are built, because initViews chooses
 * the title and the switch visibility from it. Taps go to the view model, and its LiveData streams
 * come back to refresh rows, switch state, failure dialogs, the opt-out reason picker and closing.
 * Event streams wrapped in ConsumableEvent are ignored once marked consumed.
 */
package us.zoom.zphone.zpbx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.DetailAdapter
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.SharedCallsItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_CALL_QUEUES
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS

/**
 * Implements View.OnClickListener only for the option row; list rows use adapter item listeners
 * instead.
 */
class PhoneSettingReceiveSharedCallsDetailFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PhoneSettingReceiveSharedCallsDetailFragment"
        /**
         * Holds the name of a ReceiveSharedCallsType constant; when it is absent, call queues is
         * used.
         */
        const val ARG_SHARED_CALLS_TYPE = "receive_shared_calls_type"
    }

    /**
     * Scoped to the hosting activity, so every fragment of that activity using this view model
     * shares one instance, including its currentType.
     */
    private val viewModel by activityViewModels<PhoneSettingReceiveSharedCallsViewModel>()

    /**
     * Stays TYPE_CALL_QUEUES if the argument cannot be parsed.
     */
    private var receiveSharedCallsType: ReceiveSharedCallsType = ReceiveSharedCallsType.TYPE_CALL_QUEUES

    private var optionFeatureView: View? = null
    private var featureNameView: TextView? = null
    private var extraInfoView: TextView? = null
    private var featureOptionCheck: ZMCheckedTextView? = null
    private var detailListContainer: View? = null
    private var detailRecycler: RecyclerView? = null
    private var detailAdapter: DetailAdapter? = null

    private var notTurnOffContainer: View? = null
    private var notTurnOffText: TextView? = null
    private var notAllowedRecycler: RecyclerView? = null
    private var notAllowedAdapter: DetailAdapter? = null

    override fun onClick(v: View?) {
        if (v?.id == R.id.optionFeature) {
            // Skip toggle if the toggle view is not enabled
            if (featureOptionCheck?.isEnabled != true) {
                return
            }
            // Nothing changes on screen here; the new switch state arrives later through
            // featureOptionLiveData.
            viewModel.toggleFeatureOption()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_receive_shared_call_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // valueOf throws on an unknown name; the catch only logs, so both this field and
        // viewModel.currentType keep their previous values.
        try {
            setSharedCallsType(
                ReceiveSharedCallsType.valueOf(
                    arguments?.getString(ARG_SHARED_CALLS_TYPE) ?: TYPE_CALL_QUEUES.name,
                )
            )
        } catch (e: IllegalArgumentException) {
            Logger2.error(TAG, "receive_shared_calls_type error")
        }
        // The type must be set before initViews, which reads it for the title and for whether the
        // switch is shown.
        initViews(view)
        observeViewModel()
        // Registers the view model on this fragment's lifecycle after the observers are attached.
        lifecycle.addObserver(viewModel)
    }

    private fun observeViewModel() {
        viewModel.run {
            callQueueItemsLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                updateDetailList(it)
            }
            itemChangeLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                // Passes the view model so the item's type can be compared with currentType.
                onCallQueueUpdated(this, it)
            }
            slaOptInItemsLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                onNotTurnOffChanged(it)
            }
            featureOptionLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                onViewStateChanged(it)
            }
            revertTypeLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                onTypeChanged(it)
            }
            optOutCodesLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                onOptOutResult(it)
            }
            // Close this fragment when the view model asks for it
            featureOptionChangeLiveData.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) {
                onBackResult(it)
            }
        }
    }

    private fun navigateBack() {
        // Going through the back dispatcher runs any registered back callbacks, the same as a
        // system back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun initViews(view: View) {
        view.findViewById<ZMPrismDefaultTopBar?>(R.id.topBar)?.apply {
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    navigateBack()
                }

                override fun onCancel() {
                    navigateBack()
                }
            })
        }
        optionFeatureView = view.findViewById(R.id.optionFeature)
        featureNameView = view.findViewById<TextView?>(R.id.txtFeatureName)?.apply {
            setText(
                getString(
                    when (receiveSharedCallsType) {
                        TYPE_SHARED_LINE_APPEARANCES -> R.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                        TYPE_SHARED_LINE_GROUPS -> R.string.zm_intergeated_phone_receive_shared_calls_slg_507595
                        else -> R.string.zm_intergeated_phone_receive_shared_calls_cq_507595
                    }
                )
            )
        }
        extraInfoView = view.findViewById<TextView?>(R.id.txtExtraInfo)
        featureOptionCheck = view.findViewById(R.id.chkFeatureOption)
        // For shared line appearances the switch is hidden and the row never gets a click
        // listener, so onClick can't toggle it.
        if (receiveSharedCallsType == TYPE_SHARED_LINE_APPEARANCES) {
            featureOptionCheck?.visibility = View.GONE
        } else {
            optionFeatureView?.setOnClickListener(this)
        }

        detailAdapter = DetailAdapter(view.context).apply {
            setOnRecyclerViewListener(object : ListDataAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Acts only when the row has that checkbox and it is enabled; a null item
                    // leaves the view model untouched.
                    val item = detailAdapter?.getItem(position)
                    view?.findViewById<ZMCheckedTextView?>(R.id.chkReceiveCallsFromSpecificCallQueue)
                        ?.takeIf { it.isEnabled }
                        ?.let {
                            item?.let { viewModel.toggleItemStatus(item) }
                        }
                }

                override fun onItemLongClick(view: View?, position: Int): Boolean = false
            })
        }
        detailListContainer = view.findViewById(R.id.cateDetailList)
        detailRecycler = view.findViewById<RecyclerView?>(R.id.listReceiveSharedCallsDetail)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailAdapter
        }
        // Non-selectable adapter for the read-only list of items that can't be turned off.
        notAllowedAdapter = DetailAdapter(view.context)
            .apply {
                setSelectable(false)
            }
        notAllowedRecycler =
            view.findViewById<RecyclerView?>(R.id.listReceiveSharedCallsNotAllowedTurnoff)
                ?.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = notAllowedAdapter
                }
        notTurnOffContainer = view.findViewById(R.id.cateNotTurnOff)
        notTurnOffText = view.findViewById(R.id.txtNotTurnOff)
    }

    private fun setSharedCallsType(value: ReceiveSharedCallsType) {
        receiveSharedCallsType = value
        // Keeps the fragment and the shared view model on the same type.
        viewModel.currentType = value
    }

    private fun updateDetailList(dataList: List<SharedCallsItem>?) {
        // A null or empty list hides the section and disables the switch; onClick then ignores
        // taps because it checks isEnabled.
        detailListContainer?.visibility =
            if (dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        featureOptionCheck?.isEnabled = !dataList.isNullOrEmpty()
        detailAdapter?.setData(dataList)
    }

    private fun showOptOutReasons(optOutAllCodeList: List<String>) {
        val activity = activity
        val tag = this.tag
        // The picker needs both the activity's fragment manager and this fragment's tag; if either
        // is missing, the opt-out is treated as failed.
        if (activity != null && tag != null) {
            CallQueueOptOutReasonFragment.show(
                activity.supportFragmentManager,
                optOutAllCodeList, tag
            )
            return
        }
        // Shows a dialog only when this screen is the call queue screen, because showUpdateFailure
        // filters by type.
        showUpdateFailure(TYPE_CALL_QUEUES)
        // Restore the option to its enabled and checked state
        optionFeatureView?.isClickable = true
        featureOptionCheck?.isChecked = true
        detailAdapter?.setSelectable(true)
    }

    private fun showUpdateFailure(operationType: ReceiveSharedCallsType) {
        val activity = activity
        // A failure reported for another type is dropped; for example, a TYPE_SHARED_LINE_GROUPS
        // failure while call queues is shown displays nothing.
        if (activity != null && operationType == receiveSharedCallsType) {
            if (activity is ZMActivity) {
                DialogUtils.showMessageDialog(
                    activity,
                    R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595,
                    R.string.zm_btn_ok_88102
                )
            } else {
                // Hosts that aren't ZMActivity can't show the dialog, so the mismatch is reported
                // instead.
                ErrorReporter.report(ClassCastException("$TAG -> onUpdateFeatureOptionFailed: $activity"))
            }
        }
    }

    /**
     * Public entry that hands the chosen reason and the cancelSelection flag to the view model.
     */
    fun submitOptOut(reason: String, cancelSelection: Boolean) {
        viewModel.selectOptOutReason(reason, cancelSelection)
    }

    private fun onViewStateChanged(
        state: Triple<Boolean, Boolean, String?>,
    ) {
        // First flag sets whether the switch can be used, second sets its checked state, third is
        // the optional extra text.
        val (optionVisibility, optionValue, extraInfo) = state
        optionFeatureView?.isClickable = optionVisibility
        featureOptionCheck?.isEnabled = optionVisibility
        featureOptionCheck?.isChecked = optionValue
        // Rows are selectable only when both flags are true; (true, false, null) gives an enabled,
        // unchecked switch, locked rows and unchanged extra text.
        detailAdapter?.setSelectable(optionVisibility && optionValue)
        // Null leaves the extra text as it was, while an empty string hides it.
        if (extraInfo != null) {
            extraInfoView?.let {
                it.visibility = if (extraInfo.isEmpty()) View.GONE else View.VISIBLE
                it.text = extraInfo
            }
        }
    }

    private fun onCallQueueUpdated(
        model: PhoneSettingReceiveSharedCallsViewModel,
        consumableEvent: ConsumableEvent<*>,
    ) {
        if (consumableEvent.isConsumed()) return
        val event = consumableEvent.getContent() as SharedCallsItem? ?: return
        // Updates for a type other than currentType are dropped, so changes from another category
        // never reach this list.
        if (model.currentType == event.type) detailAdapter?.update(event)
    }

    private fun onNotTurnOffChanged(
        dataList: List<SharedCallsItem>?,
    ) {
        // The adapter keeps its old data when hidden; only visibility changes.
        if (dataList.isNullOrEmpty()) {
            notTurnOffContainer?.visibility = View.GONE
            notTurnOffText?.visibility = View.GONE
        } else {
            notTurnOffContainer?.visibility = View.VISIBLE
            notTurnOffText?.visibility = View.VISIBLE
            notAllowedAdapter?.setData(dataList)
        }
    }

    private fun onBackResult(
        consumableEvent: ConsumableEvent<*>,
    ) {
        if (consumableEvent.isConsumed()) return
        val out = consumableEvent.getContent() as Boolean? ?: return
        // A false value keeps the screen open.
        if (out) navigateBack()
    }

    private fun onTypeChanged(
        consumableEvent: ConsumableEvent<*>,
    ) {
        if (consumableEvent.isConsumed()) return
        // The content is the type whose update failed; showUpdateFailure decides whether it
        // concerns this screen.
        val event = consumableEvent.getContent() as ReceiveSharedCallsType? ?: return
        showUpdateFailure(event)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onOptOutResult(
        consumableEvent: ConsumableEvent<*>,
    ) {
        if (consumableEvent.isConsumed()) return
        // The cast can't check the element type, hence the suppression; the strings are passed
        // unchanged to the reason picker.
        val event = consumableEvent.getContent() as List<String>? ?: return
        showOptOutReasons(event)
    }
}
