/*
 * Holds the Compose state for the meeting's encryption badge and timer label, and passes the real
 * work to MeetingStatusUiUseCase, which gets this controller as its scope holder. initialize
 * creates a main-thread coroutine scope and starts copying the use case's timer flow into
 * remainingTimerState through RemainingTimerCollector. release undoes that and is paired with
 * initialize through the initialized flag. Encryption state is kept only while monitoring is on:
 * turning it on reads the state once and subscribes to conference status events, whose refreshes
 * are rate limited. Turning it off unsubscribes and clears the state.
 */
package us.zoom.component.businessline.meeting.feature.meeting_status.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import us.zoom.component.blbase.blcore.tool.RefreshRateLimiter
import us.zoom.component.businessline.meeting.feature.meeting_status.usecase.MeetingStatusUiUseCase
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.EncryptionUiState
import us.zoom.proguard.LifecycleScopeHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.ContextCoroutineScope
import us.zoom.proguard.MeetingStatusController
import us.zoom.proguard.RemainingTimerLabel

internal class MeetingStatusControllerImpl : MeetingStatusController, LifecycleScopeHolder {
	companion object {
		private const val TAG = "MeetingStatusControllerImpl"
	}

	/**
	 * Set in initialize and nulled in release; the use case reads it through delegation, so its
	 * timer loop runs here and is cancelled when this scope is closed.
	 */
	override var lifecycleScope: ContextCoroutineScope? = null
		private set

	override val encryptionState: MutableState<EncryptionUiState?> = mutableStateOf(null)

	override val remainingTimerState: MutableState<RemainingTimerLabel?> = mutableStateOf(null)

	/**
	 * Lazy with no locking, so the first access should come from one thread; passing this lets the
	 * use case share lifecycleScope.
	 */
	private val uiUseCase by lazy(LazyThreadSafetyMode.NONE) { MeetingStatusUiUseCase(this) }

	/**
	 * Merges bursts of refresh requests into recomputations of encryptionState; the Unit payload
	 * carries no data.
	 */
	private val refreshRateLimiter by lazy(LazyThreadSafetyMode.NONE) {
		RefreshRateLimiter<Unit>("refreshEncryption", 800L) {
			encryptionState.value = uiUseCase.encryptionUiState()
		}
	}

	private var initialized = false

	/**
	 * Mirrors whether statusListener is registered, so observe and unobserve are never doubled.
	 */
	private var monitoringEncryption = false

	override fun stopMeetingConnectedTimer() {
		Logger2.info(TAG, "[stopMeetingConnectedTimer]")
		uiUseCase.stopMeetingConnectedTimer()
	}

	override fun refreshMeetingConnectedTimer() {
		Logger2.info(TAG, "[refreshMeetingConnectedTimer]")
		uiUseCase.refreshMeetingConnectedTimer()
	}

	override fun monitorEncryptionState(enable: Boolean) {
		Logger2.info(TAG, "[monitorEncryptionState] enable:$enable")
		updateMonitoring(enable)
	}

	override fun stopRemainingTimer() {
		Logger2.info(TAG, "[stopRemainingTimer]")
		uiUseCase.stopRemainingTimer()
	}

	override fun refreshEncryptionLabel() {
		Logger2.info(TAG, "[refreshEncryptionLabel] isMonitoringEncryptionState:$monitoringEncryption")
		// Requests made while monitoring is off are dropped, so a cleared badge is not filled in
		// again.
		if (monitoringEncryption) {
			refreshRateLimiter.add(Unit)
		}
	}

	override fun updateRemainingTimer(time: String) {
		Logger2.info(TAG, "[updateRemainingTimer] time:$time")
		uiUseCase.updateRemainingTimer(time)
	}

	private val statusListener = object : ConfStatusListener {
		override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
			// Only command 8 triggers a refresh; every other command is ignored.
			when (cmd) {
				8 -> {
					Logger2.info(TAG, "[CMD_CONF_READY]")
					refreshEncryptionLabel()
				}
			}
		}

	}

	private fun updateMonitoring(value: Boolean) {
		// A repeated value returns early; for example, calling monitorEncryptionState(true) twice
		// registers the listener once.
		if (monitoringEncryption == value) {
			return
		}
		monitoringEncryption = value
		if (value) {
			// Reads the state right away so the badge shows before any status event arrives.
			encryptionState.value = uiUseCase.encryptionUiState()
			ZmMeetingSDKMgr.getInstance().getMeetingServices().confStatusEvents().observe(statusListener)
		} else {
			ZmMeetingSDKMgr.getInstance().getMeetingServices().confStatusEvents().unobserve(statusListener)
			// Drops pending refreshes so a queued one cannot fill encryptionState again after it
			// is cleared below.
			refreshRateLimiter.reset()
			encryptionState.value = null
		}
	}

	private fun startCollect() {
		Logger2.info(TAG, "[startCollect]")
		// With no scope nothing is launched, so this must run after initialize has set
		// lifecycleScope.
		lifecycleScope?.launch {
			uiUseCase.uiStateFlow.collect(
				RemainingTimerCollector(
					this@MeetingStatusControllerImpl
				)
			)
		}
	}

	override fun initialize() {
		if (initialized) {
			Logger2.warn(TAG, "[initialize] already initialized")
			return
		}
		Logger2.info(TAG, "[initialize]")
		initialized = true
		// SupervisorJob keeps one failing child from cancelling the others; Main.immediate writes
		// state on the main thread with no extra dispatch when already there.
		lifecycleScope = ContextCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
		encryptionState.value = null
		remainingTimerState.value = null
		// Turns off monitoring that was enabled before initialize, so each cycle starts with
		// monitoring off until monitorEncryptionState(true).
		updateMonitoring(value = false)
		startCollect()
	}

	override fun release() {
		if (!initialized) {
			Logger2.warn(TAG, "[release] already released")
			return
		}
		Logger2.info(TAG, "[release]")
		initialized = false
		// The order matters: pending refreshes are dropped, the listener is removed, the states
		// are cleared, and then closing the scope cancels the collector and the timer loop.
		refreshRateLimiter.reset()
		updateMonitoring(false)
		remainingTimerState.value = null
		encryptionState.value = null
		lifecycleScope?.close()
		lifecycleScope = null
		uiUseCase.release()
	}
}
