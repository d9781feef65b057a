/*
 * Declares, with no code of its own, every call the personal-meeting screens make into the
 * conference app, so those screens depend only on this contract. The calls fall into a few groups:
 * meeting and recording pause state, paired setup and teardown (callbacks, captions, audio),
 * caption messages, per-message speaker lookups, speaking language, picture-in-picture and
 * leaving. Several groups share keys. Caption messages are read by index range. Speaker name,
 * avatar and tag calls are keyed by a message id.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.uicommon.activity.ZMActivity

/**
 * What the in-person (personal) meeting and voice-recorder screens need from the conference app: audio,
 * recording, captions and speaking language, speaker names and avatars, the meeting's disclaimers and
 * leaving or ending it. The app hands its implementation to ZmPersonalMeetingMgr when a personal meeting
 * starts.
 */
interface ZmPersonalMeetingDependency {
    /**
     * The number of caption messages, the range that loadItems reads from.
     */
    fun getCloseCaptionMessageCount(): Int
    fun disableVideo(activity: ZMActivity)
    fun resume(withRecording: Boolean)
    fun pause(withRecording: Boolean)
    fun stopRecording()
    fun startRecording()
    fun pauseRecording()
    fun resumeRecording()
    fun endAndDeleteF2FMeeting()
    fun deleteF2FMeetingAssets()
    /**
     * This and the name, avatar, tag and isSameUser calls take a caption message's id, so the
     * speaker is resolved per message rather than per participant.
     */
    fun isUnknownSpeakerAndShouldHideName(msgId: String): Boolean
    fun endMeeting()
    fun isEnableF2FOfflineTranscript(): Boolean
    fun canDeleteF2FMeeting(): Boolean
    fun getAvaliableSpeakingLanguages(): List<BaseMenuItem>
    fun hasActivePhoneCall(): Boolean
    fun canEditSpeakerTag(msgId: String): Boolean
    /**
     * The Boolean result tells whether the new name was taken.
     */
    fun editSpeakerTag(msgId: String, newName: String, bindType: Int, info: String): Boolean
    fun autoStartSummary()
    fun autoStartCaptions()
    /**
     * Returns a MutableList, so the caller may change the list it gets.
     */
    fun loadItems(start: Int, end: Int): MutableList<ConfAppProtos.CCMessage>
    fun onAICClick(activity: FragmentActivity)
    /**
     * A single switch: true starts delivery of conference callbacks to the implementation, false
     * stops it.
     */
    fun listenToCallbacks(listen: Boolean)
    fun leaveMeetingCausedByOtherMeeting()
    fun isAICON(): Boolean
    fun onAICNoticeChanged(activity: FragmentActivity)
    fun isMultiLanguageTranscriptionEnabled(): Boolean
    /**
     * The int id here is the same one updateSpeakingLanguage takes; the String form is for
     * display.
     */
    fun getMeetingSpeakingLanguage(): Int
    fun getMeetingSpeakingLanguageString(): String
    fun updateSpeakingLanguage(languageId: Int)
    fun onUserConfirmStartArchive(activity: FragmentActivity, title: String, description: String)
    fun get2LetterIDByLanguageId(): String
    /**
     * Paired with uninitCaption on the same activity, as initAudio is with cleanAudio.
     */
    fun initCaption(activity: FragmentActivity)
    fun uninitCaption(activity: FragmentActivity)
    fun backToConf(context: Context)
    fun checkAndHidePip()
    fun showPip(activity: Activity, inApp: Boolean)
    fun onNewIntent(activity: Activity, intent: Intent)
    fun closeOtherMeeting()
    fun onRequestUserConfirm(agree: Boolean)
    fun onUserConfirmTosPrivacy(agree: Boolean)
    fun isSameUser(lastMessageId: String, newMessageId: String): Boolean
    fun isRecordingInProgress(): Boolean
    fun isReccordingPaused(): Boolean
    fun onAudioReady()
    fun checkAudioStatus(activity: ZMActivity)
    fun isPaused(): Boolean
    fun onPTAskToLeave(reason: Int)
    fun initAudio()
    fun cleanAudio()
    fun getNameByMsg(msgId: String, speakerId: Long): String
    /**
     * useAvatar tells whether the result should carry the speaker's picture.
     */
    fun getAvatarParamsByMsg(msgId: String, speakerId: Long, useAvatar: Boolean): AvatarView.AvatarParams
    fun onConfFail(ret: Long, customize: Boolean)
    fun getMeetingTopic(): String
    fun setMeetingTopic(topic: String)
    fun isTextDirectionLFT(msg: ConfAppProtos.CCMessage): Boolean
    fun getDigitalSignageZak(): String
    fun getColorBgByName(name: String): Int
    fun OnConfReconnect()
    fun leaveComplete()
    fun showContactsUI(activity: Activity, isAddrBook: Boolean, selectName: String, requestCode: Int)
    fun disassocateEvent()
    fun enableSpeakerDiarization(enable: Boolean): Boolean
    fun setConfDefaultTaskId(confDefaultTaskId: Int)
    fun theMeetingisBeingRecording(): Boolean
    fun unMuteMyself()
}
