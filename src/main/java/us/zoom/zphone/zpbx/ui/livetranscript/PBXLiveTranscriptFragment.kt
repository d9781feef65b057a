/*
 * Shows a call's live transcript in a dialog fragment and lets the user search it and switch the
 * spoken language. The call id comes from the arguments and keys the view model, whose LiveData
 * streams drive the prompt panel, the transcript list, the engine label, the search bar, dialogs
 * and dismissal. A search lowercases the query and scans a snapshot of the list on the io
 * executor. The scan collects (item position, match ordinal) pairs into matchIndexes and posts
 * searchRunnable back to the list view. searchFilter, guarded by searchLock, lets a scan detect
 * that the query changed and drop its result.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.os.Bundle
import android.text.Editable
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.view.ZMSearchBar
import java.lang.ref.WeakReference
import java.util.Locale
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.EventBus2
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.LiveTranscriptItem
import us.zoom.proguard.LiveTranscriptLanguageHelper
import us.zoom.proguard.LiveTranscriptMenuHeader
import us.zoom.proguard.LiveTranscriptTextItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ProgressAnimationUtil
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipLiveTranscriptionBinding
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager

class PBXLiveTranscriptFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXLiveTranscriptFragment"
        private const val ARG_CALL_ID = "arg_call_id"
        /**
         * Every hidden state uses this value, so hidden views give up their layout space.
         */
        private const val hiddenVisibility = View.GONE

        /**
         * Starts the hosting activity with the call id stored under ARG_CALL_ID, the key onCreate
         * reads.
         */
        @JvmStatic
        fun openActivity(activity: ZMActivity, callId: String?) {
            PBXLiveTranscriptActivity.show(activity, Bundle().apply {
                putString(ARG_CALL_ID, callId)
            })
        }

        /**
         * A null manager is ignored. Otherwise this fragment is shown by class name inside a
         * ZmContainerDialogFragment, which is why dismissSelf checks for that parent type.
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager?, callId: String?) {
            if (manager == null) {
                return
            }
            val fragmentName = PBXLiveTranscriptFragment::class.java.name
            val extraArgs = Bundle().apply {
                putString(ARG_CALL_ID, callId)
            }
            ZmContainerDialogFragment.show(manager, fragmentName, extraArgs)
        }
    }

    private lateinit var doneButton: Button
    private lateinit var languageButton: Button
    private lateinit var searchBar: PBXLiveTranscriptSearchBar
    private lateinit var transcriptionView: PBXLiveTranscriptRecyclerView
    private lateinit var autoScrollView: TextView
    private lateinit var promptTextView: TextView
    private lateinit var asrEngineView: TextView
    private lateinit var promptPanel: View
    private lateinit var loadingView: ZMPrismImageView

    /**
     * Set in onCreate. The view model factory reads it lazily, so the view model must not be
     * touched before onCreate.
     */
    private var callId: String? = null
    /**
     * Lowercased current query. It is written on the main thread under searchLock and read by the
     * background scan to detect a stale search.
     */
    private var searchFilter: String? = null
    /**
     * True when a search was requested before the list held the view model's data.
     * updateTranscript then reruns it with searchFilter.
     */
    private var pendingSearch = false
    /**
     * Weak, so this fragment does not keep a dismissed menu alive. It lets a new menu close the
     * previous one.
     */
    private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null

    private val searchLock = Object()
    /**
     * Each pair is (position in the list data, index into that item's searchResult). For example,
     * item 3 with two hits yields (3,0) and (3,1).
     */
    private val matchIndexes = ArrayList<Pair<Int, Int>>()
    /**
     * Posted to the list view so results are applied on the UI thread. handleSearch removes it to
     * cancel a stale pending result.
     */
    private val searchRunnable = Runnable {
        showSearchResults()
    }

    private val viewModel: PBXLiveTranscriptViewModel by viewModels(
        factoryProducer = { getViewModelFactory() }
    )

    // region ViewModel Setup

    private fun getViewModelFactory(): ViewModelProvider.Factory {
        return PBXLiveTranscriptViewModel.ViewModelFactory(callId.orEmpty())
    }

    private fun observeViewModel() {
        viewModel.getTranscriptions().observe(this, ::updateTranscript)
        viewModel.getAsrEngineType().observe(this, ::updateEngineType)
        viewModel.getDialogEvents().observe(this, ::handleDialogEvent)
        viewModel.getNavigationEvents().observe(this, ::handleNavigationEvent)
        viewModel.getSearchMode().observe(this, ::updateSearchModeState)
        viewModel.getStatus().observe(this, ::updateTranscriptStatusUI)
        viewModel.getTranscriptionAvailable().observe(this, ::handleIsEnableSwitchLanguage)
    }

    // endregion


    // region UI Setup

    private fun setupTranscriptView() {
        // The flag goes to updateAutoScrollVisibility, which shows the resume button only when the
        // flag is false and no search is active.
        transcriptionView.addListener { hasOldData ->
            updateAutoScrollVisibility(hasOldData)
        }
    }

    private fun setupClickListeners() {
        autoScrollView.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        languageButton.setOnClickListener(this)
    }

    private fun setupSearchBar() {
        searchBar.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Empty text outside search mode returns early, so an empty field does not turn
                // search mode on. Any other change enables it and reruns the search with the bar's
                // whole text.
                if (s.isEmpty() && !viewModel.isSearchMode()) {
                    return
                }
                viewModel.setSearchMode(true)
                handleSearch(searchBar.text)
            }

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.setSearchMode(true)
                    handleSearch(searchBar.text)
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false
            }

            override fun onClearSearch() {
                // A null query clears the filter, and handleSearch then resets highlighting and
                // navigation.
                handleSearch(null)
            }
        })

        searchBar.setSearchOperateListener(object : PBXLiveTranscriptSearchBar.SearchOperateListener {
            override fun onPositionChanged(index: Int, triggeredByClick: Boolean) {
                // index is 1-based
                val position = index - 1
                // Anything outside the results, such as index 0 when there are no matches, clears
                // the selection. Index 1 maps to matchIndexes[0].
                if (position >= 0 && position < matchIndexes.size) {
                    val searchResult = matchIndexes[position]
                    transcriptionView.setSearchSelected(searchResult)
                    if (triggeredByClick) {
                        // The pair's first value is the item's position in the list. Only text
                        // items yield text to announce; any other item announces null.
                        val searchResultItem = transcriptionView.getData()[searchResult.first]
                        val content = (searchResultItem as? LiveTranscriptTextItem)?.text
                        searchBar.announceSearchResult(content)
                    }
                } else {
                    transcriptionView.setSearchSelected(null)
                }
            }

            override fun onCancel() {
                viewModel.setSearchMode(false)
            }
        })

        searchBar.getEditText()?.setOnFocusChangeListener { view, hasFocus ->
            onEditorFocusChanged(view, hasFocus)
        }
    }

    /**
     * Both dialog arguments are ignored; the button only restarts transcription.
     */
    private fun onTryAgainClicked(dialog: ZMPrismDialog, which: Int) {
        viewModel.startTranscription()
    }

    private fun onEditorFocusChanged(view: View?, hasFocus: Boolean) {
        // Only gaining focus has an effect: it enters search mode and logs a tracking event for
        // the current call with fixed arguments.
        if (hasFocus) {
            viewModel.setSearchMode(true)
            CmmSIPCallManager.getInstance().trackEvent(
                CmmSIPCallManager.getInstance().currentCallId,
                255,
                0,
                5,
                680,
                1302,
                269
            )
        }
    }

    private fun handleIsEnableSwitchLanguage(isVisible: Boolean) {
        languageButton.visibility = if (isVisible) View.VISIBLE else hiddenVisibility
    }

    private fun updateTranscriptStatusUI(status: PBXLiveTranscriptStatus) {
        // Each status sets the prompt text and the loading animation. The language button is
        // enabled only in SUCCESS, and only SWITCHING shows the spinner.
        when (status) {
            PBXLiveTranscriptStatus.SWITCHING -> {
                promptPanel.visibility = View.VISIBLE
                promptTextView.text = getString(R.string.zm_pbx_live_transcript_processing_819583)
                ProgressAnimationUtil.showLoading(loadingView)
                languageButton.isEnabled = false
            }
            PBXLiveTranscriptStatus.FAILED -> {
                promptPanel.visibility = View.VISIBLE
                promptTextView.text = getString(R.string.zm_pbx_transcript_failed_prompt_288876)
                ProgressAnimationUtil.hideLoading(loadingView)
                languageButton.isEnabled = false
            }
            PBXLiveTranscriptStatus.PREPARING -> {
                promptPanel.visibility = View.VISIBLE
                promptTextView.text = getString(R.string.zm_pbx_transcript_preparing_prompt_288876)
                ProgressAnimationUtil.hideLoading(loadingView)
                languageButton.isEnabled = false
            }
            PBXLiveTranscriptStatus.SUCCESS -> {
                // In SUCCESS the prompt stays visible only while no transcriptions exist yet,
                // whether the value is null or an empty list.
                val noData = viewModel.getTranscriptions().value.isNullOrEmpty()
                promptPanel.visibility = if (noData) View.VISIBLE else hiddenVisibility
                promptTextView.text = getString(R.string.zm_pbx_transcript_ready_prompt_288876)
                ProgressAnimationUtil.hideLoading(loadingView)
                languageButton.isEnabled = true
            }
        }
    }

    /**
     * Entering search mode only shows the bar. Leaving it clears focus, matches and highlighting,
     * hides the bar, drops any pending retry and reloads transcriptions. Both branches then pass
     * the mode to the list.
     */
    private fun updateSearchModeState(inSearchMode: Boolean) {
        if (inSearchMode) {
            searchBar.showBar()
        } else {
            clearSearchFocus()
            matchIndexes.clear()
            transcriptionView.setAdapterFlag(false)
            searchBar.hideBar()
            pendingSearch = false
            viewModel.loadTranscriptions()
        }
        transcriptionView.setInSearchMode(inSearchMode)
    }

    private fun updateAutoScrollVisibility(hasOldData: Boolean) {
        // For example, hasOldData = false outside search mode shows the button, while hasOldData =
        // true or an active search hides it.
        val shouldShow = !(hasOldData || viewModel.isSearchMode())
        autoScrollView.visibility = if (shouldShow) View.VISIBLE else hiddenVisibility
    }

    private fun updateEngineType(asrEngineType: Int) {
        val engineLabel = PhoneNumberFormatter.getAsrEngineName(asrEngineType)
        // A null or empty engine name hides the "powered by" label instead of showing it blank.
        if (engineLabel.isNullOrEmpty()) {
            asrEngineView.visibility = hiddenVisibility
        } else {
            asrEngineView.text = getString(R.string.zm_powered_by_321270, engineLabel)
            asrEngineView.visibility = View.VISIBLE
        }
    }

    /**
     * The isAdded check comes first because getString and requireContext need an attached
     * fragment. tipRes is optional; when it is null, the header gets no tip text.
     */
    private fun showContextMenu(@StringRes titleRes: Int, @StringRes tipRes: Int? = null) {
        if (!isAdded) {
            return
        }
        // Closes any earlier menu so that only one is open and tracked at a time.
        dismissContextMenu()
        val adapter = ChatAppShortcutAdapter(context)
        adapter.addAll(LiveTranscriptLanguageHelper.getInstance().getLanguageMenuItems(context, callId))
        val headerView = LiveTranscriptMenuHeader.createHeaderView(context, getString(titleRes), tipRes?.let { getString(it) })
        val dialog = SimpleContextMenuDialog.builder(requireContext())
            .setAdapter(adapter) { view, position -> onContextMenuItemSelected(adapter, view, position) }
            .setAnchorView(headerView)
            .setCancelable(true)
            .build()
        dialog.showDialog(getFragmentManagerByType(1))
        contextMenuRef = WeakReference(dialog)
    }

    private fun onContextMenuItemSelected(adapter: ChatAppShortcutAdapter, view: View, position: Int) {
        // A position with no item is ignored. Otherwise the chosen language code is passed to the
        // view model.
        val selectedApp = adapter.getItem(position) ?: return
        val languageCode = selectedApp.languageCode
        viewModel.switchLanguage(languageCode)
    }

    private fun dismissContextMenu() {
        // The reference is cleared even if the dialog was already collected or closed.
        contextMenuRef?.get()?.dismiss()
        contextMenuRef = null
    }

    private fun showTranscriptFailedDialog() {
        // Returns if the fragment is detached. A null context also shows nothing.
        if (!isAdded) {
            return
        }
        context?.let { ctx ->
            ZMPrismAlertDialogBuilder(ctx)
                .setTitle(R.string.zm_pbx_transcript_failed_dialog_title_288876)
                .setMessage(R.string.zm_pbx_transcript_failed_dialog_msg_288876)
                .setPositiveButton(R.string.zm_pbx_transcript_failed_dialog_try_again_288876, ::onTryAgainClicked)
                .setNeutralButton(R.string.zm_pbx_transcript_failed_dialog_cancel_288876, null)
                .show()
        }
    }

    private fun showSwitchLanguageFailedDialog() {
        if (!isAdded) {
            return
        }
        context?.let { ctx ->
            ZMPrismAlertDialogBuilder(ctx)
                .setTitle(R.string.zm_pbx_live_transcript_switch_speaking_language_failed_819583)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show()
        }
    }

    // endregion

    // region Event Handling

    private fun handleDialogEvent(event: ConsumableEvent<PBXLiveTranscriptDialogEvent>) {
        // getContentIfNotHandled yields null once an event is consumed, so a redelivered LiveData
        // value does not show the dialog again.
        when (event.getContentIfNotHandled()) {
            PBXLiveTranscriptDialogEvent.TRY_AGAIN -> showTranscriptFailedDialog()
            PBXLiveTranscriptDialogEvent.MISS_MATCH -> showConfirmLanguageDialog()
            PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED -> showSwitchLanguageFailedDialog()
            null -> Unit
        }
    }

    /**
     * Reuses the language menu, adding a confirmation title and a tip.
     */
    private fun showConfirmLanguageDialog() {
        showContextMenu(
            R.string.zm_pbx_live_transcript_confirm_speaking_language_819583,
            R.string.zm_pbx_live_transcript_confirm_speaking_language_prompt_819583
        )
    }

    private fun handleNavigationEvent(event: ConsumableEvent<PBXLiveTranscriptNavigationEvent>) {
        // Only FINISH acts; an already consumed event does nothing.
        when (event.getContentIfNotHandled()) {
            PBXLiveTranscriptNavigationEvent.FINISH -> dismissSelf()
            null -> Unit
        }
    }

    // endregion

    // region Search Logic

    private fun handleSearch(query: String?) {
        // Both the query and the transcript text are lowercased with Locale.ROOT, which makes
        // matching case-insensitive regardless of the device locale.
        val filter = query?.lowercase(Locale.ROOT)
        synchronized(searchLock) {
            searchFilter = filter
        }
        val data = transcriptionView.getData()
        pendingSearch = false
        // An empty list while the view model holds null or non-empty data means the view has not
        // caught up. The search is deferred and rerun by updateTranscript. If the view model's
        // list is also empty, the search goes on over nothing.
        if (data.isEmpty()) {
            val transcriptions = viewModel.getTranscriptions().value
            if (transcriptions == null || transcriptions.isNotEmpty()) {
                Logger2.info(TAG, "[handleSearch] Data is not synchronous, try to search again.")
                pendingSearch = true
                return
            }
        }
        matchIndexes.clear()
        // Cancels a result from an earlier scan that is still waiting to be posted.
        transcriptionView.removeCallbacks(searchRunnable)
        // An empty or null filter turns off highlighting and resets navigation without starting a
        // scan.
        if (StringUtils.isEmpty(filter)) {
            transcriptionView.setAdapterFlag(false)
            searchBar.resetNavigation()
        } else if (filter != null) {
            // The scan runs on the io executor over the snapshot taken above.
            EventBus2.io().submit(Runnable { filterTranscript(filter, data) })
        }
    }

    /**
     * Runs off the main thread. Non-text items are skipped. Each text item gets the key length and
     * has its searchResult refilled with match offsets, and one pair per offset is added to
     * matchIndexes.
     */
    private fun filterTranscript(filter: String, data: List<LiveTranscriptItem>) {
        val filterLength = filter.length
        data.forEachIndexed { index, item ->
            if (!StringUtils.isSameString(filter, searchFilter)) {
                return
            }
            val textItem = (item as? LiveTranscriptTextItem) ?: return@forEachIndexed
            val content = textItem.text
            if (!StringUtils.isEmpty(content)) {
                val processed = content!!.lowercase(Locale.ROOT)
                textItem.setSearchKeyLength(filterLength)
                val indexes = textItem.searchResult
                findMatchIndexes(processed, filter, indexes)
                for (position in indexes.indices) {
                    matchIndexes.add(Pair.create(index, position))
                }
            }
        }
        // The final check is made under the lock, so a result is posted only if the query is still
        // current.
        synchronized(searchLock) {
            if (StringUtils.isSameString(filter, searchFilter)) {
                transcriptionView.post(searchRunnable)
            } else {
                Logger2.info(TAG, "filter changed, abort search result.")
            }
        }
    }

    /**
     * Clears matches first so offsets from an earlier query go away. Empty input leaves the list
     * empty. Matches do not overlap: with content "aaaa" and filter "aa", the offsets are 0 and 2.
     */
    private fun findMatchIndexes(content: String?, filter: String?, matches: MutableList<Int>) {
        matches.clear()
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(filter)) {
            return
        }
        val length = filter!!.length
        // ignoreCase is false because both strings were already lowercased.
        var index = content!!.indexOf(filter, 0, false)
        while (index != -1) {
            matches.add(index)
            val nextFrom = index + length
            index = content.indexOf(filter, nextFrom, false)
        }
    }

    /**
     * Runs on the UI thread through searchRunnable. It turns on highlighting and sets the result
     * count that navigation steps through.
     */
    fun showSearchResults() {
        transcriptionView.setAdapterFlag(true)
        searchBar.setResultCount(matchIndexes.size)
    }

    // endregion

    // region Transcript Updates

    private fun updateTranscript(transcriptionList: List<LiveTranscriptItem>) {
        // An empty list shows the prompt and hides both the list and the engine label.
        if (CollectionUtils.isEmpty(transcriptionList)) {
            promptPanel.visibility = View.VISIBLE
            transcriptionView.visibility = hiddenVisibility
            asrEngineView.visibility = hiddenVisibility
        } else {
            // With data present, the prompt stays visible only while the status is not SUCCESS.
            promptPanel.visibility = if (viewModel.getStatus().value != PBXLiveTranscriptStatus.SUCCESS) {
                View.VISIBLE
            } else {
                hiddenVisibility
            }
            transcriptionView.visibility = View.VISIBLE
            transcriptionView.setData(transcriptionList)
            // Reruns a search deferred by handleSearch now that the list holds data.
            if (pendingSearch) {
                handleSearch(searchFilter)
            }
        }
    }

    // endregion

    // region Lifecycle and Overrides


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this block is skipped and callId stays null. An empty id is logged and
        // the fragment dismisses itself.
        arguments?.let { args ->
            callId = args.getString(ARG_CALL_ID)
            if (StringUtils.isEmpty(callId)) {
                Logger2.error(TAG, "call id cannot be empty.")
                dismissSelf()
            }
        }
    }

    /**
     * Copies the binding's views into the lateinit fields, which must not be read before this
     * runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmSipLiveTranscriptionBinding.inflate(inflater, container, false)
        doneButton = binding.btnDone
        languageButton = binding.btnLanguage
        searchBar = binding.searchBar
        transcriptionView = binding.rvTranscription
        autoScrollView = binding.tvResumeAutoScroll
        promptTextView = binding.tvTranscriptPrompt
        asrEngineView = binding.tvAsrEngine
        promptPanel = binding.promptPanel
        loadingView = binding.ivLoading
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        CmmSIPCallManager.getInstance().resetCallState()
    }

    override fun onStop() {
        super.onStop()
        CmmSIPCallManager.getInstance().onTranscriptPageStopped()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are set before observeViewModel, so the first LiveData values find the views
        // ready. The fragment then dismisses itself if its call is not the manager's current call.
        setupTranscriptView()
        setupClickListeners()
        setupSearchBar()
        searchBar.getEditText()?.clearFocus()
        // A touch-down on the list clears search focus and hides the keyboard.
        transcriptionView.setOnDownEventListener { clearSearchFocus() }
        observeViewModel()
        if (!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().currentCallId)) {
            dismissSelf()
        }
    }

    fun clearSearchFocus() {
        hideKeyboard()
        searchBar.getEditText()?.clearFocus()
    }

    override fun onClick(v: View) {
        when (v) {
            // Logs a tracking event with fixed arguments, then scrolls the list back to the latest
            // entry.
            autoScrollView -> {
                CmmSIPCallManager.getInstance().trackEvent(
                    CmmSIPCallManager.getInstance().currentCallId,
                    255,
                    0,
                    42,
                    680,
                    1399,
                    269
                )
                transcriptionView.resetToLatest()
            }
            doneButton -> dismissSelf()
            languageButton -> showContextMenu(R.string.zm_pbx_live_transcript_select_speaking_language_819583)
        }
    }

    // endregion

    // region Utilities

    private fun dismissSelf() {
        // When hosted by showDialog's container, it dismisses that parent, allowing state loss.
        // Otherwise it finishes the fragment.
        val parentFragment = parentFragment
        if (parentFragment is ZmContainerDialogFragment) {
            parentFragment.dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }

    /**
     * Called from onDestroy and clearSearchFocus, so it relies on searchBar having been set in
     * onCreateView.
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(context, searchBar.getEditText())
    }

    // endregion
}
