/*
 * Shows the user's sent messages as a RecyclerView list of date headings, message rows and a
 * trailing load-more footer. Callers hand batches of SentMessageWrapper to mergeMessages, which
 * sorts them by time, adds headings, wraps each message, drops duplicate ids, moves the single
 * footer to the end and submits the result to a ListDiffer, whose current list is what the adapter
 * reads back. onCreateViewHolder builds a message row for view type 1, a heading for 2, a footer
 * for 4 and a zero-size placeholder for anything else. The footer's text and the isLoading,
 * isLoadMoreEnabled and isLoadMoreVisible flags are shared adapter state, read by the footer
 * holder at bind time, so changing them needs a rebind of the footer.
 */
package us.zoom.zimmsg.teamchat.sent

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseDataItem
import us.zoom.proguard.BuddyNameUtils
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FontStyleHelper
import us.zoom.proguard.FooterDataItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.SentMessageDataItem
import us.zoom.proguard.SentMessageItem
import us.zoom.proguard.SentMessageWrapper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.TitleDataItem
import us.zoom.uicommon.widget.recyclerview.ListDiffer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmItemViewSentMessageNewBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController
import us.zoom.zmsg.view.AvatarController as AvatarViewController
import us.zoom.zmsg.view.SimpleEmojiPrismTextView
import us.zoom.zmsg.view.mm.MMZoomGroup

/**
 * The constructor context is kept and used for every inflation and string lookup in the adapter
 * and its inner holders.
 */
class RecentSentMessagesAdapter(mContext: Context) :
    RecyclerView.Adapter<RecentSentMessagesAdapter.BaseViewHolder<out BaseDataItem>>() {

    companion object {
        const val TAG = "MMRecentSentMessagesAdapter"
    }

    private val context: Context = mContext
    /**
     * The differ owns the list: every read goes through items, and every change goes through
     * submitList, updateItem or clear.
     */
    private val listDiffer = ListDiffer(this, SentMessageDiffCallback())
    private var isLoadMoreVisible: Boolean = true
    private var isLoadMoreEnabled: Boolean = true
    /**
     * One footer instance lives for the adapter's whole lifetime; its text is changed in place and
     * it is re-appended on each merge, so the list holds it at most once.
     */
    private val footerItem = FooterDataItem(mContext.getString(R.string.zm_btn_view_more))
    private var loadMoreListener: OnLoadMoreListener? = null
    private var isLoading: Boolean = false
    var mOnItemEventListener: OnItemEventListener? = null

    /**
     * Each read returns the differ's current list, so positions are valid only against the most
     * recently applied list.
     */
    val items: MutableList<BaseDataItem>
        get() = listDiffer.currentList

    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    open class BaseViewHolder<T : BaseDataItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(data: T) {
        }
    }

    /**
     * Both the item's class and the holder's class must match, so an item whose view type produced
     * the placeholder holder is not bound and only a warning is logged.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<out BaseDataItem>, position: Int) {
        when {
            items.get(position) is TitleDataItem && holder is TitleViewHolder -> holder.bind(items[position] as TitleDataItem)
            items[position] is SentMessageDataItem && holder is SentMessageViewHolder -> holder.bind(
                items[position] as SentMessageDataItem
            )
            items[position] is FooterDataItem && holder is FooterViewHolder -> holder.bind(items[position] as FooterDataItem)
            else -> Logger2.warn(TAG, "no matched data in list.")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BaseDataItem> {
        // The click handler reads bindingAdapterPosition when the click happens, not at creation,
        // and checks its range and type because the position can be -1 or stale while the list is
        // changing.
        if (viewType == 1) {
            val binding =
                ZmItemViewSentMessageNewBinding.inflate(LayoutInflater.from(context), parent, false)
            return SentMessageViewHolder(binding, context).apply {
                itemView.setOnClickListener {
                    if (bindingAdapterPosition >= 0 && bindingAdapterPosition < items.size &&
                        items[bindingAdapterPosition] is SentMessageDataItem
                    ) {
                        mOnItemEventListener?.onItemClick(
                            (items[bindingAdapterPosition] as SentMessageDataItem).sentMessage
                        )
                    }
                }
            }
        } else if (viewType == 2) {
            // The heading row is built in code; RecyclerView.LayoutParams with MATCH_PARENT make
            // it span the list width, and the holder adds the text and divider.
            return TitleViewHolder(
                LinearLayout(context).apply {
                    this.layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    orientation = LinearLayout.VERTICAL
                }
            )
        } else if (viewType == 4) {
            // The footer layout is inflated without a parent, so it gets no layout params from
            // XML; they are set here explicitly.
            val itemView =
                View.inflate(context, R.layout.zm_list_load_more_footer, null)
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return FooterViewHolder(itemView)
        } else {
            // Any other view type gets an empty 0x0 view, so an unknown item takes up no space
            // instead of crashing.
            return BaseViewHolder<BaseDataItem>(
                View(context).apply {
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                }
            )
        }
    }

    override fun getItemCount() = items.size

    /**
     * The view type comes from the data item itself, which is what ties each item to one of the
     * branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * submit a new list to the list differ
     */
    fun submitList(newList: List<BaseDataItem>) {
        listDiffer.submitList(newList)
    }

    /**
     * add new data if we load more data
     */
    fun addMessages(msgs: MutableList<SentMessageWrapper>) {
        // Load-more path: the new batch is merged into the current items instead of replacing
        // them.
        mergeMessages(msgs, false)
    }

    /**
     * Builds the display list for a batch. With clearCache true, the batch replaces the current
     * items; with false, it is put in front of them. Either way, duplicates by uniqueId are
     * dropped and the footer ends up last. An empty batch returns without touching the list.
     */
    fun mergeMessages(msgs: MutableList<SentMessageWrapper>, clearCache: Boolean) {
        Logger2.debug(TAG, "start to add messages")
        if (msgs.isEmpty()) {
            Logger2.debug(TAG, "empty msgs.")
            return
        }

        // sortWith sorts the caller's list in place, oldest first, so the caller's list order
        // changes too.
        msgs.sortWith(TimestampComparator())
        val pendingData = mutableListOf<BaseDataItem>()
        var hasSelLastWeek = false
        var hasSelLastMonth = false

        // Heading rule, traced: the first message that passes isInLastWeek gets a heading, and so
        // does the first message that passes isInLastMonth. Any other message gets one only at
        // index 0 or when daysBetween of the previous and current timestamps is at least 1 in
        // absolute value. For three messages outside both windows, with the third a day after the
        // second, the result is H, m1, m2, H, m3.
        for ((index, msg) in msgs.withIndex()) {
            val ts = msg.messageItem.timestamp

            // A label is built for every message, but it is added only when one of the branches
            // below fires.
            val label = TitleDataItem(TimeFormatUtil.formatStyleV3(context, ts))
            if (TimeFormatUtil.isInLastWeek(msg.messageItem.timestamp) && !hasSelLastWeek) {
                pendingData.add(label)
                hasSelLastWeek = true
            } else if (TimeFormatUtil.isInLastMonth(msg.messageItem.timestamp) && !hasSelLastMonth) {
                pendingData.add(label)
                hasSelLastMonth = true
            } else if (index == 0 || (Math.abs(
                    TimeFormatUtil.daysBetween(
                        msgs.get(index - 1).messageItem.timestamp,
                        ts
                    )
                ) >= 1)
            ) {
                pendingData.add(label)
            }

            // The row keeps the session, message and thread ids and times; the click listener
            // passes these to OnItemEventListener.
            val messageItem = SentMessageItem(
                msg.sessionId,
                msg.messageId,
                msg.messageTime,
                msg.threadId,
                msg.threadTime
            )
            pendingData.add(SentMessageDataItem(messageItem, msg.messageItem, msg.displayText))
        }

        if (pendingData.isEmpty()) {
            return
        }

        // distinctBy keeps the first item with each uniqueId. In the merge branch the new batch
        // comes before the existing items, so the new copy wins over the old one.
        if (clearCache) {
            submitList(
                pendingData.distinctBy { it.uniqueId }.toMutableList().apply {
                    if (!contains(footerItem)) {
                        add(footerItem)
                    } else {
                        remove(footerItem)
                        add(footerItem)
                    }
                }
            )
        } else {
            submitList(
                (pendingData + items).distinctBy { it.uniqueId }.let {
                    it.toMutableList()
                }.apply {
                    if (!contains(footerItem)) {
                        add(footerItem)
                    } else {
                        remove(footerItem)
                        add(footerItem)
                    }
                }
            )
        }
    }

    /**
     * Runs only when the requested state differs from the current one; a repeated call only logs a
     * warning. The footer text switches between the loading and view-more strings. updateItem is
     * skipped on an empty list because the footer is not shown then.
     */
    fun setLoadingState(state: Boolean) {
        if (isLoading xor state) {
            if (state) {
                footerItem.text = context.getString(R.string.zm_msg_loading)
            } else {
                footerItem.text = context.getString(R.string.zm_btn_view_more)
            }
            if (getItemCount() > 0) {
                listDiffer.updateItem(footerItem)
            }
            isLoading = state
        } else {
            Logger2.warn(TAG, "loading state hasn't ended up.")
        }
    }

    /**
     * clear all items
     */
    fun clearItems() {
        listDiffer.clear()
    }

    /**
     * Runs only on a real change. Enabling sets isLoading to true and then calls
     * setLoadingState(false); this passes that method's xor check, so the footer text goes back to
     * view-more and isLoading ends up false. Disabling shows the load-end text and leaves
     * isLoading unchanged.
     */
    fun setLoadMoreEnabled(enabeld: Boolean) {
        if (isLoadMoreEnabled xor enabeld) {
            if (enabeld) {
                isLoading = true
                setLoadingState(false)
            } else {
                footerItem.text = context.getString(R.string.zm_recycler_load_end_296308)
            }
            if (getItemCount() > 0) {
                listDiffer.updateItem(footerItem)
            }
            isLoadMoreEnabled = enabeld
        } else {
            Logger2.warn(TAG, "loading enabled has been ${enabeld}.")
        }
    }

    /**
     * Refreshes the last position, which mergeMessages keeps as the footer, so its bind can show
     * or hide the load-more panel.
     */
    fun setLoadMoreVisible(visibility: Boolean) {
        isLoadMoreVisible = visibility
        notifyItemChanged(itemCount - 1)
    }

    /**
     * The heading holder creates its title text and a thin divider once per holder; bind only
     * swaps the text.
     */
    inner class TitleViewHolder(val container: LinearLayout) : BaseViewHolder<TitleDataItem>(container) {
        private var titleView: ZMPrismTextView
        private var dividerView: View

        init {
            titleView = ZMPrismTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    DisplayUtils.dip2px(16f),
                    DisplayUtils.dip2px(11f),
                    DisplayUtils.dip2px(16f),
                    DisplayUtils.dip2px(11f)
                )
                setTextAppearance(R.style.Body1_Emphsis)
                // textSize is set after setTextAppearance so that the fixed 17sp size takes effect
                // over the style's size.
                textSize = 17f
                maxLines = 1
            }
            container.addView(titleView)

            dividerView = View(context)
            dividerView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(0.5f)
                )
                    .apply {
                        // The divider is indented 16dp on the start side, the same as the title's
                        // horizontal padding.
                        marginStart = DisplayUtils.dip2px(16f)
                    }
            dividerView.setBackgroundColor(
                context.getColor(R.color.state_state_contrary_subtle_transparent_hover)
            )
            container.addView(dividerView)
        }

        override fun bind(data: TitleDataItem) {
            titleView.text = data.title
        }
    }

    /**
     * Message row holder. bind fills the session title, avatar and reply label first, then the
     * message date, text and edited flag.
     */
    inner class SentMessageViewHolder(binding: ZmItemViewSentMessageNewBinding, context: Context) : BaseViewHolder<SentMessageDataItem>(binding.root) {
        /**
         * The avatar controller is created only on first use; later binds reuse it for status and
         * params.
         */
        private val avatarController: AvatarViewController by lazy {
            AvatarHelper.getAvatarController(
                binding
                    .avatarView
            )
        }
        private var avatarView: ZMPrismAvatarView
        private var titleView: ZMPrismTextView
        private var dateTimeView: ZMPrismTextView
        private var messageView: SimpleEmojiPrismTextView
        private var replyToView: ZMPrismTextView
        private var editedView: ZMPrismTextView

        init {
            binding.root.apply {
                avatarView = binding.avatarView
                titleView = binding.sessionListItemTitleView
                dateTimeView = binding.dateTimeText
                messageView = binding.messageText
                replyToView = binding.replyToTv
                editedView = binding.editedText
            }
        }

        /**
         * The date comes from the message timestamp. The text uses the precomputed display text
         * when it is non-empty; otherwise it applies the font style to the body, then emoji
         * formatting, and falls back to an empty string.
         */
        private fun bindMessageDetails(model: SentMessageDataItem?) {
            if (model == null) {
                return
            }
            dateTimeView.text =
                TimeFormatUtil.formatDateTime(context, model.messageItem.timestamp)
            val messageItem = model.messageItem
            // Edited shows only when editTime is above 0 and the message is not E2E or has state 7
            // or 2. An E2E message with state 3 and editTime 5 stays hidden; a non-E2E one with
            // the same values shows.
            editedView.isVisible =
                (!messageItem.isE2E || messageItem.messageState == 7 || messageItem.messageState == 2) &&
                    messageItem.editTime > 0
            if (model.messageText.isNotEmpty()) {
                messageView.text = model.messageText
            } else {
                val textSize = messageView.textSize
                val fontStyle = messageItem.fontStyle
                val messageBody = if (fontStyle != null) {
                    FontStyleHelper.applyFontStyle(
                        StringUtils.safeString(messageItem.messageBody?.toString()),
                        fontStyle,
                        ZoomMessengerHolder.getInstance()
                    ) ?: messageItem.messageBody
                } else {
                    messageItem.messageBody
                }
                messageView.text = EmojiFormatHelper.formatEmojiText(
                    textSize,
                    messageBody,
                    true
                ) ?: ""
            }

            // Hide the message view if no meaning text
            if (StringUtils.isBlank(messageView.text)) {
                messageView.isVisible = false
            } else {
                messageView.isVisible = true
            }
        }

        /**
         * Sets the title, presence status, avatar and reply label for the row's session. It
         * returns before touching any view when the messenger or the session cannot be found. A
         * group session takes the group branch; a non-group session with a buddy shows that buddy.
         */
        private fun updateMucIconAsync(messageModel: SentMessageDataItem) {
            var avatarInfo: AvatarController.ParamsBuilder?
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
            val session = zoomMessenger.getSessionById(messageModel.sentMessage.sessionId) ?: return
            val buddy = zoomMessenger.getBuddyWithJID(messageModel.sentMessage.sessionId)
            // A non-group session with no buddy gets an empty title and a blank avatar.
            if (session.isGroup() || buddy == null) {
                if (session.isGroup()) {
                    avatarController.setStatus(null)
                    val group =
                        zoomMessenger.getGroupById(
                            messageModel.sentMessage.sessionId
                        )
                    val mmZoomGroup = if (group != null) {
                        MMZoomGroup.initWithZoomGroup(
                            group,
                            ZoomMessengerHolder.getInstance()
                        )
                    } else {
                        null
                    }
                    // The checks run in priority order: announcement, PMC recurring, PMC group,
                    // room, then a plain group built from member photos. Only the first match sets
                    // the avatar.
                    avatarInfo =
                        if (ZoomMessengerHolder.getInstance().isAnnouncement(messageModel.sentMessage.sessionId)) {
                            AvatarController.ParamsBuilder(0).setDefaultIcon(
                                R.drawable.zm_ic_announcement, null
                            )
                        } else if (mmZoomGroup?.isPMCRecurring == true) {
                            AvatarController.ParamsBuilder(0).setDefaultIcon(
                                R.drawable.zm_ic_pmc_recurring, null
                            )
                        } else if (mmZoomGroup?.isPMCGroup == true) {
                            AvatarController.ParamsBuilder(0).setDefaultIcon(
                                R.drawable.zm_ic_pmc, null
                            )
                        } else if (group != null && group.isRoom) {
                            // A custom channel icon id is used only when the icon type is 0;
                            // otherwise, or when the id is empty, the default room icon is shown.
                            val channelIconId: String? = if (group.getChannelIconInfo()
                                    ?.getChannelIconType() == 0
                            ) {
                                group.getChannelIconInfo()?.getChannelIconId()
                            } else {
                                null
                            }
                            if (StringUtils.isEmpty(channelIconId)) {
                                // default channel icon
                                AvatarController.ParamsBuilder(0).setDefaultIcon(
                                    R.drawable.zm_ic_avatar_room, null
                                )
                            } else {
                                // custom channel icon
                                AvatarController.ParamsBuilder(0).setDefaultIcon(
                                    R.drawable.zm_ic_avatar_room, null
                                ).setChannelIcon(
                                    channelIconId, ContextCompat.getColor(
                                        AppContextHolder.getContext(),
                                        R.color.zm_v2_svg_avatar_group2
                                    )
                                )
                            }
                        } else {
                            val photo =
                                AvatarUtils.getMUCAvatarMembers(messageModel.sentMessage.sessionId,
                                ZoomMessengerHolder.getInstance()
                            )
                            if (CollectionUtils.isEmpty(photo)) {
                                AvatarController.ParamsBuilder(0).setDefaultIcon(
                                    R.drawable.zm_ic_avatar_group, null
                                )
                            } else {
                                // With member photos, the composite avatar is drawn here directly,
                                // and its callback stores the generated icon path with
                                // updateMucIcon. avatarInfo stays null, so applyParamsBuilder
                                // below does not overwrite it.
                                val placeholder = ZoomMessengerHolder.getInstance().getMucIconPath(
                                    messageModel.sentMessage.sessionId
                                )
                                AvatarHelper.getAvatarController(avatarView)
                                    .showAvatarGroup(
                                        photo,
                                        placeholder,
                                        R.drawable.zm_ic_avatar_group_placeholder
                                    ) { iconPath ->
                                        ZoomMessengerHolder.getInstance().zoomMessenger
                                            ?.updateMucIcon(messageModel.sentMessage.sessionId, iconPath)
                                    }
                                null
                            }
                        }
                    // For a shared-space general channel, an empty group name falls back to
                    // getGroupDisplayName; otherwise the localized label is followed by the name
                    // in parentheses. Other groups show their name, or an empty string when the
                    // group is missing.
                    val name =
                        if (group?.isSharedSpaceGeneralChannel == true) {
                            val roomName: String = group.getGroupName() ?: ""
                            if (StringUtils.isEmpty(roomName)) {
                                group.getGroupDisplayName(context)
                            } else {
                                context.getString(R.string.zm_shared_spaces_general_channel_636397) + " ($roomName)"
                            }
                        } else {
                            group?.getGroupName() ?: ""
                        }
                    titleView.text = name
                } else {
                    titleView.text = ""
                    avatarController.setStatus(null)
                    avatarInfo = AvatarController.ParamsBuilder(0)
                }
            } else {
                // The display name is built from the buddy, its meta info and the formatted phone
                // number, and the same meta info drives the presence status.
                val info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())
                val buddyDisplayName =
                    BuddyNameUtils.getDisplayName(
                        buddy,
                        info,
                        PhoneNumberFormatter.formatNumber(buddy.getPhoneNumber())
                    )
                titleView.text = buddyDisplayName
                avatarController.setStatus(info)
                val buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())
                avatarInfo = buddyInfo?.let { AvatarController.buildParamsBuilder(it) }
            }
            // The accessibility text wraps whatever title was just set, so it must run after every
            // branch above.
            setAccessibilityTitle(
                context.getString(
                    R.string.zm_accessibility_group_pre_77383,
                    titleView.text?.toString()
                )
            )
            // A null builder means either the composite avatar was already drawn or the buddy meta
            // info could not be built.
            if (avatarInfo != null) {
                avatarController.applyParamsBuilder(avatarInfo)
            }

            // Update for reply bubble
            if (!messageModel.messageItem.isThreadReply) {
                replyToView.isGone = true
            } else {
                replyToView.isVisible = true
                var replyText = context.getString(R.string.zm_sent_item_reply_to_975936)
                if(!StringUtils.isEmpty(messageModel.messageItem.threadId)) {
                    val threadProvider = zoomMessenger.threadDataProvider
                    val msg = threadProvider?.getMessagePtr(messageModel.sentMessage.sessionId, messageModel.messageItem.threadId)

                    if(msg !=null) {
                        val displayName = msg.senderName
                        if (displayName != null) {
                            replyText =
                                context.getString(
                                    R.string.zm_draft_tab_reply_to_478534,
                                    displayName
                                )
                        }
                    }
                }

                replyToView.text = replyText
            }
        }

        /**
         * Session-level views are bound before message-level views; the two methods write to
         * separate views.
         */
        override fun bind(model: SentMessageDataItem) {
            updateMucIconAsync(model)
            bindMessageDetails(model)
        }

        /**
         * set the title for accessibility
         *
         * @param title title
         */
        private fun setAccessibilityTitle(title: String?) {
            // The avatar's description is always reset to empty. The title's description is
            // changed only for a non-empty title, so an empty title keeps the row's previous
            // description.
            avatarView.setCustomContentDescription("")
            if (title.isNullOrEmpty()) {
                return
            }
            titleView.contentDescription = title
        }
    }

    /**
     * The footer click starts loading only when loading is enabled and not already in progress, so
     * repeated taps during a load are ignored.
     */
    inner class FooterViewHolder(itemView: View) : BaseViewHolder<FooterDataItem>(itemView) {
        var loadMoreText: TextView
        val progressBar: View

        init {
            // The !! calls make a layout without these ids fail as soon as the holder is created.
            progressBar = itemView.findViewById<View>(R.id.progressBar)!!
            loadMoreText = itemView.findViewById<TextView>(R.id.txtMsg)!!
            loadMoreText.setOnClickListener { view ->
                if (isLoadMoreEnabled && !isLoading) {
                    loadMoreListener?.onLoadMore(view)
                }
            }
        }

        /**
         * Bind reads the adapter's shared flags instead of the item, so a change to isLoading or
         * isLoadMoreVisible shows only after the footer is rebound.
         */
        override fun bind(data: FooterDataItem) {
            progressBar.isVisible = isLoading
            loadMoreText.text = data.text
            itemView.findViewById<View>(R.id.panelLoadMoreView)?.visibility =
                if (isLoadMoreVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Headings match by title text and messages by session id plus message id. Anything else,
     * including the footer, never matches, so under DiffUtil's rules it is treated as removed and
     * inserted again on every diff.
     */
    class SentMessageDiffCallback : DiffUtil.ItemCallback<BaseDataItem>() {
        override fun areItemsTheSame(
            oldItem: BaseDataItem,
            newItem: BaseDataItem
        ): Boolean {
            if (oldItem.viewType == newItem.viewType) {
                if (oldItem is TitleDataItem) {
                    // newItem is cast directly, relying on equal view types meaning the same item
                    // class.
                    return oldItem.title == (newItem as TitleDataItem).title
                } else if (oldItem is SentMessageDataItem && newItem is SentMessageDataItem) {
                    return oldItem.sentMessage.sessionId == newItem.sentMessage.sessionId
                            && oldItem.sentMessage.messageId == newItem.sentMessage.messageId
                }
            }
            return false
        }

        /**
         * Only headings with equal titles count as unchanged, so message rows are rebound on every
         * diff even when their ids match.
         */
        override fun areContentsTheSame(
            oldItem: BaseDataItem,
            newItem: BaseDataItem
        ): Boolean {
            return oldItem.viewType == newItem.viewType && oldItem is TitleDataItem &&
                    TextUtils.equals(oldItem.title, (newItem as TitleDataItem).title)
        }
    }

    /**
     * Compares by message timestamp in ascending order, so mergeMessages processes messages oldest
     * first.
     */
    class TimestampComparator : Comparator<SentMessageWrapper> {
        override fun compare(
            o1: SentMessageWrapper,
            o2: SentMessageWrapper
        ): Int {
            return compareValues(
                o1.messageItem.timestamp,
                o2.messageItem.timestamp
            )
        }
    }

    /**
     * The click listener receives the SentMessageItem built in mergeMessages for the clicked row.
     */
    interface OnItemEventListener {
        fun onItemClick(data: SentMessageItem)
    }

    /**
     * Called with the clicked footer text view, and only when loading is enabled and idle.
     */
    fun interface OnLoadMoreListener {
        fun onLoadMore(v: View)
    }
}
