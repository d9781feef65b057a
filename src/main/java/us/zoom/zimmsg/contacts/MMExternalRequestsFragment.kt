/*
 * Shows a title bar and a pager whose tabs come from ExternalRequestsFragmentViewModel, either as
 * a dialog or hosted as a page by SimpleActivity. show packs the starting tab's name and the
 * dismiss route into the arguments. onViewCreated asks the view model to load the tabs and
 * rebuilds the pager adapter each time a tab list is published. Pages are created by tab type and
 * receive only the dismiss route. dismiss picks the closing path that matches how the fragment is
 * shown.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ExternalRequestsParent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmExternalRequestViewpagerFragmentBinding
import us.zoom.zimmsg.teamchat.external.ChannelRequestsFragment
import us.zoom.zimmsg.teamchat.external.ContactRequestsFragment
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel

/**
 * The external contacts and their requests, a tab each (ExternalRequestsFragmentViewModel's tabs): the external
 * contacts, the contact requests, the chat invites sent. Opened at one tab; the route the pages go back to on
 * closing (the dismiss route) is handed to them in their arguments.
 */
class MMExternalRequestsFragment : ZMDialogFragment(), ExternalRequestsParent {

    companion object {
        /**
         * Stored as the enum constant's name and matched back against each tab's name in showTabs.
         */
        private const val ARG_TAB_TYPE = "tabType"

        /** The argument key of the route the requests pages go back to when they close. */
        val dismissRouteKey: String = "dismissRoute"

        /** Opens the page at the tab (as a dialog over fragmentManager on tablets, a page of its own on phones). */
        fun show(
            activity: ZMActivity,
            fragmentManager: FragmentManager,
            tabType: ExternalRequestsFragmentViewModel.TabType,
            dismissRoute: String?
        ) {
            // A null dismissRoute is stored as null, so the pages read back null too.
            val args = Bundle().apply {
                putString(ARG_TAB_TYPE, tabType.name)
                putString(dismissRouteKey, dismissRoute)
            }
            // Both paths carry the same arguments bundle, so the fragment reads the same keys
            // whether it is a dialog or a hosted page.
            if (ZmDeviceUtils.isTabletNew(activity)) {
                MMExternalRequestsFragment().apply { arguments = args }.show(fragmentManager, MMExternalRequestsFragment::class.java.name)
            } else {
                SimpleActivity.show(activity, MMExternalRequestsFragment::class.java.name, args, 0)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the
     * ExternalRequestsParent getters return null.
     */
    private var binding: MmExternalRequestViewpagerFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MmExternalRequestViewpagerFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.txtTitle.setText(R.string.zm_mm_opt_external_860337)
        binding.btnBack.setOnClickListener { dismiss() }
        val viewModel = ViewModelProvider(this)[ExternalRequestsFragmentViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates once the view is gone; each emission
        // replaces the pager adapter and reapplies the starting tab.
        viewModel.tabs.observe(viewLifecycleOwner) { tabs -> showTabs(binding, tabs) }
        viewModel.loadTabs(requireContext())
    }

    private fun showTabs(binding: MmExternalRequestViewpagerFragmentBinding, tabs: List<ExternalRequestsFragmentViewModel.TabInfo>) {
        binding.tabViewpager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            override fun getItem(position: Int): Fragment = createPage(tabs[position].tabType)

            override fun getPageTitle(position: Int): CharSequence = tabs[position].title
        }
        binding.tabLayout.setupWithViewPager(binding.tabViewpager)
        // The tab strip shows only with two or more tabs; a single page needs no strip.
        binding.tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        val openAt = arguments?.getString(ARG_TAB_TYPE)
        // The requested tab is found by enum name, e.g. "CONTACT_REQUEST" among
        // [EXTERNAL_CONTACTS, CONTACT_REQUEST] gives index 1; a missing argument or a tab not
        // loaded gives -1 and the pager stays where it is.
        val index = tabs.indexOfFirst { it.tabType.name == openAt }
        if (index >= 0) {
            binding.tabViewpager.currentItem = index
        }
    }

    private fun createPage(tabType: ExternalRequestsFragmentViewModel.TabType): Fragment {
        // As an expression over the enum this when must cover every TabType, so a new tab type
        // needs a page here before the code compiles.
        val page = when (tabType) {
            ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS -> ExternalContactsFragment()
            ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST -> ContactRequestsFragment()
            ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES -> ChannelRequestsFragment()
        }
        // Only the dismiss route is handed down; the starting tab stays with this fragment.
        page.arguments = Bundle().apply { putString(dismissRouteKey, arguments?.getString(dismissRouteKey)) }
        return page
    }

    override fun getSearchHeaderView(): View? = binding?.panelSearchBar

    override fun getToolbar(): View? = binding?.panelTitleBar

    override fun getTabLayout(): View? = binding?.tabLayout

    /**
     * When the fragment is not showing as a dialog, super.dismiss would not close its page, so
     * finishFragment closes the host instead.
     */
    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            finishFragment(true)
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so no reference to the destroyed views outlives them.
        binding = null
        super.onDestroyView()
    }
}
