/*
 * Shows a group's members in a list, with a title counting active members, a search filter and a
 * confirmation dialog for removing a member. The group id passed in the arguments feeds the view
 * model factory. The view model's group, member and updating streams drive the title, the list and
 * the waiting dialog, and its event flow is shown as toasts. Search text and removal choices flow
 * back to the view model. The view fields are bound in onCreateView and must be set before
 * onViewCreated wires listeners and observers.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.topbar.ZMPrismSearchTopBar
import us.zoom.proguard.ChatMailDividerDecoration
import us.zoom.proguard.ChatMailMemberAdapter
import us.zoom.proguard.FragmentUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatmailGroupMemberFragmentBinding
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupMemberBean

@StabilityInferred(parameters = 0)
open class PBXChatMailGroupMemberFragment : ZMDialogFragment() {
    private lateinit var topBar: ZMPrismDefaultTopBar
    private lateinit var searchTopBar: ZMPrismSearchTopBar
    private lateinit var searchBar: ZMPrismLinearLayout
    private lateinit var listView: ZMPrismRecyclerView

    /**
     * Created lazily on first access, so the arguments are read only then, through the factory
     * below.
     */
    private val viewModel: GroupChatMailViewModel by viewModels {
        createViewModelFactory()
    }

    private lateinit var adapter: ChatMailMemberAdapter

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // A missing id becomes an empty string instead of failing; show returns early on a null or
        // empty id, so this only happens when the fragment is created some other way.
        val groupId: String = arguments?.getString(GROUP_ID_KEY) ?: ""
        return GroupChatMailViewModel.GroupViewModelFactory(groupId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmPbxChatmailGroupMemberFragmentBinding.inflate(inflater, container, false)
        topBar = binding.topBar
        searchTopBar = binding.searchTopBar
        searchBar = binding.searchBar
        listView = binding.listView
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The updating observer is tied to viewLifecycleOwner, so after the view is gone no false
        // value arrives to close an open waiting dialog; it is dismissed here instead.
        dismissWaitingDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        listView.layoutManager = ZMPrismLinearLayoutManager(context)
        listView.addItemDecoration(ChatMailDividerDecoration(context))
        adapter = ChatMailMemberAdapter()
        listView.adapter = adapter

        // Tapping a member only opens the confirmation dialog; removal happens later, from its
        // positive button.
        adapter.setListener { item ->
            buildRemoveMemberDialog(context, item)
        }


        topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                finishFragment(true)
            }
        })
        initSearchBar()
        initViewModel()
    }

    //region Viewmodel
    private fun initViewModel() {
        // These observers use viewLifecycleOwner, so they detach when the view is destroyed and
        // are attached afresh when it is recreated.
        viewModel.getGroup().observe(viewLifecycleOwner) {
            bindState(it)
        }
        viewModel.getMembers().observe(viewLifecycleOwner) {
            updateMembers(it)
        }
        viewModel.getUpdating().observe(viewLifecycleOwner) {
            updateLoading(it)
        }
        // Runs in the fragment's lifecycleScope rather than the view's, so collection lasts until
        // the fragment itself is destroyed; each emitted string becomes a toast.
        lifecycleScope.launch {
            viewModel.getEvents().collect(ToastCollector(this@PBXChatMailGroupMemberFragment))
        }
    }

    fun bindState(group: ChatMailGroup) {
        // The count uses only active members, so a group of 5 members with 3 active shows 3.
        topBar.setTitle(
            getString(
                R.string.zm_pbx_chatmail_thread_info_member_desc_976866, group.getActiveMembers().size
            )
        )
        adapter.submitOwnerId(group.ownerUserId)
    }

    fun updateMembers(members: List<CmmChatMailGroupMemberBean>) {
        adapter.submitList(members)
    }

    /**
     * Each true shows a new WaitingDialog, and each false dismisses whichever one is found under
     * the shared tag.
     */
    fun updateLoading(loading: Boolean) {
        if (loading) {
            showWaitingDialog()
        } else {
            dismissWaitingDialog()
        }
    }
    //endregion

    //region Search member
    private fun initSearchBar() {
        searchBar.setOnClickListener { revealSearchBar(it) }
        searchTopBar.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change pushes the whole current text as the filter, not just the
                // changed part.
                viewModel.setSearchFilter(text.toString())
            }

        })
        // Back restores the normal top bar and search entry; clearing the field triggers the
        // watcher above, so an empty filter is sent too.
        searchTopBar.actionListener = (object : ZMPrismSearchTopBar.ActionListener {
            override fun onBack() {
                topBar.visibility = View.VISIBLE
                searchBar.visibility = View.VISIBLE
                searchTopBar.visibility = View.GONE
                searchTopBar.edtSearch.setText(null)
                KeyboardUtils.hideSoftKeyboard(searchTopBar.edtSearch)
            }
        })
    }

    private fun revealSearchBar(v: View) {
        // Swaps the plain top bar and search entry for the search top bar and focuses its field;
        // the search bar's back listener reverses these steps.
        topBar.visibility = View.GONE
        searchBar.visibility = View.GONE
        searchTopBar.visibility = View.VISIBLE
        searchTopBar.edtSearch.requestFocus()
    }
    //endregion

    //region Remove member
    private fun buildRemoveMemberDialog(context: Context, item: CmmChatMailGroupMemberBean) {
        // The dialog names the member in both title and message; only the Remove button calls the
        // view model, and Cancel just closes it.
        ZMPrismAlertDialogBuilder(context)
            .setTitle(
                getString(
                    R.string.zm_pbx_chat_mail_member_group_remove_user_title_1005370,
                    item.displayName
                )
            )
            .setMessage(
                getString(
                    R.string.zm_pbx_chat_mail_member_group_remove_user_msg_1005370,
                    item.displayName
                )
            )
            .setPositiveButton(
                R.string.zm_btn_remove,
                context.getColorStateList(
                    R.color.zm_prism_basic_button_tertiary_danger_text_color
                )
            ) { _, _ ->
                viewModel.removeMember(item)
            }
            .setNeutralButton(R.string.zm_btn_cancel, null)
            .show()
    }
    //endregion

    //region Waiting dialog
    private fun showWaitingDialog() {
        // Without a fragment manager the dialog is skipped without any error.
        val fragmentManager = FragmentUtils.getFragmentManager(this) ?: return
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        // Cancelable, so the user can close it before the update finishes.
        dialog.isCancelable = true
        dialog.show(fragmentManager, WaitingDialog::class.java.simpleName)
    }

    private fun dismissWaitingDialog() {
        val fragmentManager = FragmentUtils.getFragmentManager(this) ?: return
        // Looks the dialog up by the same tag used in showWaitingDialog; if none is found, nothing
        // happens. dismissAllowingStateLoss lets this run even after state is saved, as it can
        // during onDestroyView.
        val dialog =
            fragmentManager.findFragmentByTag(WaitingDialog::class.java.simpleName)
        if (dialog is ZMDialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
    }
    //endregion


    companion object Launcher {
        private const val TAG = "PBXChatMailGroupMemberFragment"
        const val GROUP_ID_KEY = "group_id"

        @JvmStatic
        fun show(fragment: Fragment, groupId: String?) {
            // A null or empty id is logged as an error and the screen is not opened.
            if (groupId.isNullOrEmpty()) {
                Logger2.error(TAG, "groupId must not be null or empty.")
                return
            }

            // Hosts this fragment by class name, passing the group id under GROUP_ID_KEY, which
            // createViewModelFactory reads back.
            SimpleActivity.show(
                /*fragment =*/fragment,
                /*fragmentClassName =*/PBXChatMailGroupMemberFragment::class.java.name,
                /*args =*/bundleOf(GROUP_ID_KEY to groupId),
                0,
                1,
                false,
                0
            )
        }
    }
}
