package us.zoom.proguard

/** The participant list's header: its close and invite buttons and its "more" action sections. */
interface PListHeaderApi {
    fun isCloseEnabled(): Boolean

    fun isInviteEnabled(): Boolean

    fun getMoreActions(): List<List<PListActionItem>>

    fun onClickClose()

    fun onClickInvite()
}
