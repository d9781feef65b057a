/*
 * Lets the user rename the topic of one chat mail group. onCreate looks up the group from the id
 * argument, and onCreateView inflates the binding. onViewCreated fills the top bar and text field,
 * then registers a listener with the response sink. Saving sends an update request through
 * CmmChatMailManager, and the screen closes only when onGroupUpdated reports success for the same
 * group id. onDestroyView clears the binding and removes the listener, so registration follows the
 * view's lifetime.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatmailEditTopicBinding
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailResponseSinkUI

open class CmmChatMailEditTopicFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "CmmChatMailEditTopicFragment"
        const val GROUP_ID_ARG = "ARG_GROUP_ID"

        @JvmStatic
        fun show(fragment: Fragment?, groupId: String?) {
            // A null or empty id opens nothing, because onCreate could not find a group for it.
            if (groupId.isNullOrEmpty()) return

            val args = Bundle().apply { putString(GROUP_ID_ARG, groupId) }
            // Launches this class by name inside a hosting activity, with the group id as its
            // arguments.
            SimpleActivity.show(
                fragment,
                CmmChatMailEditTopicFragment::class.java.name,
                args,
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * Only valid between onCreateView and onDestroyView, which the non-null assertions below
     * assume.
     */
    private var binding: ZmPbxChatmailEditTopicBinding? = null
    /**
     * Stays null when the lookup fails; then no text is prefilled and saveTopic sends nothing.
     */
    private var group: ChatMailGroup? = null
    private var saveButton: ZMPrismButton? = null

    private fun setupViews() {
        val binding = binding!!

        binding.topBar.apply {
            setTitle(getString(R.string.zm_pbx_chatmail_thread_info_topic_desc_976866))
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    dismissFragment()
                }

                override fun onCancel() {
                    dismissFragment()
                }
            })
            // Save starts disabled, and only the text watcher below turns it on.
            saveButton = addText(R.string.zm_btn_save)?.apply {
                setOnClickListener {
                    saveTopic()
                }
                isEnabled = false
            }
        }
        group?.groupName?.let {
            // The prefill runs before the watcher is attached, so it does not enable Save.
            binding.etTopic.text = Editable.Factory.getInstance().newEditable(it)
        }
        binding.etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Compares the untrimmed text. For example, with the name "Team", typing "Team "
                // enables Save, but saveTopic then sends "Team". When group is null, any edit
                // enables Save, because a String never equals null.
                saveButton?.isEnabled = binding.etTopic.text.toString() != group?.groupName
            }

        })
    }

    private fun saveTopic() {
        // Without a loaded group there is no id, so no request is sent.
        val groupId = group?.id ?: return
        val newTopic = binding!!.etTopic.text?.toString()?.trim() ?: ""
        // The screen stays open here and closes only when groupUpdateListener sees the result.
        CmmChatMailManager.instance.updateChatMailGroup(
            PhoneProtos.CmmChatMailGroupUpdateParam.newBuilder()
                .setGroupId(groupId)
                .setGroupName(newTopic)
                .build()
        )
    }

    /**
     * Failed updates and updates for other groups leave the screen open, so the user can retry or
     * keep editing.
     */
    private val groupUpdateListener = object : CmmChatMailResponseSinkUI.ListenerAdapter() {
        override fun onGroupUpdated(
            result: Boolean,
            updateParam: PhoneProtos.CmmChatMailGroupUpdateParam
        ) {
            if (result && StringUtils.isSameString(updateParam.groupId, group?.id)) {
                dismissFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val groupId = arguments?.getString(GROUP_ID_ARG)
        // A missing id or an unknown group leaves group null.
        CmmChatMailManager.instance.getChatMailGroupByGroupId(groupId)?.let {
            group = ChatMailGroup.fromProto(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZmPbxChatmailEditTopicBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Undoes the addListener in onViewCreated, so a late update cannot dismiss a fragment
        // whose view is gone.
        CmmChatMailResponseSinkUI.getInstance().removeListener(groupUpdateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Added after setupViews, so the binding exists before any callback can arrive.
        CmmChatMailResponseSinkUI.getInstance().addListener(groupUpdateListener)
    }

    private fun dismissFragment() {
        // On tablets inside a container dialog, the container's back stack is popped, or the whole
        // container is closed when nothing is stacked. Outside a container, the fragment dismisses
        // itself. On other devices it finishes the fragment.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val containerDialogFragment = parentFragment as? ZmContainerDialogFragment
            if (containerDialogFragment != null) {
                val fragmentManagerByType = getFragmentManagerByType(1)
                // An empty back stack or no manager means this is the only screen, so the whole
                // container closes.
                if (fragmentManagerByType == null || fragmentManagerByType.backStackEntryCount <= 0) {
                    containerDialogFragment.dismissAllowingStateLoss()
                } else {
                    fragmentManagerByType.popBackStackImmediate()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }
}
