/*
 * Hosts a PBXVoicemailListCoverContentView as an expanding cover over one row of a voicemail list,
 * and acts as the UIController that the content calls back for dismissal and height changes.
 * attachViews must run before any height work, because it records the list width used for
 * measuring and the height cap. Dismissals notify the content before the base class animates. When
 * an animation ends, the content is either dismissed or given a delayed update.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PhoneTabSharedViewModel
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

@StabilityInferred(parameters = 0)
class PBXVoicemailListCoverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ListCoverView(context, attrs), ListCoverView.UIController {

    private val contentView: PBXVoicemailListCoverContentView
    private var listWidth: Int = 0
    private var maxExpandedHeight: Int = 0

    init {
        contentView = PBXVoicemailListCoverContentView(context)
        contentView.coverViewUIController = this
    }

    override fun requestDismiss() {
        dismiss()
    }

    fun showItem(item: PBXCallHistory, autoPlay: Boolean) {
        contentView.bindView(item, autoPlay)
    }

    fun getItemId(): String? {
        return contentView.itemId
    }

    override fun dismiss() {
        contentView.onCoverViewDismiss(false)
        super.dismiss()
    }

    override fun dismissSmooth() {
        contentView.onCoverViewDismiss(true)
        super.dismissSmooth()
    }

    override fun onAnimationEnded() {
        super.onAnimationEnded()
        // When the animation ends with the cover hidden, the content is dismissed along with its
        // video; when the cover is shown, the content updates after one second.
        if (!mShow) {
            contentView.onCoverViewDismiss(false)
        }
        else {
            showDelayed(1000L)
        }
    }

    override fun setDynamicHeight(phase: ExpandPhase) {
        if (mSelectListItemView == null)
            return

        if (mCoverContentView == null)
            return

        // Captured before any setter runs, so the check below can tell whether the content change
        // moved the expanded height.
        val oldHeight = getExpandedHeight()

        // Measure first
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val collapsedHeight: Int
        when (phase) {
            ExpandPhase.EXPAND_PHASE_INITIALIZE -> {
                // collapse to the selected list item's height
                collapsedHeight = mSelectListItemView!!.measuredHeight
            }
             ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED -> {
                // animate from the previous expanded height
                collapsedHeight = getExpandedHeight()
            }
        }

        setCollapsedHeight(collapsedHeight)

        // Example: a 900 px list and a 600 px dimension give a cap of 600; content measuring 750
        // px is cut to 600, while 450 px is kept.
        var expandedHeight = contentView.measuredHeight

        if (expandedHeight > maxExpandedHeight) {
            // cap the expanded height
            expandedHeight = maxExpandedHeight
        }
        setExpandedHeight(expandedHeight)

        // in case content changed and require another cover expand/collapse animate
        if (phase ==  ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED && oldHeight != getExpandedHeight()) {
            setStartDuringShow()
            super.start()
        }
    }

    fun attachViews(listView: View, contentContainerView: View?) {
        setViews(contentView, listView, contentContainerView)
        listWidth = listView.width
        val height = listView.height
        val maxHeight = resources.getDimensionPixelSize(R.dimen.zm_sip_phone_call_videomail_expand_second_phase_item_height)
        // The cap is the smaller of the list height and the dimension resource, so the cover never
        // expands taller than the list.
        maxExpandedHeight = if (height > maxHeight) maxHeight else height
        if (listView is PhonePBXVoiceMailListView) {
            contentView.listView = listView
        }
    }

    fun updateContent(): Unit? {
        return contentView.updateContent()
    }

    fun showDelayed(delayMs: Long) {
        contentView.delayedUpdate(delayMs)
    }

    fun setItem(item: PBXCallHistory) {
        contentView.refreshIfSameItem(item)
    }

    /** The page went to the background with the cover up: its playback stops. */
    fun onHide() {
        contentView.stopPlayback()
    }

    fun isCoverVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    fun setTabViewModel(tabViewModel: PhoneTabSharedViewModel?) {
        contentView.setTabViewModel(tabViewModel)
    }

    override fun start() {
        super.start()
        // A refresh is queued after each start; scheduleDelayedRefresh applies the 400 ms delay
        // and its conditions.
        contentView.scheduleDelayedRefresh()
    }

}
