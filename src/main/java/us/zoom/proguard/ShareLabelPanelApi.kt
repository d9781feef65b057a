package us.zoom.proguard

/** What the share label panel asks the meeting screen: whether sharing is allowed, and its bottom toolbar's height. */
interface ShareLabelPanelApi {
    val isShareAllowed: Boolean

    fun toolbarHeight(): Int
}
