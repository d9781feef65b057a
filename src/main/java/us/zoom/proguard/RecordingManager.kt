package us.zoom.proguard

import com.belrozo.videobox.confapp.RecordMgr

/**
 * The cloud recording of the meeting the user is in, as the toolbar's recording menu reaches it: what the recording
 * controls allow and do (RecordMgr of the current conference instance), and the core's answers about the account's
 * recording rules (natives).
 */
object RecordingManager {
    private fun recordMgr(): RecordMgr = ConfContext2.getInstance().getRecordMgr()

    fun canStartCMR(): Boolean = recordMgr().canStartCMR()

    fun canControlCMR(): Boolean = recordMgr().canControlCMR()

    fun isRecordingInProgress(): Boolean = recordMgr().isRecordingInProgress()

    fun isCMRPaused(): Boolean = recordMgr().isCMRPaused()

    fun startRecording(): Boolean = recordMgr().startCMR()

    fun pauseRecording(): Boolean = recordMgr().pauseCMR()

    fun resumeRecording(): Boolean = recordMgr().resumeCMR()

    /** Whether the meeting's host is in the meeting. */
    fun hasHostInMeeting(): Boolean =
        ConfContext2.getInstance().getConfStatusObj(ConfContext2.getInstance().getCurrentConfInstType())?.hasHostinMeeting() == true

    /** Whether a participant may record to the host's cloud account while the host is away. */
    fun isAllowedToStartCMR(): Boolean = MainboardGate.isLoaded() && isAllowedToStartCMRImpl()

    /** Whether the user may pause and resume the cloud recording. */
    fun canPauseResumeCMR(): Boolean = MainboardGate.isLoaded() && canPauseResumeCMRImpl()

    fun isSmartRecordingEnabled(): Boolean = MainboardGate.isLoaded() && isSmartRecordingEnabledImpl()

    /** Whether the menu offers smart recording in place of the plain start. */
    fun isSmartRecordingEntranceEnabled(): Boolean = MainboardGate.isLoaded() && isSmartRecordingEntranceEnabledImpl()

    /** Whether the account lets a participant ask the host to record. */
    fun canRequestHostToRecord(): Boolean = MainboardGate.isLoaded() && canRequestHostToRecordImpl()

    /** Why asking the host to record is not possible now: 0 it is, 6 the request is hidden, else greyed out. */
    fun getRequestRecordUnavailableReason(): Int = if (MainboardGate.isLoaded()) getRequestRecordUnavailableReasonImpl() else 6

    /** The text that tells the user why the request is not possible ([reason] as above). */
    fun getUnavailableReasonMessage(reason: Int): String =
        if (MainboardGate.isLoaded()) getUnavailableReasonMessageImpl(reason) ?: "" else ""

    /** Whether an information barrier keeps the user from recording. */
    fun isRecordDisabledByInfoBarrier(): Boolean = MainboardGate.isLoaded() && isRecordDisabledByInfoBarrierImpl()

    /** True when the core takes over the start (it shows its own confirmation first), so the menu does not start it. */
    fun interceptStartRecording(): Boolean = MainboardGate.isLoaded() && interceptStartRecordingImpl()

    private external fun isAllowedToStartCMRImpl(): Boolean

    private external fun canPauseResumeCMRImpl(): Boolean

    private external fun isSmartRecordingEnabledImpl(): Boolean

    private external fun isSmartRecordingEntranceEnabledImpl(): Boolean

    private external fun canRequestHostToRecordImpl(): Boolean

    private external fun getRequestRecordUnavailableReasonImpl(): Int

    private external fun getUnavailableReasonMessageImpl(reason: Int): String?

    private external fun isRecordDisabledByInfoBarrierImpl(): Boolean

    private external fun interceptStartRecordingImpl(): Boolean
}
