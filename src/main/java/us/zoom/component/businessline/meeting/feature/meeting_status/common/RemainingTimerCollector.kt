package us.zoom.component.businessline.meeting.feature.meeting_status.common

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.RemainingTimerLabel

/**
 * @description Writes each collected timer label into the controller's remaining timer state
 */
internal class RemainingTimerCollector(
	private val controller: MeetingStatusControllerImpl,
) : FlowCollector<RemainingTimerLabel?> {
	/**
	 * Null is written through too, which hides the label.
	 */
	override suspend fun emit(value: RemainingTimerLabel?) {
		controller.remainingTimerState.value = value
	}
}
