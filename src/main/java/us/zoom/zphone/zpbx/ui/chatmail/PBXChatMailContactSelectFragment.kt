/*
 * Opens as an AlertDialog whose content is a bottom-sheet binding; the companion's show function
 * puts the mode, preselected jids, topic and optional group id into the arguments. The view model
 * is built from the jids and the group id. It supplies the contact list, the any-selected and
 * all-selected states and the filter; the fragment only renders these and forwards row taps and
 * filter text. On Done, the mode decides the outcome: a fragment result with jids, the current
 * draft filled in, or a new draft filled in and its thread opened.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.ContactItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxNewChatmailBottomSheetBinding
import us.zoom.videomeetings.databinding.ZmPbxNewChatmailContactItemBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupDraft
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadFragment

/**
 * Picks the contacts of a chat mail conversation: for a new conversation (with its topic), for the
 * members of the conversation draft, or as the recipients a voicemail is forwarded to (handed back
 * as the fragment result "voicemail_forward_contacts", their jids). Done is enabled while a picked
 * contact can join; a warning shows while some picked contact cannot.
 */
class PBXChatMailContactSelectFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PBXChatMailContactSelectFragment"
        private const val ARG_MODE = "arg_mode"
        private const val ARG_JIDS = "arg_preselected_jids"
        private const val ARG_TOPIC = "arg_topic"
        private const val ARG_GROUP_ID = "arg_group_id"

        /** A new conversation: the picked contacts and the topic make its draft, whose thread opens. */
        private const val MODE_NEW = 0

        /** Recipients of a forwarded voicemail, handed back to the page that opened the picker. */
        private const val MODE_FORWARD = 1

        /** The members and topic of the conversation draft the thread shows. */
        private const val MODE_DRAFT = 2

        const val RESULT_KEY = "voicemail_forward_contacts"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            show(fragmentManager, MODE_NEW, emptyList(), "")
        }

        @JvmStatic
        fun showWithPreselected(fragmentManager: FragmentManager, jids: List<String?>) {
            // Null jids are dropped before they go into the arguments.
            show(fragmentManager, MODE_FORWARD, jids.filterNotNull(), "")
        }

        /** The picker as a conversation's info page opens it. */
        val launcher: Companion get() = this

        /** A new conversation from the contacts that are not yet active members of this group. */
        fun showForGroupId(fragmentManager: FragmentManager, groupId: String) {
            show(fragmentManager, MODE_NEW, emptyList(), "", groupId)
        }

        @JvmStatic
        fun showWithTopic(fragmentManager: FragmentManager, jids: List<String>, topic: String) {
            show(fragmentManager, MODE_DRAFT, jids, topic)
        }

        private fun show(fragmentManager: FragmentManager, mode: Int, jids: List<String>, topic: String, groupId: String? = null) {
            // Nothing is shown unless ZMDialogFragment.shouldShow allows a dialog under this tag.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PBXChatMailContactSelectFragment().let {
                    it.arguments = Bundle().apply {
                        putInt(ARG_MODE, mode)
                        putStringArrayList(ARG_JIDS, ArrayList(jids))
                        putString(ARG_TOPIC, topic)
                        putString(ARG_GROUP_ID, groupId)
                    }
                    // showNow commits the transaction at once, so the fragment is in the manager
                    // when this returns.
                    it.showNow(fragmentManager, TAG)
                }
            }
        }
    }

    /**
     * The factory reads the arguments lazily, on first access, after show has set them.
     */
    private val viewModel: PBXChatMailContactSelectViewModel by viewModels {
        PBXChatMailContactSelectViewModel.Factory(arguments?.getStringArrayList(ARG_JIDS), arguments?.getString(ARG_GROUP_ID))
    }

    private var binding: ZmPbxNewChatmailBottomSheetBinding? = null
    private val contactAdapter = ContactAdapter()

    /**
     * A missing ARG_MODE reads as 0 from getInt, the same value as MODE_NEW.
     */
    private val mode: Int
        get() = arguments?.getInt(ARG_MODE) ?: MODE_NEW

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here, not in onCreateView, because the dialog needs its content
        // view before it is returned.
        val content = ZmPbxNewChatmailBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        binding = content
        setupViews(content)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(content.root)
            .setPositiveButton(R.string.zm_btn_done) { _, _ -> onDone() }
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create()
        // The positive button exists only once the dialog is shown, so the view model's current
        // state is applied here; earlier calls to updateDoneButton find no button.
        dialog.setOnShowListener { updateDoneButton(viewModel.getAnySelected().value == true) }
        observeViewModel()
        return dialog
    }

    /**
     * Returns null so that the content lives only in the dialog built in onCreateDialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks arriving after the view is gone find no binding; the warning
        // observer uses a safe call for this.
        binding = null
    }

    private fun setupViews(content: ZmPbxNewChatmailBottomSheetBinding) {
        // Only a conversation has a topic; forwarded voicemails go to the picked contacts alone.
        val hasTopic = mode != MODE_FORWARD
        content.etConversationTopic.visibility = if (hasTopic) View.VISIBLE else View.GONE
        content.layoutInfoSetting.visibility = if (hasTopic) View.VISIBLE else View.GONE
        if (hasTopic) {
            content.etConversationTopic.setText(arguments?.getString(ARG_TOPIC))
        }
        content.tvWarning.visibility = View.GONE
        content.rvContactList.layoutManager = LinearLayoutManager(requireContext())
        content.rvContactList.adapter = contactAdapter
        content.etSelectedContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit of the selected-contact field becomes the view model's filter; a null
                // editable passes null.
                viewModel.setFilter(s?.toString())
            }
        })
    }

    private fun observeViewModel() {
        // The observers use the fragment itself as lifecycle owner, so they stop with the
        // fragment.
        viewModel.getContacts().observe(this) { list -> contactAdapter.submit(list) }
        viewModel.getAnySelected().observe(this) { any -> updateDoneButton(any) }
        viewModel.getAllSelected().observe(this) { all ->
            // Some picked contact cannot join the conversation while not all picked ones can.
            val someInvalid = viewModel.selectedContactList.isNotEmpty() && !all
            binding?.tvWarning?.visibility = if (someInvalid) View.VISIBLE else View.GONE
        }
        viewModel.getSearchDoneEvent().observe(this) { event -> event.consume() }
    }

    private fun updateDoneButton(enabled: Boolean) {
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
    }

    /** The picked contacts that can join (their checked state from the core's validation). */
    private fun pickedContacts(): List<ContactItem> = viewModel.selectedContactList.filter { it.isChecked() }

    private fun onDone() {
        // In every mode, only picked contacts whose checked state is set are used.
        val picked: List<ContactItem> = pickedContacts()
        when (mode) {
            MODE_FORWARD -> {
                // The result goes to the parent manager under RESULT_KEY, with the jids in an
                // ArrayList under the same key; a listener registered there for that key receives
                // it.
                parentFragmentManager.setFragmentResult(
                    RESULT_KEY,
                    bundleOf(RESULT_KEY to ArrayList(picked.map { it.jid() })),
                )
            }
            MODE_DRAFT -> {
                // Without a current draft nothing is saved, and the dialog still closes because
                // the positive button dismisses it.
                val draft: CmmChatMailGroupDraft = CmmChatMailManager.instance.draft ?: return
                fillDraft(draft, picked)
            }
            else -> {
                // A null new draft likewise ends Done with nothing saved and no thread opened.
                val draft: CmmChatMailGroupDraft = CmmChatMailManager.instance.createDraft() ?: return
                fillDraft(draft, picked)
                // The thread opens only after the draft has been saved to the database.
                CmmChatMailSessionThreadFragment.launch(this, "")
            }
        }
    }

    private fun fillDraft(draft: CmmChatMailGroupDraft, picked: List<ContactItem>) {
        // The topic field is visible in the new and draft modes, so its text becomes the group
        // name; a missing binding gives null.
        draft.setGroupName(binding?.etConversationTopic?.text?.toString())
        draft.setMembers(
            picked.map {
                // Each member proto carries only the contact's jid and display name.
                PhoneProtos.CmmChatMailGroupMemberProto.newBuilder().setJid(it.jid()).setDisplayName(it.name()).build()
            },
        )
        draft.saveToDB()
    }

    private inner class ContactAdapter : RecyclerView.Adapter<ContactAdapter.ContactHolder>() {
        private var contacts: List<ContactItem> = emptyList()

        inner class ContactHolder(val row: ZmPbxNewChatmailContactItemBinding) : RecyclerView.ViewHolder(row.root)

        /**
         * A null list shows no rows; notifyDataSetChanged rebinds every row from the new list.
         */
        fun submit(list: List<ContactItem>?) {
            contacts = list ?: emptyList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = contacts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder =
            ContactHolder(ZmPbxNewChatmailContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ContactHolder, position: Int) {
            val contact: ContactItem = contacts[position]
            holder.row.txtName.text = contact.name()
            // On each bind the check mark follows isSelected, not isChecked.
            holder.row.checkBox.isChecked = contact.isSelected()
            // A tap on the box or anywhere on the row toggles the contact in the view model, so
            // both paths change the same selection.
            holder.row.checkBox.setOnClickListener { viewModel.toggleContact(contact) }
            holder.row.root.setOnClickListener { viewModel.toggleContact(contact) }
        }
    }
}
