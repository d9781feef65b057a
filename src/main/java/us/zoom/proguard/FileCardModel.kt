package us.zoom.proguard

import us.zoom.zmsg.model.MMZoomFile

/** What a file card shows: the file and the message it came in (null outside a message). */
class FileCardModel(val messageItem: ChatMessageItem?, val zoomFile: MMZoomFile)
