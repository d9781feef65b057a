/*
 * Renders a list of DraftData entries as rows, either as drafts stamped with their modification
 * time or as scheduled messages stamped with their scheduled time, depending on adapterType. The
 * adapter owns a private copy of the list and a selection set. updateItem, removeItem, setMode,
 * toggleSelection and toggleSelectAll change that state, send the matching RecyclerView notify
 * call, and report selection counts through DraftActionListener. In Normal mode, taps and
 * long-presses are forwarded to the listener; in Edit mode, taps toggle selection. Each bind runs
 * bindActions, bindAvatarAndPresence, bindDateAndStatus and bindAccessibility in that order, and
 * the last one reads text the earlier ones put into the views.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import us.zoom.proguard.AccountStatusInfo
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AvatarConfig
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.DraftData
import us.zoom.proguard.FontStyleHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TextIconHelper
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImDraftItemViewBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController
import us.zoom.zmsg.view.ZMSimpleEmojiTextView
import us.zoom.zmsg.view.mm.MMZoomGroup

class IMDraftsRecyclerViewAdapter(private val adapterType: DraftsAdapterType) : RecyclerView.Adapter<IMDraftsRecyclerViewAdapter.DraftViewHolder>() {

    /**
     * Receives row clicks, long-presses and selection counts; while null, every event is silently
     * dropped because all calls go through ?.
     */
    private var listener: DraftActionListener? = null
    /**
     * Read at bind time by onBindViewHolder, bindAvatarAndPresence and bindAccessibility; it
     * changes only through setMode, which rebinds every row.
     */
    private var mode = Mode.Normal
    /**
     * Stays null until setItems gives it a list; while null, getItemCount returns 0 and no row
     * binds.
     */
    private var items: MutableList<DraftData>? = null
    /**
     * Membership is tested by DraftData equality; only setMode and toggleSelectAll clear the set,
     * and removeItem drops the removed draft from it.
     */
    private val selectedDrafts = mutableSetOf<DraftData>()

    interface DraftActionListener {
        fun onItemClicked(draft: DraftData?)
        fun onItemLongClicked(v: View?, draft: DraftData?): Boolean
        // currentSize is the number of selected drafts and total is the current item count, for
        // example 2 of 7.
        fun onSelectionCountChanged(currentSize: Int, total: Int)
    }

    /**
     * Swaps the stored element equal to draft for the passed instance at the same index and
     * rebinds only that row. For example, with [A, B, C] and an equal B', indexOf gives 1, remove
     * leaves [A, C], add(1, B') gives [A, B', C], and notifyItemChanged(1) runs. A null draft or
     * one not in the list changes nothing.
     */
    fun updateItem(draft: DraftData?) {
        if (draft == null) return
        if (items?.contains(draft) == true) {
            val position = items?.indexOf(draft) ?: -1
            if (position >= 0) {
                if (items?.remove(draft) == false) {
                    return
                }
                items?.add(position, draft)
                notifyItemChanged(position)
            }
        }
    }


    /**
     * Removes the first element equal to draft and animates its removal. With 5 items and the
     * draft at index 2, the list shrinks to 4, notifyItemRemoved(2) runs, and
     * notifyItemRangeChanged(2, 2) rebinds the two rows that shifted up. The selection callback
     * fires only when the removed draft was selected.
     */
    fun removeItem(draft: DraftData?) {
        if (draft == null) return
        if (items?.contains(draft) == true) {
            val position = items?.indexOf(draft) ?: -1
            if (position >= 0) {
                if (items?.remove(draft) == false) {
                    return
                }
                val wasSelected = selectedDrafts.remove(draft)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, (items?.count() ?: 0) - position)
                if (wasSelected) {
                    listener?.onSelectionCountChanged(selectedDrafts.count(), items?.count() ?: 0)
                }
            }
        }
    }

    /**
     * Returns a snapshot, so later toggles don't change a list that was already handed out.
     */
    fun getSelectedDrafts(): List<DraftData> {
        return selectedDrafts.toList()
    }

    fun setListener(listener: DraftActionListener?) {
        this.listener = listener
    }

    /**
     * A null argument clears the list; otherwise the data is copied into a new mutable list, so
     * later edits here don't touch the caller's list. Both paths redraw every row.
     */
    fun setItems(data: List<DraftData>?) {
        data ?: run {
            items = null
            notifyDataSetChanged()
            return
        }
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Switches the list between normal and edit mode and clears the current selection.
     * @param newMode Normal or Edit
     */
    fun setMode(newMode: Mode) {
        // The selection is emptied before the mode switch, so the listener always sees 0 selected
        // after any mode change.
        selectedDrafts.clear()
        listener?.onSelectionCountChanged(0, items?.count() ?: 0)
        mode = newMode
        notifyDataSetChanged()
    }

    fun getMode(): Mode {
        return this.mode
    }

    /**
     * Looks up the first draft with this draftId; an unknown id returns without notifying
     * anything. Otherwise it flips selection, rebinds that row and reports the new count.
     */
    fun toggleSelection(draftId: String) {
        val item: DraftData = items?.firstOrNull { it.draftId == draftId } ?: return

        if (selectedDrafts.contains(item)) {
            selectedDrafts.remove(item)
        } else {
            selectedDrafts.add(item)
        }
        if (items?.contains(item) == true) {
            val position = items?.indexOf(item) ?: -1
            if (position >= 0) {
                notifyItemChanged(position)
                listener?.onSelectionCountChanged(selectedDrafts.count(), items?.count() ?: 0)
            }
        }
    }

    /**
     * Clears the selection only when it is non-empty and its size equals the item count; otherwise
     * it selects everything. With 3 items and 1 selected, the first call selects 3 and a second
     * call clears them. With no items, nothing is added and the count stays 0.
     */
    fun toggleSelectAll() {
        if (selectedDrafts.isNotEmpty() && selectedDrafts.size == (items?.size ?: 0)) {
            selectedDrafts.clear()
        } else {
            items?.let { selectedDrafts.addAll(it) }
        }
        notifyDataSetChanged()
        listener?.onSelectionCountChanged(selectedDrafts.count(), items?.count() ?: 0)
    }

    /**
     * The bind order matters: bindAccessibility must run last because it builds its description
     * from the title, date, status and content text set by the earlier binds.
     */
    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        items?.get(position)?.let {
            holder.bindActions(it, mode)
            holder.bindAvatarAndPresence(it)
            holder.bindDateAndStatus(it)
            holder.bindAccessibility(it)
        }

    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DraftViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DraftViewHolder(
            ZmImDraftItemViewBinding.inflate(layoutInflater, parent, false)
        )
    }

    /**
     * An inner class so it can read the adapter's mode and selectedDrafts directly while binding.
     */
    inner class DraftViewHolder(private val binding: ZmImDraftItemViewBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        /**
         * Fills the title, avatar, presence, E2E flags and checkbox for one row from the
         * messenger's session, buddy and group lookups. It returns early without touching any view
         * when the messenger is missing, and returns before the checkbox and avatar steps when
         * buddy meta info or its params builder is null.
         */
        fun bindAvatarAndPresence(item: DraftData) {
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
            val sessionId = item.sessionId

            val session = zoomMessenger.getSessionById(sessionId)
            val buddy = zoomMessenger.getBuddyWithJID(sessionId)

            val notificationSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr()

            // When no session is found, the row is treated as not a group.
            val isGroup = session?.isGroup() ?: false
            val isE2ESession = zoomMessenger.e2eIsE2ESession(sessionId)
            // Only an explicit true counts as muted; null or false keeps the primary text color.
            val isMuted = notificationSettingMgr?.isMutedSession(sessionId) ?: null

            // Only group sessions can be archived; one-to-one rows always get false.
            val isArchived = if (isGroup && session != null) {
                session.sessionGroup?.isArchiveChannel ?: false
            } else {
                false
            }

            val avatarConfig = AvatarConfig()
            // Text size, accessibility flag and color are reapplied on every bind because holders
            // are recycled between muted and unmuted rows.
            val titleView: ZMSimpleEmojiTextView? = binding.sessionListItemTitleView.getTitleView(
                ChatInputFactory.getInstance()
            )
            titleView?.apply {
                this.setTextSize(2, 13f)
                this.setImportantForAccessibility(2)
                this.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isMuted == true) R.color.zm_v2_txt_secondary else R.color.zm_v2_txt_primary
                    )
                )
            }

            // There are three branches: a one-to-one chat with a known buddy, a group, or an
            // unknown recipient. Each yields an avatar ParamsBuilder, or null when nothing should
            // be applied later.
            val avatarBuilder = if (!isGroup && buddy != null) {
                val b = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())

                // The screen name is set before the meta-info null check, so the name still shows
                // when that check returns early.
                titleView?.text = buddy.screenName

                if (b == null) return

                // This account status is stored in avatarConfig, which bindStatus uses later, in
                // Normal mode only.
                avatarConfig.setAccountStatus(
                    AccountStatusInfo(
                    b.isZoomRoomContact,
                    b.isRobot,
                    b.isExternalUser,
                    b.isExternalUserForUi,
                    b.accountStatus
                ))

                val result = AvatarController.buildParamsBuilder(b).run {
                    this ?: return
                }

                // Presence or AccountStatus indicate
                if (b.isMyNote || b.isSystemApp) {
                    binding.presenceStateView.visibility = View.GONE
                } else {
                    binding.presenceStateView.visibility = View.VISIBLE
                    binding.presenceStateView.setState(b)
                    binding.presenceStateView.refresh()
                }

                // E2E encryption indicate
                binding.imgE2EFlag.visibility = View.GONE
                // One-to-one rows never use the first E2E flag; only the second one reflects the
                // session's E2E state.
                binding.imgE2EFlag2.visibility = if (isE2ESession) View.VISIBLE else View.GONE

                result

            } else if (isGroup) {
                val group = if (session != null) zoomMessenger.getGroupById(sessionId) else null
                val mmZoomGroup =
                    if (group != null) MMZoomGroup.initWithZoomGroup(group, ZoomMessengerHolder.getInstance()) else null

                avatarConfig.setMuted(isMuted == true)
                avatarConfig.setArchived(isArchived)

                // Icons are picked in priority order: archive, then the ZCC channel, announcement,
                // recurring PMC, PMC, room, and finally the member avatars. An archived room
                // therefore shows the archive icon, not the room icon.
                val avatarBuilder = if (isArchived) {
                    AvatarController.ParamsBuilder(0)
                        .setDefaultIcon(R.drawable.zm_ic_archive_in_draft, null)
                } else if (mmZoomGroup?.isZccChannel() == true) {
                    AvatarController.ParamsBuilder(0)
                        .setDefaultIcon(R.drawable.zm_ic_avatar_zcc_channel, null)
                } else if (ZoomMessengerHolder.getInstance().isAnnouncement(sessionId)) {
                    AvatarController.ParamsBuilder(0)
                        .setDefaultIcon(R.drawable.zm_ic_announcement, null)
                } else if (mmZoomGroup?.isPMCRecurring == true) {
                    AvatarController.ParamsBuilder(0)
                        .setDefaultIcon(R.drawable.zm_ic_pmc_recurring, null)
                } else if (mmZoomGroup?.isPMCGroup == true) {
                    AvatarController.ParamsBuilder(0)
                        .setDefaultIcon(R.drawable.zm_ic_pmc, null)
                } else if (group?.isRoom == true) {
                    // A custom channel icon is used only when the icon type is 0 and the id is
                    // non-empty; otherwise the default room icon is used.
                    val iconId = group.channelIconInfo?.takeIf {
                        it.channelIconType == 0
                    }?.channelIconId.takeIf {
                        !StringUtils.isEmpty(it)
                    }
                    if (iconId == null) {
                        AvatarController.ParamsBuilder(0)
                            .setDefaultIcon(R.drawable.zm_ic_avatar_room, null)
                    } else {
                        val resBg: Int = ContextCompat.getColor(
                            AppContextHolder.getContext(), R.color.zm_v2_svg_avatar_group2
                        )
                        AvatarController.ParamsBuilder(0)
                            .setDefaultIcon(R.drawable.zm_ic_avatar_room, null)
                            .setChannelIcon(iconId, resBg)
                    }
                } else {
                    // A group with members draws its composite avatar directly and yields null, so
                    // the avatar step below doesn't overwrite it. The callback passes the
                    // generated id to updateMucIcon.
                    val members = AvatarUtils.getMUCAvatarMembers(sessionId, ZoomMessengerHolder.getInstance())
                    if (CollectionUtils.isEmpty(members)) {
                        AvatarController.ParamsBuilder(0)
                            .setDefaultIcon(R.drawable.zm_ic_avatar_group, null)
                    } else {
                        val url = ZoomMessengerHolder.getInstance().getMucIconPath(sessionId)
                        binding.avatarView.apply {
                            AvatarHelper
                                .getAvatarController(this)
                                .showAvatarGroup(members, url, R.drawable.zm_ic_avatar_group_placeholder) {
                                    updateMucIcon(item, it)
                            }
                        }
                        null
                    }
                }

                // A shared-space general channel with a name shows the general-channel label
                // followed by the name in parentheses. With an empty name it falls back to the
                // group's display name. Other groups show the raw name, which may be empty.
                val showSGEFlag: Boolean = group?.isSharedSpaceGeneralChannel ?: false
                val groupTitle: String = group?.groupName ?: ""
                if (showSGEFlag) {
                    val displayName = if (StringUtils.isEmpty(groupTitle)) {
                        group?.getGroupDisplayName(binding.root.context)
                    } else {
                        binding.root.context.getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupTitle + ")"
                    }
                    titleView?.text = displayName
                } else {
                    titleView?.text = groupTitle
                }

                // E2E encryption indicate
                binding.imgE2EFlag.visibility = if (isE2ESession && mmZoomGroup?.isRoom == true) View.VISIBLE else View.GONE
                // Rooms use the first E2E flag and other groups use the second; when no group info
                // was loaded, both flags stay hidden.
                binding.imgE2EFlag2.visibility = if (isE2ESession && mmZoomGroup?.isRoom == false) View.VISIBLE else View.GONE

                // Presence or AccountStatus indicate
                binding.presenceStateView.visibility = View.GONE
                avatarBuilder

            } else {
                titleView?.text = binding.root.context.getString(R.string.zm_draft_unknown_recipient_743553)
                binding.presenceStateView.visibility = View.GONE
                null
            }

            // update checkbox status
            if (this@IMDraftsRecyclerViewAdapter.mode == Mode.Edit) {
                binding.checkBoxLayout.visibility = View.VISIBLE
                if (selectedDrafts.contains(item)) {
                    binding.checkImageView.visibility = View.VISIBLE
                    binding.uncheckImageView.visibility = View.GONE
                } else {
                    binding.checkImageView.visibility = View.GONE
                    binding.uncheckImageView.visibility = View.VISIBLE
                }
            } else {
                binding.checkBoxLayout.visibility = View.GONE
                binding.sessionListItemTitleView.bindStatus(avatarConfig, false)
            }

            // apply avatar
            avatarBuilder?.let { AvatarHelper.getAvatarController(binding.avatarView).applyParamsBuilder(it) }
            binding.avatarView.visibility = View.VISIBLE
        }

        /**
         * Sets the time label, sync status line, formatted content, attachment count and reply-to
         * line for one row.
         */
        fun bindDateAndStatus(item: DraftData) {
            binding.datetimeTextview.text =
                if (this@IMDraftsRecyclerViewAdapter.adapterType == DraftsAdapterType.Draft) TimeFormatUtil.formatDraftTime(
                    this.binding.root.context, item.modifiedTime
                ) else TimeFormatUtil.formatScheduleTime(
                    this.binding.root.context, item.scheduledTime
                )

            // Reset on every bind so a recycled row doesn't keep the indicator from a previous
            // draft.
            binding.progressIndicator.visibility = View.GONE
            // the status line stays hidden for synced drafts; states 2 and 3 show a progress indicator instead
            if (item.syncState != -1 && item.errorCode == 0 && item.isSynced && item.syncState != 1) {
                binding.draftStatusTextview.visibility = View.GONE
                binding.draftStatusTextview.text = ""
                if (item.syncState == 2 || item.syncState == 3) {
                    binding.progressIndicator.visibility = View.VISIBLE
                }
            } else {
                binding.draftStatusTextview.visibility = View.VISIBLE
                // syncState -1 or any nonzero errorCode shows the error warning. For example,
                // syncState 0 with errorCode 5 lands here, while syncState 1 with errorCode 0
                // falls through to the local-draft label.
                if (item.syncState == -1 || item.errorCode != 0) {
                    val content: String = String.format(
                        "%s %s",
                        binding.root.context.getString(R.string.zm_draft_tab_sync_error_warning_478534),
                        this.binding.root.context.getString(R.string.zm_draft_tab_sync_error_478534)
                    )
                    this.binding.draftStatusTextview.text = content
                    // Swaps the warning string inside the composed text for a warning drawable
                    // sized to the 12sp text dimension, or 0 when resources are unavailable.
                    TextIconHelper.replaceTextWithIcon(
                        this.binding.draftStatusTextview,
                        binding.root.context.getString(R.string.zm_draft_tab_sync_error_warning_478534),
                        R.drawable.zm_ic_warning,
                        this.binding.root.context.resources?.getDimension(R.dimen.zm_ui_kit_text_size_12sp)
                            ?.toInt() ?: 0,
                        this.binding.root.context.resources?.getDimension(R.dimen.zm_ui_kit_text_size_12sp)
                            ?.toInt() ?: 0
                    )
                } else if (!item.isSynced || item.syncState == 1) {
                    val content: CharSequence = this.binding.root.context.getText(
                        R.string.zm_draft_tab_local_draft_478534
                    )
                    this.binding.draftStatusTextview.text = content
                }
            }

            // Applies the draft's font style when it has one, falling back to the raw text if
            // styling returns null, then formats emoji at the view's current text size. Null
            // content becomes an empty string.
            this.binding.contentTextview.text = item.content?.let {

                val size = this.binding.contentTextview.textSize
                val mmFontStyle = item.fontStyle
                val format: CharSequence = if (mmFontStyle == null) {
                    it
                } else {
                    FontStyleHelper.applyFontStyle(
                        StringUtils.safeString(it), mmFontStyle, ZoomMessengerHolder.getInstance()
                    ) ?: it
                }

                EmojiFormatHelper.formatEmojiText(size, format, true) ?: ""
            } ?: ""

            // Files and images are counted together. With 0 files and 3 images, the image plural
            // shows 3. With 2 files and 3 images, the file plural shows 5.
            val fileCount: Int = item.fileCount + item.imageCount
            binding.fileImageview.visibility = if (fileCount == 0) View.GONE else View.VISIBLE
            this.binding.fileCountTextview.visibility = if (fileCount == 0) View.GONE else View.VISIBLE

            if (fileCount > 0) {
                val count = if (item.fileCount == 0) item.imageCount else fileCount
                val nameRes = if (item.fileCount == 0) R.plurals.zm_draft_tab_image_426252 else R.plurals.zm_draft_tab_file_426252
                binding.fileCountTextview.text = binding.root.context.resources?.getQuantityString(nameRes, count, count) ?: ""
            } else {
                binding.fileCountTextview.text = ""
            }

            // An empty preview is hidden so the row collapses to its remaining lines.
            if (StringUtils.isEmpty(this.binding.contentTextview.text)) {
                this.binding.contentTextview.visibility = View.GONE
            } else {
                this.binding.contentTextview.visibility = View.VISIBLE
            }

            // The reply-to lookup below needs the messenger, so binding stops here when it is
            // missing.
            val messenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return

            // A reply label appears only for drafts with a thread id whose thread message is
            // found; a missing message or sender name becomes an empty string and hides the line.
            val senderName = if (!StringUtils.isEmpty(item.threadId)) {
                val msg = messenger.threadDataProvider?.getMessagePtr(item.sessionId, item.threadId)
                msg?.senderName
            } else {
                ""
            }.run {
                this?: ""
            }
            if (!StringUtils.isEmpty(senderName)) {
                this.binding.replytoTextview.text = binding.root.context.getString(R.string.zm_draft_tab_reply_to_478534, senderName)
                this.binding.replytoTextview.visibility = View.VISIBLE
            } else {
                this.binding.replytoTextview.text = ""
                this.binding.replytoTextview.visibility = View.GONE
            }

        }

        /**
         * Builds one newline-separated spoken description for the row from text the other binds
         * already set. In Edit mode it starts with the selected or unselected state.
         */
        fun bindAccessibility(item: DraftData) {
            val titleView: TextView? = binding.sessionListItemTitleView.getTitleView(ChatInputFactory.getInstance())
            val description = StringBuilder()
            if (this@IMDraftsRecyclerViewAdapter.mode == Mode.Edit) {
                if (selectedDrafts.contains(item)) {
                    description.append(
                        binding.root.context.getString(R.string.zm_draft_ax_selected_478534),
                    )
                } else {
                    description.append(
                        binding.root.context.getString(R.string.zm_draft_ax_unselected_478534),
                    )
                }
                description.append("\n")
            }
            description.append(
                binding.root.context.getString(R.string.zm_draft_tab_accessibility_recipient_426252)
            ).append("\n")
            description.append(
                binding.presenceStateView.presenceDescription ?: ""
            ).append("\n")

                .append(titleView?.text ?: "").append("\n")
                .append(binding.sessionListItemTitleView.accountStatusDescription).append("\n")
            description.append(binding.datetimeTextview.text ?: "").append("\n")
            description.append(binding.draftStatusTextview.text ?: "").append("\n")
            description.append(binding.replytoTextview.text ?: "").append("\n")
            description.append(binding.contentTextview.text ?: "").append("\n")
            description.append(binding.fileCountTextview.text ?: "")
            // Set on the root layout so the whole row is read as a single item.
            binding.rootLayout.contentDescription = description.toString()
        }

        /**
         * In Normal mode, taps open the draft and long-presses go to the listener. In Edit mode,
         * long-press is disabled and taps toggle selection instead.
         */
        fun bindActions(item: DraftData, mode: Mode) {
            if (mode == Mode.Normal) {
                binding.rootLayout.isLongClickable = true
                binding.rootLayout.setOnLongClickListener(DraftLongClickListener(this@IMDraftsRecyclerViewAdapter, item))
                binding.rootLayout.setOnClickListener(DraftClickListener(this@IMDraftsRecyclerViewAdapter, item))
            } else {
                binding.rootLayout.isLongClickable = false
                binding.rootLayout.setOnClickListener(DraftSelectClickListener(this@IMDraftsRecyclerViewAdapter, item))
            }
        }

        /**
         * Forwards the draft captured at bind time, not a position, so a later shift in positions
         * doesn't change which draft is reported.
         */
        private inner class DraftClickListener internal constructor(
            private val adapter: IMDraftsRecyclerViewAdapter,
            private val item: DraftData
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                adapter.listener?.onItemClicked(this.item)
            }
        }

        /**
         * Applies the same toggle as toggleSelection to the captured draft, then rebinds its
         * current row and reports the count; a draft no longer in the list only changes the set.
         */
        private inner class DraftSelectClickListener internal constructor(
            private val adapter: IMDraftsRecyclerViewAdapter,
            private val item: DraftData
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                if (adapter.selectedDrafts.contains(this.item)) {
                    adapter.selectedDrafts.remove(this.item)
                } else {
                    adapter.selectedDrafts.add(this.item)
                }
                if (adapter.items?.contains(this.item) == true) {
                    val position = adapter.items?.indexOf(this.item) ?: -1
                    if (position >= 0) {
                        adapter.notifyItemChanged(position)
                        adapter.listener?.onSelectionCountChanged(adapter.selectedDrafts.count(), adapter.items?.count() ?: 0)
                    }
                }
            }
        }

        /**
         * Returns false when there is no listener, so the press isn't consumed.
         */
        private inner class DraftLongClickListener internal constructor(
            private val adapter: IMDraftsRecyclerViewAdapter,
            private val item: DraftData
        ) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                return adapter.listener?.onItemLongClicked(v, this.item) ?: false
            }
        }

        /**
         * Stores the id produced by the group-avatar callback against this draft's session.
         */
        private fun updateMucIcon(item: DraftData, mucId: String?) {
            ZoomMessengerHolder.getInstance().zoomMessenger?.updateMucIcon(item.sessionId, mucId)
        }
    }

    /**
     * Normal forwards taps and long-presses; Edit turns taps into selection toggles and shows
     * checkboxes.
     */
    enum class Mode {
        Normal, Edit
    }

    /**
     * Decides whether a row's time label shows modifiedTime (Draft) or scheduledTime (Schedule).
     */
    enum class DraftsAdapterType {
        Draft, Schedule
    }

    /**
     * Returns 0 while no list has been set.
     */
    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }
}
