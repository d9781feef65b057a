package us.zoom.proguard

/** Receives the caption events of the meeting: a single caption line, the whole cached list, and caption state changes. */
interface CaptionUiListener {
    fun onCaptionMessage(msg: CaptionData)

    fun onMessageUpdated(cache: MutableList<CaptionData>)

    fun onCaptionUIStateChanged()
}
