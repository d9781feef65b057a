/*
 * Runs a searchable multi-select picker that returns the chosen buddies as ShareRecipient objects,
 * either as a tablet fragment result or as an activity result. Each selected buddy appears in the
 * search field as a BuddySpan chip, and only the text typed after the last chip is used as the
 * search filter. List selection changes reach onSelectionChanged and updateSpans, which add or
 * remove chips. Deleting a chip in the field goes the other way, through the TextWatcher, to
 * lvSelect.unselectItem. Typing is debounced for 300 ms before selectViewModel.search runs, and
 * the view model's LiveData supplies results, the view-more toggle and a dismiss event.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallSummaryRecord
import us.zoom.proguard.ChipSpan
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import android.text.method.ArrowKeyMovementMethod
import us.zoom.proguard.SelectableBuddy
import us.zoom.proguard.ShareRecipient
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TabletResultHost
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMEditText
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.server.SipApi

class PBXVoicemailForwardSelectFragment : ZMDialogFragment(),
    PBXVoicemailForwardSelectListView.SelectionListener, View.OnClickListener, TabletResultHost {

    /**
     * All three launchers store the preselected recipients under
     * "args_share_selected_recipient_list" and the share type under "arg_type".
     * initialSelectedRecipients and onCreate read these keys back, so they must stay identical.
     */
    companion object Launcher {
        /**
         * Hosts the picker in a SimpleActivity under requestCode, and the result comes back
         * through the activity-result branch of submitSelection.
         */
        fun show(
            fragment: Fragment,
            shareType: String,
            recipients: ArrayList<ShareRecipient>?,
            requestCode: Int
        ) {
            val args = Bundle().apply {
                putParcelableArrayList("args_share_selected_recipient_list", recipients)
                putString("arg_type", shareType)
            }
            SimpleActivity.show(
                fragment,
                PBXVoicemailForwardSelectFragment::class.java.getName(),
                args,
                requestCode
            )
        }

        /**
         * Unlike show, this records resultTargetId and requestCode in the arguments through
         * FragmentResultHelper and shows the picker in a container dialog instead of an activity.
         */
        fun showInManager(
            fragmentManager: FragmentManager?,
            shareType: String,
            resultTargetId: String,
            recipients: ArrayList<ShareRecipient>?,
            requestCode: Int
        ) {
            val args = Bundle().apply {
                putParcelableArrayList("args_share_selected_recipient_list", recipients)
                FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                putString("arg_type", shareType)
            }
            ZmContainerDialogFragment.show(
                fragmentManager,
                PBXVoicemailForwardSelectFragment::class.java.getName(),
                args
            )
        }

        /**
         * Pushes a new instance into the host when it is a container dialog. For a plain
         * ZMDialogFragment it opens one through getFragmentManagerByType(2). Any other kind of
         * fragment opens nothing.
         */
        fun showInFragment(
            fragment: Fragment,
            shareType: String,
            resultTargetId: String,
            recipients: ArrayList<ShareRecipient>?,
            requestCode: Int
        ) {
            if (fragment is ZmContainerDialogFragment) {
                val selectFragment = PBXVoicemailForwardSelectFragment()
                selectFragment.arguments = Bundle().apply {
                    putParcelableArrayList("args_share_selected_recipient_list", recipients)
                    FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    putString("arg_type", shareType)
                }
                fragment.showFragment(selectFragment)
            } else if (fragment is ZMDialogFragment) {
                showInManager(
                    fragment.getFragmentManagerByType(2),
                    shareType,
                    resultTargetId,
                    recipients,
                    requestCode
                )
            }
        }
    }

    private lateinit var selectViewModel: PBXVoicemailForwardSelectViewModel
    private lateinit var btnAdd: Button
    /**
     * Holds the share type from arguments. The value "arg_share_summary" changes the search hint,
     * how initial recipients are resolved, and the record type built in toShareRecipients.
     */
    private var type: String? = null
    private lateinit var edtSearch: ZMEditText
    private lateinit var lvSelect: PBXVoicemailForwardSelectListView
    private lateinit var tvSelectedCount: TextView
    private lateinit var emptyView: TextView
    /**
     * Holds the pending debounced search. It is cancelled by each new keystroke, by an explicit
     * submit from the keyboard, and in onDestroyView.
     */
    private var searchJob: Job? = null
    /**
     * Set in onCreate from SipApi, with 10 used when that value is zero or negative. It is passed
     * to the list and shown in the counter.
     */
    private var maxCount = 0

    /**
     * A null event returns false before actionId is checked. Otherwise IME Done, or an Enter
     * key-down, runs the search at once with the current filter and returns true to consume the
     * action.
     */
    private fun handleEditorAction(fragment: PBXVoicemailForwardSelectFragment, event: KeyEvent?, actionId: Int): Boolean {
        if (event == null) {
            return false
        }
        if (actionId != EditorInfo.IME_ACTION_DONE && (event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN)) {
            return false
        }
        fragment.showFilteredResults(fragment.currentFilter())
        return true
    }

    /**
     * Consumes the event once. True shows the view-more row, false hides it, and null leaves the
     * row as it is.
     */
    fun handleSelectionRefresh(fragment: PBXVoicemailForwardSelectFragment, consumable: ConsumableEvent<*>) {
        val showMore = consumable.consume() as Boolean?
        if (showMore == true) {
            fragment.lvSelect.showViewMore()
        } else if (showMore == false) {
            fragment.lvSelect.hideViewMore()
        }
    }

    /**
     * Hides the keyboard on touch-down. It returns false so the list still receives and handles
     * the touch.
     */
    private fun handleTouchOnList(
        view: PBXVoicemailForwardSelectListView,
        fragment: PBXVoicemailForwardSelectFragment,
        touchedView: View,
        event: MotionEvent
    ): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftKeyboard(
                view.context,
                fragment.edtSearch
            )
        }
        return false
    }

    /**
     * Asks the view model for remote buddies matching the typed filter and hides the row. A later
     * viewMoreEvent can show it again.
     */
    private fun handleViewMore(fragment: PBXVoicemailForwardSelectFragment, view: PBXVoicemailForwardSelectListView) {
        fragment.selectViewModel.searchRemoteBuddies(fragment.currentFilter())
        view.hideViewMore()
    }

    /**
     * Keeps the chips in step with list selection, matching buddies by jid. Example: the text is "
     * Ann bo" with Ann's chip at 0..5, and Bob is selected; "bo" at 5..7 is deleted, " Bob " is
     * appended at 5..10 under a new chip, and the cursor moves to 10.
     */
    private fun updateSpans(item: ZmBuddyMetaInfo, isSelected: Boolean) {
        val editable: Editable = edtSearch.text ?: return
        val l: ChipSpan?
        var start: Int
        val spans = editable.getSpans(0, editable.length, BuddySpan::class.java)
        var span: BuddySpan? = null
        for (candidate in spans) {
            if (isSameBuddy(candidate.buddy, item)) {
                span = candidate
                break
            }
        }
        if (isSelected) {
            // If the buddy is already chipped, the chip only gets the newer buddy object, so no
            // duplicate chip is added.
            if (span != null) {
                span.buddy = item
                return
            }
            // Typed filter text is removed first so it can't end up stranded before the new chip.
            // With no chips at all, the whole field is filter text and is cleared.
            if (spans.isNotEmpty()) {
                val startClearPos = editable.getSpanEnd(spans[spans.size - 1])
                if (startClearPos < editable.length) {
                    editable.delete(
                        startClearPos,
                        editable.length
                    )
                }
            } else {
                editable.clear()
            }
            val context = ZmBaseApplication.getAppContext()
            if (context != null) {
                l = BuddySpan(context, item).apply {
                    this.setPadding(DisplayUtils.dip2px(this@PBXVoicemailForwardSelectFragment.context, 2.0f))
                }
            } else {
                l = null
            }

            val name = item.screenName
            // The name is cut to fit 150dp, so long names don't widen the chip past that.
            val displayName = TextUtils.ellipsize(
                name,
                edtSearch.paint,
                DisplayUtils.dip2px(
                    ZmBaseApplication.getAppContext(),
                    150.0f
                ).toFloat(),
                TextUtils.TruncateAt.END
            )
            // The chip covers the padding spaces too, so deleting it removes the name and both
            // spaces together.
            val text = " $displayName "
            start = editable.length
            val end = start + text.length
            editable.append(text)
            editable.setSpan(l, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            edtSearch.setSelection(end)
            edtSearch.isCursorVisible = true
            return
        }
        // Unselecting a buddy that has no chip changes nothing.
        if (span == null) {
            return
        }
        val spanStart = editable.getSpanStart(span)
        val spanEnd = editable.getSpanEnd(span)
        // A span that is no longer attached reports -1 for its start and end, and this guard skips
        // it. The span is removed before its text so that beforeTextChanged, which runs during
        // delete, finds no chip there and posts no second unselectItem.
        if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
            editable.removeSpan(span)
            editable.delete(spanStart, spanEnd)
        }
    }

    /**
     * Shows the empty-state text only when the result list is empty, then hands the items to the
     * list.
     */
    fun updateEmptyState(
        fragment: PBXVoicemailForwardSelectFragment,
        items: List<SelectableBuddy>
    ) {
        fragment.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        fragment.lvSelect.setData(items)
    }

    /**
     * Closes the picker only when the one-time dismiss event carries true.
     */
    fun handleSearchResult(fragment: PBXVoicemailForwardSelectFragment, consumable: ConsumableEvent<*>) {
        if (consumable.consume() == true) {
            fragment.closeFragment()
        }
    }

    /**
     * Called by the list. Chips are updated before the counter and the Add button.
     */
    override fun onSelectionChanged(item: ZmBuddyMetaInfo, isSelected: Boolean) {
        updateSpans(item, isSelected)
        updateSelectionCount()
    }

    /**
     * Compares jids only. A buddy whose jid is null never matches, not even itself.
     */
    private fun isSameBuddy(buddy: ZmBuddyMetaInfo, another: ZmBuddyMetaInfo?): Boolean {
        return if (another == null) {
            false
        } else {
            buddy.jid?.let { it == another.jid } ?: false
        }
    }

    /**
     * On tablets inside a container, this pops the container's back stack when it has entries and
     * otherwise dismisses the whole container. A standalone tablet dialog dismisses itself, and
     * phones finish through finishFragment(true).
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = getParentFragment()
            if (parentFragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm == null || fm.backStackEntryCount <= 0) {
                    parentFragment.dismissAllowingStateLoss()
                } else {
                    fm.popBackStackImmediate()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    // Moves plain text typed between the buddy chips to the end, so the chips stay together.
    private fun removeDuplicateSpans() {
        val edit = edtSearch.text ?: return
        val spans = StringUtils.getSpans(edit, BuddySpan::class.java) ?: return
        if (spans.isEmpty()) {
            return
        }
        // The copy keeps the same span objects, so getSpanStart and getSpanEnd on edit2 find the
        // original chips.
        val edit2 = SpannableStringBuilder(edit)
        var replaced = false
        // Any gap between the previous chip's end, or 0 for the first chip, and this chip's start
        // is typed text. That gap is cut out and appended after the last chip. Example: Ann's chip
        // at 0..5, "ab" at 5..7 and Bob's chip at 7..12 become the two chips at 0..10 followed by
        // "ab" at 10..12.
        for (i in spans.indices) {
            val spanStart = edit2.getSpanStart(spans[i])
            val insertionPoint = when (i) {
                0 -> 0
                else -> edit2.getSpanEnd(spans[i - 1])
            }
            if (spanStart != insertionPoint) {
                val separatorSpan = edit2.subSequence(insertionPoint, spanStart)
                edit2.replace(insertionPoint, spanStart, "")
                val end = edit2.getSpanEnd(spans[spans.size - 1])
                edit2.replace(end, end, separatorSpan)
                replaced = true
            }
        }
        // setText is called only when something moved. It fires the watcher again, and that second
        // pass finds no gaps, which ends the loop.
        if (replaced) {
            edtSearch.setText(edit2)
            edtSearch.setSelection(edit2.length)
        }
    }

    private fun initialSelectedRecipients(): List<SelectableBuddy> {
        val result = mutableListOf<SelectableBuddy>()
        val selected =
            arguments?.getParcelableArrayList<ShareRecipient>("args_share_selected_recipient_list")
        selected?.forEach { recipient ->
            val item: ZmBuddyMetaInfo? =
                ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(recipient.recipient)
            if (item != null) {
                result.add(SelectableBuddy(item, recipient.recipientType, true))
                return@forEach
            }
            if (type == "arg_share_summary" && recipient is CallSummaryRecord) {
                val temp = ZmBuddyMetaInfo(ZoomMessengerHolder.getInstance()).apply {
                    screenName = recipient.screenName
                    setAccoutEmail(recipient.email)
                }
                result.add(SelectableBuddy(temp, recipient.recipientType, true))
            }
        }
        return result
    }

    /**
     * Returns the text after the last chip. Example: " Ann bo" gives "bo". With no chips it
     * returns the whole text, and it returns "" when nothing follows the last chip.
     */
    private fun currentFilter(): String {
        val edit: Editable = edtSearch.text ?: return ""
        val spans = edit.getSpans(0, edit.length, BuddySpan::class.java)
        if (spans.isEmpty()) {
            return edit.toString()
        }
        val spanEnd = edit.getSpanEnd(spans.last())
        if (spanEnd < edit.length) {
            return edit.subSequence(spanEnd, edit.length).toString()
        }
        return ""
    }

    private fun setupListeners() {
        btnAdd.setOnClickListener(this)
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Posting runs the work after the edit is fully applied, because
                // removeDuplicateSpans may call setText and that would otherwise re-enter this
                // watcher mid-edit.
                edtSearch.post {
                    removeDuplicateSpans()
                    delaySearchByKey(currentFilter())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // When after is less than count the text is shrinking, and start+after up to
                // start+count is the part being removed. The chips are collected now because they
                // are gone after the deletion, and unselecting them is posted until after the
                // edit.
                if (after < count && edtSearch.text != null) {
                    // Buddies whose chips are being deleted get unselected in the list.
                    val spans = edtSearch.text!!.getSpans(
                        after + start,
                        start + count,
                        BuddySpan::class.java
                    )
                    edtSearch.post {
                        for (span in spans) {
                            val item: ZmBuddyMetaInfo = span.buddy
                            lvSelect.unselectItem(item)
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        )
        edtSearch.setOnEditorActionListener { _, actionId, event -> handleEditorAction(this, event, actionId) }
        lvSelect.selectionListener = this
        lvSelect.setOnTouchListener { v, event -> handleTouchOnList(lvSelect, this, v, event) }
        lvSelect.onClickViewMore = { handleViewMore(this, lvSelect) }
    }

    /**
     * Search results drive the list and the empty state, viewMoreEvent toggles the view-more row,
     * and dismissEvent may close the picker.
     */
    private fun observeViewModel() {
        selectViewModel.searchResults.observe(this) { items -> updateEmptyState(this, items) }
        selectViewModel.viewMoreEvent.observe(this) { event -> handleSelectionRefresh(this, event) }
        selectViewModel.dismissEvent.observe(this) { event -> handleSearchResult(this, event) }
    }

    /**
     * Both branches write the selection under "args_share_recipient_list", a different key from
     * the input list, then close the picker. The value -1 is Activity.RESULT_OK.
     */
    private fun submitSelection() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val bundle = Bundle().apply {
                val arrayList = toShareRecipients(lvSelect.selectedItems)
                putParcelableArrayList("args_share_recipient_list", arrayList)
            }
            setTabletFragmentResult(bundle)
        } else {
            val activityRef = activity ?: return
            val data = Intent().apply {
                val list = toShareRecipients(lvSelect.selectedItems)
                putParcelableArrayListExtra("args_share_recipient_list", list)
            }
            activityRef.setResult(-1, data)
        }
        closeFragment()
    }

    /**
     * Example: 3 selected with a maximum of 10 formats the counter with (3, 10). Add is enabled
     * only when at least one buddy is selected.
     */
    private fun updateSelectionCount() {
        val selected = lvSelect.selectedItems.size
        tvSelectedCount.setText(
            getString(
                R.string.zm_pbx_voicemail_forward_selected_count_330349,
                selected,
                maxCount
            )
        )
        btnAdd.setEnabled(selected > 0)
        updateAccessibilityDescription(selected, maxCount)
    }

    private fun updateAccessibilityDescription(selected: Int, max: Int) {
        val description = getString(
            R.string.zm_pbx_voicemail_accessibility_of_330349,
            selected,
            max
        )
        tvSelectedCount.contentDescription = description
    }

    /**
     * Each keystroke cancels the previous job, so a search runs only after 300 ms without further
     * changes. The job lives in lifecycleScope, so it can't outlive the fragment.
     */
    private fun delaySearchByKey(filter: String) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            delay(300L)
            emptyView.setVisibility(View.GONE)
            selectViewModel.search(filter)
        }
    }

    /**
     * Searches at once and cancels any pending debounced search so the same query isn't sent
     * twice.
     */
    private fun showFilteredResults(str: String) {
        emptyView.setVisibility(View.GONE)
        searchJob?.cancel()
        selectViewModel.search(str)
    }

    /**
     * Items whose buddy has no jid are skipped. Call summaries produce CallSummaryRecord objects
     * with jid, email and name, and other types produce ShareRecipient(jid, item.type).
     */
    private fun toShareRecipients(selectedItems: List<SelectableBuddy>): ArrayList<ShareRecipient> {
        val result = ArrayList<ShareRecipient>()
        if (type == "arg_share_summary") {
            for (item in selectedItems) {
                val jid = item.buddy.jid ?: continue
                result.add(CallSummaryRecord().apply {
                    this.recipient = jid
                    this.email = item.buddy.accountEmail
                    this.screenName = item.buddy.screenName
                })
            }
        } else {
            for (item in selectedItems) {
                val jid = item.buddy.jid ?: continue
                result.add(ShareRecipient(jid, item.type))
            }
        }
        return result
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnAdd) {
            submitSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type is read before the ViewModel is created because the factory receives it.
        maxCount = SipApi.getVoicemailShareMax()
        type = arguments?.getString("arg_type")
        if (maxCount <= 0) {
            maxCount = 10
        }
        selectViewModel = ViewModelProvider(
            this,
            PBXVoicemailForwardSelectViewModel.Companion.Factory(type)
        ).get(PBXVoicemailForwardSelectViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_voicemail_forward_select,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list each time the picker comes back to the foreground.
        lvSelect.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        btnAdd = view.findViewById(R.id.btnAdd)!!
        view.findViewById<ZMPrismDefaultTopBar>(R.id.panelTitleBar)
            ?.setActionListener(
                object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onCancel() {
                        closeFragment()
                    }
                }
            )
        edtSearch = view.findViewById(R.id.edtSearch)!!
        if (type == "arg_share_summary") {
            edtSearch.hint =
                getString(R.string.zm_pbx_call_summary_share_search_hint_611081)
        }
        lvSelect = view.findViewById(R.id.multiSelectListView)!!
        tvSelectedCount = view.findViewById(R.id.tvSelectedCount)!!
        emptyView = view.findViewById(R.id.tvEmptyView)!!

        // The limit and the initial selection are set before setupListeners attaches
        // selectionListener and the text watcher.
        lvSelect.maxCount = maxCount
        lvSelect.selectedItems = initialSelectedRecipients().toMutableList()
        setupListeners()
        observeViewModel()
        // Lets the cursor move through the chip text with arrow keys and touch.
        edtSearch.setMovementMethod(ArrowKeyMovementMethod.getInstance())
        updateSelectionCount()
    }

    override fun setTabletFragmentResult(args: Bundle?) {
        args?.let {
            FragmentResultHelper.sendResult(this, it)
        }
    }

    /**
     * A chip that remembers which buddy it stands for. buddy is mutable so updateSpans can refresh
     * an existing chip in place, and chips are matched to buddies by jid.
     */
    class BuddySpan(
        context: Context,
        item: ZmBuddyMetaInfo
    ) : ChipSpan(context) {
        var buddy: ZmBuddyMetaInfo

        init {
            buddy = item
        }
    }
}
