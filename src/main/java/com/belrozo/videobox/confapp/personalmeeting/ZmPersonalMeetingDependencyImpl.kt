/*
 * Implements ZmPersonalMeetingDependency by forwarding each request from the personal-meeting
 * screens to conference singletons and SDK services. ConfContext2 supplies the current conference,
 * user list and recording manager. The native speaker-name resolver and the user list turn caption
 * messages into speaker names and avatars. The audio helpers and AudioMgrHolder drive the local
 * microphone, and each activity's fragment manager hosts the dialogs. Pause and resume tie
 * together the summary-started flag, the microphone and, when asked, cloud recording. Apart from
 * the two listeners, nothing is cached: every call reads the conference that is current at that
 * moment.
 */
package com.belrozo.videobox.confapp.personalmeeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.InviteActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.RecordMgr
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingLTTListener
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingUIListener
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmVoiceRecorderAicPlusNoticePanelBottomSheet
import com.belrozo.videobox.conference.ui.dialog.ZmNewIncomingCallDialog
import com.belrozo.videobox.conference.ui.dialog.ZmVoiceRecorderSwitchCallDialog
import com.belrozo.videobox.dialog.ZmUserConfirmStartAchiveDialog
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.view.AvatarView
import org.webrtc.voiceengine.VoiceEngineCompat
import us.zoom.aicplus.conf.dialog.tips.ZmAicPlusTipDialogFragment
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.captions.ICaptionsService
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.AicSettings
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.AudioMgrHolder
import us.zoom.proguard.AudioUIComponent
import us.zoom.proguard.AudioUIProxy
import us.zoom.proguard.AvatarColorHelper
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.ConfAudioStarter
import us.zoom.proguard.ConfInstTypeHelper
import us.zoom.proguard.ConfIntegrationHelper
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ConfSessionCleaner
import us.zoom.proguard.ConfStatusEvent
import us.zoom.proguard.ConfTaskManager
import us.zoom.proguard.ConfTextUtil
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfigChangeNotifier
import us.zoom.proguard.LanguageHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ServiceLocator3
import us.zoom.proguard.ShareUtils
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UserMuteUtils
import us.zoom.proguard.ZmConfPolicyManager
import us.zoom.proguard.ZmEventTracker
import us.zoom.proguard.ZmPersonalMeetingDependency
import us.zoom.proguard.ZmPipStateHelper
import us.zoom.proguard.ZmStartAICProcess
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmPersonalMeetingDependencyImpl : ZmPersonalMeetingDependency {
    /**
     * Held as fields so that listenToCallbacks(false) passes to unobserve the same two instances
     * that listenToCallbacks(true) passed to observe.
     */
    val uiListener = ZmPersonalMeetingUIListener()
    val lttListener = ZmPersonalMeetingLTTListener()

    override fun getCloseCaptionMessageCount(): Int {
        return ConfContext2.getInstance().getCurrentConfInst().getClosedCaptionMessageCount()
    }

    override fun disableVideo(activity: ZMActivity) {
        // Acts on instance index 0, the same index used by ShareUtils.getMyAudioStatus in
        // onClickAudio, and only logs the returned result.
        val ret = ZmVideoMultiInstHelper.disableMyVideo(0)
        Logger2.debug(TAG, "disableVideo: result = $ret")
    }

    /**
     * Resume sets the summary-started flag last, after unmuting and after any recording resume.
     * Pause clears it first. So the flag stays false through every step of a pause and turns true
     * again only once audio is back.
     */
    override fun resume(withRecording: Boolean) {
        Logger2.debug(TAG, "resume: isAICON = ${isAICON()}")
        muteAudio(false)
        if (withRecording) {
            resumeRecording()
        }
        ZmStartAICProcess.setAICStarted(true)
    }

    override fun pause(withRecording: Boolean) {
        // Cleared before muting so the flag already reads as stopped while the audio and recording
        // are still being paused.
        Logger2.debug(TAG, "pause: isAICON = ${isAICON()}")
        ZmStartAICProcess.setAICStarted(false)
        muteAudio(true)
        if (withRecording) {
            pauseRecording()
        }
    }

    override fun stopRecording() {
        // Every recording control follows this pattern. A null manager or a failed capability
        // check makes the call a silent no-op. Stop, pause and resume need canControlCMR(), while
        // start needs canStartCMR().
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.stopRecord(true)
    }

    override fun startRecording() {
        getRecordingMgr()?.takeIf { it.canStartCMR() }?.startCMR()
    }

    override fun pauseRecording() {
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.pauseCMR()
    }

    override fun resumeRecording() {
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.resumeCMR()
    }

    override fun endAndDeleteF2FMeeting() {
        Logger2.debug(TAG, "endAndDeleteF2FMeeting: ")
        BOConfigHelper.endAndDeleteF2FMeeting()
    }

    override fun deleteF2FMeetingAssets() {
        Logger2.debug(TAG, "deleteF2FMeeting: ")
        BOConfigHelper.deleteF2FMeetingAssets()
    }

    override fun isUnknownSpeakerAndShouldHideName(msgId: String): Boolean {
        // Resolves the conf inst info for the current conf inst type, with the same fixed second
        // argument used everywhere in this class, and lets the native resolver judge the given
        // message id.
        return ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
            .isUnknownSpeakerAndShouldHideName(
                msgId,
                ZmMeetingSDKMgr.config.confContext
                    .getConfInstInfo(ConfContext2.getInstance().getCurrentConfInstType(), 65535)
            )
    }

    override fun endMeeting() {
        Logger2.debug(TAG, "endMeeting: ")
        getDefaultConfInst().endConference()
    }

    override fun isEnableF2FOfflineTranscript(): Boolean {
        val ret = ZmConfPolicyManager.getInstance().isEnableF2FOfflineTranscript()
        Logger2.debug(TAG, "isEnableF2FOfflineTranscript: result = $ret")
        return ret
    }

    override fun canDeleteF2FMeeting(): Boolean {
        return BOConfigHelper.canDeleteF2FMeeting()
    }

    override fun getAvaliableSpeakingLanguages(): List<BaseMenuItem> {
        // Builds one menu item per available language id and marks as selected the one equal to
        // the meeting's current language. A null id list gives an empty result. Ids whose name is
        // empty are dropped, so ids [1, 2, 3] where 2 has an empty name give two items.
        val languages = ArrayList<BaseMenuItem>()
        val currentLanId = SpeakingLanguageHelper.getMeetingSpeakingLanguageId()
        val languageIds = SpeakingLanguageHelper.getAvailableLanguageIds()
        languageIds?.forEach { id ->
            SpeakingLanguageHelper.getLanguageName(id)!!.takeIf { it.isNotEmpty() }?.let { name ->
                languages.add(BaseMenuItem(id, name, currentLanId == id))
            }
        }
        return languages
    }

    override fun hasActivePhoneCall(): Boolean {
        return PTAppDelegation.getInstance().hasActivePhoneCall()
    }

    override fun canEditSpeakerTag(msgId: String): Boolean {
        val speakerResolver = ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
        val confInstType = ConfContext2.getInstance().getCurrentConfInstType()
        // Looks up the info by the current type here, whereas editSpeakerTag below reads
        // currentConfInstInfo directly.
        val confInst = ZmMeetingSDKMgr.config.confContext.getConfInstInfo(confInstType, 65535)
        return speakerResolver.canEditSpeakerTag(msgId, confInst)
    }

    override fun editSpeakerTag(msgId: String, newName: String, bindType: Int, info: String): Boolean {
        val confInst = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        val speakerResolver = ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
        return speakerResolver.editSpeakerTag(msgId, newName, bindType, info, confInst)
    }

    override fun autoStartSummary() {
        // Only switches the summary on, and only when it is off and the settings ask for auto
        // start. This method never switches it off.
        if (!isAICON() && AicSettings.shouldAutoStartSummary()) {
            ZmStartAICProcess.setAICStarted(true)
        }
    }

    override fun autoStartCaptions() {
        // When no captions service is registered the call does nothing; initCaption and
        // uninitCaption behave the same way.
        val captionsService = ServiceLocator2.getInstance().getService(ICaptionsService::class.java)
        captionsService?.autoStartCaptions()
    }

    override fun loadItems(start: Int, end: Int): MutableList<ConfAppProtos.CCMessage> {
        // Reads messages at indexes start (inclusive) to end (exclusive) from the current conf
        // inst. Null entries and entries with errCode 1 are skipped, so the list can be shorter
        // than end - start. For start 0 and end 3, with index 1 carrying errCode 1, the result
        // holds indexes 0 and 2. When start is not below end, the result is empty.
        val list = ArrayList<ConfAppProtos.CCMessage>()
        for (i in start until end) {
            val v = ConfContext2.getInstance().getCurrentConfInst().getCCMessageAt(i)
            v?.let {
                if (it.errCode != 1) {
                    list.add(it)
                }
            }
        }
        return list
    }

    override fun onAICClick(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        // Shows the notice bottom sheet when the settings call for it. Otherwise it shows the tip
        // dialog under its class name, but only if ZMDialogFragment.shouldShow allows that tag.
        if (AicSettings.shouldShowAicPlusNoticePanel()) {
            ZmVoiceRecorderAicPlusNoticePanelBottomSheet.show(fm)
        } else {
            val clazzName = ZmAicPlusTipDialogFragment::class.java.name
            if (ZMDialogFragment.shouldShow(fm, clazzName, null)) {
                ZmAicPlusTipDialogFragment().show(fm, clazzName)
            }
        }
    }

    companion object {
        private const val TAG = "ZmPersonalMeetingDependencyImpl"
    }

    override fun listenToCallbacks(listen: Boolean) {
        // Calls must come in matching pairs: each true registers both listeners with the conf
        // status and LTT observables, and each false removes the same two.
        if (listen) {
            ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(uiListener)
            ZmMeetingSDKMgr.getMeetingServices().getLTTObservable().observe(lttListener)
        } else {
            ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(uiListener)
            ZmMeetingSDKMgr.getMeetingServices().getLTTObservable().unobserve(lttListener)
        }
    }

    override fun leaveMeetingCausedByOtherMeeting() {
        // The leave reason is notified before leaving so it is already recorded when
        // leaveConference runs. closeOtherMeeting follows the same order with reason "1" and
        // ConfMeetingUtil.leaveMeeting().
        getDefaultConfInst().notifyConfLeaveReason("21", true)
        getDefaultConfInst().leaveConference()
    }

    /**
     * Works on the current audio object and does nothing when there is none. Muting stops audio,
     * then marks audio off and muted-by-self. Unmuting marks audio on, picks the default
     * microphone, starts audio and clears muted-by-self.
     */
    private fun muteAudio(mute: Boolean) {
        Logger2.debug(TAG, "muteAudio() called with: mute = $mute")
        ZmAudioMultiInstHelper.getInstance().currentAudioObj?.let {
            if (mute) {
                it.stopAudio()
                AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(1, false)
                AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(true)
            } else {
                // Unmuting goes ahead only when canUnmuteMyself() returns 0; any other value
                // leaves audio and the muted-by-self flag as they were.
                if (it.canUnmuteMyself() == 0) {
                    AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(1, true)
                    it.selectDefaultMicrophone()
                    it.startAudio()
                    AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(false)
                }
            }
        }

    }

    override fun isAICON(): Boolean = AicSettings.isAICON()

    override fun onAICNoticeChanged(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag("ZmVoiceRecorderAicPlusNoticePanelBottomSheet") as? ZmVoiceRecorderAicPlusNoticePanelBottomSheet)?.refreshContent()
    }

    override fun isMultiLanguageTranscriptionEnabled(): Boolean {
        return BOConfigHelper.isMultiLanguageTranscriptionEnabled()
    }

    override fun getMeetingSpeakingLanguage(): Int = SpeakingLanguageHelper.getMeetingSpeakingLanguageId()

    override fun getMeetingSpeakingLanguageString(): String = SpeakingLanguageHelper.getMeetingSpeakingLanguage()

    override fun updateSpeakingLanguage(languageId: Int) {
        SpeakingLanguageHelper.updateSpeakingLanguage(languageId)
    }

    override fun onUserConfirmStartArchive(
        activity: FragmentActivity,
        title: String,
        description: String
    ) {
        ZmUserConfirmStartAchiveDialog.showDialog(activity.supportFragmentManager, title, description)
    }

    override fun get2LetterIDByLanguageId(): String {
        // Maps the app's current language id to its two-letter id and passes the result through
        // StringUtils.safeString.
        return StringUtils.safeString(
            LanguageHelper.get2LetterIdByLanguageId(LanguageHelper.getCurrentLanguageId())
        )
    }

    override fun initCaption(activity: FragmentActivity) {
        val captionsService = ServiceLocator2.getInstance().getService(ICaptionsService::class.java)
        captionsService?.initialize(activity)
    }

    override fun uninitCaption(activity: FragmentActivity) {
        val captionsService = ServiceLocator2.getInstance().getService(ICaptionsService::class.java)
        captionsService?.uninitialize(activity)
    }

    override fun backToConf(context: Context) {
        ConfTextUtil.backToConf(context)
    }

    override fun checkAndHidePip() {
        ConfTextUtil.checkAndHidePip()
    }

    override fun showPip(activity: Activity, inApp: Boolean) {
        // Does nothing without a default conf context. A logged-in user asking for in-app display
        // is sent to IMActivity with the PiP flag turned off. In every other case the PiP window
        // is shown.
        val inst = ConfContext2.getInstance().getDefaultConfContext()
        if (inst != null) {
            if (inst.isLoginUser() && inApp) {
                IMActivity.show(activity, true)
                ZmPipStateHelper.setPipEnabled(false)
            } else {
                AppUtils2.showPipWindow(activity, true)
            }
        }
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        // Reads the "confintent" extra and branches on its wrapper type. Any other type, or a
        // missing extra, is ignored.
        val parcelableExtra = intent.getParcelableExtra<Parcelable>("confintent")
        if (parcelableExtra is ZMNewIncomingCallConfIntentWrapper) {
            val invitationItem = parcelableExtra.minvitationItem
            if (invitationItem != null) {
                val currentNumber = invitationItem.meetingNumber
                val defaultConfInst = ConfContext2.getInstance().getDefaultConfContext()
                var isCurrent = false
                defaultConfInst?.let {
                    // An invitation counts as the current meeting only when its number matches the
                    // running conference and it carries no PBX call id. For example, matching
                    // number 123 with an empty pbxCallId shows no dialog, while the same number
                    // with a non-empty pbxCallId does show the incoming-call dialog.
                    if (it.confNumber == currentNumber && TextUtils.isEmpty(invitationItem.pbxCallId)) {
                        isCurrent = true
                    }
                }
                if (!isCurrent && activity is ZMActivity) {
                    ZmNewIncomingCallDialog.show(activity, invitationItem)
                }
            }
        } else if (parcelableExtra is ZMSwitchCallConfIntentWrapper) {
            // Copies the switch-call fields into the dialog's arguments under fixed keys that the
            // dialog reads. It is shown only when the activity is a ZMActivity.
            val dialog = ZmVoiceRecorderSwitchCallDialog()
            val bundle = Bundle()
            bundle.putString("screenName", parcelableExtra.getmScreenName())
            bundle.putString("urlAction", parcelableExtra.getmUrlAction())
            bundle.putBoolean("isStart", parcelableExtra.isStart)
            bundle.putParcelable("ARG_REMINDER_OPTION", parcelableExtra.reminderOption)
            bundle.putBoolean("confidence", parcelableExtra.isConfidence)
            dialog.arguments = bundle
            if (activity is ZMActivity) {
                dialog.show(activity.supportFragmentManager, ZmVoiceRecorderSwitchCallDialog::class.java.name)
            }
        }
    }

    override fun closeOtherMeeting() {
        // Notifies the leave reason before leaving, the same order as
        // leaveMeetingCausedByOtherMeeting, but leaves through ConfMeetingUtil.
        getDefaultConfInst().notifyConfLeaveReason("1", true)
        ConfMeetingUtil.leaveMeeting()
    }

    override fun onRequestUserConfirm(agree: Boolean) {
        if (BOConfigHelper.isVoiceRecorderMeeting()) {
            getDefaultConfInst().agreeJoinMeetingDisclaimer(true)

            val confInst = ConfContext2.getInstance().getDefaultConfContext() ?: return
            if (confInst.needUserConfirmToJoinOrStartMeeting()) {
                if (confInst.needPromptJoinMeetingDisclaimer()) {
                    Logger2.debug(TAG, "onRequestUserConfirm: needPromptJoinMeetingDisclaimer")
                } else if (confInst.needPromptOnZoomJoinDisclaimer()) {
                    Logger2.debug(TAG, "onRequestUserConfirm: needPromptOnZoomJoinDisclaimer")
                } else if (BOConfigHelper.needPromptInternalMMRModeGuestJoinDisclaimer() ||
                    BOConfigHelper.needPromptMeetingConnectorGuestJoinDisclaimer()
                ) {
                    Logger2.debug(
                        TAG,
                        "onRequestUserConfirm: needPromptInternalMMRModeGuestJoinDisclaimer " +
                                "|| needPromptMeetingConnectorGuestJoinDisclaimer"
                    )
                } else if (confInst.needPromptJoinWebinarDisclaimer()) {
                    Logger2.debug(TAG, "onRequestUserConfirm: needPromptJoinWebinarDisclaimer")
                } else if (confInst.needPromptLoginWhenJoin()) {
                    Logger2.debug(TAG, "onRequestUserConfirm: needPromptLoginWhenJoin")
                }
            }
        }
    }

    override fun onUserConfirmTosPrivacy(agree: Boolean) {
        if (BOConfigHelper.isVoiceRecorderMeeting()) {
            Logger2.debug(TAG, "onUserConfirmTosPrivacy() called with: agree = $agree")
            getDefaultConfInst().agreeJoinMeetingDisclaimer(true)
        }
    }

    private fun onClickAudio(activity: ZMActivity) {
        // Does nothing unless the activity is a ZmBaseConfPermissionActivity. A missing audio
        // status for instance 0 counts as not muted.
        if (activity is ZmBaseConfPermissionActivity) {
            val self = ShareUtils.getMyAudioStatus(0)
            val isMute = self?.isMuted ?: false
            // The audio UI component is asked to show unmuted only when the audio UI is ready, the
            // component is found for this activity, and the user is currently muted.
            if (UserMuteUtils.isAudioUIReady(activity)) {
                val dialog =
                    ServiceLocator3.getInstance()
                        .getService(
                            activity,
                            AudioUIProxy::class.java.name
                        ) as AudioUIComponent?
                if (dialog != null && isMute) {
                    dialog.updateMuteState(false)
                }
            }
            // Records a different tracking event depending on whether the user was muted when this
            // ran.
            if (isMute) {
                ZmEventTracker.trackEvent(198, 20)
            } else {
                ZmEventTracker.trackEvent(361, 55)
            }
        }
    }

    override fun isSameUser(lastMessageId: String, newMessageId: String): Boolean {
        return isSameSpeaker(lastMessageId, newMessageId)
    }

    private fun isSameSpeaker(msgId1: String, msgId2: String): Boolean {
        return ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver().isSameSpeaker(
            ZmMeetingSDKMgr.config.confContext.getConfInstInfo(ConfContext2.getInstance().getCurrentConfInstType(), 65535),
            msgId1,
            msgId2
        )
    }

    override fun isRecordingInProgress(): Boolean {
        // Counts as recording when either local recording or CMR is in progress. With no recording
        // manager the answer is false.
        return getRecordingMgr()?.let {
            it.isRecordingInProgress || it.isCMRInProgress
        } ?: false
    }

    override fun isReccordingPaused(): Boolean {
        return getRecordingMgr()?.isCMRPaused ?: false
    }

    private fun isAudioReady(): Boolean = ConfContext2.getInstance().getConfStateHolder().isAudioInitialized()

    override fun onAudioReady() {
        // Feeds the audio manager a conference status event first and then unmutes through
        // muteAudio, so the unmute still depends on canUnmuteMyself().
        AudioMgrHolder.getInstance().getAudioMgr().handleConfStatusEvent(ConfStatusEvent(5, 0L))
        muteAudio(false)
    }

    override fun checkAudioStatus(activity: ZMActivity) {
        onClickAudio(activity)
    }

    override fun isPaused(): Boolean {
        // Paused only when all three hold: the summary is off, CMR is paused and the user's audio
        // counts as muted. For example, paused recording with the summary still on reads as not
        // paused.
        val value = !isAICON() && isReccordingPaused() && isAudioMuted()
        Logger2.debug(TAG, "isPaused: = $value")
        return value
    }

    override fun onPTAskToLeave(reason: Int) {
        val defaultConfInst = getDefaultConfInst()
        // Reasons 0 and 10 notify the reason as text and leave. Reason 6 asks the policy manager
        // to show an update, and reasons 59 and 60 mark the call declined before ending the
        // conference. Any other reason is ignored.
        when (reason) {
            0,
            10 -> {
                defaultConfInst.notifyConfLeaveReason(reason.toString(), true)
                defaultConfInst.leaveConference()
            }
            6 -> {
                ZmConfPolicyManager.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal, null)
            }
            59,
            60 -> {
                Logger2.error(TAG, "onCallDeclined")
                ConfContext2.getInstance().getConfStateHolder().setCallDeclined(true)
                defaultConfInst.endConference()
            }
        }
    }

    override fun initAudio() {
        // Returns early once audio is initialized, so repeated calls start audio at most once
        // while it stays initialized.
        if (ConfContext2.getInstance().getConfStateHolder().isAudioInitialized()) {
            return
        }
        Logger2.debug(TAG, "initAudio: ")
        ConfAudioStarter.start(3)
    }

    private fun isAudioMuted(): Boolean {
        // With no entry for myself the user is treated as not muted, and the same holds when the
        // connected user has no audio status object.
        val myself = ConfContext2.getInstance().getUserList().getMyself() ?: return false
        // Audio that is not connected counts as muted
        if (myself.audioConnectStatus != 2) {
            return true
        }
        val audioSts = myself.audioStatusObj ?: return false
        // Counts as muted only when the audio type is 0 and the mute flag is set; a muted user on
        // any other audio type reads as not muted.
        return audioSts.audiotype.toInt() == 0 && audioSts.isMuted
    }

    private fun stopAudio() {
        Logger2.debug(TAG, "stopAudio: ")
        if (ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
            val defaultAudioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(1)
            if (defaultAudioObj != null) {
                val myself = ConfContext2.getInstance().getUserList(1).getMyself() ?: return
                val audioSts = myself.audioStatusObj ?: return
                if (audioSts.audiotype == 0L) {
                    if (!audioSts.isMuted) {
                        ConfInstTypeHelper.muteMyAudio(defaultAudioObj)
                    }
                    AudioMgrHolder.getInstance().getAudioMgr()
                        .setAudioOn(1, false)
                }

                defaultAudioObj.setLoudSpeakerStatus(false)
                defaultAudioObj.stopPlayout()
                defaultAudioObj.unSelectMicrophone()
            }
            AudioMgrHolder.getInstance().getAudioMgr().stopAudioSession(1)
        }
    }

    private fun resumeAudio() {
        Logger2.debug(TAG, "resumeAudio: ")
        if (ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
            val defaultAudioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(1)
            if (defaultAudioObj != null) {
                val myself = ConfContext2.getInstance().getUserList(1).getMyself() ?: return
                val audioSts = myself.audioStatusObj ?: return
                if (audioSts.audiotype == 0L) {
                    AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(1, true)
                    if (audioSts.isMuted) {
                        defaultAudioObj.startAudio()
                    }
                }

                defaultAudioObj.selectDefaultMicrophone()
                defaultAudioObj.startPlayout()
                VoiceEngineCompat.blacklistBluetoothSco(false)
            }
        }
    }

    override fun cleanAudio() {
        Logger2.debug(TAG, "cleanAudio: ")
        val controller = AudioMgrHolder.getInstance().getAudioMgr()
        controller.clearAudio()
        controller.resetAudio(true)
    }

    override fun getNameByMsg(msgId: String, speakerId: Long): String {
        // A speaker id that is not in the user list gives an empty name rather than going through
        // getName.
        val user = ConfContext2.getInstance().getUserList().getUserById(speakerId) ?: return ""
        val name = getName(user, msgId)
        Logger2.debug(TAG, "getNameByMsg: $name")
        return name
    }

    override fun getAvatarParamsByMsg(msgId: String, speakerId: Long, useAvatar: Boolean): AvatarView.AvatarParams {
        // Starts from AvatarParams(0, true). An unknown user id, or speaker avatars being turned
        // off, returns it at once with an empty path.
        val item = AvatarView.AvatarParams(0, true)
        val user = ConfContext2.getInstance().getUserList().getUserById(speakerId)
        if (user == null) {
            return item.apply { setPath("") }
        }

        if (!ShareUtils.isSpeakerAvatarEnabled()) {
            return item.apply { setPath("") }
        }

        val speakerResolver = ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
        val confInstType = ConfContext2.getInstance().getCurrentConfInst().getConfinstType()
        val confInst = ZmMeetingSDKMgr.config.confContext.getConfInstInfo(confInstType, 65535)
        // For an unknown speaker the path is cleared, but the method goes on, so a name can still
        // be set further down.
        if (speakerResolver.isUnknownSpeaker(confInst, msgId)) {
            item.setPath("")
        }

        // When useAvatar is true the item returns here without the room-speaker path or name
        // lookup.
        if (useAvatar) {
            return item
        }

        val confInst1 = ZmMeetingSDKMgr.config.confContext
            .getConfInstInfo(ConfContext2.getInstance().getCurrentConfInstType(), 65535)
        // A non-empty room-speaker avatar path is used and returned at once. An empty one clears
        // the path and falls through to the name.
        val avatarPath = speakerResolver.getZRSpeakerAvataPath(confInst1, msgId)
        if (StringUtils.isEmpty(avatarPath)) {
            item.setPath("")
        } else {
            item.setPath(avatarPath)
            return item
        }

        val confInst2 = ZmMeetingSDKMgr.config.confContext
            .getConfInstInfo(ConfContext2.getInstance().getCurrentConfInstType(), 65535)
        val resolverScreenName = speakerResolver.getSpeakerName(confInst2, msgId)
        // Prefers the resolver's name for this message and falls back to the user's screen name
        // when the resolver returns null; both name arguments get the same value.
        val screenName = resolverScreenName ?: user.screenName
        item.setName(screenName, screenName)
        return item
    }

    private fun getName(user: CmmUser, msgId: String): String {
        // Tries each source in turn: the host label for an RS gateway user when that feature is
        // enabled, then the literal "Unknown" for an unknown speaker, then the resolver's
        // non-empty name, and finally the user's screen name.
        if (BOConfigHelper.isRSGatewayEnabled() && user.isRSGateway) {
            // Without an application context the gateway branch gives an empty name instead of
            // trying the other sources.
            val context = ZmBaseApplication.getAppContext() ?: return ""
            return context.getString(R.string.zm_lbl_waiting_room_chat_title_host)
        }
        val speakerResolver = ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
        val confInstType = ConfContext2.getInstance().getCurrentConfInst().getConfinstType()
        val confInst = ZmMeetingSDKMgr.config.confContext.getConfInstInfo(confInstType, 65535)
        if (speakerResolver.isUnknownSpeaker(confInst, msgId)) {
            return "Unknown"
        }
        val speakerName = speakerResolver.getSpeakerName(confInst, msgId)
        if (!speakerName.isNullOrEmpty()) {
            return speakerName
        }
        return StringUtils.safeString(user.screenName)
    }

    override fun onConfFail(ret: Long, customize: Boolean) {
        // The integration helper gets the first chance to handle the failure code, and the
        // conference is left only when it reports the failure as unhandled.
        if (!ConfIntegrationHelper.handleConfFail(ret.toInt(), customize)) {
            ConfContext2.getInstance().getDefaultConfInst().leaveConference()
        }
    }

    override fun getMeetingTopic(): String {
        val confInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        return ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().getMeetingTopic(confInstInfo) ?: ""
    }

    override fun setMeetingTopic(topic: String) {
        val confInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().setMeetingTopic(confInstInfo, topic)
    }

    override fun isTextDirectionLFT(msg: ConfAppProtos.CCMessage): Boolean {
        val language = msg.language.toLong()
        // A message language of 400 switches the lookup to the message's audio language. The
        // result is true when LanguageHelper reports direction 0 for the chosen id.
        val languageId = if (language == 400L) msg.audioLanguage.toLong() else language
        return LanguageHelper.getTextDirection(languageId) == 0
    }

    private fun isSZRUser(ccMessage: ConfAppProtos.CCMessage): Boolean {
        val user =
            ConfContext2.getInstance().getUserList().getUserById(ccMessage.speakerId) ?: return false
        return user.isSZRUser
    }

    private fun shouldShowZRSpeakerAvatar(msgId: String): Boolean {
        val speakerResolver = ZmMeetingSDKMgr.getNativeBridge().getSpeakerNameResolver()
        val confInstType = ConfContext2.getInstance().getCurrentConfInst().getConfinstType()
        val confInst = ZmMeetingSDKMgr.config.confContext.getConfInstInfo(confInstType, 65535)
        return speakerResolver.shouldShowZRSpeakerAvatar(confInst, msgId)
    }

    fun getDefaultConfInst(): IDefaultConfInst {
        // Returns the default conf inst directly; the leave, end and disclaimer calls in this
        // class all go through it.
        return ConfContext2.getInstance().getDefaultConfInst()
    }

    fun getDefaultConfStatus(): IDefaultConfStatus? {
        return ConfContext2.getInstance().getDefaultConfStatus()
    }

    /**
     * Nullable, which is why every recording method reaches it with a safe call and falls back to
     * a no-op or false.
     */
    fun getRecordingMgr(): RecordMgr? = ConfContext2.getInstance().getRecordMgr()

    override fun getDigitalSignageZak(): String =
        AccountManagerProvider.getInstance().getCurrentUserProfile().getDigitalSignageZak() ?: ""

    override fun getColorBgByName(name: String): Int {
        return ZmBaseApplication.getAppContext()?.let { AvatarColorHelper(name, name).getBgColor(it, name) }
            ?: R.color.zm_abbr_avatar_bg_1
    }

    private fun filterVoiceRecorder(unit: () -> Unit) {
        // Runs the block only in a voice recorder meeting; in any other meeting the block is
        // skipped.
        if (BOConfigHelper.isVoiceRecorderMeeting()) {
            unit()
        }
    }

    override fun OnConfReconnect() {
        filterVoiceRecorder {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false)
        }
    }

    override fun leaveComplete() {
        // Only voice recorder meetings are torn down here; for any other meeting the method
        // returns without doing anything.
        if (!BOConfigHelper.isVoiceRecorderMeeting()) {
            return
        }
        // The meeting number is saved under the summary-tip key for every leave reason except 47.
        if (ConfContext2.getInstance().getDefaultConfInst().leaveReason != 47) {
            PreferenceUtil.saveLongValue("LAST_F2F_SUMMARY_TIP_MEETINGNUM", ConfMeetingUtil.getMeetingNumber())
        }
        ConfigChangeNotifier.getInstance().notifyChanged()
        // The conference is cleaned up and the service stopped before the shared conference
        // resources are released.
        getDefaultConfInst().cleanupConf()
        VideoBoxApplication.getNonNullSelfInstance().stopConfService()
        ConfContext2.getInstance().releaseConfResource()

        // Sessions 1 and 2 are each cleared and then released, in that order.
        ConfSessionCleaner.getInstance().clearSession(1)
        ConfSessionCleaner.getInstance().releaseSession(1)
        ConfSessionCleaner.getInstance().clearSession(2)
        ConfSessionCleaner.getInstance().releaseSession(2)
    }

    override fun showContactsUI(activity: Activity, isAddrBook: Boolean, selectName: String, requestCode: Int) {
        InviteActivity.showSelectAndInputContactUI(activity, isAddrBook, selectName, requestCode)
    }

    override fun disassocateEvent() {
        // Uses the meeting number read at call time, so it must run while that number still refers
        // to the meeting to disassociate.
        val meetingNum = ConfMeetingUtil.getMeetingNumber()
        Logger2.debug(TAG, "disassocateEvent: meetingNum = $meetingNum")
        ZmConfPolicyManager.getInstance().disassociateEvent(meetingNum)
    }

    override fun enableSpeakerDiarization(enable: Boolean): Boolean {
        val audioObj = ZmAudioMultiInstHelper.getInstance().defaultAudioObj
        // Returns false when there is no default audio object, and otherwise true only when the
        // setter itself returns true.
        return audioObj?.setIsEnableSpeakerDiarization(enable) == true
    }

    override fun setConfDefaultTaskId(confDefaultTaskId: Int) {
        ConfTaskManager.getInstance().setConfDefaultTaskId(confDefaultTaskId)
    }

    override fun theMeetingisBeingRecording(): Boolean {
        // With no recording manager the meeting is reported as not being recorded.
        return getRecordingMgr()?.theMeetingisBeingRecording() ?: false
    }

    override fun unMuteMyself() {
        val currentAudioObj = ZmAudioMultiInstHelper.getInstance().currentAudioObj
        // Uses the same canUnmuteMyself() check as muteAudio(false), but only starts audio and
        // clears muted-by-self. It does not mark audio on or select the default microphone.
        if (currentAudioObj != null && currentAudioObj.canUnmuteMyself() == 0) {
            Logger2.debug(TAG, "unMuteMyself: success = ${currentAudioObj.startAudio()}")
            AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(false)
        }
    }
}
