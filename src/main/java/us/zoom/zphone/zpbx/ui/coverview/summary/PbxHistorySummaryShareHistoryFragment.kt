package us.zoom.zphone.zpbx.ui.coverview.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import java.util.Collections
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.ShareHistoryAdapter
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding

/**
 * Read-only list of who a call summary was shared with, newest entries first.
 */
class PbxHistorySummaryShareHistoryFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PbxHistorySummaryShareHistoryFragment"

        /** Bundle key for passing call summary ID to fragment */
        private const val ARG_CALL_SUMMARY_ID = "CALL_SUMMARY_ID"

        /**
         * Static method to show share history fragment
         *
         * @param fragment The parent fragment
         * @param callSummaryId The call summary ID whose share history to display
         */
        @JvmStatic
        fun show(fragment: Fragment, callSummaryId: String?) {
            Launcher.show(fragment, callSummaryId)
        }

        /**
         * Static method to show share history fragment in a container
         *
         * @param fragment The parent fragment
         * @param callSummaryId The call summary ID whose share history to display
         */
        @JvmStatic
        fun showInContainer(fragment: Fragment, callSummaryId: String?) {
            Launcher.showInContainer(fragment, callSummaryId)
        }
    }

    private var binding: ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding? = null

    /**
     * Close the current fragment
     * Handles both tablet and phone layouts appropriately
     */
    private fun dismissSelf() {
        // On a tablet inside a container, pop back to the share screen if it is below. Otherwise
        // close the container.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                // For tablet layout with container parent
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                // Fallback dismiss
                dismissAllowingStateLoss()
            }
        } else {
            // For phone layout, finish the fragment
            finishFragment(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for results addressed to this fragment's fragmentResultTargetId.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        // Without arguments or an ID, the view stays empty and no cancel listener is attached.
        val callSummaryId = args.getString(ARG_CALL_SUMMARY_ID) ?: return

        // When the summary or its share history is absent, nothing is bound, including the title
        // bar's cancel action.
        CallSummaryRepository.getInstance().getCallSummary(callSummaryId)?.run {
            getShareHistory()?.run {
                // Newest entries first
                Collections.reverse(this)
                val shareHistory = this

                getBinding().run {
                    panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
                        override fun onCancel() {
                            dismissSelf()
                        }
                    })
                    listHistory.layoutManager = LinearLayoutManager(context)
                    listHistory.adapter = ShareHistoryAdapter(shareHistory)
                }
            }
        }
    }

    /**
     * Get binding safely with assertion
     * @return Non-null binding instance
     */
    private fun getBinding() = binding!!

    /**
     * Launcher class for showing this fragment in different contexts
     */
    object Launcher {

        fun show(fragment: Fragment, callSummaryId: String?) {
            val bundle = Bundle()
            bundle.putString(ARG_CALL_SUMMARY_ID, callSummaryId)
            // Phone path: the fragment is hosted in its own SimpleActivity.
            SimpleActivity.show(fragment, PbxHistorySummaryShareHistoryFragment::class.java.name, bundle, 0)
        }

        fun showInContainer(fragment: Fragment, callSummaryId: String?) {
            // If the caller is already a container, push this page into it. A plain
            // ZMDialogFragment opens a new container through its type-2 manager. Any other
            // Fragment opens nothing.
            when (fragment) {
                is ZmContainerDialogFragment -> {
                    val shareHistoryFragment = PbxHistorySummaryShareHistoryFragment().apply {
                        arguments = Bundle().apply { putString(ARG_CALL_SUMMARY_ID, callSummaryId) }
                    }
                    fragment.showFragment(shareHistoryFragment)
                }
                is ZMDialogFragment -> {
                    val bundle = Bundle()
                    bundle.putString(ARG_CALL_SUMMARY_ID, callSummaryId)
                    ZmContainerDialogFragment.show(
                        fragment.getFragmentManagerByType(2),
                        PbxHistorySummaryShareHistoryFragment::class.java.name, bundle
                    )
                }
            }
        }
    }
}
