package us.zoom.proguard

/** The share source info as the share sink events read and write it. */
interface ShareSinkUseCase {
    fun currentInfo(): ShareSourceSelectEvent

    fun reset()

    fun addListener(listener: ShareSourceListener)

    fun removeListener(listener: ShareSourceListener)

    fun setReason(reason: ShareSourceReason)

    fun saveInfo(info: ShareSourceSelectEvent)

    fun refreshInfo(ch: ShareSourceSelectEvent?)

    fun isSessionReady(instanceType: Int): Boolean

    fun isSameInfo(info: ShareSourceSelectEvent): Boolean

    fun getInfo(instanceType: Int, shareSourceId: Long): ShareSourceSelectEvent

    fun updateInfo(newInfo: ShareSourceSelectEvent?)
}
