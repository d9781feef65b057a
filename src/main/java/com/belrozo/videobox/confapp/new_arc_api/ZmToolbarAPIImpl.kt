/*
 * Answers the toolbar's per-button visibility questions for the current meeting, implemented as a
 * singleton whose only field is the log tag. Many buttons share one path: getButtonMask picks a
 * mask builder by meeting kind, and the button passes one fixed flag with that mask to
 * ToolbarMaskUtils.isButtonEnabled. Other buttons read conference status, the current user's audio
 * status or helper singletons directly, and many log the reason for a false answer under TAG.
 * Nothing is cached, so each call re-reads shared conference state and answers follow the meeting
 * as it changes.
 */
package com.belrozo.videobox.confapp.new_arc_api

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.ConfParams
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.AudioMgrHolder
import us.zoom.proguard.AudioShareManager
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.ClipboardContextProvider
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ConfStateHelper
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.MeetingRoleHelper
import us.zoom.proguard.ParamsList
import us.zoom.proguard.ProctoringHelper
import us.zoom.proguard.ProctoringStateHelper
import us.zoom.proguard.ToolbarAPI
import us.zoom.proguard.ToolbarMaskUtils
import us.zoom.proguard.WebViewUtils
import us.zoom.proguard.ZmConfMgr
import us.zoom.videomeetings.AppResources

object ZmToolbarAPIImpl : ToolbarAPI {

    private const val TAG = "ZmToolbarAPIImpl"

    /**
     * Builds a fresh mask on every call, so each mask-based button query repeats this work. The
     * order matters: a simulive webinar takes the simulive builder even when buddy BO is also set,
     * and only the default path parses ConfParams.
     */
    private fun getButtonMask(): Long {
        val currentMyself = ConfContext2.getInstance().getUserList().getMyself()
        val confContext = ConfContext2.getInstance().getDefaultConfContext()
        val buddyBO = FlagProvider.isBuddyBO()
        if (BOConfigHelper.isSimuLiveWebinar()) {
            // The buddy BO flag is still passed here, so simulive masks can differ for a buddy BO
            // user.
            return ToolbarMaskUtils.getSimuliveButtonMask(null, currentMyself, buddyBO, confContext)
        } else if (buddyBO) {
            return ToolbarMaskUtils.getBuddyBOButtonMask(null, currentMyself, confContext)
        }
        val confParams = getConfParams()
        return ToolbarMaskUtils.getButtonMask(null, currentMyself, confParams, confContext)
    }

    /**
     * Reads the conference parameter string for the current conference instance from the native
     * bridge and parses it into a new ConfParams. A null result is replaced so that parsing always
     * receives a string.
     */
    private fun getConfParams(): ConfParams {
        val sessionId = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        val recvResult = ZmMeetingSDKMgr.config.nativeBridge.getConfMeetingOptions()
            .getConfParamsString(sessionId) ?: ""
        val confParams = ConfParams()
        val jsonObject = ParamsList.parseFromString(recvResult)
        confParams.parseFromParamsList(jsonObject)
        return confParams
    }

    override fun canShowTransferRoomBtn(): Boolean {
        return ZmConfMgr.getInstance().canShowTransferRoom()
    }

    override fun canShowAICBtn(): Boolean {
        // Like the other mask-based checks, this passes a fixed flag value together with a freshly
        // built mask and returns whatever isButtonEnabled decides.
        return ToolbarMaskUtils.isButtonEnabled(32768L, getButtonMask())
    }

    /**
     * Runs four gates in order, and the first one that fails returns false: an application
     * context, the streaming-service setting, a WebView check and not having already joined the
     * streaming service.
     */
    override fun canShowRealTimeMediaStreamBtn(): Boolean {
        val context = VideoBoxApplication.getNonNullInstance()
        if (context == null) {
            AppLogger.log(TAG, "canShowRealTimeMediaStreamBtn return false, context == null")
            return false
        }

        if (!BOConfigHelper.shouldShowZoomStreamingService()) {
            AppLogger.log(TAG, "canShowRealTimeMediaStreamBtn return false, !shouldShowZoomStreamingService")
            return false
        }

        // WebView must be supported or newer than version 69
        if (!WebViewUtils.isWebViewSupported(context) && WebViewUtils.getWebViewVersion(context) <= 69) {
            AppLogger.log(TAG, "canShowRealTimeMediaStreamBtn return false, webViewCheck failed")
            return false
        }

        if (BOConfigHelper.isStreamingServiceJoined()) {
            return false
        }

        return true
    }

    /**
     * Uses the same flag as the join-audio and unhold-audio buttons. The hold state makes this one
     * and canShowUnholdAudioBtn exclusive: while audio is on hold, only unhold can be true.
     */
    override fun canShowAudioBtn(): Boolean {
        if (AudioMgrHolder.getInstance().getAudioMgr().isAudioOnHold()) {
            return false
        }
        return ToolbarMaskUtils.isButtonEnabled(2L, getButtonMask())
    }

    override fun canShowAudioSettingBtn(): Boolean {
        return AppContextProvider.SessionHolder.getMeetingApi()?.getHostToolsAPI()?.canShowAudioSetting() ?: false
    }

    override fun canShowAvSettingBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(131072L, getButtonMask())
    }

    override fun canShowBOBtn(): Boolean {
        return ConfMeetingUtil.canShowBO()
    }

    override fun canShowCCBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(4096L, getButtonMask())
    }

    /**
     * canShowCancelMeetingExtensionBtn, canShowExtendMeetingBtn and canShowMeetingExtendedBtn use
     * the same status and panel checks. When the panel is visible, they split the time line so
     * that at most one of the three is true.
     */
    override fun canShowCancelMeetingExtensionBtn(): Boolean {
        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowCancelMeetingExtensionBtn return false, confStatus == null")
            return false
        }

        if (!ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible) {
            AppLogger.log(TAG, "canShowCancelMeetingExtensionBtn return false, !isExtendMeetingPanelVisible")
            return false
        }

        // The free allowance is converted from minutes to seconds. With 40 free minutes the limit
        // is 2400, so an elapsed time of 2000 in an already-extended meeting gives true, while
        // 2400 or more gives false.
        return (confStatus.freeMeetingElapsedTimeInSecs < 60 * BOConfigHelper.getFreeMeetingMinutes()) && confStatus.isMeetingAlreadyExtend
    }

    override fun canShowChatBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(256L, getButtonMask())
    }

    override fun canShowClaimHostRoleBtn(): Boolean {
        return true
    }

    override fun canShowClinicalNoteBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(2097152L, getButtonMask())
    }

    override fun canShowDocsBtn(): Boolean {
        if (AudioShareManager.isDocsAndWbHidden()) {
            return false
        }
        return ProctoringStateHelper.canShowDocs()
    }

    override fun canShowEndAllBOBtn(): Boolean {
        return ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel && !ConfMeetingUtil.isEndAllBODisabled()
    }

    override fun canShowEnhanceMultishareModeBtn(): Boolean {
        return AppContextProvider.SessionHolder.getMeetingApi()?.getHostToolsAPI()?.canShowEnhanceMultishareModeBtn() ?: false
    }

    override fun canShowEnterGrBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(524288L, getButtonMask())
    }

    override fun canShowEnterWebinarBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(1048576L, getButtonMask())
    }

    override fun canShowExtendMeetingBtn(): Boolean {
        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowExtendMeetingBtn return false, confStatus == null")
            return false
        }

        if (!ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible) {
            AppLogger.log(TAG, "canShowExtendMeetingBtn return false, !isExtendMeetingPanelVisible")
            return false
        }

        // Mirrors the cancel check but needs the meeting not yet extended. With 40 free minutes,
        // 2000 elapsed seconds in an unextended meeting gives true.
        return (confStatus.freeMeetingElapsedTimeInSecs < 60 * BOConfigHelper.getFreeMeetingMinutes()) && !confStatus.isMeetingAlreadyExtend
    }

    override fun canShowFloatReactionBtn(): Boolean {
        return ZmEmojiReactionMgr.getInstance().bulletEmojiCtrl.isBulletEmojiAllowdNow
    }

    override fun canShowFocusModeBtn(): Boolean {
        return AppContextProvider.SessionHolder.getMeetingApi()?.getHostToolsAPI()?.canShowFocusModeBtn() ?: false
    }

    override fun canShowHandBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(64L, getButtonMask())
    }

    /**
     * Runs the checks in order: breakout meeting, missing or disabled Q&A setting, lack of a
     * connection and silent mode each hide the button before any enabling rule is looked at.
     */
    override fun canShowQaBtn(): Boolean {
        val confContext = ConfContext2.getInstance().getDefaultConfContext()
        if (MeetingRoleHelper.isInBOMeeting()) {
            return false
        }
        if (confContext == null || confContext.isQANDAOFF()) {
            return false
        }
        if (!ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
            return false
        }
        // Users waiting in the waiting room cannot use Q&A.
        if (FlagProvider.isInSilentMode()) {
            return false
        }

        // Q&A switched on for the meeting returns true before the webinar path, so the webinar
        // rule is only consulted when it is not on.
        if (ConfContext2.getInstance().getDefaultConfStatus()?.isMeetingQAEnabled() == true) {
            return true
        }

        if (FlagProvider.isWebinar()) {
            return ConfStateHelper.canShowQa()
        }

        // Outside a webinar, with Q&A not switched on for the meeting, the button still shows once
        // the earlier gates pass.
        return true
    }

    /**
     * Shares its flag with the audio and unhold-audio buttons but ignores the hold state.
     */
    override fun canShowJoinAudioBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(2L, getButtonMask())
    }

    /**
     * Simulive, GR and new BO each hide the button outright. Otherwise either of two independent
     * reasons is enough to show it.
     */
    override fun canShowLanguageInterpretationBtn(): Boolean {
        if (BOConfigHelper.isSimuLiveWebinar()) {
            AppLogger.log(TAG, "canShowLanguageInterpretationBtn return false, isSimulive")
            return false
        }

        if (GRMgr.getInstance().isInGR) {
            AppLogger.log(TAG, "canShowLanguageInterpretationBtn return false, isInGR")
            return false
        }

        if (MeetingRoleHelper.isInNewBO()) {
            AppLogger.log(TAG, "canShowLanguageInterpretationBtn return false, isInNewBO")
            return false
        }

        val interpretationObj = ConfContext2.getInstance().getDefaultConfInst().interpretationObj
        // The interpreter menu needs interpretation enabled, an interpretation object and a user
        // who is not an interpreter. The null check comes after isInterpretationEnabled has
        // already received the object.
        val canShowInterpreterMenu = ConfMeetingUtil.isInterpretationEnabled(interpretationObj) &&
                interpretationObj != null && !interpretationObj.isInterpreter

        // Sign interpretation alone is enough to show the button, even for an interpreter.
        val isEnable = ConfMeetingUtil.isSignInterpretationEnabled(ConfContext2.getInstance().getDefaultConfInst().signInterpretationObj)

        return canShowInterpreterMenu || isEnable
    }

    override fun canShowLeaveAudioBtn(): Boolean {
        // is simulive?
        if (BOConfigHelper.isSimuLiveWebinar()) {
            // In simulive, the button survives only if leaving simulive audio is allowed or the
            // user is in GR.
            if (!BOConfigHelper.canLeaveSimuliveAudio() && !GRMgr.getInstance().isInGR) {
                AppLogger.log(TAG, "canShowLeaveAudioBtn return false, is simulive")
                return false
            }
        }

        // audioType判断
        val currentMyself = ConfContext2.getInstance().getUserList().getMyself()
        if (currentMyself == null) {
            AppLogger.log(TAG, "canShowLeaveAudioBtn return false, currentMyself == null")
            return false
        }
        val audioStatus = currentMyself.audioStatusObj
        if (audioStatus == null) {
            AppLogger.log(TAG, "canShowLeaveAudioBtn return false, audioStatus == null")
            return false
        }
        val audioType = audioStatus.audiotype
        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowLeaveAudioBtn return false, confStatus == null")
            return false
        }

        // Type 0 (VoIP) with VoIP leave allowed is accepted here, before the disconnect-disabled
        // setting is checked.
        if (0L == audioType && ConfMeetingUtil.canLeaveVoipAudio()) {
            return true
        }

        // This is the path taken when the fast path above does not apply. For example, type 0
        // without VoIP leave allowed still returns true here unless disconnecting is disabled,
        // type 1 returns true only when not dialed in, and type 2 never passes. getConfParams
        // re-parses the parameters on each call.
        if (2L != audioType
            && !getConfParams().isDisconnectAudioDisabled
            && (1L != audioType
                    || !confStatus.isDialIn)
        ) {
            return true
        }

        AppLogger.log(TAG, "canShowLeaveAudioBtn return false, audioType check failed")
        return false
    }

    /**
     * Shows the button only when the live panel is allowed and some live channel's key equals the
     * KVS key string resource. With no resource context the key is an empty string.
     */
    override fun canShowLiveStreamKVSBtn(): Boolean {
        val isInGR = GRMgr.getInstance().isInGR
        val isInNewBO = MeetingRoleHelper.isInNewBO()
        if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(isInGR, isInNewBO)) {
            AppLogger.log(TAG, "canShowLiveStreamKVSBtn return false, !isCanShowLiveOnPanel")
            return false
        }

        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowLiveStreamKVSBtn return false, confStatus == null")
            return false
        }
        val liveChannelsList = confStatus.liveChannelsList
        if (liveChannelsList == null) {
            AppLogger.log(TAG, "canShowLiveStreamKVSBtn return false, liveChannelsList == null")
            return false
        }

        if (liveChannelsList.isEmpty()) {
            AppLogger.log(TAG, "canShowLiveStreamKVSBtn return false, liveChannelsList.isEmpty")
            return false
        }

        val clipboardContext = ClipboardContextProvider.getContext()
        val channelKey = clipboardContext?.getString(AppResources.string.zm_kvs_live_key) ?: ""

        if (liveChannelsList.isEmpty()) {
            return false
        }

        // Returns on the first matching channel; duplicates do not change the answer.
        for (liveChannel in liveChannelsList) {
            if (liveChannel.channelKey == channelKey) {
                return true
            }
        }

        return false
    }

    /**
     * Same flow as the KVS check, matched against the YouTube key resource instead.
     */
    override fun canShowLiveStreamYoutubeBtn(): Boolean {
        val isInGR = GRMgr.getInstance().isInGR
        val isInNewBO = MeetingRoleHelper.isInNewBO()
        if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(isInGR, isInNewBO)) {
            AppLogger.log(TAG, "canShowLiveStreamYoutubeBtn return false, !isCanShowLiveOnPanel")
            return false
        }

        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowLiveStreamYoutubeBtn return false, confStatus == null")
            return false
        }
        val liveChannelsList = confStatus.liveChannelsList
        if (liveChannelsList == null) {
            AppLogger.log(TAG, "canShowLiveStreamYoutubeBtn return false, liveChannelsList == null")
            return false
        }

        if (liveChannelsList.isEmpty()) {
            AppLogger.log(TAG, "canShowLiveStreamYoutubeBtn return false, liveChannelsList.isEmpty")
            return false
        }

        val clipboardContext = ClipboardContextProvider.getContext()
        val channelKey = clipboardContext?.getString(AppResources.string.zm_youtube_live_key) ?: ""

        for (liveChannel in liveChannelsList) {
            if (liveChannel.channelKey == channelKey) {
                return true
            }
        }

        return false
    }

    override fun canShowLiveStreamZoomEventBtn(): Boolean {
        return ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveStreamPanel
    }

    /**
     * Complements the extend and cancel checks: with the panel visible, this is true once elapsed
     * seconds reach the free allowance. For example, with 40 free minutes, 2400 elapsed seconds
     * gives true.
     */
    override fun canShowMeetingExtendedBtn(): Boolean {
        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowMeetingExtendedBtn return false, confStatus == null")
            return false
        }

        if (!ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible) {
            AppLogger.log(TAG, "canShowMeetingExtendedBtn return false, !isExtendMeetingPanelVisible")
            return false
        }

        return confStatus.freeMeetingElapsedTimeInSecs >= 60 * BOConfigHelper.getFreeMeetingMinutes()
    }

    override fun canShowNotesBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(65536L, getButtonMask())
    }

    override fun canShowPListBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(8L, getButtonMask())
    }

    override fun canShowPollingBtn(): Boolean {
        return ZmMoreActionMultiInstHelper.getInstance().isPollButtonVisible
    }

    override fun canShowRecordingBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(8192L, getButtonMask())
    }

    override fun canShowShareBtn(): Boolean {
        return !AudioShareManager.isShareHidden()
    }

    override fun canShowSidecarResourceBtn(): Boolean {
        return ZmMoreActionMultiInstHelper.getInstance().isResourcesButtonVisible
    }

    /**
     * Also true while a live stream is still connecting, so it can be stopped before it is fully
     * on.
     */
    override fun canShowStopLiveStreamBtn(): Boolean {
        val confStatus = ConfContext2.getInstance().getDefaultConfStatus()
        if (confStatus == null) {
            AppLogger.log(TAG, "canShowStopLiveStreamBtn return false, confStatus == null")
            return false
        }

        return confStatus.isLiveOn || confStatus.isLiveConnecting
    }

    override fun canShowStreamBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(16L, getButtonMask())
    }

    /**
     * The reverse of canShowAudioBtn: this is true only while audio is on hold and the shared
     * audio flag is enabled in the mask.
     */
    override fun canShowUnholdAudioBtn(): Boolean {
        if (!AudioMgrHolder.getInstance().getAudioMgr().isAudioOnHold()) {
            return false
        }
        return ToolbarMaskUtils.isButtonEnabled(2L, getButtonMask())
    }

    override fun canShowVideoBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(1L, getButtonMask())
    }

    /**
     * Uses the same docs-and-whiteboard hiding switch as canShowDocsBtn, then applies the
     * proctoring whiteboard rule.
     */
    override fun canShowWbBtn(): Boolean {
        if (AudioShareManager.isDocsAndWbHidden()) {
            return false
        }
        return ProctoringHelper.canShowWhiteboard()
    }

    override fun canShowZappBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(16384L, getButtonMask())
    }

    override fun canShowZrcBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(512L, getButtonMask())
    }

    override fun canShowClaimHostBtn(): Boolean {
        return ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().isCanShowClaimHostPanel()
    }

    override fun canShowAIInterpreterBtn(): Boolean {
        return ToolbarMaskUtils.isButtonEnabled(8388608L, getButtonMask())
    }
}
