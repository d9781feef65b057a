/*
 * Shows the full AI summary of one PBX call history item and lets the user copy, share,
 * edit-highlight and rate it. The item and a translation flag travel in the fragment arguments;
 * onViewCreated reads them, initializes the presenter, registers the app event listener and binds
 * whatever detail is already cached. Fresher details arrive later through the presenter's
 * onDetailLoaded callback or through app event 126, and both end in bindDetail, which ignores
 * details for any other summary id. Clicks and text-selection menus hand their work to the
 * presenter. The view binding exists only between onCreateView and onDestroyView, which also
 * unregisters the listener and releases the presenter.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DocInfoBean
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PTAppEventListener
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryFullBinding
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

@StabilityInferred(parameters = 0)
class PbxHistorySummaryFullFragment : ZMDialogFragment(), View.OnClickListener, SummaryPresenter.Callbacks {

    companion object {
        private const val TAG = "PbxHistorySummaryFullFragment"
        private const val CALL_HISTORY_ITEM_KEY = "CALL_HISTORY_ITEM"

        /**
         * Both show functions write the same two argument keys that onViewCreated reads back; a
         * null item makes onViewCreated return before any setup, so nothing is bound and no button
         * gets a listener.
         */
        @JvmStatic
        fun showInActivity(activity: ZMActivity, selectedItem: PBXCallHistory?, isShowingTranslation: Boolean) {
            val args = Bundle()
            args.putParcelable(CALL_HISTORY_ITEM_KEY, selectedItem)
            // This literal key is repeated in onViewCreated and the two must stay identical, or
            // the flag silently reads as false.
            args.putBoolean("IS_SHOWING_TRANSLATION", isShowingTranslation)
            PBXSimpleActivity.show(activity, PbxHistorySummaryFullFragment::class.java.name, args, 0)
        }

        /**
         * Hosting through ZmContainerDialogFragment is what the tablet branch of closeFragment
         * checks for when deciding between popping the back stack and dismissing the container.
         */
        @JvmStatic
        fun showInManager(manager: FragmentManager, selectedItem: PBXCallHistory?, isShowingTranslation: Boolean) {
            val args = Bundle()
            args.putParcelable(CALL_HISTORY_ITEM_KEY, selectedItem)
            args.putBoolean("IS_SHOWING_TRANSLATION", isShowingTranslation)
            ZmContainerDialogFragment.show(manager, PbxHistorySummaryFullFragment::class.java.name, args)
        }
    }

    /**
     * Set only in onViewCreated; binding, voting, copying and translation all return early while
     * it is null.
     */
    private var callHistoryItem: PBXCallHistory? = null
    /**
     * Holds the docInfo from the latest bindDetail, even when null, so the doc button always
     * shares the most recently bound document state.
     */
    private var documentInfo: DocInfoBean? = null
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ZmFragmentPbxHistoryCoverSummaryFullBinding? = null
    /**
     * When true, translated details from TranslationManager take precedence over repository
     * details wherever a detail is resolved.
     */
    private var isShowingTranslation = false

    /**
     * The presenter reports back through the Callbacks this fragment implements; it is released in
     * onDestroyView.
     */
    private val presenter = SummaryPresenter(this)
    private val summaryRepository = CallSummaryRepository.getInstance()

    private val getBinding: ZmFragmentPbxHistoryCoverSummaryFullBinding
        get() = binding!!

    /**
     * Only event 126 with a result of 0 is handled; it re-resolves the current item's detail,
     * preferring a translation, and rebinds it, while any other event or non-zero result is
     * ignored.
     */
    private val ptUiListener = object : PTAppEventListener() {
        override fun onPTAppEvent(eventType: Int, result: Long) {
            if (result != 0L) return
            when (eventType) {
                126 -> {
                    val item = callHistoryItem ?: return
                    val id = item.callSummaryId ?: return
                    val detail = resolveDetail(id) ?: return
                    bindDetail(detail)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZmFragmentPbxHistoryCoverSummaryFullBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    /**
     * Removing the listener here pairs with its registration in onViewCreated, so no event rebinds
     * views after the binding has been cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        presenter.release()
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.removePTUIListener(ptUiListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { arguments ->
            val selectedItem = arguments.getParcelable<PBXCallHistory>(CALL_HISTORY_ITEM_KEY) ?: return
            this.callHistoryItem = selectedItem
            isShowingTranslation = arguments.getBoolean("IS_SHOWING_TRANSLATION", false)
        }

        // All setup, including click listeners, depends on a context being available at this
        // point.
        context?.let { context ->
            presenter.initialize(context, this.callHistoryItem?.callSummaryId)

            ServiceLocator2.getInstance().getService(IMainService::class.java)?.addPTUIListener(ptUiListener)

            callHistoryItem?.let { item ->
                val detailBean = if (isShowingTranslation) {
                    val cachedDetail = TranslationManager.instance.getCallSummaryDetail(item.callSummaryId)
                    cachedDetail?.let { CallSummaryBean(it) }
                } else {
                    CallSummaryRepository.getInstance().getCallSummary(this.callHistoryItem?.callSummaryId)
                }

                detailBean?.let { bindDetail(it) }
            }

            getBinding.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onCancel() {
                    closeFragment()
                }
            })

            getBinding.btnDoc.setOnClickListener(this)
            getBinding.btnShare.setOnClickListener(this)
            getBinding.btnCopy.setOnClickListener(this)
            getBinding.btnEdit.setOnClickListener(this)
            getBinding.btnUpVote.setOnClickListener(this)
            getBinding.btnDownVote.setOnClickListener(this)
        }
    }

    /**
     * Falls back to the received bean whenever translation is off, no cached translation exists,
     * or createTranslatedSummaryDetail returns null, for example when the item has no target
     * language.
     */
    override fun onDetailLoaded(detailBean: CallSummaryBean) {
        Logger2.info(TAG, "onCallSummaryDetailReceived detailBean.id = ${detailBean.id}")
        val translatedDetail = (if (isShowingTranslation && hasTranslationSummaryDetail(detailBean.id)) {
            createTranslatedSummaryDetail(detailBean.id)
        } else {
            null
        }) ?: detailBean
        bindDetail(translatedDetail)
    }

    /**
     * Fills every section from one detail; the return inside apply exits bindDetail, so a detail
     * whose id differs from the current item's summary id changes nothing.
     */
    private fun bindDetail(detailBean: CallSummaryBean) {
        getBinding.apply {
            val item = callHistoryItem ?: return

            if (item.callSummaryId != detailBean.id) return

            tvTime.text = TimeFormatUtil.formatDateTime(requireContext(), item.createTime)
            tvTitle.text = getString(R.string.zm_pbx_history_call_summary_full_call_with_711090, item.displayName)

            btnDoc.visibility = if (detailBean.hasDoc()) View.VISIBLE else View.GONE
            val docInfo = detailBean.docInfo
            docInfo?.let {
                getBinding.btnDoc.setLoading(it.isLoading())
            }
            this@PbxHistorySummaryFullFragment.documentInfo = docInfo

            val quickRecap = detailBean.quickRecap
            // An empty recap shows a muted placeholder and turns off selection, so the custom
            // selection menu cannot act on placeholder text.
            if (quickRecap.isNullOrEmpty()) {
                tvQuickRecap.text = getString(R.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)
                tvQuickRecap.setTextColor(resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null))
                tvQuickRecap.setTextIsSelectable(false)
            } else {
                tvQuickRecap.text = detailBean.quickRecap
                tvQuickRecap.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
                tvQuickRecap.setTextIsSelectable(true)
            }
            // The selection callbacks are attached again on every bind and capture this binding
            // instance.
            tvQuickRecap.customSelectionActionModeCallback = QuickRecapSelectionCallback(this@apply, this@PbxHistorySummaryFullFragment)

            // Next steps are bound only when the item has a callId; the lambda parameter holds
            // that callId.
            callHistoryItem?.callId?.let { nextSteps ->
                tvNextSteps.bindCallLog(nextSteps, detailBean)
            }

            val summary = detailBean.summary
            if (summary.isNullOrEmpty()) {
                tvSummary.text = getString(R.string.zm_pbx_history_cover_summary_is_not_available_640995)
                tvSummary.setTextColor(resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null))
                tvSummary.setTextIsSelectable(false)
            } else {
                tvSummary.text = detailBean.summary
                tvSummary.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
                tvSummary.setTextIsSelectable(true)
            }
            tvSummary.customSelectionActionModeCallback = SummarySelectionCallback(this@apply, this@PbxHistorySummaryFullFragment)

            // Handle tvEditedTag visibility
            val isEdited = detailBean.isEdited()
            if (isEdited) {
                tvEditedTag.visibility = View.VISIBLE
                val editTimestamp = detailBean.editTime
                val formattedEditTime = TimeFormatUtil.formatDateTime(requireContext(), editTimestamp)
                tvEditedTag.text = getString(R.string.zm_pbx_history_call_summary_full_edit_tag_711090, formattedEditTime)
            } else {
                tvEditedTag.visibility = View.GONE
            }

            // Rebinding also re-enables both vote buttons, which undoes the disabling done by
            // submitVote.
            updateVoteButtons(detailBean.rateStatus)
        }
    }


    /**
     * Ignores null or empty input; the selection menus call this directly to copy only the
     * selected characters.
     */
    private fun copyToClipboard(copyStr: CharSequence?) {
        if (copyStr.isNullOrEmpty()) {
            return
        }

        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("SUMMARY_COPY_CONTENT", copyStr)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Each range defaults to -1; btnEdit passes -1 for all six, while each selection callback
     * supplies only its own section's pair and leaves the rest at -1.
     */
    private fun updateHighlights(
        quickRecapStart: Int = -1,
        quickRecapEnd: Int = -1,
        nextStepsStart: Int = -1,
        nextStepsEnd: Int = -1,
        summaryStart: Int = -1,
        summaryEnd: Int = -1,
    ) {
        presenter.showSummaryEdit(
            isShowingTranslation,
            quickRecapStart, quickRecapEnd,
            nextStepsStart, nextStepsEnd,
            summaryStart, summaryEnd
        )
    }

    /**
     * Maps a null status to neither button checked, true to up checked and false to down checked,
     * and re-enables both buttons.
     */
    private fun updateVoteButtons(status: Boolean?) {
        getBinding.apply {
            btnUpVote.isEnabled = true
            btnDownVote.isEnabled = true
            btnUpVote.isChecked = status == true
            btnDownVote.isChecked = status == false
        }
    }

    /**
     * On a tablet inside a container, pops the container's back stack when it has entries and
     * otherwise dismisses the container; on a tablet without one it dismisses itself; on a phone
     * it finishes the fragment.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager == null || fragmentManager.backStackEntryCount <= 0) {
                    parent.dismissAllowingStateLoss()
                } else {
                    fragmentManager.popBackStackImmediate()
                }
                return
            }
            dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }

    /**
     * Used by copyAll so a section showing only a hint still contributes that hint to the copied
     * text.
     */
    private fun getTextOrHint(textView: TextView): CharSequence? {
        return if (!textView.text.isNullOrEmpty()) {
            textView.text
        } else {
            textView.hint
        }
    }

    /**
     * Copies tag/body pairs joined by newlines, e.g. "Quick recap\n<recap>\nNext steps\n<step
     * 1>\n<step 2>\nSummary\n<summary>". Next steps come from the repository detail, while recap
     * and summary come from the views. Null is passed when the repository has no detail.
     */
    private fun copyAll() {
        val viewBinding = getBinding
        val id = callHistoryItem?.callSummaryId ?: return
        val summary = summaryRepository.getCallSummary(id)
        presenter.copyToClipboard(
            summary?.let {
                StringBuilder(viewBinding.tvQuickRecapTag.text)
                    .append("\n${getTextOrHint(viewBinding.tvQuickRecap)}")
                    .append("\n${viewBinding.tvNextStepsTag.text}")
                    .apply {
                        // Each repository next step goes on its own line; an empty list leaves
                        // only the tag line for that section.
                        summary.nextStepList.forEach { nextSteps ->
                            append("\n${nextSteps.content}")
                        }
                    }
                    .append("\n${viewBinding.tvSummaryTag.text}")
                    .append("\n${getTextOrHint(viewBinding.tvSummary)}")
                    .toString()
            }
        )
    }

    /**
     * Passes documentInfo, which stays null if no detail has been bound yet, along with the item's
     * name and creation time.
     */
    private fun shareSummary() {
        callHistoryItem?.let { item ->
            presenter.handleDocInfo(item.displayName, item.createTime, documentInfo)
        }
    }

    /**
     * btnDoc goes through shareSummary with the stored document info, while btnShare hands off to
     * the presenter directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDoc -> {
                shareSummary()
            }

            R.id.btnShare -> {
                presenter.shareSummary()
            }

            R.id.btnCopy -> {
                copyAll()
            }

            R.id.btnEdit -> {
                updateHighlights(
                    quickRecapStart = -1,
                    quickRecapEnd = -1,
                    nextStepsStart = -1,
                    nextStepsEnd = -1,
                    summaryStart = -1,
                    summaryEnd = -1
                )
            }

            R.id.btnUpVote -> {
                submitVote(isUpVote = true)
            }

            R.id.btnDownVote -> {
                submitVote(isUpVote = false)
            }
        }
    }

    /**
     * Example: with rateStatus true, tapping up sends nothing while tapping down sends false; with
     * no cached detail or a null rateStatus, any tap is sent. After sending, both buttons stay
     * disabled until onRateFailed or a rebind enables them.
     */
    private fun submitVote(isUpVote: Boolean) {
        val item = callHistoryItem ?: return
        val id = item.callSummaryId ?: return
        val detail = summaryRepository.getCallSummary(id)
        // Only submit when the vote differs from the current rating.
        if (detail == null || isUpVote != detail.rateStatus) {
            presenter.rateCallSummary(isUpVote)
            getBinding.btnUpVote.isEnabled = false
            getBinding.btnDownVote.isEnabled = false
        }
    }

    override fun setDocLoadingState(isLoading: Boolean) {
        getBinding.btnDoc.setLoading(isLoading)
    }

    /**
     * Used by the app event listener; same translation-first preference as onDetailLoaded, but the
     * fallback comes from the repository instead of a passed bean.
     */
    private fun resolveDetail(callSummaryId: String?): CallSummaryBean? {
        val translatedDetail = if (isShowingTranslation && hasTranslationSummaryDetail(callSummaryId)) {
            createTranslatedSummaryDetail(callSummaryId)
        } else {
            null
        }
        return translatedDetail ?: summaryRepository.getCallSummary(callSummaryId)
    }

    private fun hasTranslationSummaryDetail(callSummaryId: String?): Boolean {
        return TranslationManager.instance.getCallSummaryDetail(callSummaryId) != null
    }

    /**
     * Needs a summary id, a current item and a non-empty target language; the cached translation
     * is read back only when createCallTranslationTask returns true, otherwise null lets callers
     * fall back.
     */
    private fun createTranslatedSummaryDetail(callSummaryId: String?): CallSummaryBean? {
        if (callSummaryId == null) {
            return null
        }

        val callHistory = callHistoryItem ?: return null
        val targetLang = callHistory.translationLanguage
        if (targetLang.isNullOrEmpty()) {
            Logger2.warn(TAG, "[updateTranslationSummaryBean] No target language set for callSummaryId: $callSummaryId")
            return null
        }

        if (TranslationManager.instance.createCallTranslationTask(
                callHistory.callId,
                null,
                callSummaryId,
                targetLang
            )) {
            return TranslationManager.instance.getCallSummaryDetail(callSummaryId)?.let { CallSummaryBean(it) }
        }

        return null
    }

    /**
     * A deleted summary has nothing left to show, so the screen closes the same way the top bar's
     * cancel does.
     */
    override fun onSummaryDeleted() {
        closeFragment()
    }

    /**
     * Restores the buttons that submitVote disabled so the user can vote again.
     */
    override fun onRateFailed() {
        getBinding.btnUpVote.isEnabled = true
        getBinding.btnDownVote.isEnabled = true
    }

    /**
     * Replaces the system text-selection menu on the quick recap with this screen's copy and edit
     * items; returning true starts the action mode.
     */
    class QuickRecapSelectionCallback(
        private val binding: ZmFragmentPbxHistoryCoverSummaryFullBinding,
        private val fragment: PbxHistorySummaryFullFragment,
    ) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
            return true
        }

        /**
         * Returning false leaves the menu built in onCreateActionMode unchanged.
         */
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.select_text_copy -> {
                    val start = binding.tvQuickRecap.selectionStart
                    val end = binding.tvQuickRecap.selectionEnd
                    // Rejects a missing selection (start -1) and a reversed range; for example,
                    // start 5 and end 12 copies characters 5 through 11.
                    if (start in 0..end) {
                        fragment.copyToClipboard(binding.tvQuickRecap.text.subSequence(start, end))
                        return true
                    }
                    false
                }

                // The raw selection bounds go to the presenter for the quick recap, with every
                // other section left at -1.
                R.id.select_text_edit -> {
                    fragment.updateHighlights(
                        quickRecapStart = binding.tvQuickRecap.selectionStart,
                        quickRecapEnd = binding.tvQuickRecap.selectionEnd
                    )
                    true
                }

                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Nothing to do
        }
    }

    /**
     * Mirrors QuickRecapSelectionCallback for the summary text view, sending its range through the
     * summary parameters.
     */
    class SummarySelectionCallback(
        private val binding: ZmFragmentPbxHistoryCoverSummaryFullBinding,
        private val fragment: PbxHistorySummaryFullFragment,
    ) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.select_text_copy -> {
                    val start = binding.tvSummary.selectionStart
                    val end = binding.tvSummary.selectionEnd
                    // Same range check as for the quick recap: a selection from 0 to 0 passes but
                    // copies nothing, because copyToClipboard drops empty text.
                    if (start in 0..end) {
                        fragment.copyToClipboard(binding.tvSummary.text.subSequence(start, end))
                        return true
                    }
                    false
                }

                R.id.select_text_edit -> {
                    fragment.updateHighlights(
                        summaryStart = binding.tvSummary.selectionStart,
                        summaryEnd = binding.tvSummary.selectionEnd
                    )
                    true
                }

                else -> false
            }
        }

        /**
         * No state is held per action mode, so nothing needs to be cleared when it ends.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            // Nothing to do
        }
    }

}
