/*
 * Shows the call summary for one PBX call history entry inside an expandable cover view. It
 * switches between a loading or failed placeholder and the full recap, which has next steps, an
 * edited tag, a doc button and vote buttons. bind stores the entry, registers an app event
 * listener and a translation listener, and initializes the presenter; release unregisters both
 * listeners and releases the presenter. Presenter callbacks and both listeners end in
 * renderSummary, which ignores any bean whose id differs from callSummaryId. The
 * isShowingTranslation flag picks whether the cached translated summary or the original is drawn.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.ktx.isViewVisible
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DocInfoBean
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PTAppEventListener
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.TabletHost
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryExpandItemSummaryViewBinding
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.translation.CmmTranslationResponseSinkUI
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase

/**
 * A scroll view that hosts the summary layout; it is its own click listener and receives
 * SummaryPresenter results through SummaryPresenter.Callbacks.
 */
class PhonePBXListCoverSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZMPrismScrollView(context, attrs), View.OnClickListener, SummaryPresenter.Callbacks {

    companion object {
        const val TAG = "PhonePBXListCoverSummaryView"
        const val SUMMARY_COPY_CONTENT_KEY = "SUMMARY_COPY_CONTENT"
        const val CALL_SUMMARY_ID_KEY = "CALL_SUMMARY_ID"
        const val IS_SHOWING_TRANSLATION_KEY = "IS_SHOWING_TRANSLATION"
    }

    /**
     * Inflated with attachToParent true, so the summary layout becomes the single child of this
     * scroll view.
     */
    private val binding = ZmSipPbxHistoryExpandItemSummaryViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var summaryItem: PBXCallHistory? = null
    private var summaryDoc: DocInfoBean? = null
    /**
     * Every render, callback and translation result is compared against this id; bind overwrites
     * it with the entry's id.
     */
    private var callSummaryId: String? = ""
    /**
     * True while the translated summary is drawn. bind resets it; the translation listener and
     * toggleTranslation set it; resolveSummaryBean and onDetailLoaded read it to choose which bean
     * to draw.
     */
    private var isShowingTranslation: Boolean = false

    /**
     * Used as the exact width spec in measureLayout; while it is 0 the summary layout is measured
     * with an exact width of 0.
     */
    var maxWidth = 0
    var coverViewExpandedCallback: ListCoverView.ExpandedCallback? = null
    var coverViewUIController: ListCoverView.UIController? = null

    private val presenter = SummaryPresenter(this)

    /**
     * Redraws from resolveSummaryBean only when event 126 arrives with result 0; if no bean
     * resolves, the elvis return skips the redraw.
     */
    private val ptAppListener = object : PTAppEventListener() {
        override fun onPTAppEvent(eventId: Int, result: Long) {
            if (result == 0L && eventId == 126) {
                renderSummary(resolveSummaryBean(callSummaryId) ?: return)
            }
        }
    }

    /**
     * Registered globally in bind, so it can receive translation responses for other summaries;
     * those are filtered out by id before anything is drawn.
     */
    private val translationListener = object : CmmTranslationResponseSinkUI.EmptyTranslationResponseListener() {
        override fun onPBXTranslationTaskDone(rsp: PhoneProtos.PBXTranslationTaskResponseProto) {
            super.onPBXTranslationTaskDone(rsp)

            val respCallSummaryId = rsp.callSummaryId
            if (respCallSummaryId.isNullOrEmpty() || respCallSummaryId != callSummaryId) {
                Logger2.i(TAG, "[onRequestDoneForCreatePBXTranslationTask] Ignoring result for different call summary")
                return
            }

            if (rsp.result == 0 && rsp.hasTranslatedSummary()) {
                // The result is applied only if the show-original button is hidden (bind just
                // reset it) or the translation is already on screen. If the user switched back to
                // the original, the button is visible and the flag is false, so the original stays
                // drawn.
                val shouldUpdateTranslation =
                    (binding.btnShowOriginal.visibility == View.GONE) || isShowingTranslation
                Logger2.i(
                    TAG,
                    "[onRequestDoneForCreatePBXTranslationTask] success " +
                            "shouldUpdateTranslation = $shouldUpdateTranslation, " +
                            "btnShowOriginal.isGone = ${binding.btnShowOriginal.visibility == View.GONE}, " +
                            "isShowingTranslation = $isShowingTranslation"
                )
                if (shouldUpdateTranslation) {
                    val translationBean = CallSummaryBean(rsp.translatedSummary)
                    isShowingTranslation = true
                    // The entry's flag is kept in step with the view's flag, so a later bind of
                    // the same entry carries the choice.
                    summaryItem?.isShowingTranslation = true
                    renderSummary(translationBean)
                    updateShowOriginalButton(true, true)
                }
                Logger2.i(TAG, "[onRequestDoneForCreatePBXTranslationTask] Translated summary loaded for callSummaryId: $respCallSummaryId")
            } else {

                Logger2.e(TAG, "[onRequestDoneForCreatePBXTranslationTask] Translation failed with result: ${rsp.result}")
                // On failure the original from the repository is redrawn, and the button is hidden
                // via updateShowOriginalButton(false, false).
                val summaryBean = CallSummaryRepository.getInstance().getCallSummary(callSummaryId)

                if (summaryBean != null) {
                    renderSummary(summaryBean)
                    updateShowOriginalButton(false, false)
                }

            }
        }
    }

    /**
     * The same repository singleton used in the translation listener, held here for reads by bind,
     * onVote and toggleTranslation.
     */
    private val summaryCache = CallSummaryRepository.getInstance()

    init {
        bindClickListeners()
    }

    /**
     * Dispatches by view id. Show original passes true so the cover view is also switched to the
     * summary expand type.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            AppResources.ViewIds.btnSummaryDoc -> openSummaryDoc()
            AppResources.ViewIds.btnSummaryShare -> presenter.shareSummary()
            AppResources.ViewIds.btnSummaryCopy -> copySummary()
            AppResources.ViewIds.btnSummaryEdit -> presenter.showSummaryEdit(isShowingTranslation)
            AppResources.ViewIds.btnSummaryDelete -> presenter.showDeleteDialog()
            AppResources.ViewIds.btnUpVote -> onVote(true)
            AppResources.ViewIds.btnDownVote -> onVote(false)
            AppResources.ViewIds.tvViewFullSummary -> openFullSummary()
            AppResources.ViewIds.btnShowOriginal -> onClickShowOriginal(true)
        }
    }

    override fun setDocLoadingState(loading: Boolean) {
        binding.btnSummaryDoc.setLoading(loading)
    }

    /**
     * Details for any other id are dropped, which covers responses that arrive after the view was
     * rebound to another entry. The translated bean replaces the detail only when the translation
     * is both selected and cached.
     */
    override fun onDetailLoaded(detailBean: CallSummaryBean) {
        if (detailBean.id == callSummaryId) {
            Logger2.d(TAG, "onCallSummaryDetailReceived detailBean.id = ${detailBean.id}")

            val translatedSummary =
                if (isShowingTranslation && hasCachedTranslation(detailBean.id)) loadTranslatedSummary(detailBean.id) else null
            val displayBean = translatedSummary ?: detailBean

            renderSummary(displayBean)

            // Sent only after a matching detail was rendered and measured.
            coverViewExpandedCallback?.onExpandPhaseChanged(
                ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED,
                true
            )
        }
    }

    /**
     * Rereads the state from the call log only if the log still carries the current summary id.
     * bind then shows the failed text when that state is 4. A null entry, callId or log returns
     * without rebinding.
     */
    override fun onCallSummaryDetailFailed(summaryId: String?) {
        val item = summaryItem ?: return
        val log = PbxCallHistoryManager.instance.getCallLog(item.callId ?: return) ?: return
        if (callSummaryId == log.getCallSummaryId()) {
            item.callSummaryState = log.getCallSummaryState()
        }
        bind(item)
    }

    override fun onRateFailed() {
        binding.btnUpVote.isEnabled = true
        binding.btnDownVote.isEnabled = true
    }

    /**
     * Also registers both listeners on every call, before any early return, so release must be
     * called when the view is done.
     */
    fun bind(item: PBXCallHistory) {
        summaryItem = item
        callSummaryId = item.callSummaryId

        ServiceLocator2.getInstance().getService(IMainService::class.java)?.addPTUIListener(ptAppListener)
        CmmTranslationResponseSinkUI.getInstance().addListener(translationListener)

        presenter.initialize(context, callSummaryId)

        // 0: no summary, 1: only the id is known, 2: detail available, 4: failed
        val state = item.callSummaryState
        // Returns before the reset below, so the previous content and translation state stay as
        // they were.
        if (state == 0 ||
            callSummaryId.isNullOrEmpty()
        ) return

        // Resets scroll position and the translation UI for the new entry; the button stays hidden
        // until a translation is shown or toggled.
        scrollTo(0, 0)
        binding.btnShowOriginal.visibility = View.GONE
        isShowingTranslation = false

        // If the cache has no bean, nothing is drawn and the placeholder setup below is skipped as
        // well.
        if (state == 2) {
            summaryCache.getCallSummary(callSummaryId)?.let { renderSummary(it) }
            return
        }

        binding.tvSummaryTag.text = context.getString(
            AppResources.string.zm_pbx_history_cover_summary_tag_611081
        )

        // State 4 shows the failed text; state 1 and any other value show the loading text.
        binding.tvSummary.text =
            if (state == 4)
                context.getString(AppResources.string.zm_pbx_history_cover_summary_failed_611081)
            else
                context.getString(AppResources.string.zm_pbx_history_cover_summary_loading_611081)

        binding.tvViewFullSummary.visibility = View.GONE
        binding.tvEditedTag.visibility = View.GONE
        binding.groupNextSteps.visibility = View.GONE
        binding.groupBtns.visibility = View.GONE
        binding.btnSummaryDoc.visibility = View.GONE
        binding.groupVote.visibility = View.GONE

        // Only state 1 asks for detail; the result comes back through onDetailLoaded or
        // onCallSummaryDetailFailed.
        if (state == 1) {
            presenter.requestCallSummaryDetail()
        }

        // Remeasured because the visibility changes above alter the content height.
        measureLayout()
    }

    /**
     * Counterpart of bind; it removes the same listener instances that bind added.
     */
    fun release() {
        presenter.release()
        ServiceLocator2.getInstance()
            .getService(IMainService::class.java)
            ?.removePTUIListener(ptAppListener)
        CmmTranslationResponseSinkUI.getInstance().removeListener(translationListener)
    }

    /**
     * Returns whether a summary was drawn or a translation request was started. With
     * showTranslation true, a cached translation is drawn at once. Otherwise a task is requested
     * in the entry's translationLanguage, the result arrives in translationListener, and the
     * return value is createCallTranslationTask's. An empty language returns false.
     */
    fun toggleTranslation(callSummaryId: String?, showTranslation: Boolean): Boolean {
        if (callSummaryId == null) return false
        val item = summaryItem ?: return false

        Logger2.i(
            TAG,
            "[toggleTranslation] callSummaryId: $callSummaryId, showTranslation: $showTranslation"
        )

        return if (showTranslation) {

            val translation = TranslationManager.instance
                .getCallSummaryDetail(callSummaryId)

            if (translation != null) {
                val bean = CallSummaryBean(translation)
                isShowingTranslation = true
                renderSummary(bean)
                updateShowOriginalButton(true, true)
                Logger2.i(TAG, "[toggleTranslation] Showing cached translation for callSummaryId: $callSummaryId")
                true
            } else {
                val language = item.translationLanguage
                if (language.isNullOrEmpty()) {
                    Logger2.w(TAG, "[toggleTranslation] No target language set for callSummaryId: $callSummaryId")
                    return false
                }

                Logger2.i(TAG, "[toggleTranslation] Requesting translation for callSummaryId: $callSummaryId, language: $language")
                return TranslationManager.instance
                    .createCallTranslationTask(item.callId, null, callSummaryId, language)
            }
        } else {
            // Reads the original with the field callSummaryId, not the parameter. A cache miss
            // makes let yield null, and the elvis below turns that into false.
            summaryCache.getCallSummary(this.callSummaryId)?.let {
                isShowingTranslation = false
                renderSummary(it)
                // After returning to the original, the button stays visible only if a translation
                // is cached, and its label offers the translated version.
                updateShowOriginalButton(hasCachedTranslation(callSummaryId), false)
                Logger2.i(TAG, "[toggleTranslation] Showing original summary for callSummaryId: $callSummaryId")
                true
            }
        } ?: false
    }

    /**
     * Flips between original and translation based on the view's flag. The entry's flag is set
     * whatever toggleTranslation returns; when a translation is only requested, the view's flag
     * stays false until the listener receives the result.
     */
    fun onClickShowOriginal(alsoChangeUIControl: Boolean = false) {

        val item = summaryItem ?: return
        val callSummaryId = item.callSummaryId

        if (callSummaryId.isNullOrEmpty()) {
            Logger2.w(TAG, "[onClickShowOriginal] callSummaryId is null or empty")
            return
        }

        if (isShowingTranslation) {

            toggleTranslation(callSummaryId, false)

            item.isShowingTranslation = false

        } else {

            toggleTranslation(callSummaryId, true)

            item.isShowingTranslation = true
        }

        if (alsoChangeUIControl) {
            coverViewUIController?.switchExpandType(CoverExpandType.TYPE_SUMMARY)
        }
    }

    private fun bindClickListeners() {
        binding.btnSummaryDoc.setOnClickListener(this)
        binding.btnSummaryShare.setOnClickListener(this)
        binding.btnSummaryCopy.setOnClickListener(this)
        binding.btnSummaryEdit.setOnClickListener(this)
        binding.btnSummaryDelete.setOnClickListener(this)
        binding.btnUpVote.setOnClickListener(this)
        binding.btnDownVote.setOnClickListener(this)
        binding.tvViewFullSummary.setOnClickListener(this)
        // Built from the link text at construction time, so a later text change does not update
        // it.
        binding.tvViewFullSummary.contentDescription = context.getString(
            AppResources.string.zm_accessibility_button_99142,
            binding.tvViewFullSummary.text
        )
        binding.btnShowOriginal.setOnClickListener(this)
    }

    private fun openSummaryDoc() {
        summaryItem?.let {
            presenter.handleDocInfo(it.displayName, it.createTime, summaryDoc)
        }
    }

    /**
     * Does nothing unless the front activity implements TabletHost. On tablets it shows the full
     * summary in the fragment manager that PhoneTabFragment returns for type 2; otherwise it shows
     * it in the activity. The translation flag is passed in both paths.
     */
    private fun openFullSummary() {
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity is TabletHost) {
            if (ZmDeviceUtils.isTabletNew(frontActivity)) {
                val tabletPhoneTabFragment: Fragment? = frontActivity.tabletPhoneTabFragment
                if (tabletPhoneTabFragment is PhoneTabFragment) {
                    val fragmentManager: FragmentManager? = tabletPhoneTabFragment.getFragmentManagerByType(2)
                    if (fragmentManager != null) {
                        PbxHistorySummaryFullFragment.showInManager(fragmentManager, summaryItem, isShowingTranslation)
                    }
                }
            } else {
                PbxHistorySummaryFullFragment.showInActivity(frontActivity, summaryItem, isShowingTranslation)
            }
        }
    }

    /**
     * Example with next steps visible: "<recap tag>\n<recap>\n<next steps tag>\n<step 1>\n<step
     * 2>\n<summary tag>\n<summary>". Without them, only the first two parts are copied. If no bean
     * resolves, the step lines are skipped and an empty summary is appended.
     */
    private fun copySummary() {
        val builder = StringBuilder(binding.tvSummaryTag.text)
        builder.append("\n" + binding.tvSummary.text)
        val groupNextSteps: Group = binding.groupNextSteps
        if (groupNextSteps.isViewVisible()) {
            val bean = resolveSummaryBean(callSummaryId)
            builder.append("\n" + binding.tvNextStepsTag.text)
            if (bean != null) {
                for (step in bean.nextStepList) {
                    builder.append("\n" + step.content)
                }
            }
            builder.append("\n" + context.getString(AppResources.string.zm_pbx_history_cover_summary_tag_611081))
            builder.append("\n" + (bean?.summary ?: ""))
        }
        presenter.copyToClipboard(builder.toString())
    }

    /**
     * Same choice as onDetailLoaded: the translation only when selected and cached, otherwise the
     * original from the repository, which may be null.
     */
    private fun resolveSummaryBean(summaryId: String?): CallSummaryBean? {

        val cachedTranslation =
            if (isShowingTranslation && hasCachedTranslation(summaryId)) loadTranslatedSummary(summaryId) else null

        return cachedTranslation ?: summaryCache.getCallSummary(summaryId)
    }

    /**
     * Needs a translation language; it reads the cached translation only after
     * createCallTranslationTask returns true, so each call through resolveSummaryBean or
     * onDetailLoaded also issues that request.
     */
    private fun loadTranslatedSummary(callSummaryId: String?): CallSummaryBean? {
        if (callSummaryId == null) return null
        val item = summaryItem ?: return null

        Logger2.w(TAG, "[updateTranslationSummaryBean:$item] callSummaryId: $callSummaryId")

        val language = item.translationLanguage
        if (language.isNullOrEmpty()) {
            Logger2.w(TAG, "[updateTranslationSummaryBean] No target language set for callSummaryId: $callSummaryId")
            return null
        }

        if (TranslationManager.instance.createCallTranslationTask(item.callId, null, callSummaryId, language)) {
            val proto = TranslationManager.instance.getCallSummaryDetail(callSummaryId)
            if (proto != null) {
                return CallSummaryBean(proto)
            }
        }
        return null
    }

    /**
     * The id check protects every caller from drawing a summary that belongs to an entry this view
     * no longer shows.
     */
    private fun renderSummary(bean: CallSummaryBean) {
        if (callSummaryId != bean.id) return

        binding.tvViewFullSummary.visibility = View.VISIBLE
        binding.tvSummaryTag.text = context.getString(
            AppResources.string.zm_pbx_history_call_summary_quick_recap_tag_711090
        )

        // An empty or null quick recap is replaced by the not-available text rather than left
        // blank.
        binding.tvSummary.text =
            if (bean.quickRecap.isNullOrEmpty())
                context.getString(AppResources.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)
            else
                bean.quickRecap

        binding.groupNextSteps.visibility = View.VISIBLE
        summaryItem?.callId?.let {
            binding.tvNextSteps.bindCallLog(it, bean)
        }

        if (bean.isEdited) {
            binding.tvEditedTag.visibility = View.VISIBLE
            binding.tvEditedTag.text = context.getString(
                AppResources.string.zm_pbx_history_call_summary_full_edit_tag_711090,
                TimeFormatUtil.formatDateTime(context, bean.editTime)
            )
        } else {
            binding.tvEditedTag.visibility = View.GONE
        }

        binding.groupBtns.visibility = View.VISIBLE
        binding.btnSummaryDoc.visibility =
            if (bean.hasDoc()) View.VISIBLE else View.GONE

        // The doc's loading state is copied onto the button, and the doc is kept for
        // openSummaryDoc; a bean without docInfo clears it.
        bean.docInfo?.let { binding.btnSummaryDoc.setLoading(it.isLoading) }
        summaryDoc = bean.docInfo

        binding.groupVote.visibility = View.VISIBLE
        // Also re-enables both vote buttons that onVote disabled.
        updateVoteState(bean.rateStatus)

        measureLayout()
    }

    /**
     * hasCache decides visibility; showingTranslation picks the label, "show original" while
     * translated and "show translated" otherwise.
     */
    private fun updateShowOriginalButton(hasCache: Boolean, showingTranslation: Boolean) {
        binding.btnShowOriginal.visibility = if (hasCache) View.VISIBLE else View.GONE
        if (showingTranslation) {
            binding.btnShowOriginal.text =
                context.getString(AppResources.string.zm_pbx_translation_show_original_1028837)
            return
        }
        binding.btnShowOriginal.text =
            context.getString(AppResources.string.zm_pbx_translation_show_translated_1028837)
    }

    /**
     * Exact width with unspecified height, so the layout takes its natural content height for the
     * cover view.
     */
    private fun measureLayout() {
        binding.layoutSummary.measure(
            makeMeasureSpec(maxWidth, EXACTLY),
            makeMeasureSpec(0, UNSPECIFIED)
        )
    }

    /**
     * Both buttons stay disabled until a render calls updateVoteState or the presenter calls
     * onRateFailed.
     */
    private fun onVote(isVoteUp: Boolean) {
        val cached = summaryCache.getCallSummary(callSummaryId)
        // Pressing the vote that is already selected does nothing. A null rateStatus never
        // matches, so the first vote always goes through.
        if (cached != null && isVoteUp == cached.rateStatus) return

        presenter.rateCallSummary(isVoteUp)

        binding.btnUpVote.isEnabled = false
        binding.btnDownVote.isEnabled = false
    }

    /**
     * true checks only up; false checks only down; null leaves both unchecked.
     */
    private fun updateVoteState(voteStatus: Boolean?) {
        binding.btnUpVote.isEnabled = true
        binding.btnDownVote.isEnabled = true

        binding.btnUpVote.isChecked = voteStatus == true
        binding.btnDownVote.isChecked = voteStatus?.not() ?: false
    }

    /**
     * True only when TranslationManager already holds a translated detail for this id; no request
     * is made.
     */
    private fun hasCachedTranslation(callSummaryId: String?): Boolean {
        return TranslationManager.instance
            .getCallSummaryDetail(callSummaryId) != null
    }
}
