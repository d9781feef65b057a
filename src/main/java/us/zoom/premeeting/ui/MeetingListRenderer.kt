package us.zoom.premeeting.ui

import androidx.compose.runtime.Composable

/** The tabs of a meeting list screen: their names and each one's content. */
interface MeetingListRenderer {
    fun getViewNames(): List<String>

    @Composable
    fun getTabUI(viewName: String)
}
