/*
 * Launches the page's five add-to-screen steps as sibling child coroutines of the receiver scope,
 * so they run concurrently in no fixed order.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.onAddToScreenChildren(page: ZmPersonalMeetingPage) {
    launch { page.onAddToScreenStep1() }
    launch { page.onAddToScreenStep2() }
    launch { page.onAddToScreenStep3() }
    launch { page.onAddToScreenStep4() }
    launch { page.onAddToScreenStep5() }
}
