/*
 * Produces the status bar's timer label and the encryption badge data. The label lives in a
 * StateFlow that the host collects. Three kinds of call write to it: an accessibility-only
 * remaining-time text, a once-a-second elapsed-duration loop running in the host's lifecycleScope,
 * and the stop and release calls that clear it. refreshJob tracks that single loop, and each call
 * that replaces or clears the label cancels it, except stopRemainingTimer. encryptionUiState is a
 * separate query that turns meeting flags into drawable and string ids.
 */
package us.zoom.component.businessline.meeting.feature.meeting_status.usecase

import com.belrozo.videobox.AppHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ConfInfoProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfMeetingOptions
import us.zoom.proguard.EncryptionUiState
import us.zoom.proguard.LifecycleScopeHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingTimerInfo
import us.zoom.proguard.RemainingTimerLabel
import us.zoom.proguard.TimeFormatUtil
import us.zoom.videomeetings.R

/**
 * Delegating to host means lifecycleScope is read from the host on each access, so it is null
 * before the host's initialize and after its release.
 */
internal class MeetingStatusUiUseCase(
	private val host: LifecycleScopeHolder,
) : LifecycleScopeHolder by host {
	companion object {
		private const val TAG = "MeetingStatusUiUseCase"
	}

	private var refreshJob: Job? = null

	/**
	 * updateRemainingTimer writes labels with a third argument of true and formattedTimerLabel
	 * with false; stopRemainingTimer clears only labels whose isRemainingTimer() is true.
	 */
	private val timerLabel = MutableStateFlow<RemainingTimerLabel?>(null)

	val uiStateFlow: StateFlow<RemainingTimerLabel?> = timerLabel.asStateFlow()

	private fun confInfoProvider(): ConfInfoProvider =
		com.google.android.gms.internal.mlkit_common.a.t(ZmMeetingSDKMgr)

	private fun confMeetingOptions(): ConfMeetingOptions = AppHelper.getConfMeetingOptions(ZmMeetingSDKMgr)

	private fun meetingTimerInfo(): MeetingTimerInfo = AppHelper.getMeetingTimerInfo(ZmMeetingSDKMgr)

	private fun confInstInfo(): ConfInstInfo =
		com.google.android.gms.internal.mlkit_common.a.s(ZmMeetingSDKMgr)

	fun updateRemainingTimer(time: String) {
		// Runs only when accessibility is enabled; otherwise the time is ignored and the current
		// label stays.
		if (AccessibilityUtils.isEnabled()) {
			// Cancelling the loop first stops its next tick from overwriting the remaining time.
			refreshJob?.cancel()
			refreshJob = null
			timerLabel.update {
				RemainingTimerLabel(true, time, true)
			}
		}
	}

	/**
	 * @description Return the [EncryptionUiState] by the meeting's encryption configuration
	 */
	fun encryptionUiState(): EncryptionUiState {
		// Each query fetches a fresh ConfInstInfo, so the result reflects the meeting at call
		// time.
		val isE2eeMeeting = confInfoProvider().isE2eeMeeting(confInstInfo())
		val algType = confInfoProvider().getEncryptionAlgType(confInstInfo())
		val isPrivateMode = confInfoProvider().isPrivateModeMeeting(confInstInfo())
		val hasUnencryptedData = confMeetingOptions().hasUnencryptedData(confInstInfo())
		val hasMeshUnSignedParticipants = confMeetingOptions().hasMeshUnSignedParticipants(confInstInfo())
		Logger2.info(
			TAG,
			StringBuilder()
				.append("[getEncryptionUiState] isE2eeMeeting:").append(isE2eeMeeting)
				.append(", algType:").append(algType)
				.append(", isPrivateModeMeeting:").append(isPrivateMode)
				.append(", hasUnencryptedData:").append(hasUnencryptedData)
				.append(", hasMeshUnSignedParticipants:").append(hasMeshUnSignedParticipants)
				.toString(),
		)
		val icon: Int?
		val text: Int?
		when {
			hasMeshUnSignedParticipants -> {
				icon = if (isPrivateMode) {
					R.drawable.ic_unencrypted_private
				} else {
					R.drawable.ic_status_unencrypted
				}
				text = R.string.zm_has_excptions_ax_421788
			}

			isE2eeMeeting -> {
				icon = if (isPrivateMode) {
					R.drawable.icon_topbar_e2e_private
				} else {
					R.drawable.ic_status_encryption_e2e
				}
				text = R.string.zm_e2e_meeting_encryption_msg_171869
			}

			else -> when (algType) {
				1 -> {
					icon = if (isPrivateMode) {
						R.drawable.icon_topbar_encryption_ecb
					} else {
						R.drawable.ic_status_encryption_ecb
					}
					text = R.string.zm_lbl_encryption_ecb_155209
				}

				// For algType 2, unencrypted data switches the label to the exceptions text;
				// algType 1 ignores that flag.
				2 -> if (isPrivateMode) {
					if (hasUnencryptedData) {
						icon = R.drawable.ic_unencrypted_private
						text = R.string.zm_has_excptions_ax_421788
					} else {
						icon = R.drawable.icon_topbar_encryption_gcm
						text = R.string.zm_lbl_encryption_gcm_155209
					}

				} else {
					if (hasUnencryptedData) {
						icon = R.drawable.ic_status_unencrypted
						text = R.string.zm_has_excptions_ax_421788
					} else {
						icon = R.drawable.ic_status_encryption_gcm
						text = R.string.zm_lbl_encryption_gcm_155209
					}

				}

				else -> {
					// Any other algType gives EncryptionUiState(null, null).
					icon = null
					text = null
				}
			}
		}
		val result = EncryptionUiState(icon, text)
		Logger2.info(TAG, "[getEncryptionUiState] result:$result")
		return result
	}

	fun refreshMeetingConnectedTimer() {
		// The preference defaults to false, so the timer stays hidden unless it has been turned
		// on; either way the meeting's show-clock option is synced.
		if (PreferenceUtil.readBooleanValue("show_timer_enabled", false)) {
			Logger2.info(TAG, "[refreshMeetingConnectedTimer] should show timer")
			confMeetingOptions().setShowClockInMeeting(confInstInfo(), true)
			val value = refreshJob
			// A running loop is kept, so repeated calls never start a second one, although the
			// show-clock option is still set each time.
			if (value != null && value.isActive) {
				return
			}
			// With no host scope, launch is skipped and refreshJob becomes null, so no label is
			// produced.
			refreshJob = lifecycleScope?.launch {
				// Writes the label immediately and then every 1000 ms; cancellation takes effect
				// at delay or at the isActive check.
				while (isActive) {
					timerLabel.update { formattedTimerLabel() }
					delay(timeMillis = 1000)
				}
			}
		} else {
			Logger2.info(TAG, "[refreshMeetingConnectedTimer] should hide timer")
			confMeetingOptions().setShowClockInMeeting(confInstInfo(), false)
			stopMeetingConnectedTimer()
		}
	}

	private fun formattedTimerLabel() = meetingTimerInfo().getMeetingDuration(confInstInfo())
		.let(TimeFormatUtil::formatElapsedTime)
		.let { timeLabel -> RemainingTimerLabel(true, timeLabel, false) }

	fun release() {
		Logger2.info(TAG, "[release]")
		refreshJob?.cancel()
		refreshJob = null
		timerLabel.value = null
	}

	fun stopMeetingConnectedTimer() {
		Logger2.info(TAG, "[stopMeetingConnectedTimer]")
		refreshJob?.cancel()
		refreshJob = null
		timerLabel.update { null }
	}

	fun stopRemainingTimer() {
		// An elapsed-clock label is left alone, and the loop keeps running.
		timerLabel.value?.let {
			if (it.isRemainingTimer()) {
				timerLabel.update { null }
			}
		}
	}
}
