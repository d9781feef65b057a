/*
 * Shows the AI Companion notice as a bottom sheet, listing the active AI items with an optional
 * stop button. refreshContent decodes the current conference's protobuf notice into AicNoticeInfo
 * and splits its description into body and link text. It passes the items to NoticeAdapter, which
 * binds them through NoticeViewHolder, and then sets up the stop button. onCreate starts two flow
 * collectors that run while the sheet is STARTED: one dismisses the sheet when panels are
 * dismissed, the other re-runs refreshContent. refreshContent does nothing until onViewCreated has
 * assigned the views. The companion functions find the sheet by TAG, so show adds no second sheet
 * while one is already registered.
 */
package us.zoom.aicplus.conf.dialog.bottomsheet

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.confapp.ConfAppProtos
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AicDescriptionUtil
import us.zoom.proguard.AicNoticeInfo
import us.zoom.proguard.AicNoticeItem
import us.zoom.proguard.AicPlusEventType
import us.zoom.proguard.AicPlusPanelProvider
import us.zoom.proguard.AicSettings
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.UrlOpener
import us.zoom.proguard.ViewModelHelper
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder
import us.zoom.uicommon.widget.view.ZMTextView
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
open class ZmAicPlusNoticePanelBottomSheet : ZMBaseBottomSheetFragment() {
    /**
     * The lateinit views and adapter are assigned in onViewCreated, and refreshContent checks
     * isInitialized before touching any of them.
     */
    lateinit var mAiItemsRecyclerView: RecyclerView
    lateinit var mTxtAiAppsDesc: TextView
    lateinit var mTxtAiAppsLearnMore: TextView
    lateinit var mBtnStopAiFeatures: TextView
    lateinit var mAdapter: NoticeAdapter
    /**
     * Holds the notice from the latest parseNotice call; the learn-more click listener reads its
     * linkUrl when tapped.
     */
    var noticeData: AicNoticeInfo? = null
    var items: List<AicNoticeItem>? = null

    /**
     * Binds AicNoticeItem rows, choosing between two item layouts that may not contain the same
     * child views.
     */
    inner class NoticeAdapter(context: Context?) : ListDataAdapter<AicNoticeItem>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            // The layout is picked per meeting each time a holder is created.
            val layoutId = if (BOConfigHelper.isVoiceRecorderMeeting()) {
                R.layout.zm_voice_recorder_ai_companion_notice_item
            } else {
                R.layout.zm_ai_companion_notice_item
            }
            val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            return NoticeViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            // Holders of any other type are left unbound.
            val activityHolder = holder as? NoticeViewHolder ?: return
            activityHolder.bind(position, getItem(position))
        }
    }

    inner class NoticeViewHolder(view: View) : RecyclerViewHolder(view) {
        /**
         * Each child is looked up as nullable, so a layout without one of these ids still inflates
         * and binds.
         */
        private val imageIcon: AppCompatImageView? = view.findViewById(R.id.imgAiIcon)
        private val nameText: TextView? = view.findViewById(R.id.txtAiNoticeName)
        private val serviceText: TextView? = view.findViewById(R.id.txtAiNoticeService)
        private val openUrlButton: ImageButton? = view.findViewById(R.id.imgOpenUrl)
        /**
         * The layout's own icon, kept so that a recycled holder that showed the voice-notes icon
         * can be reset.
         */
        private val defaultIcon = imageIcon?.drawable
        /**
         * The click handler reads this field, so it opens the URL of whichever item is bound at
         * click time.
         */
        private var currentItem: AicNoticeItem? = null

        fun bind(positionIndex: Int, listItem: AicNoticeItem?) {
            // Without the icon, name and service views, or without an item, the row keeps whatever
            // it showed before.
            if (imageIcon == null || nameText == null || serviceText == null || listItem == null) {
                return
            }
            val t: String = "Performance, refresh $positionIndex start"
            Logger2.info(
                "ZmAicPlusNoticePanelBottomSheet", t
            )
            currentItem = listItem
            // Id 2048 gets the voice-notes drawable; every other id gets the default icon back,
            // which is required because holders are reused.
            if (listItem.id == 2048L) {
                imageIcon.setImageResource(R.drawable.icon_voice_notes_in_aic)
            } else {
                imageIcon.setImageDrawable(defaultIcon)
            }
            nameText.text = listItem.title
            serviceText.text = listItem.serviceDescription
            if (openUrlButton != null) {
                val url: String? = listItem.learnMoreUrl
                // A null or empty URL hides the open button. Any other URL shows it and sets a
                // listener that reads currentItem.
                if (url == null || url.isEmpty()) {
                    openUrlButton.visibility = View.GONE
                } else {
                    openUrlButton.visibility = View.VISIBLE
                    openUrlButton.setOnClickListener { view: View? -> onOpenUrlClick() }
                }
            }
            AicPlusPanelProvider.getViewDecorator()?.decorate(itemView)
        }

        private fun onOpenUrlClick() {
            UrlOpener.openUrl(this@ZmAicPlusNoticePanelBottomSheet, currentItem?.learnMoreUrl, currentItem?.title)
        }
    }

    /**
     * Sets visibility in two passes, and the second pass can only hide the button or set its text.
     * The first pass shows it only when the list has items, stopping is supported and AIC is on.
     * Example: a non-host who can ask the host, with the button not restricted, keeps the
     * first-pass visibility and gets the "ask host" text. A host always gets the host text. A
     * non-host who cannot ask and is restricted gets GONE.
     */
    private fun updateStopButton() {
        val settings = AicSettings
        if (::mAdapter.isInitialized && mAdapter.itemCount > 0 && settings.isStopFeaturesSupported() && settings.isAICON()) {
            mBtnStopAiFeatures.visibility = View.VISIBLE
        } else {
            mBtnStopAiFeatures.visibility = View.GONE
        }
        // The content description repeats the button text inside the accessibility button
        // template, so screen readers announce the same wording that is shown.
        if (
            !settings.isHostOrCoHost()
            && settings.canAskHostToStop()
        ) {
            if (settings.isStopButtonRestricted()) {
                mBtnStopAiFeatures.visibility = View.GONE
            } else {
                mBtnStopAiFeatures.setText(R.string.zm_aic_plus_ask_host_stop_features_806694)
                mBtnStopAiFeatures.contentDescription =
                    resources.getString(
                        R.string.zm_accessibility_button_99142,
                        resources.getString(R.string.zm_aic_plus_ask_host_stop_features_806694)
                    )
            }
        } else
            if (settings.isStopButtonRestricted() && !settings.isHostOrCoHost()
            ) {
            mBtnStopAiFeatures.visibility = View.GONE
        } else {
            mBtnStopAiFeatures.setText(R.string.zm_aic_plus_host_stop_features_806694)
            mBtnStopAiFeatures.contentDescription =
                resources.getString(
                    R.string.zm_accessibility_button_99142,
                    resources.getString(R.string.zm_aic_plus_host_stop_features_806694)
                )
        }
        AicPlusPanelProvider.getViewDecorator()?.decorate(mBtnStopAiFeatures)
    }

    /**
     * Never returns null. If the conference has no notice bytes, or the proto fails to parse, the
     * result has an empty description and no items, and refreshContent then dismisses the sheet.
     */
    fun parseNotice(): AicNoticeInfo {
        val bytes: ByteArray? = ConfContext2.getInstance().getCurrentConfInst().getAICompanionNotice()
        var intent: AicNoticeInfo? = null
        if (bytes != null) {
            try {
                val sdkTmp = ConfAppProtos.AICompanionNotice.parseFrom(bytes)
                val temp: MutableList<ConfAppProtos.AICompanionItem> = sdkTmp.getAICompanionItemsList()
                val out: MutableList<AicNoticeItem> = ArrayList<AicNoticeItem>()
                // Copies the id, title, learn-more URL and services of each proto item, in the
                // proto's order.
                for (sdk in temp) {
                    val `in`: AicNoticeItem =
                        AicNoticeItem(
                            sdk.id,
                            sdk.title,
                            sdk.learnMoreUrl,
                            sdk.servicesList
                        )
                    out.add(`in`)
                }
                intent = AicNoticeInfo(
                    sdkTmp.description,
                    sdkTmp.linkUrl,
                    sdkTmp.linkText,
                    out
                )
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    "parse proto error: " + e.message
                )
            }
        }
        if (intent == null) {
            intent = AicNoticeInfo("", "", "", ArrayList())
        }
        return intent
    }

    /**
     * Both view models are fetched for this fragment, and each collector is launched only while an
     * activity is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelHelper.getInstance()
            .getViewModel(this, AicPlusMeetingUiLayerViewModel::class.java)
        if (activity != null) {
            // Collection is tied to the sheet's lifecycle and ends when the sheet is destroyed. It
            // restarts each time the sheet reaches STARTED and is cancelled when it stops.
            lifecycleScope.launch {
                // Each return to STARTED starts a new collection, and the collection is cancelled
                // when the sheet stops.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    model.meetingUiModeState.collect(DismissCollector(this@ZmAicPlusNoticePanelBottomSheet))
                }
            }
        }
        val noticeModel = ViewModelHelper.getInstance()
            .getViewModel(this, AicPlusReceiveConfViewModel::class.java)
        if (activity != null) {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    noticeModel.aiCompanionNoticeState.collect(RefreshCollector(this@ZmAicPlusNoticePanelBottomSheet))
                }
            }
        }
    }

    /**
     * Asks for the AI features to be stopped, using the hosting activity, and then closes the
     * sheet.
     */
    private fun stopAiFeaturesAndDismiss() {
        AicDescriptionUtil.stopAiFeatures(activity)
        dismiss()
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.zm_aic_plus_notice_panel_bottom_sheet, container, false)
    }

    /**
     * The views and the adapter are assigned before refreshContent runs, because its isInitialized
     * guard would otherwise skip the first fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAiItemsRecyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view_ai)
        mTxtAiAppsDesc = view.requireViewById<TextView>(R.id.txt_ai_apps_desc)
        mTxtAiAppsLearnMore = view.requireViewById<TextView>(R.id.txt_ai_apps_learn_more)
        mBtnStopAiFeatures = view.requireViewById<TextView>(R.id.btn_stop_ai_features)
        mAdapter = NoticeAdapter(context)
        mAiItemsRecyclerView.visibility = View.VISIBLE
        mAiItemsRecyclerView.layoutManager = LinearLayoutManager(context)
        // When touch exploration is enabled, item animations are turned off and the adapter asks
        // for stable ids.
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            mAiItemsRecyclerView.itemAnimator = null
            mAdapter.setHasStableIds(true)
        }
        mAiItemsRecyclerView.adapter = mAdapter
        refreshContent()
        mBtnStopAiFeatures.setOnClickListener { stopAiFeaturesAndDismiss() }
        AicPlusPanelProvider.getViewDecorator()?.decorateTree(view)
    }

    /**
     * Dismisses only on DismissPanels and only while the fragment is added.
     * dismissAllowingStateLoss lets the dismissal go through even if the state has already been
     * saved.
     */
    private class DismissCollector(sheet: ZmAicPlusNoticePanelBottomSheet) : FlowCollector<AicPlusEventType> {
        private val sheet: ZmAicPlusNoticePanelBottomSheet = sheet

        override suspend fun emit(value: AicPlusEventType) {
            this.handleState(value)
        }

        suspend fun handleState(state: AicPlusEventType) {
            if (state == AicPlusEventType.DismissPanels && sheet.isAdded()) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Ignores the emitted Boolean: any emission triggers a full refreshContent while the sheet is
     * added.
     */
    private class RefreshCollector(sheet: ZmAicPlusNoticePanelBottomSheet) : FlowCollector<Boolean> {
        private val sheet: ZmAicPlusNoticePanelBottomSheet = sheet

        override suspend fun emit(value: Boolean) {
            this.handleFlag(value)
        }

        suspend fun handleFlag(changed: Boolean) {
            if (sheet.isAdded()) {
                sheet.refreshContent()
            }
        }
    }

    /**
     * Re-reads the notice on every call rather than using data pushed by the flow, so each refresh
     * shows the conference's current notice.
     */
    open fun refreshContent() {
        if (!::mAiItemsRecyclerView.isInitialized
            || !::mAdapter.isInitialized
            || !::mTxtAiAppsDesc.isInitialized
            || !::mTxtAiAppsLearnMore.isInitialized
        ) {
            return
        }
        noticeData = parseNotice()
        val desc: String = noticeData?.description.orEmpty()
        // An empty description, including the fallback from a failed parse, closes the sheet
        // instead of showing a blank panel.
        if (desc.isEmpty()) {
            dismiss()
            return
        }
        // The part after the placeholder is shown behind the clickable link text.
        if (desc.contains("<br><br>%@")) {
            // Example: "Body<br><br>%@ more" splits into ["Body", " more"]. The first part becomes
            // the description, and the learn-more text becomes linkText followed by " more".
            val finalDesc: List<String> = desc.split("<br><br>%@")
            if (!finalDesc.isEmpty()) {
                mTxtAiAppsDesc.text = finalDesc.get(0)
            }
            if (finalDesc.size >= 2) {
                mTxtAiAppsLearnMore.movementMethod = LinkMovementMethod.getInstance()

                val text = StringBuffer()
                val raw: String = StringUtils.safeString(noticeData?.linkText)
                text.append(raw)
                    .append(finalDesc.get(1))
                val link = SpannableString(text)
                // onClick is empty because the TextView's own click listener opens linkUrl. The
                // span only sets the link color and removes the underline, and only while an
                // activity is attached.
                link.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        val context: Context? = activity
                        if (context != null) {
                            ds.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.zm_template_link
                                )
                            )
                            ds.setUnderlineText(false)
                        }
                    }
                }, 0, raw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mTxtAiAppsLearnMore.text = link
                mTxtAiAppsLearnMore.setOnClickListener {
                    DisplayUtils.openUrl(context, noticeData?.linkUrl)
                }
            } else {
                mTxtAiAppsLearnMore.visibility = View.GONE
            }
        } else {
            // When the marker is absent, the whole description is shown and the learn-more view is
            // left as it was.
            mTxtAiAppsDesc.text = desc
        }
        items = noticeData?.items
        // The adapter is filled before updateStopButton, because the button's visibility depends
        // on the adapter's item count.
        mAdapter.setData(items)
        updateStopButton()
    }

    /**
     * A public entry point that runs the same refresh.
     */
    fun refresh() {
        refreshContent()
    }

    companion object {
        const val TAG = "ZmAicPlusNoticePanelBottomSheet"

        /**
         * Returns true only when a fragment with TAG is found and is this sheet type. A null
         * manager, or a different fragment under TAG, returns false.
         */
        @JvmStatic
        fun dismiss(fragmentManager: FragmentManager?): Boolean {
            var dismissed = false
            if (fragmentManager != null) {
                val fragment = fragmentManager.findFragmentByTag(TAG)
                if (fragment is ZmAicPlusNoticePanelBottomSheet) {
                    fragment.dismiss()
                    dismissed = true
                }
            }
            return dismissed
        }

        /**
         * Does nothing if any fragment already uses TAG. showNow commits right away, so a second
         * call made just after finds this sheet and adds no other.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            ZmAicPlusNoticePanelBottomSheet().showNow(fragmentManager, TAG)
        }
    }
}
