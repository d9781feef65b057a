package us.zoom.proguard

/** What the meeting tells the share source layer (activity, green room, whiteboard, docs) and the info it keeps. */
interface ShareSourceUseCase {
    fun onActivityResumeSync()

    fun onBindActivityResume()

    fun onViewPresentingInGreenRoomStatusChanged(isViewing: Boolean)

    fun onWhiteBoardStatusChanged(enable: Boolean)

    fun onZoomDocsStatusChanged(enable: Boolean)

    fun saveShareSourceInfo(newInfo: ShareSourceSelectEvent?)

    fun recordInfo(info: ShareSourceSelectEvent)

    fun storeInfo(info: ShareSourceSelectEvent?)

    fun synchronizeRecommendedShareSource()

    fun applyReason(reason: ShareSourceReason)

    fun addListener(listener: ShareSourceListener)

    fun removeListener(listener: ShareSourceListener)

    fun reset()
}
