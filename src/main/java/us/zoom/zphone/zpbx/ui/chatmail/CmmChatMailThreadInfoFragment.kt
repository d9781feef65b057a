/*
 * Shows the details of one chat mail group, found by the group ID passed in the arguments, and
 * lets the user edit the topic, view or add members, assign an owner, or leave or delete the
 * group. The launch path starts in show(), which puts the ID in a bundle. onCreateView creates the
 * binding, and onViewCreated binds the data, sets the click listeners, then registers
 * sessionListener with CmmChatMailManager; onDestroyView drops the binding and removes the
 * listener. The group field is reloaded from the manager on each bind and on group update
 * callbacks, and every exit goes through closeFragment, which picks the close path by device type.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionSheetItem
import us.zoom.proguard.ChatMailInfoDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.proguard.ListDialog
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ActionMenuItemListener
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxChatmailThreadInfoBinding
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionServiceSinkUI

/**
 * CmmChatMailThreadInfoFragment - Info panel of a chat mail group.
 *
 * Layout: zm_pbx_chatmail_thread_info.xml via ZmPbxChatmailThreadInfoBinding
 *   - Top: ZMPrismDefaultTopBar with back navigation
 *   - [Option Display Location] → CmmChatMailEditTopicFragment
 *   - [Option Members] → PBXChatMailGroupMemberFragment
 *   - [Add Members] → PBXChatMailContactSelectFragment
 *   - [Assign Owner] → ChatMailInfoDialog
 *   - Bottom: [Leave/Delete] buttons
 */
open class CmmChatMailThreadInfoFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val logTag = "CmmChatMailThreadInfoFragment"
        const val ARG_GROUP_ID_KEY = "ARG_GROUP_ID"

        /**
         * Launches this fragment via [SimpleActivity.show].
         *
         * @param fragment Source fragment used to start the new screen.
         * @param groupId  The group/conversation ID.
         */
        @JvmStatic
        fun show(fragment: Fragment, groupId: String?) {
            // A null or empty ID returns without launching, so the screen never opens without an
            // ID to look up in bindGroupData.
            if (groupId.isNullOrEmpty()) return
            val bundle = Bundle().apply {
                putString(ARG_GROUP_ID_KEY, groupId)
            }
            // The fragment is named to SimpleActivity by its class name, so the bundle is how the
            // group ID reaches the new instance's arguments.
            SimpleActivity.show(
                fragment,
                CmmChatMailThreadInfoFragment::class.java.name,
                bundle,
                0,
                3,
                false,
                0,
            )
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; setupViews and bindGroupData use !! on
     * it, so they must only run in that window.
     */
    private var binding: ZmPbxChatmailThreadInfoBinding? = null
    /**
     * Last group loaded from the manager; null until a lookup succeeds, and a later failed lookup
     * keeps the previous value instead of clearing it.
     */
    private var group: ChatMailGroup? = null

    // ──────────────────────────────────────────────────────────────────
    //  Lifecycle
    // ──────────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = ZmPbxChatmailThreadInfoBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Registered after setupViews, so the first bind is done before any callback can call
        // refreshUi.
        CmmChatMailManager.instance.addSessionListener(sessionListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Paired with the registration in onViewCreated so session callbacks stop once the views
        // are gone.
        CmmChatMailManager.instance.removeSessionListener(sessionListener)
    }

    // ──────────────────────────────────────────────────────────────────
    //  Setup & bind views from XML
    // ──────────────────────────────────────────────────────────────────

    /**
     * Inflates data into the views already defined in the XML layout.
     */
    private fun setupViews() {
        // Safe to unwrap only because this runs from onViewCreated, after onCreateView set the
        // binding.
        val b = binding!!

        // Top Bar: back navigation + title
        b.topBar.setTitle(getString(AppResources.string.zm_pbx_chatmail_thread_info_title_976866))
        // Back and cancel both close through closeFragment, which chooses between finishing,
        // popping or dismissing.
        b.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                closeFragment()
            }

            override fun onCancel() {
                closeFragment()
            }
        })

        // Bind group data to views
        bindGroupData()

        // Click listeners
        b.catTopics.setOnClickListener(this)
        b.optionDisplayLocation.setOnClickListener(this)
        b.optionMembers.setOnClickListener(this)
        b.btnAddMembers.setOnClickListener(this)
        b.btnAssignOwner.setOnClickListener(this)
        b.btnLeaveConversation.setOnClickListener(this)
        b.btnDeleteConversation.setOnClickListener(this)
    }

    /**
     * Binds group data to the views in the inflated binding.
     */
    private fun bindGroupData() {
        // Try to get updated group data from manager
        val groupByArg = arguments?.getString(ARG_GROUP_ID_KEY)
        // The lookup uses the ID from the arguments; if it returns null, group keeps its old value
        // (null on the first bind) and the views below show empty text and a count of 0.
        CmmChatMailManager.instance.getChatMailGroupByGroupId(groupByArg)?.let {
            group = ChatMailGroup.fromProto(it)
        }

        val b = binding!!
        val currentGroup = group

        // Show/hide owner-only options
        val isOwner = currentGroup?.isOwnedByMe() == true
        // A null group counts as not owned, so all four owner-only controls are hidden until a
        // group loads with isOwnedByMe true.
        b.catTopics.isVisible = isOwner
        b.catAssignOwner.isVisible = isOwner
        b.btnAddMembers.isVisible = isOwner
        b.btnDeleteConversation.isVisible = isOwner

        // Leave conversation button color based on role
        if (!isOwner) {
            // Only the non-owner case sets a color; the owner case leaves the button's existing
            // color untouched.
            b.btnLeaveConversation.setTextColor(
                resources.getColor(AppResources.color.text_text_error)
            )
        }

        // Populate values
        b.tvTopic.text = currentGroup?.groupName.orEmpty()
        // The count is the size of getActiveMembers, e.g. 3 active members formats the string with
        // 3; with no group it shows 0.
        b.tvMembers.text = getString(
            AppResources.string.zm_pbx_chatmail_thread_info_member_desc_976866,
            currentGroup?.getActiveMembers()?.size ?: 0
        )
    }

    // ──────────────────────────────────────────────────────────────────
    //  Actions
    // ──────────────────────────────────────────────────────────────────

    override fun onClick(v: View?) {
        // A clicked view whose id matches no branch does nothing.
        when (v?.id) {
            AppResources.ViewIds.optionDisplayLocation -> openEditTopic()
            AppResources.ViewIds.optionMembers -> openMemberList()
            AppResources.ViewIds.btnAddMembers -> openContactPicker()
            AppResources.ViewIds.btnAssignOwner -> openAssignOwnerDialog()
            // The leave button does not leave directly; it opens the role-dependent action sheet
            // built in showMoreMenu.
            AppResources.ViewIds.btnLeaveConversation -> showMoreMenu()
            AppResources.ViewIds.btnDeleteConversation -> confirmDeleteConversation()
        }
    }

    private fun openEditTopic() {
        val groupId = group?.id
        // Tablets show the dialog variant on the parent's fragment manager, and phones open the
        // full-screen fragment from this one; a null group ID is passed on as it is.
        if (ZmDeviceUtils.isTabletNew(context)) {
            CmmChatMailEditTopicDialogFragment.show(parentFragmentManager, groupId)
        } else {
            CmmChatMailEditTopicFragment.show(this, groupId)
        }
    }

    private fun openContactPicker() {
        // Returns silently when no group has been loaded, since the picker needs a non-null ID.
        val groupId = group?.id ?: return
        PBXChatMailContactSelectFragment.launcher.showForGroupId(
            parentFragmentManager,
            groupId
        )
    }

    private fun openMemberList() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            PBXChatMailGroupMemberDialogFragment.show(parentFragmentManager, group?.id)
        } else {
            PBXChatMailGroupMemberFragment.show(this, group?.id)
        }
    }

    private fun openAssignOwnerDialog() {
        // Needs both a context and a loaded group; if either is missing, the tap is ignored.
        val context = context ?: return
        val currentGroup = group ?: return
        ChatMailInfoDialog(context, currentGroup).show()
    }

    private fun showAssignOwner() {
        // Reached from the action sheet, so ownership is checked again before the owner dialog
        // opens.
        if (group?.isOwnedByMe() != true) return
        val context = context ?: return
        group?.let { ChatMailInfoDialog(context, it) }?.show()
    }

    private fun confirmDeleteConversation() {
        val currentGroup = group ?: return
        val ctx = context ?: return

        // Whether recently deleted items are available decides which message text the confirmation
        // shows.
        val trashEnabled = CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()
        // The user ID is converted to Int and passed as both the plural quantity and its format
        // argument.
        val userId = SipApi.getUserLongId().toInt()
        val deleteMessage = if (trashEnabled) {
            ctx.resources.getQuantityString(
                AppResources.plurals.zm_pbx_chatmail_group_delete_conversation_enable_trash_desc_1046048,
                userId, userId,
            )
        } else {
            getString(AppResources.string.zm_pbx_chatmail_group_delete_conversation_desc_976866)
        }

        // The positive button deletes currentGroup, the group captured when this dialog was built,
        // even if the group field is replaced while the dialog is open.
        ZMPrismAlertDialogBuilder(ctx)
            .setTitle(
                getString(
                    AppResources.string.zm_pbx_chatmail_group_delete_conversation_title_976866,
                    currentGroup.groupName,
                )
            )
            .setMessage(deleteMessage)
            .setPositiveButton(
                AppResources.string.zm_btn_delete,
                ctx.getColorStateList(
                    AppResources.color.zm_prism_basic_button_tertiary_danger_text_color
                ),
            ) { _, _ -> confirmDelete(currentGroup) }
            .setNegativeButton(AppResources.string.zm_btn_cancel, null)
            .show()
    }

    private fun showMoreMenu() {
        val currentGroup = group ?: return
        val ctx = context ?: return
        // Owners get the assign and delete items, with delete marked as danger; members get only a
        // danger-marked leave item.
        val isOwner = currentGroup.isOwnedByMe()

        val actionItems = mutableListOf<ActionSheetItem>().apply {
            if (isOwner) {
                add(ActionSheetItem(ctx.getString(
                    AppResources.string.zm_pbx_chatmail_group_assign_new_owner_976866
                )).apply { setAction(1003) })
                add(ActionSheetItem(ctx.getString(
                    AppResources.string.zm_pbx_chatmail_group_delete_conversation_976866
                )).apply {
                    setAction(1002)
                    setDanger(true)
                })
            } else {
                add(ActionSheetItem(ctx.getString(
                    AppResources.string.zm_pbx_chatmail_group_leave_conversation_976866
                )).apply {
                    setAction(1001)
                    setDanger(true)
                })
            }
        }

        // The description under the title also depends on the role, matching the items offered.
        val descStringId = if (isOwner) {
            AppResources.string.zm_pbx_chatmail_group_leave_conversation_owner_desc_976866
        } else {
            AppResources.string.zm_pbx_chatmail_group_leave_conversation_member_desc_976866
        }

        ListDialog.ListDialogBuilder(ctx)
            .setTitle(
                ctx.getString(
                    AppResources.string.zm_pbx_chatmail_group_leave_conversation_title_976866,
                    currentGroup.groupName,
                )
            )
            .setMessage(descStringId)
            .setItems(actionItems)
            .setOnItemClickListener(
                object : ActionMenuItemListener {
                    override fun onPopupItemSelect(selectedItem: ActionSheetItem) {
                        // Passes the group captured when the sheet was built, not whatever group
                        // holds at the time of the tap.
                        handleMenuItem(currentGroup, selectedItem)
                    }
                }
            )
            .build()
            .show()
    }

    /**
     * Handles the menu item selection for group actions.
     * Actions: 1001 leave, 1002 delete, 1003 assign new owner.
     */
    private fun handleMenuItem(currentGroup: ChatMailGroup, item: ActionSheetItem) {
        // Action codes other than the three handled here are ignored.
        when (item.getAction()) {
            1002 -> confirmDeleteConversation()
            1003 -> showAssignOwner()
            1001 -> {
                // Without the user's own number there is no member to remove, so nothing is sent
                // and the screen stays open.
                val myNumber = PhoneNumberFormatter.getMyPhoneNumber()
                if (StringUtils.isEmpty(myNumber)) return

                // Leaving is sent as a group update that deletes the user's own number from the
                // members.
                val p = PhoneProtos.CmmChatMailGroupUpdateParam.newBuilder()
                    .setGroupId(currentGroup.id)
                    .addDeleteMembers(myNumber)
                    .build()
                CmmChatMailManager.instance.updateChatMailGroup(p)
                // Closes right after sending the request, without waiting for a callback.
                closeFragment()
            }
        }
    }

    /**
     * Deletes [group] after UI confirmation and closes this screen.
     */
    private fun confirmDelete(group: ChatMailGroup) {
        // Sends the delete and closes at once; any later callbacks find the listener already
        // removed once the view is destroyed.
        CmmChatMailManager.instance.deleteChatMailGroup(group.id)
        closeFragment()
    }

    /**
     * Closes the fragment — either finish activity (phone) or pop/dismiss dialog (tablet).
     */
    private fun closeFragment() {
        // On tablets, inside a ZmContainerDialogFragment, this pops the back stack of the manager
        // returned for type 1 if it has entries, leaving the container open, and otherwise
        // dismisses the container; a standalone dialog dismisses itself. Phones finish the
        // fragment.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    // ──────────────────────────────────────────────────────────────────
    //  Session listener
    // ──────────────────────────────────────────────────────────────────

    private val sessionListener = object : CmmChatMailSessionServiceSinkUI.EmptyListener() {

        // Every member update triggers a full rebind, whichever group the notifications concern.
        override fun onChatMailGroupMemberUpdated(notifications: List<PhoneProtos.CmmGroupMemberNotificationProto>?) {
            super.onChatMailGroupMemberUpdated(notifications)
            refreshUi()
        }

        override fun onChatMailGroupUpdated(notifications: List<PhoneProtos.CmmGroupNotificationProto>?) {
            notifications?.forEach {
                // A notification is skipped unless its item ID or its deleted ID matches this
                // group.
                if (!StringUtils.isSameString(it.groupItem.id, group?.id) &&
                    !StringUtils.isSameString(it.deletedId, group?.id)
                ) return@forEach

                // Type 4 closes the screen only when deletedId equals this group; type 3 reloads
                // the group; other types are ignored.
                when (it.notifyType) {
                    4 -> {
                        if (StringUtils.isSameString(group?.id, it.deletedId)) {
                            closeFragment()
                        }
                    }
                    3 -> {
                        val groupProto = CmmChatMailManager.instance.getChatMailGroupByGroupId(group?.id)
                        if (groupProto != null) {
                            // This local shadows the field, so the assignment below names the
                            // fragment's field explicitly; if the reload returns null, nothing
                            // changes.
                            val group = ChatMailGroup.fromProto(groupProto)
                            group.let {
                                this@CmmChatMailThreadInfoFragment.group = it
                            }
                            refreshUi()
                        }
                    }
                }
            }
        }

        // Closes on the first matching ID and returns, so duplicate IDs in the list cannot trigger
        // a second close.
        override fun onChatMailGroupDeleted(groupIds: List<String>) {
            groupIds.forEach {
                if (StringUtils.isSameString(it, group?.id)) {
                    closeFragment()
                    return
                }
            }
        }
    }

    /**
     * Re-binds current group data to views.
     */
    private fun refreshUi() {
        // Rebinding also reloads the group from the manager by the argument ID, so each refresh
        // picks up the latest stored data.
        bindGroupData()
    }
}
