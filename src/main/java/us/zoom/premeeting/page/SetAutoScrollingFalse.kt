/*
 * Clears the auto-scrolling flag through ZmPreMeetingPage.setAutoScrolling, callable from a
 * coroutine.
 */
package us.zoom.premeeting.page

import androidx.compose.runtime.MutableState

suspend fun setAutoScrollingFalse(
    isAutoScrolling: MutableState<Boolean>
) {
    ZmPreMeetingPage.setAutoScrolling(isAutoScrolling, false)
}
