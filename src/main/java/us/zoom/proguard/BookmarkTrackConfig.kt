package us.zoom.proguard

import us.zoom.zimmsg.model.IMPage

/** The track config of a team chat page ([page] names its record); [trackShow]: its visible time is tracked too. */
class BookmarkTrackConfig @JvmOverloads constructor(page: IMPage, trackShow: Boolean = false) :
    TrackConfig(page.name) {
    init {
        trackPageShow = trackShow
    }
}
