package us.zoom.proguard

import us.zoom.zmsg.model.MMZoomFile

/** A message list row an action was taken on: its message (and the file of it the action is on, if any). */
class ListItemData @JvmOverloads constructor(
    private val message: ChatMessageItem?,
    private val zoomFile: MMZoomFile? = null
) : MessageEvent3 {
    fun getMessage(): ChatMessageItem? = message

    fun getZoomFile(): MMZoomFile? = zoomFile
}
