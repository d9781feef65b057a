package us.zoom.proguard

import us.zoom.zphone.zpbx.history.CallHistoryBean

/** The context menu of a call history row: the row's position and call log, its items and the header's two lines. */
class CallLogMenuBean(
    private val position: Int,
    private val callLog: CallHistoryBean,
    private val menuItems: List<ContextMenuItem>,
    private val headerTitle: String?,
    private val headerSubtitle: String?,
) {
    fun position(): Int = position

    fun callLog(): CallHistoryBean = callLog

    fun menuItems(): List<ContextMenuItem> = menuItems

    fun headerTitle(): String? = headerTitle

    fun headerSubtitle(): String? = headerSubtitle
}
