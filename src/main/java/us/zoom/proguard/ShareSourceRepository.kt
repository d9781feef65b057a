package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting's shared content, one per process: the share viewer manager publishes the sources being shared (none, or
 * the list of them), the share viewer page and the top bar's layout menu follow them; the share manager marks when this
 * device's own share runs as a secondary share. The share source use cases keep here the sources viewable now (in the
 * order they became viewable), which one is picked to show and why, and tell their listeners when these change.
 */
class ShareSourceRepository private constructor() {
    /** Written by ZmShareViewerMgr as the meeting's share sources change. */
    internal val shareSource = MutableStateFlow<ShareSource>(ShareSource.NoneSource)

    private val secondaryShareActive = MutableStateFlow(false)

    fun shareSourceCountFlow(): StateFlow<ShareSource> = shareSource

    fun setSecondaryShareActive(active: Boolean) {
        secondaryShareActive.value = active
    }

    private val entries = CopyOnWriteArrayList<MeetingState.ShareSourceEntry>()
    private val listeners = CopyOnWriteArrayList<ShareSourceListener>()
    private var reason: ShareSourceReason? = null
    private var info: ShareSourceSelectEvent? = null
    private var prescribedInfo: ShareSourceSelectEvent? = null
    private var displayed: ShareSourceSelectEvent? = null

    fun addListener(listener: ShareSourceListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ShareSourceListener) {
        listeners.remove(listener)
    }

    fun setReason(reason: ShareSourceReason) {
        this.reason = reason
    }

    /** A share source became viewable: it is listed, and shown when it came as a new viewable source. */
    fun addEntry(entry: MeetingState.ShareSourceEntry) {
        if (entries.addIfAbsent(entry)) publishList()
        if (reason == ShareSourceReason.NewSourceViewable) pick(ShareSourceSelectEvent(entry))
    }

    /** A share source closed: the sources the meeting no longer has are dropped, and the newest left is shown. */
    fun stopShare() {
        val sourceMgr = ZmMeetingSDKMgr.getNativeBridge().getASShareSourceMgr()
        if (entries.removeAll { !sourceMgr.isValidShareSourceId(ConfInstInfo(it.confInstType), it.streamId) }) {
            publishList()
        }
        if (info?.let { isValidInfo(it) } != true) pick(entries.lastOrNull()?.let { ShareSourceSelectEvent(it) })
    }

    /** The spotlight moved to this share source: it is shown. */
    fun release(shareSourceId: Long) {
        entries.lastOrNull { it.streamId == shareSourceId }?.let { pick(ShareSourceSelectEvent(it)) }
    }

    fun isBarrierBlocking(ret: Long): Boolean = ret != 0L

    /** Sharing is blocked: no share source is viewable. */
    fun disableShare() {
        entries.clear()
        publishList()
        pick(null)
    }

    private fun publishList() {
        val list = ShareSourceList(entries.map { ShareSourceSelectEvent(it) })
        listeners.forEach { it.onShareSourceListChanged(list) }
    }

    private fun pick(newInfo: ShareSourceSelectEvent?) {
        if (newInfo != info) listeners.forEach { it.onShareSourceRequiredAutoChanged(newInfo) }
    }

    fun hasShareSourceOfType(instanceType: Int): Boolean = entries.any { it.confInstType == instanceType }

    fun isValidInfo(info: ShareSourceSelectEvent): Boolean = entries.contains(info.content())

    fun isSubscribed(instanceType: Int, shareSourceId: Long): Boolean = isSameInfo(getInfo(instanceType, shareSourceId))

    /** This device's own share is never edited here (no edit mode of the sent share reaches this layer). */
    fun isSendingInEditMode(): Boolean = false

    fun isSameInfo(info: ShareSourceSelectEvent): Boolean = info == this.info

    fun getInfo(instanceType: Int, shareSourceId: Long): ShareSourceSelectEvent =
        ShareSourceSelectEvent(MeetingState.ShareSourceEntry(instanceType, shareSourceId))

    fun getShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareSourceSelectEvent? =
        getInfo(instanceType, shareSourceId).takeIf { isValidInfo(it) }

    /** The share source picked to show (null when none). */
    fun getCurrentInfo(): ShareSourceSelectEvent? = info

    /** The picked share source, or an empty state when none is. */
    fun currentInfo(): ShareSourceSelectEvent = info ?: ShareSourceSelectEvent(MeetingState())

    fun storeInfo(info: ShareSourceSelectEvent?) {
        this.info = info
    }

    /** The picked share source is dropped when it is no longer viewable. */
    fun synchronizeRecommendedShareSource() {
        if (info?.let { isValidInfo(it) } == false) storeInfo(null)
    }

    /** The source a host prescribes (proctoring mode) is shown before any other while it is set. */
    fun setPrescribedShareSourceInfo(info: ShareSourceSelectEvent?) {
        prescribedInfo = info
    }

    /** The info shown ahead of the picked one: the host-prescribed source (null when none is prescribed). */
    fun getDisplayedInfo(): ShareSourceSelectEvent? = prescribedInfo

    fun setDisplayedInfo(info: ShareSourceSelectEvent?) {
        displayed = info
    }

    fun updateDisplayInfo(oldInfo: ShareSourceSelectEvent?, newInfo: ShareSourceSelectEvent?) = setDisplayedInfo(newInfo)

    fun refreshDisplayOnResume(info: ShareSourceSelectEvent?) {
        setDisplayedInfo(info ?: getDisplayedInfo() ?: this.info)
        refreshDisplay()
    }

    /** Tells the share renderer (ShareSourceChangedSink's observers) the share source set to display. */
    fun refreshDisplay() {
        val entry = displayed?.content() as? MeetingState.ShareSourceEntry ?: return
        ShareSourceChangedSink.dispatchToObservers { it.onShareSourceChanged(ConfInstInfo(entry.confInstType), entry.streamId) }
    }

    fun reset() {
        entries.clear()
        reason = null
        info = null
        prescribedInfo = null
        displayed = null
    }

    companion object {
        private val instance = ShareSourceRepository()

        @JvmStatic
        fun getInstance(): ShareSourceRepository = instance
    }
}
