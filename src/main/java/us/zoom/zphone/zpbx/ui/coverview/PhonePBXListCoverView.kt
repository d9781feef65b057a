/*
 * Fills a history-row binding from one call item and, for recordings, drives a media helper whose
 * player callback updates the play button, the times and the seek bar. The tab bar, and the
 * summary and transcription views, all switch sections through the tab selection, which ends in
 * showSection. After each change of section or phase, setDynamicHeight measures the content at the
 * list's width and sets the collapsed and expanded heights of the inherited cover; when the
 * expanded height has moved, it restarts the cover's animation. attachTo must run before any
 * heights are computed, since it stores the width and the height cap. dismiss releases the player
 * and both section views.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.tabs.TabLayout

import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PhoneTabSharedViewModel
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryExpandItemNewBinding
import us.zoom.zphone.zpbx.ui.ListCoverView

/**
 * The cover over the call history list: the tapped call's peer, time and recording player, with its
 * summary and transcription under two tabs.
 */
class PhonePBXListCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListCoverView(context, attrs), ListCoverView.UIController, ListCoverView.ExpandedCallback {

    private val binding = ZmSipPbxHistoryExpandItemNewBinding.inflate(LayoutInflater.from(context))
    private var item: PBXCallHistory? = null
    private var mediaHelper: PbxMediaCoverViewHelper? = null
    private var tabViewModel: PhoneTabSharedViewModel? = null
    private var expandType: CoverExpandType = CoverExpandType.TYPE_SUMMARY
    private var listWidth: Int = 0
    private var maxExpandedHeight: Int = 0

    private val playerCallback = object : PbxMediaCoverViewHelper.PlayerCallback {
        override fun onReady() {
            binding.btnAudioPlayer.showLoading()
        }

        override fun onStart() {
            binding.btnAudioPlayer.showPause()
        }

        override fun onPause() {
            binding.btnAudioPlayer.showPlay()
        }

        override fun onStop() {
            binding.btnAudioPlayer.showPlay()
            // Stop, error and a result all reset the button to play and the times to position 0.
            updateProgress(0)
        }

        override fun onError(errorCode: Int) {
            binding.btnAudioPlayer.showPlay()
            updateProgress(0)
        }

        override fun onPositionChanged(position: Int) {
            updateProgress(position)
        }

        override fun onResult(result: Int, errorCode: Int) {
            binding.btnAudioPlayer.showPlay()
            updateProgress(0)
        }
    }

    init {
        binding.viewSummary.coverViewUIController = this
        binding.viewTranscription.coverViewUIController = this
        binding.viewTranscription.coverViewExpandedCallback = this
        // Does nothing while no recording is loaded.
        binding.btnAudioPlayer.setOnClickListener { mediaHelper?.togglePlayback() }
        binding.tabExpand.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 1 is the transcription; every other tab shows the summary.
                showSection(if (tab.position == 1) CoverExpandType.TYPE_TRANSCRIPTION else CoverExpandType.TYPE_SUMMARY)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setTabViewModel(tabViewModel: PhoneTabSharedViewModel?) {
        this.tabViewModel = tabViewModel
    }

    /** The cover lies over coverParent (the list); its size is capped by the list's. */
    fun attachTo(coverParent: View, contentContainerView: View?) {
        setViews(binding.root, coverParent, contentContainerView)
        // Read once here, so a later size change of the list changes neither the width nor the
        // cap.
        listWidth = coverParent.width
        binding.viewTranscription.maxWidth = listWidth
        val maxHeight = resources.getDimensionPixelSize(R.dimen.zm_sip_phone_call_videomail_expand_second_phase_item_height)
        // The cap is the smaller of the dimension and the list's height; for example, a 1200 px
        // list with a 900 px dimension gives 900.
        maxExpandedHeight = if (coverParent.height > maxHeight) maxHeight else coverParent.height
    }

    fun bindItem(item: PBXCallHistory, autoPlay: Boolean, expandType: CoverExpandType) {
        // The previous player is released first, so its callbacks stop reaching this binding's
        // controls.
        releasePlayer()
        this.item = item
        binding.txtBuddyName.text = if (item.displayName.isNullOrEmpty()) item.number else item.displayName
        binding.txtCallNo.text = item.displayNumber ?: item.number
        binding.txtRecordStartTime.text = TimeFormatUtil.formatDateTime(context, item.createTime * 1000)
        binding.viewSummary.bind(item)
        binding.viewTranscription.bindCallHistory(item)
        // Only recordings get the audio controls and a player; other calls keep mediaHelper null.
        binding.audioController.visibility = if (item.isRecording) View.VISIBLE else View.GONE
        if (item.isRecording) {
            val helper = PbxMediaCoverViewHelper(item)
            helper.setListener(playerCallback)
            mediaHelper = helper
            helper.load(autoPlay)
        }
        // Selecting a tab that is already selected calls only onTabReselected, which does nothing,
        // so showSection is also called directly.
        binding.tabExpand.getTabAt(if (expandType == CoverExpandType.TYPE_TRANSCRIPTION) 1 else 0)?.select()
        showSection(expandType)
    }

    /** A changed row of the call shown is bound again, keeping the section shown. */
    fun updateItem(item: PBXCallHistory) {
        if (item.id == this.item?.id) {
            // Rebinding uses autoPlay false and also releases the current player, so any playback
            // that was running stops.
            bindItem(item, false, expandType)
        }
    }

    fun getItemId(): String? = item?.id

    /** The call's summary was edited or shared: its section is loaded again. */
    fun refreshSummary() {
        val current = item ?: return
        binding.viewSummary.release()
        binding.viewSummary.bind(current)
    }

    /** With TalkBack on, the cover is announced once the delay has passed. */
    fun showDelayed(delayMs: Long) {
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            postDelayed({
                // Skipped when the cover is no longer shown by the time the delay ends.
                if (isShown) {
                    sendAccessibilityEvent(8)
                }
            }, delayMs)
        }
    }

    /** The page went to the background with the cover up: its playback stops. */
    fun onHide() {
        mediaHelper?.stop()
    }

    override fun requestDismiss() {
        dismiss()
    }

    override fun switchExpandType(type: CoverExpandType) {
        // The tab listener then calls showSection, so the section and the height follow the tab.
        binding.tabExpand.getTabAt(if (type == CoverExpandType.TYPE_TRANSCRIPTION) 1 else 0)?.select()
    }

    override fun syncExpandType(type: CoverExpandType) {
        switchExpandType(type)
    }

    override fun onExpandPhaseChanged(phase: ExpandPhase, contentChanged: Boolean) {
        setDynamicHeight(phase)
    }

    override fun setDynamicHeight(phase: ExpandPhase) {
        // Both the selected row and the cover content are needed; without either, nothing is
        // measured.
        val row = mSelectListItemView ?: return
        if (mCoverContentView == null) {
            return
        }
        val oldHeight = getExpandedHeight()
        // Measured at exactly the list width with no height limit, which gives the content's
        // natural height.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // At initialization the cover starts from the row's height; in later phases it starts from
        // the expanded height it already had.
        setCollapsedHeight(if (phase == ExpandPhase.EXPAND_PHASE_INITIALIZE) row.measuredHeight else oldHeight)
        val measured = binding.root.measuredHeight
        // For example, content measuring 1500 with a 900 cap gets an expanded height of 900.
        setExpandedHeight(if (measured > maxExpandedHeight) maxExpandedHeight else measured)
        // setStartDuringShow and start run again only when a content change altered the expanded
        // height.
        if (phase == ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED && oldHeight != getExpandedHeight()) {
            setStartDuringShow()
            super.start()
        }
    }

    override fun dismiss() {
        releasePlayer()
        binding.viewSummary.release()
        binding.viewTranscription.unbind()
        super.dismiss()
    }

    private fun showSection(type: CoverExpandType) {
        expandType = type
        binding.viewSummary.visibility = if (type == CoverExpandType.TYPE_SUMMARY) View.VISIBLE else View.GONE
        binding.viewTranscription.visibility = if (type == CoverExpandType.TYPE_TRANSCRIPTION) View.VISIBLE else View.GONE
        // Before the cover is shown only the visibility changes; the heights are set later.
        if (mShow) {
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
        }
    }

    private fun updateProgress(position: Int) {
        val helper = mediaHelper ?: return
        binding.txtAudioPlayerCurrent.text = TimeFormatUtil.formatDuration(position.toLong())
        // The second text is the time left; for example, a duration of 60000 and a position of
        // 15000 give "-" followed by formatDuration(45000).
        binding.txtAudioPlayerTotal.text = "-" + TimeFormatUtil.formatDuration(helper.getDuration() - position)
        val duration = helper.getDuration().toFloat()
        // The seek bar's maximum is reset only when the duration differs from it.
        if (binding.seekAudioPlayer.getmMax() != duration) {
            binding.seekAudioPlayer.setmMax(duration)
        }
        binding.seekAudioPlayer.setProgress(position.toFloat())
    }

    private fun releasePlayer() {
        mediaHelper?.release()
        mediaHelper = null
    }
}
