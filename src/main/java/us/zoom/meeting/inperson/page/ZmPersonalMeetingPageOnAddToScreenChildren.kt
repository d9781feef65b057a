package us.zoom.meeting.inperson.page

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts five independent child coroutines that run concurrently and are all cancelled together
 * with the receiver scope.
 */
fun CoroutineScope.onAddToScreenChildren(page: ZmPersonalMeetingPage) {
    launch { onAddToScreenChild1(page) }
    launch { onAddToScreenChild2(page) }
    launch { onAddToScreenChild3(page) }
    launch { onAddToScreenChild4(page) }
    launch { onAddToScreenChild5(page) }
}
