/*
 * Mediates share-source selection between callers and a ShareSourceRepository, while reading and
 * writing host state such as states, notifications and lifecycleScope through the
 * IShareSourceMgrHost members delegated to host. Many events only record a ShareSourceReason in
 * the repository or forward a call to it. Changes of selection, prescription or the source list
 * instead go through updateDisplayInfo, which picks the displayed info, pushes it to the
 * repository, updates states and may launch a size notification. Assigning a new value to
 * _currentInfo starts that chain through onRecommendedInfoChanged. initialize must run first so
 * this instance receives repository callbacks, and release detaches it and clears state.
 */
package us.zoom.component.businessline.meeting.feature.share.source.usecase

import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.feature.share.source.base.IShareSourceMgrHost
import us.zoom.proguard.MeetingState
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareSourceList
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceMgr
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceSelectEvent
import us.zoom.proguard.ShareSourceUseCase

class ShareSourceUseCaseImpl(
    private val shareSourceRepository: ShareSourceRepository,
    private val host: IShareSourceMgrHost,
) : ShareSourceUseCase, ShareSourceListener, ShareSourceMgr, IShareSourceMgrHost by host {

    companion object {
        private const val TAG = "ShareSourceUseCaseImpl"
    }

    /**
     * Kept apart from getCurrentInfo, which reads the repository instead. Because the setter
     * ignores equal assignments, assigning the same event twice does not store, sync or refresh
     * the display again.
     */
    private var _currentInfo: ShareSourceSelectEvent? = null
        set(value) {
            if (field != value) {
                field = value
                /**
                 * When current info changed, consider current info the recommended one to be displayed
                 * So we need to update the global displayed share subscription info
                 */
                onRecommendedInfoChanged(value)
            }
        }

    override fun hasShareSourceOfType(instanceType: Int): Boolean {
        return shareSourceRepository.hasShareSourceOfType(instanceType)
    }

    override fun saveShareSourceInfo(newInfo: ShareSourceSelectEvent?) {
        shareSourceRepository.storeInfo(newInfo)
    }

    override fun recordInfo(info: ShareSourceSelectEvent) {
        shareSourceRepository.storeInfo(info)
    }

    override fun getShareSourceInfo(
        instanceType: Int,
        shareSourceId: Long,
    ): ShareSourceSelectEvent? {
        return shareSourceRepository.getShareSourceInfo(instanceType, shareSourceId)
    }

    override fun onNormalShareSourceSelected() {
        Logger2.info(TAG, "[onNormalShareSourceSelected]")
        applyReason(ShareSourceReason.NormalShareSelected)
    }

    override fun getCurrentInfo(): ShareSourceSelectEvent? {
        return shareSourceRepository.getCurrentInfo()
    }

    override fun onUnprescribeShareSource() {
        Logger2.info(TAG, "[onUnprescribeShareSourceInProctoringMode]")
        shareSourceRepository.setPrescribedShareSourceInfo(null)
        // Passing the repository's current info means updateDisplayInfo uses it only when the
        // repository reports no displayed info.
        updateDisplayInfo(peekCurrentInfo(), getCurrentInfo())
    }

    override fun storeInfo(info: ShareSourceSelectEvent?) {
        shareSourceRepository.storeInfo(info)
    }

    override fun showShareManually() {
        Logger2.info(TAG, "[showShareManually]")
        applyReason(ShareSourceReason.ShowManually)
    }

    override fun synchronizeRecommendedShareSource() {
        Logger2.info(TAG, "[synchronizeRecommendedShareSource]")
        shareSourceRepository.synchronizeRecommendedShareSource()
    }

    override fun applyReason(reason: ShareSourceReason) {
        this.shareSourceRepository.setReason(reason)
    }

    override fun addListener(listener: ShareSourceListener) {
        this.shareSourceRepository.addListener(listener)
    }

    override fun onActivityResumeSync() {
        Logger2.info(TAG, "[onBindActivityResume]")
        // Syncs first, so the BindActivityResume reason is set only after the repository's
        // recommended-source sync call returns.
        synchronizeRecommendedShareSource()
        applyReason(ShareSourceReason.BindActivityResume)
    }

    override fun isValidInfo(info: ShareSourceSelectEvent): Boolean {
        return shareSourceRepository.isValidInfo(info)
    }

    override fun prescribeShareSource(info: ShareSourceSelectEvent) {
        Logger2.info(TAG, "[onPrescribeShareSourceInProctoringMode] info:$info")
        shareSourceRepository.setPrescribedShareSourceInfo(info)
        // The prescribed info is only a fallback here; if the repository already reports a
        // displayed info, that one is used.
        updateDisplayInfo(peekCurrentInfo(), info)
    }

    override fun getCurrentContent(): MeetingState? {
        // Null when states has no current event or that event has no content.
        return states.current()?.content()
    }

    /**
     * Runs only from the _currentInfo setter: stores the new info (which may be null), has the
     * repository resync its recommendation, then recomputes the display against the info states
     * last held.
     */
    private fun onRecommendedInfoChanged(newInfo: ShareSourceSelectEvent?) {
        Logger2.info(TAG, "[onRecommendedShareSubscriptionInfoChanged] info:$newInfo")
        storeInfo(newInfo)
        synchronizeRecommendedShareSource()
        updateDisplayInfo(peekCurrentInfo(), newInfo)
    }

    /**
     * 上层通知普通共享尺寸发生变化的后续操作
     * 1. 如果info为空，那么只要新发来的普通分享的尺寸发生变化就尝试通知上层
     * 2. 如果info不为空，那么info必须是普通分享，而且instanceType和shareSourceId必须一致时，
     * 才会通知上层
     */
    private fun syncNormalShareContentSize(info: ShareSourceSelectEvent?) {
        Logger2.info(TAG, "[syncNormalShareContentSizeChangedNotification]")
        val notification = notifications.latestNotification()
        if (notification != null && (info == null || isMatchedNormalShareInfo(
                notification.instanceType(),
                notification.shareSourceId(),
                info
            ))
        ) {
            // When lifecycleScope is null the launch is skipped with no log.
            // notifyShareSourceSizeIfNeeded is called with null, not with the matched
            // notification.
            lifecycleScope?.launch {
                notifications.notifyShareSourceSizeIfNeeded(null)
            }
        }
    }

    override fun removeListener(listener: ShareSourceListener) {
        this.shareSourceRepository.removeListener(listener)
    }

    override fun onBindActivityResume() {
        Logger2.info(TAG, "[onBindActivityResume]")
        this.shareSourceRepository.refreshDisplayOnResume(peekCurrentInfo())
    }

    override fun hasActiveShareSource(): Boolean {
        // Same check as hasNormalShareContent: true only when the current content is a
        // ShareSourceEntry.
        return getNormalShareContent() != null
    }

    override fun switchShareSource(targetInfo: ShareSourceSelectEvent) {
        // Compares against the repository's current info, not against _currentInfo.
        val currentInfo = getCurrentInfo()
        Logger2.info(TAG, "[switchShareSource] from:$currentInfo, to:$targetInfo")
        if (currentInfo == targetInfo) {
            Logger2.warn(TAG, "[switchShareSource] same share source")
            return
        }
        if (!isValidInfo(targetInfo)) {
            Logger2.warn(TAG, "[switchShareSource] target info is invalid")
            return
        }
        // The setter then runs onRecommendedInfoChanged, which stores targetInfo and updates the
        // display.
        _currentInfo = targetInfo
    }

    override fun onViewPresentingInGreenRoomStatusChanged(isViewing: Boolean) {
        Logger2.info(
            TAG,
            "[onViewPresentingInGreenRoomStatusChanged] isViewing:$isViewing"
        )
        applyReason(if (isViewing) ShareSourceReason.GreenRoomViewing else ShareSourceReason.GreenRoomNotViewing)
        shareSourceRepository.refreshDisplay()
    }

    override fun onShareSourceRequiredAutoChanged(newInfo: ShareSourceSelectEvent?) {
        Logger2.info(TAG, "[onShareSourceRequiredAutoChanged] from:$_currentInfo, to:$newInfo")
        // A null value is accepted. If it equals the field, the setter does nothing.
        _currentInfo = newInfo
    }

    override fun showShareManuallyFromHost() {
        Logger2.info(TAG, "[showShareManually]")
        applyReason(ShareSourceReason.ShowManuallyFromHost)
    }

    override fun onWhiteBoardStatusChanged(enable: Boolean) {
        Logger2.info(TAG, "[onWhiteBoardStatusChanged] enable:$enable")
        applyReason(if (enable) ShareSourceReason.WhiteBoardEnabled else ShareSourceReason.WhiteBoardDisabled)
    }

    override fun onZoomDocsStatusChanged(enable: Boolean) {
        Logger2.info(TAG, "[onZoomDocsStatusChanged] enable:$enable")
        applyReason(if (enable) ShareSourceReason.ZoomDocsEnabled else ShareSourceReason.ZoomDocsDisabled)
    }

    override fun getNormalShareContent(): MeetingState.ShareSourceEntry? {
        // Any other MeetingState content, or none at all, yields null.
        return getCurrentContent() as? MeetingState.ShareSourceEntry
    }

    override fun onShareSourceListChanged(newList: ShareSourceList?) {
        Logger2.info(
            TAG,
            "[onShareSourceListChanged] form:${getShareSourceList()}, to:$newList"
        )
        // Updates the list first, then recomputes the display from states' current info and the
        // repository's current info.
        states.updateList(newList)
        updateDisplayInfo(peekCurrentInfo(), getCurrentInfo())
    }

    /**
     * 分享显示与否会有区别，此处显示的ShareSubscribeInfo可能和currentInfo不一致
     */
    private fun updateDisplayInfo(
        oldInfo: ShareSourceSelectEvent?,
        newInfo: ShareSourceSelectEvent?
    ) {
        // Example: the repository displays B, oldInfo is A and newInfo is C, so B is stored as
        // displayed and the repository is told A→B, yet states receives C. If the repository
        // displays nothing, C becomes the displayed info; if oldInfo is already C, the call
        // returns early.
        val recommendedInfo = shareSourceRepository.getDisplayedInfo() ?: newInfo
        if (oldInfo == recommendedInfo) {
            Logger2.debug(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            return
        }
        shareSourceRepository.setDisplayedInfo(recommendedInfo)
        shareSourceRepository.updateDisplayInfo(oldInfo, recommendedInfo)
        Logger2.debug(TAG, "[updateDisplayShareSubscriptionInfo] newInfo:$newInfo")
        // states takes newInfo, not recommendedInfo, so peekCurrentInfo can differ from what the
        // repository displays.
        states.updateCurrent(newInfo)
        syncNormalShareContentSize(newInfo)
        shareSourceRepository.refreshDisplay()
    }

    /**
     * 比较目标显示信息是否为普通分享，且instanceType和shareSourceId与通知中的一致
     */
    private fun isMatchedNormalShareInfo(
        confInstanceType: Int,
        shareSourceId: Long,
        targetDisplayedInfo: ShareSourceSelectEvent
    ): Boolean {
        val content = targetDisplayedInfo.content()
        if (content !is MeetingState.ShareSourceEntry) {
            Logger2.info(
                TAG,
                "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not normal share"
            )
            return false
        }
        // Both values must match. A ShareSourceEntry with instanceType 1 and id 5, checked against
        // a notification of type 1 and id 6, returns false.
        if (content.instanceType() != confInstanceType || content.shareSourceId() != shareSourceId) {
            Logger2.info(
                TAG,
                "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not matched with notified one"
            )
            return false
        }
        return true
    }

    private fun peekCurrentInfo(): ShareSourceSelectEvent? {
        return states.current()
    }

    private fun getShareSourceList(): ShareSourceList? {
        return states.list()
    }

    override fun reset() {
        shareSourceRepository.reset()
    }

    override fun hasNormalShareContent(): Boolean {
        return getNormalShareContent() != null
    }

    /**
     * Registers this instance in the repository's listener set; the onShareSource… callbacks reach
     * it only after this call.
     */
    fun initialize() {
        Logger2.info(TAG, "[initialize]")
        addListener(this)
    }

    fun release() {
        Logger2.info(TAG, "[release]")
        removeListener(this)
        // The listener is removed first. If a selection was held, setting null still runs the
        // setter chain, storing null and updating the display before states is cleared.
        _currentInfo = null
        states.clear()
    }
}
