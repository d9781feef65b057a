/*
 * Declares queries and commands on the shown share source. ShareSourceDi.getShareSourceProcess
 * hands out ShareSourceUseCaseImpl under this type.
 */
package us.zoom.proguard

/** The share source the meeting shows, as the share screens read and change it. */
interface ShareSourceMgr {
    fun getCurrentContent(): MeetingState?

    fun getNormalShareContent(): MeetingState.ShareSourceEntry?

    fun hasNormalShareContent(): Boolean

    fun hasActiveShareSource(): Boolean

    fun hasShareSourceOfType(instanceType: Int): Boolean

    /**
     * This can return null, unlike ShareSinkUseCase.currentInfo, so callers check it before
     * passing it to isValidInfo or switchShareSource.
     */
    fun getCurrentInfo(): ShareSourceSelectEvent?

    fun getShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareSourceSelectEvent?

    fun isValidInfo(info: ShareSourceSelectEvent): Boolean

    fun switchShareSource(targetInfo: ShareSourceSelectEvent)

    fun onNormalShareSourceSelected()

    fun showShareManually()

    fun showShareManuallyFromHost()

    fun prescribeShareSource(info: ShareSourceSelectEvent)

    fun onUnprescribeShareSource()
}
