/*
 * Shows a paged list of departments and opens the account screen for the one the user picks.
 * onViewCreated builds the adapter, shows a waiting dialog and asks SipApi for a first page of 50
 * with the initial empty token. The reply arrives through the common-area listener, which appends
 * the rows, stores the next token and picks an end footer or a load-more footer. A further page is
 * requested when the user taps the load-more row, or when the scroll listener clicks that row once
 * the list has come to rest at its bottom. Both listeners are registered in onCreate and removed
 * in onDestroy, and a feature-option change can close the screen.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CapDepartmentAdapter
import us.zoom.proguard.CapDepartmentItem
import us.zoom.proguard.CapDepartmentItemMapper
import us.zoom.proguard.CapItemViewHolder
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmFragmentPbxLayoutCapSwitchDepartmentBinding
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXCommonAreaAPIListenerUI

@StabilityInferred(parameters = 0)
class PhoneCAPSwitchDepartmentFragment : ZMFragment() {
    companion object {

        private const val TAG = "PhoneCAPSwitchDepartmentFragment"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            // Starts this fragment inside a SimpleActivity with an empty argument bundle.
            val args = Bundle()
            SimpleActivity.show(
                activity,
                PhoneCAPSwitchDepartmentFragment::class.java.name,
                args,
                0,
                3,
                false,
                1
            )
        }

    }

    private var binding: ZmFragmentPbxLayoutCapSwitchDepartmentBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private var loadingView: WaitingDialog? = null
    /**
     * Holds the last state from onScrollStateChanged; autoLoadMore only acts while this is
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    /**
     * Becomes true once any loaded item reports isCurrent and stays true for later pages; it is
     * passed to the end footer.
     */
    private var showedCurrentLabel:Boolean = false
    /**
     * Main-thread handler for deferred autoLoadMore calls; its queue is cleared in onDestroy.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Paging token for the next request. It starts empty for the first page and is replaced by
     * each successful reply, where an empty value means no further pages.
     */
    private var nextToken:String? = ""
    private var adapter: CapDepartmentAdapter? = null

    private val mIPBXCommonAreaAPIListenerUI = object :
        IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter() {

        override fun onDepartmentsQueried(
            requestId: String?,
            resultCode: Int,
            departments: PhoneProtos.CmmCAPDepartmentInfoListProto?,
            nextToken: String?
        ) {
            Logger2.a(TAG,
                "onRequestDoneForQueryDepartments requestId = $requestId, resultCode = $resultCode, nextToken = $nextToken")
            // The waiting dialog is shown only for the first request, so the first reply dismisses
            // it whatever its result; later replies find it null.
            loadingView?.dismiss()
            loadingView = null
            val adapter = adapter
            // The listener lives from onCreate to onDestroy, so a reply can arrive while no
            // adapter is set; such a reply is dropped.
            if (adapter != null) {
                if (resultCode == 0) {
                    this@PhoneCAPSwitchDepartmentFragment.nextToken = nextToken
                    // The old footer is removed before rows are appended, so the new footer ends
                    // up last.
                    adapter.removeFooter()
                    departments?.let {
                        val adapterData: List<CapDepartmentItem> =
                            departments.capDepartmentInfosList.map {
                                val newData = CapDepartmentItemMapper.toItem(it)
                                // Only assigned while still false, so one current item on any page
                                // keeps the flag true.
                                if (!showedCurrentLabel) {
                                    showedCurrentLabel = newData.isCurrent
                                }
                                newData
                            }

                        adapter.data?.addAll(adapterData)
                    }

                    // An empty token selects the end footer; any other value selects the load-more
                    // footer.
                    if (nextToken?.isEmpty() == true) {
                        adapter.showEndFooter(showedCurrentLabel)
                    } else {
                        adapter.showLoadMoreFooter()
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // If rows are already shown, a failed page keeps them, clears the loading
                    // state and shows a dialog with the result code. If nothing is shown yet, the
                    // adapter shows its error state instead.
                    if (adapter.itemCount > 0) {
                        adapter.setLoadingMore(false)
                        context?.let {
                            ZMPrismAlertDialogBuilder(it)
                                .setTitle(getString(AppResources.string.zm_pbx_switch_cap_error_title_981664))
                                .setMessage(
                                    getString(
                                        AppResources.string.zm_pbx_switch_cap_load_more_error_msg_981664,
                                        resultCode.toString()
                                    )
                                )
                                .setPositiveButton(getString(AppResources.string.zm_btn_ok), null)
                                .show()
                        }
                    } else {
                        adapter.showError(resultCode)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private val onScrollListener = ScrollListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IPBXCommonAreaAPIListenerUI.instance.addListener(mIPBXCommonAreaAPIListenerUI)
        IDataServiceListenerUI.instance.addListener(pbxDataServiceListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * Inflate the layout for this fragment
         */
        return ZmFragmentPbxLayoutCapSwitchDepartmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up if the binding was not inflated.
        val binding = binding ?: return
        binding.topBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                onBackClick()
            }
        })

        val adapter = CapDepartmentAdapter(context)

        adapter.setOnRecyclerViewListener(object : ListDataAdapter.OnRecyclerViewListener {

            override fun onItemClick(v: View?, position: Int) {
                val activity = activity
                if (activity is ZMActivity) {
                    val data = adapter.getItem(position)

                    data?.let {
                        // type 1 is the load-more item
                        if (data.type == 1) {
                            // isLoading stops a second tap or an auto-load from sending a
                            // duplicate request while one is pending. The token check stops
                            // requests after the end footer is reached.
                            if (!data.isLoading && nextToken?.isNotEmpty() == true) {
                                adapter.setLoadingMore(true)
                                Logger2.a(TAG, "loadMoreDepartments nextToken = $nextToken")
                                // Requests the next 50 with the stored token; the reply arrives in
                                // onDepartmentsQueried.
                                SipApi.handleCommonAreaByInt(50, nextToken)
                            }
                            return
                        }
                        // Any other item opens the account list for its department.
                        PhoneCAPSwitchAccountFragment.showActivity(activity,data.departmentId)
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int): Boolean {
                return false
            }
        })
        val layoutManager = LinearLayoutManager(context)
        this.layoutManager = layoutManager
        binding.recycleViewDepartment.layoutManager = layoutManager
        binding.recycleViewDepartment.addOnScrollListener(onScrollListener)
        binding.recycleViewDepartment.adapter = adapter
        this.adapter = adapter
        // Shown only for the first page; onDepartmentsQueried dismisses it.
        loadingView = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting)?.apply {
            show(
                this@PhoneCAPSwitchDepartmentFragment.requireActivity().supportFragmentManager,
                PhoneCAPSwitchDepartmentFragment::class.java.name
            )
        }
        Logger2.a(TAG, "requestDepartments nextToken = $nextToken")
        // The first request uses the initial empty token.
        SipApi.handleCommonAreaByInt(50, nextToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any posted autoLoadMore calls that have not run yet before the listeners are
        // removed.
        handler.removeCallbacksAndMessages(null)
        IPBXCommonAreaAPIListenerUI.instance.removeListener(mIPBXCommonAreaAPIListenerUI)
        IDataServiceListenerUI.instance.removeListener(pbxDataServiceListener)
    }

    /**
     * called on back button clicked.
     */
    private fun onBackClick() {
        activity?.finish()
    }

    /**
     * 获取第一个展示的条目位置.
     */
    private fun getFirstVisiblePosition(): Int {
        // Returns -1 until onViewCreated sets the layout manager, which fails the "> 0" checks in
        // the scroll listener.
        return layoutManager?.findFirstVisibleItemPosition() ?: -1
    }

    /**
     * 获取最后一个展示的条目位置.
     */
    private fun getLastVisiblePosition(): Int {
        return layoutManager?.findLastVisibleItemPosition() ?: -1
    }

    /**
     * Drives automatic loading: it records the scroll state and, at the bottom of the list, clicks
     * the last row.
     */
    private class ScrollListener(val mFragment: PhoneCAPSwitchDepartmentFragment) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            mFragment.scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Fires only when the list is scrolled past its first row and the last adapter item is
            // visible. For example, 20 rows plus a footer give itemCount 21, so a last visible
            // position of 20 matches. A list that fits on screen keeps position 0 visible and
            // never fires, so the user must tap.
            if (mFragment.getFirstVisiblePosition() > 0 && mFragment.adapter != null &&
                mFragment.getLastVisiblePosition() + 1 == mFragment.adapter?.itemCount
            ) {
                // Deferred to the main queue; autoLoadMore repeats the checks when it runs, since
                // the list may have moved by then.
                mFragment.handler.post {
                    autoLoadMore(mFragment, recyclerView)
                }
            }
        }

        companion object {

            private fun autoLoadMore(fragment: PhoneCAPSwitchDepartmentFragment, view: RecyclerView) {
                val position = fragment.getLastVisiblePosition()
                val scrollState = fragment.scrollState
                // Repeats the bottom-of-list checks and also requires the scrolling to have
                // stopped.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && fragment.getFirstVisiblePosition() > 0 &&
                    fragment.adapter != null &&
                    position + 1 == fragment.adapter!!.itemCount
                ) {
                    // The last row's view is clicked as if the user tapped it, so the load-more
                    // rules of the item click handler apply.
                    val holder = view.findViewHolderForAdapterPosition(position)
                    if (holder is CapItemViewHolder) {
                        Logger2.a(TAG, "auto load more")
                        (holder as CapItemViewHolder).itemView.performClick()
                    }
                }
            }
        }
    }

    private val pbxDataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(changedBits)
            // Leaves the screen when option bit 225 changed and switching profiles is no longer allowed.
            if (FeatureFlags2.hasFeatureOption(changedBits, 225) &&
                !FeatureFlags2.isSwitchCapEnabled()) {
                onBackClick()
            }
        }
    }

}
