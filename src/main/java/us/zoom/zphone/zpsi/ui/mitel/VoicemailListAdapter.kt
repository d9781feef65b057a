/*
 * Feeds a RecyclerView with voicemail beans held by an AsyncListDiffer and tracks a
 * multi-selection as a map from message id to list position. List changes go through addItems,
 * removeItemsById, replaceItems and resubmitList, each of which submits a fresh list so the differ
 * computes row changes on a background thread using DIFF_CALLBACK. One ItemClickHandler per row
 * sends taps on the row, the swipe buttons and the avatar either into the selection logic or out
 * to the VoicemailItemListener. Most selection changes end in notifySelectionChanged, which
 * reports the selected count and a state code. onBindViewHolder draws each row from its bean and
 * the selectMode flag, then builds the row's spoken description from the child views it has just
 * set.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.AvatarView
import androidx.core.view.isVisible
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismSwipeLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.SelectModeEvent
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelVoicemailItemBinding
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean

/**
 * setSelectMode only stores the flag, so rows show a new mode only after the caller triggers a
 * rebind.
 */
@StabilityInferred(parameters = 0)
class VoicemailListAdapter(
    private val context: Context,
    private val viewModel: MitelVoicemailViewModel
) : RecyclerView.Adapter<VoicemailListAdapter.VoicemailViewHolder>() {

    companion object {
        /**
         * Rows are matched by message id and redrawn when the beans differ by equals, so an edited
         * bean with the same id counts as a changed row rather than a removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MitelVoicemailMessageBean>() {
            override fun areContentsTheSame(
                oldItem: MitelVoicemailMessageBean,
                newItem: MitelVoicemailMessageBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: MitelVoicemailMessageBean,
                newItem: MitelVoicemailMessageBean
            ): Boolean {
                // Two beans whose ids are both null also count as the same item here.
                return oldItem.getMessageIdValue() == newItem.getMessageIdValue()
            }
        }
    }

    /**
     * The adapter passes the position found at click time and the bean taken from the differ's
     * current list.
     */
    interface VoicemailItemListener {

        fun onItemClick(v: View, position: Int, item: MitelVoicemailMessageBean)

        /**
         * Called with the event built in notifySelectionChanged.
         */
        fun onSelectionStateChanged(selectState: SelectModeEvent)

        fun onMarkAsReadClick(v: View, position: Int, item: MitelVoicemailMessageBean)

        fun onDeleteClick(v: View, position: Int, item: MitelVoicemailMessageBean)

        fun onAvatarClick(v: View, position: Int, item: MitelVoicemailMessageBean)

    }

    @StabilityInferred(parameters = 0)
    class VoicemailViewHolder(
        itemView: View,
        val content: View,
        val txtBuddyName: TextView,
        val txtCallNo: TextView,
        val txtDate: ZMPrismTextView,
        val txtDuration: TextView,
        val checkBox: CheckBox,
        val avatarView: AvatarView,
        val imgPresence: PresenceStateView,
        val layoutUnreadLabel: View,
        val btnMarkAsRead: ZMPrismButton,
        val btnDelete: ZMPrismButton
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The check box comes from checkSelectItem, the id that handleCheckClick tests to tell
         * check clicks from row clicks.
         */
        constructor(binding: ZmMitelVoicemailItemBinding) : this(
            binding.root,
            binding.content,
            binding.txtBuddyName,
            binding.txtCallNo,
            binding.txtDate,
            binding.txtDuration,
            binding.checkSelectItem,
            binding.avatarView,
            binding.imgPresence,
            binding.layoutUnreadLabel,
            binding.btnMarkAsRead,
            binding.btnDelete
        )
    }

    /**
     * One instance per holder is shared by four views and dispatches by comparing the clicked view
     * with the holder's fields, so a new clickable view needs both a setOnClickListener call and a
     * branch here.
     */
    private class ItemClickHandler(
        private val holder: VoicemailViewHolder,
        private val adapter: VoicemailListAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            // A position of -1 means the row has no adapter position right now, and the itemCount
            // bound covers a list that shrank after a submit.
            if (bindingAdapterPosition == -1 || bindingAdapterPosition >= adapter.itemCount) {
                return
            }
            
            val item = adapter.differ.currentList[bindingAdapterPosition]
            when (v) {
                // The check box, not the row, is passed on so that handleCheckClick recognises it
                // by id and updates the selection, and the description is rebuilt because it
                // includes the checked state.
                holder.content -> {
                    if (adapter.selectMode) {
                        val checkBox = holder.checkBox
                        checkBox.isChecked = !checkBox.isChecked
                        adapter.onItemClicked(checkBox, item)
                        adapter.buildContentDescription(holder)
                    } else {
                        // The row view fails handleCheckClick's id test, so this click reaches
                        // onItemClick.
                        adapter.onItemClicked(v, item)
                    }
                }
                holder.btnMarkAsRead -> {
                    // The swipe is closed before the listener runs so the row does not stay open.
                    adapter.resetSwipe(holder)
                    adapter.getItemClickListener()?.onMarkAsReadClick(v, bindingAdapterPosition, item)
                }
                holder.btnDelete -> {
                    adapter.resetSwipe(holder)
                    adapter.getItemClickListener()?.onDeleteClick(v, bindingAdapterPosition, item)
                }
                holder.avatarView -> {
                    // Avatar taps do nothing in select mode or when the bean has no contact info.
                    if (!adapter.selectMode && item.getContactInfoValue() != null) {
                        adapter.getItemClickListener()?.onAvatarClick(v, bindingAdapterPosition, item)
                    }
                }
            }
        }
    }

    /**
     * Every read uses currentList, which holds the last committed submit, not one still being
     * diffed.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    /**
     * Maps a message id to the position recorded when it was selected, and beans with a null id
     * are never added.
     */
    private val selectedIds = HashMap<String, Int>()
    private var itemClickListener: VoicemailItemListener? = null
    private var selectMode = false

    /**
     * A copy is submitted because the differ ignores a submit of the list object it already holds.
     */
    fun addItems(items: List<MitelVoicemailMessageBean>) {
        val newList = ArrayList(differ.currentList)
        newList.addAll(items)
        differ.submitList(newList)
    }

    /**
     * Each id removes every bean carrying it, and the selection map is left as it is.
     */
    fun removeItemsById(ids: List<String>?) {
        if (ids.isNullOrEmpty()) return
        
        val newList = ArrayList(differ.currentList)
        ids.forEach { id ->
            newList.removeAll { it.getMessageIdValue() == id }
        }
        differ.submitList(newList)
    }

    fun findItemById(id: String): MitelVoicemailMessageBean? {
        // Matches through StringUtils.isSameString instead of ==.
        return differ.currentList.find { StringUtils.isSameString(id, it.getMessageIdValue()) }
    }

    fun getCurrentItems(): List<MitelVoicemailMessageBean> {
        return differ.currentList
    }

    /**
     * Selection is cleared first, and onCommit runs once the differ has applied the new list, so
     * getCurrentItems read inside it returns the new beans.
     */
    fun replaceItems(items: List<MitelVoicemailMessageBean>, onCommit: () -> Unit) {
        selectedIds.clear()
        differ.submitList(items.toList()) { onCommit() }
    }

    fun clearSelection() {
        selectedIds.clear()
    }

    /**
     * For beans [heard, unheard, heard] and isRead true, the map becomes {id0: 0, id2: 2} and the
     * count reported is 2.
     */
    fun selectByReadState(isRead: Boolean) {
        selectedIds.clear()
        differ.currentList.forEachIndexed { index, item ->
            if (item.isHeardValue() == isRead) {
                item.getMessageIdValue()?.let { selectedIds[it] = index }
            }
        }
        
        notifySelectionChanged()
        // A full redraw so every bound check box shows the new selection.
        notifyDataSetChanged()
    }

    fun markSelectedHeard(isHeard: Boolean) {
        if (selectedIds.isEmpty()) return
        // Passes the live key set, which is cleared only after updateHeardState has finished.
        updateHeardState(selectedIds.keys, isHeard)
        clearSelection()
    }

    /**
     * Beans are changed in place, and the differ holds the same instances, so a resubmit would
     * find contents equal; the adapter redraws directly instead, and only when at least one bean
     * actually flipped.
     */
    private fun updateHeardState(selectedIds: Set<String>?, isHeard: Boolean) {
        if (selectedIds.isNullOrEmpty()) return
        
        var changed = false
        val currentList = differ.currentList
        
        currentList.forEach { item ->
            if (selectedIds.contains(item.getMessageIdValue()) && item.isHeardValue() != isHeard) {
                item.setHeardValue(isHeard)
                changed = true
            }
        }
        
        if (changed) {
            notifyDataSetChanged()
        }
    }

    /**
     * Only edits the map and sends no notification, unlike deselectPosition.
     */
    fun deselectId(messageId: String) {
        selectedIds.remove(messageId)
    }

    fun deselectPosition(position: Int) {
        // Out-of-range positions, including -1 from onItemClicked, are ignored.
        if (position < 0 || position >= differ.currentList.size) return
        
        val item = differ.currentList[position]
        item.getMessageIdValue()?.let { id ->
            deselectId(id)
            // The payload reaches the default payload bind, which calls the full onBindViewHolder.
            notifyItemChanged(position, false)
            // A bean with a null id is skipped without any notification.
            notifySelectionChanged()
        }
    }

    /**
     * Like deselectId, this sends no notification.
     */
    fun selectId(messageId: String, position: Int) {
        selectedIds[messageId] = position
    }

    fun selectPosition(position: Int) {
        if (position < 0 || position >= differ.currentList.size) return
        
        val item = differ.currentList[position]
        item.getMessageIdValue()?.let { id ->
            selectId(id, position)
            notifyItemChanged(position, true)
            notifySelectionChanged()
        }
    }

    /**
     * Keys are copied into a list to fit removeItemsById, and the removal list is built before the
     * map is cleared.
     */
    fun removeSelected() {
        if (selectedIds.isEmpty()) return
        
        removeItemsById(ArrayList(selectedIds.keys))
        clearSelection()
    }

    fun setSelectMode(mode: Boolean) {
        this.selectMode = mode
    }

    /**
     * A new list object with the same beans, needed because the differ ignores the list it already
     * holds.
     */
    fun resubmitList() {
        val currentList = ArrayList(differ.currentList)
        differ.submitList(currentList)
    }

    fun selectAll() {
        // With 5 items and 5 selected this returns without notifying, and if some bean has a null
        // id the map can never reach the list size.
        if (selectedIds.size == differ.currentList.size) return
        
        selectedIds.clear()
        differ.currentList.forEachIndexed { index, item ->
            item.getMessageIdValue()?.let { selectedIds[it] = index }
        }
        
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    /**
     * Unlike clearSelection, this also notifies the listener and redraws.
     */
    fun clearAll() {
        selectedIds.clear()
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun markAllHeard() {
        // Beans are changed in place, so a full redraw is needed for the rows to update.
        differ.currentList.forEach { it.setHeardValue(true) }
        notifyDataSetChanged()
    }

    /**
     * Both setters write the same field, so the last call wins.
     */
    fun setMOnDataItemClickListener(listener: VoicemailItemListener?) {
        itemClickListener = listener
    }

    fun setOnItemClickListener(listener: VoicemailItemListener?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoicemailViewHolder {
        // The parent is passed only for layout params, and the RecyclerView attaches the row
        // itself.
        val binding = ZmMitelVoicemailItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        val holder = VoicemailViewHolder(binding)
        // The handler is attached here once per holder, not on each bind, and reads the position
        // at click time.
        val clickHandler = ItemClickHandler(holder, this)
        
        holder.content.setOnClickListener(clickHandler)
        holder.btnMarkAsRead.setOnClickListener(clickHandler)
        holder.btnDelete.setOnClickListener(clickHandler)
        holder.avatarView.setOnClickListener(clickHandler)
        
        return holder
    }

    override fun onBindViewHolder(holder: VoicemailViewHolder, position: Int) {
        val item = differ.currentList[position]
        
        // Configure button visibility based on select mode
        if (selectMode) {
            holder.checkBox.visibility = View.VISIBLE
            holder.btnMarkAsRead.visibility = View.GONE
            holder.btnDelete.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.GONE
            holder.btnMarkAsRead.visibility = View.VISIBLE
            // The label offers the opposite of the current state, so a heard item shows the
            // mark-as-unread text.
            holder.btnMarkAsRead.setText(
                if (item.isHeardValue()) {
                    R.string.zm_sip_mark_session_as_unread_117773
                } else {
                    R.string.zm_sip_mark_session_as_read_117773
                }
            )
            holder.btnDelete.visibility = View.VISIBLE
        }

        // Set selection state
        if (holder.checkBox.visibility == View.VISIBLE) {
            // A hidden check box keeps its old checked value, which buildContentDescription
            // ignores because it tests visibility first.
            holder.checkBox.isChecked = selectedIds.containsKey(item.getMessageIdValue())
        }

        // Setup buddy information
        val contactInfo = item.getContactInfoValue()
        if (contactInfo != null) {
            holder.avatarView.setAvatar(AvatarUtils.getAvatarParams(contactInfo))
            
            // Presence shows only when none of these four contact flags is set.
            val showPresence = !contactInfo.isPersonalContact && 
                              !contactInfo.isSharedGlobalDirectory && 
                              !contactInfo.isAADContact && 
                              !contactInfo.isVIPContactVCDisabled
            
            if (showPresence) {
                holder.imgPresence.visibility = View.VISIBLE
                holder.imgPresence.setState(contactInfo)
                holder.imgPresence.refresh()
            } else {
                holder.imgPresence.visibility = View.GONE
            }
        } else {
            holder.imgPresence.visibility = View.GONE
            // With no contact info the placeholder drawable is shown and presence stays hidden.
            val builder = AvatarView.Builder(0, true).setResource(R.drawable.zm_no_avatar, null)
            holder.avatarView.setAvatar(builder)
        }

        // Setup text fields
        val buddyName = contactInfo?.screenName 
            ?: item.getSenderValue()?.getNameAlias() 
            ?: item.getSenderNumber()
        // The name falls back from the contact's screen name to the sender's alias to the raw
        // sender number.
        holder.txtBuddyName.text = buddyName
        // buildContentDescription reads this description, not the bean.
        holder.txtBuddyName.contentDescription = holder.txtBuddyName.text

        // Format call number
        val senderNumber = item.getSenderNumber()
        // The number is formatted only when it equals the sender's external alias, otherwise it is
        // shown as stored.
        val callNo = if (senderNumber == item.getSenderValue()?.getExternalNumberAlias()) {
            PhoneNumberFormatter.formatNumber(senderNumber)
        } else {
            senderNumber
        }
        holder.txtCallNo.text = callNo
        // Read the number out character by character
        holder.txtCallNo.contentDescription = StringUtils.join(
            senderNumber?.split("".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray(),
            " "
        )

        // Setup date and duration
        holder.txtDate.text = TimeFormatUtil.formatDate(context, item.getCreateTimeValue())
        
        // Use durationSeconds to directly calculate and format time
        val duration = item.getDurationSecondsValue()
        val hours = duration / 3600
        // For 3725 seconds: hours 1, minutes 62 % 60 = 2, seconds 5; for 125 seconds the hours are
        // 0 and left out of the description.
        val minutes = (duration / 60) % 60
        val seconds = duration % 60
        
        holder.txtDuration.text = TimeFormatUtil.formatDuration(duration)
        
        // Create content description for accessibility
        val contentDescription = buildString {
            // The minutes and seconds are always spoken, even when they are 0.
            if (hours != 0) {
                append(hours).append(context.getString(R.string.zm_sip_accessbility_hour_67408))
            }
            append(minutes)
            append(context.getString(R.string.zm_sip_accessbility_minute_67408))
            append(seconds)
            append(context.getString(R.string.zm_sip_accessbility_second_67408))
        }
        holder.txtDuration.contentDescription = contentDescription

        // Update heard state
        val isHeard = item.isHeardValue()
        // Unheard rows show the unread label and hide the duration.
        holder.layoutUnreadLabel.visibility = if (isHeard) View.GONE else View.VISIBLE
        holder.txtDuration.visibility = if (isHeard) View.VISIBLE else View.GONE
        holder.txtBuddyName.setTextAppearance(
            if (isHeard) R.style.Body1 else R.style.Body1_Emphsis
        )
        holder.txtCallNo.setTextAppearance(
            if (isHeard) R.style.Body2 else R.style.Body2_Emphsis
        )
        // 400 is the normal weight and 600 the bolder one used for unheard rows.
        FontWeightHelper.setFontWeight(holder.txtDate, if (isHeard) 400 else 600)

        // Build accessibility content description
        buildContentDescription(holder)
    }

    /**
     * Counts committed items only, matching the list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Reads the child views rather than the bean, so it must run after they are set; its parts, in
     * order, are check state, name, presence, number, date, duration, the unread word and the
     * check box role, separated by commas.
     */
    private fun buildContentDescription(holder: VoicemailViewHolder) {
        val builder = StringBuilder()
        
        if (holder.checkBox.isVisible) {
            val checkState = holder.itemView.resources.getString(
                if (holder.checkBox.isChecked) 
                    R.string.zm_txt_checkbox_checked_179487 
                else 
                    R.string.zm_txt_checkbox_unchecked_179487
            )
            builder.append("$checkState,")
        }
        
        builder.append(" ${holder.txtBuddyName.contentDescription},")
        
        if (holder.imgPresence.isVisible) {
            builder.append(" ${holder.imgPresence.presenceDisplayString},")
        }
        
        builder.append(" ${holder.txtCallNo.contentDescription},")
        builder.append(" ${holder.txtDate.text},")
        builder.append(" ${holder.txtDuration.text}")
        
        if (holder.layoutUnreadLabel.isVisible) {
            val unreadText = holder.itemView.resources.getString(
                R.string.zm_sip_voicemail_filter_unread_332852
            )
            builder.append(", $unreadText")
        }
        
        if (holder.checkBox.isVisible) {
            val checkboxText = holder.itemView.resources.getString(
                R.string.zm_txt_checkbox_179487
            )
            builder.append(", $checkboxText")
        }
        
        holder.content.contentDescription = builder.toString()
    }

    /**
     * State codes: with 5 items, 5 selected gives 2, 0 selected gives 3, and 2 selected gives 0.
     */
    private fun notifySelectionChanged() {
        val selectionState = SelectModeEvent()
        selectionState.selectedCount = selectedIds.size
        
        when {
            // The isNotEmpty test keeps an empty list with nothing selected out of this branch, so
            // it reports 3.
            selectedIds.isNotEmpty() && selectedIds.size == differ.currentList.size -> {
                selectionState.state = 2
            }
            selectedIds.isEmpty() -> {
                selectionState.state = 3
            }
            else -> {
                selectionState.state = 0
            }
        }
        
        itemClickListener?.onSelectionStateChanged(selectionState)
    }

    fun onItemClicked(view: View, item: MitelVoicemailMessageBean) {
        // indexOf relies on the bean's equals and gives -1 if the bean is gone, which
        // selectPosition and deselectPosition then ignore.
        val position = differ.currentList.indexOf(item)
        if (!handleCheckClick(view, position, item)) {
            itemClickListener?.onItemClick(view, position, item)
        }
    }

    private fun resetSwipe(holder: VoicemailViewHolder) {
        (holder.itemView as? ZMPrismSwipeLayout)?.close()
    }

    fun handleCheckClick(view: View, position: Int, item: MitelVoicemailMessageBean): Boolean {
        // Returns true for any view with the check box id, so such a click never reaches
        // onItemClick, and only a CompoundButton changes the selection.
        if (view.id != R.id.checkSelectItem) return false
        
        if (view is CompoundButton) {
            if (view.isChecked) {
                selectPosition(position)
            } else {
                deselectPosition(position)
            }
            notifySelectionChanged()
        }
        
        return true
    }

    /**
     * Returns the map's live key view, which follows later selection changes.
     */
    fun getSelectedIds(): Set<String> {
        return selectedIds.keys
    }

    /**
     * Returns the map itself, not a copy.
     */
    fun getSelectedMap(): Map<String, Int> {
        return selectedIds
    }

    fun getSelectedCount(): Int {
        return selectedIds.size
    }

    fun getSelectMode(): Boolean {
        return selectMode
    }

    fun getItemClickListener(): VoicemailItemListener? {
        return itemClickListener
    }

    fun getViewModel(): MitelVoicemailViewModel {
        return viewModel
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Gives null outside select mode or with nothing selected, true if any selected bean is not
     * heard, and false otherwise; a null heard value counts as not heard.
     */
    fun hasUnheardSelected(): Boolean? {
        if (!selectMode || selectedIds.isEmpty()) return null
        
        val unheardItem = differ.currentList.find { item ->
            item.getMessageIdValue().let { id ->
                selectedIds.containsKey(id) && item.isHeardValue() != true
            }
        }
        
        return unheardItem != null
    }
}
