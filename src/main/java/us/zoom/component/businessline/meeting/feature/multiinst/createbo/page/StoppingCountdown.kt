/*
 * Decrements a Compose state by one each second until it reaches zero.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun stoppingCountdown(leftTime : MutableState<Long>){
    // A start of 3 ends at 0 after three delays; zero or negative returns at once.
    while (leftTime.value > 0L) {
        delay(1000L)
        leftTime.value = leftTime.value - 1L
    }
}
