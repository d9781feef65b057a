package us.zoom.proguard

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionMeetingAudioMuteToneParam
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage

/**
 * The platform (PT) process's side of the meeting-aware messages (IZmMeetingAwareMessage): asks the running meeting's
 * process to do an action with its parameter (serialized by MsgParamSerializer), over the meeting service's binder.
 * Without a meeting process (no sender for the meeting line) the action is dropped.
 */
class AudioEngineProvider private constructor() {

    /** Sends [action] (an IZmMeetingAwareMessage ordinal) with [param]; false when no meeting process runs. */
    fun sendEvent(action: Int, param: ByteArray?): Boolean {
        val line = IZmBusinessLine.Meeting.ordinal
        val sender = BusinessLineManager.getMessageSender(line)
        val name = IZmMeetingAwareMessage.nameOf(action)
        if (sender == null) {
            Logger2.info(TAG, "sendEvent: no meeting process, $name dropped")
            return false
        }
        sender.doAction(line, name, action, param, IZmBusinessLineThreadMode.Main.ordinal)
        return true
    }

    /** Tells the running meeting whether muting and unmuting play a tone (Settings > Meetings). */
    fun enableMuteAudioTone(enabled: Boolean) {
        sendEvent(
            IZmMeetingAwareMessage.ACTION_MUTE_UNMUTE_AUDIO_TONE.ordinal,
            MsgParamSerializer.serialize(ActionMeetingAudioMuteToneParam(enabled))
        )
    }

    companion object {
        private const val TAG = "AudioEngineProvider"
        private val instance = AudioEngineProvider()

        @JvmStatic
        fun getInstance(): AudioEngineProvider = instance
    }
}
