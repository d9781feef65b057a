/*
 * Shows a bottom-sheet dialog that lists who on one call has the AI companion prompt or call
 * summary enabled, and keeps that list current. onCreate registers a call-service listener and a
 * data-service listener. It then inflates the view binding, sets up a divider-decorated
 * RecyclerView and the title bar, and builds the list once. The dismiss listener unregisters both
 * listeners. A callback whose callId matches this dialog's call, or a feature change that includes
 * option 134, calls rebuildList, which reads the call's AIC info, builds menu items and replaces
 * the adapter contents, or dismisses the sheet when nothing is left to show.
 */
package us.zoom.zphone.zpbx.ui.aic

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.module.api.IMainService
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.CallAicSummaryItem
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SipLineManager
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxDialogCallAicEnabledListBinding
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI
import us.zoom.zphone.zpbx.ui.SipHistoryListAdapter

/**
 * callType only chooses a branch in rebuildList. Any value other than TYPE_PBX_CALL takes the same
 * path as TYPE_SIP_CALL.
 */
class SipCallAicEnabledListBottomSheet(
    private val context: Context,
    private val callId: String,
    @CallAicType private val callType: Int
) : PrismBottomSheetDialog(context) {

    companion object {
        private const val TAG = "SipCallAicEnabledListBottomSheet"

        const val TYPE_PBX_CALL = 0
        const val TYPE_SIP_CALL = 1

        /**
         * Source-retained marker that limits callType to the constants above. It has no runtime
         * effect.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class CallAicType
    }

    /**
     * Created once with the dialog and reused, so each rebuild clears and refills this same
     * adapter instead of attaching a new one.
     */
    private val adapter = CallerListAdapter(context)

    /**
     * These callbacks can report any call. Each override compares the reported callId with this
     * dialog's non-null callId, so a null or different id is ignored.
     */
    private val pbxListener = object : IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter() {
        override fun onAiCallSummaryPeerNotify(
            callId: String?,
            infoProto: PhoneProtos.PBXAICallSummaryInfoProto?
        ) {
            if (callId == this@SipCallAicEnabledListBottomSheet.callId) {
                rebuildList()
            }
        }

        override fun onAiCallQuestionPeerNotify(
            callId: String?,
            infoProto: PhoneProtos.CmmSIPAICallQuestionInfoProto?
        ) {
            if (callId == this@SipCallAicEnabledListBottomSheet.callId) {
                rebuildList()
            }
        }

        override fun onAiCallSummaryResult(callId: String?, callSummaryOperate: Int, resultCode: Int) {
            if (callId == this@SipCallAicEnabledListBottomSheet.callId) {
                rebuildList()
            }
        }

        override fun onAiCallQuestionResult(
            callId: String?,
            callQuestionOperate: Int,
            resultCode: Int
        ) {
            // Only this override forwards to the adapter base class, and it does so before the
            // callId check.
            super.onAiCallQuestionResult(callId, callQuestionOperate, resultCode)
            if (callId == this@SipCallAicEnabledListBottomSheet.callId) {
                rebuildList()
            }
        }
    }

    private val dataListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            // Rebuilds only when the changed bits include option 134, as tested by
            // FeatureFlags2.hasFeatureOption. Other option changes leave the list alone.
            if (FeatureFlags2.hasFeatureOption(changedBits, 134)) {
                rebuildList()
            }
        }
    }

    /**
     * Null until onCreate stores the inflated binding. rebuildList uses it only as a guard, so
     * callbacks that arrive before setup do nothing.
     */
    private var binding: ZmPbxDialogCallAicEnabledListBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IPBXCallServiceListenerUI.getInstance().addListener(pbxListener)
        IDataServiceListenerUI.instance.addListener(dataListener)
        // This is the only place the listeners are removed. It also runs when rebuildList
        // dismisses an empty sheet.
        setOnDismissListener {
            IPBXCallServiceListenerUI.getInstance().removeListener(pbxListener)
            IDataServiceListenerUI.instance.removeListener(dataListener)
        }

        val binding =
            ZmPbxDialogCallAicEnabledListBinding.inflate(layoutInflater).also {
                setContentView(it.root)

                val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                val itemDecorationDrawable =
                    ContextCompat.getDrawable(
                        context,
                        AppResources.drawable.zm_divider_line_decoration_padding_start_12
                    )
                        ?: return
                itemDecoration.setDrawable(itemDecorationDrawable)
                it.recyclerView.addItemDecoration(itemDecoration)

                val itemLayoutManager = LinearLayoutManager(context)
                it.recyclerView.layoutManager = itemLayoutManager
                it.recyclerView.adapter = adapter
            }

        // Stored after the RecyclerView is configured, so from here on rebuildList's guard passes.
        this.binding = binding

        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(
            context.getString(AppResources.string.zm_pbx_call_summary_status_new_title_enabled_call_summary_996198))

        titleBar.setNavigationAction(0)
        titleBar.addIcon(
            AppResources.drawable.zm_prism_icon_close,
            context.getString(AppResources.string.zm_prism_acc_cancel)
        ).setOnClickListener { dismiss() }

        // Initial build. Later builds come only from the listeners.
        rebuildList()
    }

    /**
     * Produces at most one prompt row for the local user, then one row per summary participant,
     * and swaps them into the adapter. An empty result dismisses the dialog instead.
     */
    private fun rebuildList() {
        if (binding == null) {
            return
        }

        val menuItems = mutableListOf<BaseMenuItem>()
        val isAicEnabled: Boolean
        val isSummaryEnabled: Boolean
        val summaryItems: List<CallAicSummaryItem>?
        if (callType == TYPE_PBX_CALL) {
            val pbxCallInfo = CmmSIPCallManager.getInstance().getCallAicInfo(callId)
            isAicEnabled = pbxCallInfo?.isAicEnabled ?: false
            isSummaryEnabled = pbxCallInfo?.isSummaryEnabled ?: false
            summaryItems = pbxCallInfo?.items
        } else {
            val sipCallInfo = CmmSIPCallManager.getInstance().getCallAicInfo(callId)
            isAicEnabled = sipCallInfo?.isAicEnabled ?: false
            isSummaryEnabled = sipCallInfo?.isSummaryEnabled ?: false
            summaryItems = sipCallInfo?.items
        }

        if (isAicEnabled) {
            val myName = ServiceLocator2.getInstance().getService(IMainService::class.java)?.myName
            // A non-blank name goes into the formatted label. For example, a name of "  " is
            // blank, so the generic label without a name is used.
            val announcedButtonTitle = if (!myName.isNullOrBlank()) {
                context.getString(AppResources.string.zm_pbx_you_100064, myName)
            } else {
                context.getString(AppResources.string.zm_pbx_call_summary_status_you_611081)
            }
            val promptItem = BaseMenuItem(announcedButtonTitle, null)
            val callInfo = CmmSIPCallManager.getInstance().getCallItem(callId)
            // For a conference with multiple caller IDs enabled, the sub-label is the default
            // caller ID. Otherwise it is the call's display name. Without a call item there is no
            // sub-label.
            val callerName = when {
                callInfo == null -> null

                callInfo.isConference() &&
                        SipLineManager.getInstance().isMultiCallerIdEnabled() -> {
                    getDefaultCallerId()
                }

                else -> {
                    CmmSIPCallManager.getInstance().getCallDisplayName(callInfo.getCallId())
                }
            }
            // A null or empty caller name leaves the prompt row with no sub-label.
            if (callerName?.isNotEmpty() == true) {
                promptItem.subLabel = callerName
            }
            menuItems.add(promptItem)
        }

        // Each summary participant becomes a row with its name as the label and its formatted
        // number as the sub-label.
        if (isSummaryEnabled && summaryItems != null) {
            summaryItems.forEach {
                val item = BaseMenuItem(it.name, null)
                item.subLabel = PhoneNumberFormatter.formatNumber(it.number)
                menuItems.add(item)
            }
        }

        if (CollectionUtils.isEmpty(menuItems)) {
            dismiss()
            return
        }

        // Replaces the whole list and redraws every row, since there is no item-level diffing.
        adapter.clear()
        adapter.addAll(menuItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Scans the caller ID list in order and returns the formatted displayNumber of the first entry
     * that has a non-null number and is marked default. It returns null for a null or empty list,
     * or when no entry qualifies.
     */
    private fun getDefaultCallerId(): String? {
        val numbers = SipLineManager.getInstance().getCallerIdList()
        if (numbers.isNullOrEmpty()) {
            return null
        }
        numbers.forEach {
            if (it?.number != null && it.isDefaultNumber) {
                return PhoneNumberFormatter.formatNumber(it.displayNumber)
            }
        }
        return null
    }

    /**
     * Reuses the history list adapter purely to display rows. Rows are bound for accessibility and
     * made non-interactive.
     */
    class CallerListAdapter(context: Context) :
        SipHistoryListAdapter<BaseMenuItem>(context, null) {
        override fun onBindViewHolder(holder: BaseListAdapter2.RowHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The row's label becomes its accessibility description, so screen readers announce
            // the participant name.
            getItem(position)?.also { menuItem ->
                holder.itemView.contentDescription = menuItem.label
            }
            // Set after the base binding, so rows stay unclickable whatever the base adapter
            // configures.
            holder.itemView.isClickable = false
        }

    }

}
