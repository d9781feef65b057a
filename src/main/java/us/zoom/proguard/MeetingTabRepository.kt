package us.zoom.proguard

import kotlinx.coroutines.flow.Flow

/** State of the meeting tab's buttons and the tab-level prompts (guide, sign-in menu, more menu, Zapp hint). */
interface MeetingTabRepository {
    fun tabButtonFlow(): Flow<Boolean>

    fun tabBtnStateFlow(): Flow<Boolean>

    fun tabDataFlow(): Flow<MeetingTabConfig>

    fun tabBtnFlowState(): Flow<MeetingTabButtonState>

    fun tabButtonState(): Flow<MeetingTabState>

    fun checkToShowGuideView()

    fun initSignDropMenu()

    fun initMoreMenuView()

    fun checkUpcomingZappHint()
}
