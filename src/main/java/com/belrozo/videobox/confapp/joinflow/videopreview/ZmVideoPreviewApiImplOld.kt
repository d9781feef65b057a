/*
 * Backs the video preview step of the join flow with a MeetingSdk and several process-wide
 * singletons. Most native queries pass the current conference instance info from sdk.config to the
 * bridge's meeting options. Name, name tag and meeting item come from ConfContext2's default
 * context and fall back to empty or null values when there is none. joinMeetingClick,
 * checkAudioType and requestLeaveMeeting push the user's choices back out. getDownloadVBDesc and
 * showVBDownloadPanel read the same two context prompt flags, so the panel and its text agree.
 */
package com.belrozo.videobox.confapp.joinflow.videopreview

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import us.zoom.proguard.AvPreviewDataSource
import us.zoom.proguard.CameraFacingHelper
import us.zoom.proguard.ClipboardContextProvider
import us.zoom.proguard.ConfActivityHost
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfIntegrationHelper
import us.zoom.proguard.DeviceUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PageHost
import us.zoom.proguard.ScreenSharePolicy
import us.zoom.proguard.VideoEffectsManager
import us.zoom.proguard.VideoPreviewApi
import us.zoom.proguard.VideoPreviewDataSource
import us.zoom.proguard.ZmEventTracker
import us.zoom.videomeetings.R

class ZmVideoPreviewApiImplOld(private val sdk: MeetingSdk) : VideoPreviewApi {

    private val TAG = "ZmVideoPreviewApiOldImpl"

    /**
     * Built once and shared, so the audio type that checkAudioType confirms lands on the same
     * instance every other caller reads.
     */
    override val avPreviewDataSource: AvPreviewDataSource by lazy {
        VideoPreviewDataSource(sdk)
    }

    /**
     * For option 2 it confirms type 3 only when the status reports phone available. For option 3
     * it confirms type 2 on network type 1 if VoIP is available, or type 3 on network type 2 if
     * phone is available. Any other option, a null status or another network type confirms
     * nothing.
     */
    override fun checkAudioType() {
        val audioType: Int = ScreenSharePolicy.getAutoConnectAudioOption()
        if (audioType == 2) {
            val avPreviewStatus = getAVPreviewStatus()
            val result = if (avPreviewStatus != null && avPreviewStatus.phoneAvailable)
                avPreviewStatus else null
            if (result != null) {
                avPreviewDataSource.userConfirmAudioType(3)
            }
            Logger2.e(TAG, "[checkAudioType] CallMe, AVPreviewStatus=$result")
        } else if (audioType == 3) {
            // Example: option 3 with network type 1 and voipAvailable false confirms nothing and
            // only writes the log line.
            val networkType: Int = NetworkUtil.getNetworkType(ClipboardContextProvider.getContext())
            val avPreviewStatus = getAVPreviewStatus()
            if (avPreviewStatus != null) {
                if (networkType == 1) {
                    if (avPreviewStatus.voipAvailable) {
                        avPreviewDataSource.userConfirmAudioType(2)
                    }
                } else if (networkType == 2 && avPreviewStatus.phoneAvailable) {
                    avPreviewDataSource.userConfirmAudioType(3)
                }
            }
            Logger2.e(
                TAG,
                "[checkAudioType] AutoSelect networkType= $networkType, AVPreviewStatus=$avPreviewStatus"
            )
        }
    }

    override fun dismiss(host: PageHost) {
        host.requestClosePage(null)
    }

    /**
     * May return null, which checkAudioType treats as no audio choice to confirm.
     */
    override fun getAVPreviewStatus(): ConfAppProtos.AVPreviewStatus? {
        return sdk.config.confContext.currentConfInstInfo.let {
            sdk.getNativeBridge().getConfMeetingOptions().getAVPreviewStatus(it)
        }
    }

    override fun getDisplayedName(): String {
        // Returns an empty string when there is no myself user or no screen name.
        return ConfContext2.getInstance().getCurrentConfInst().getMyself()?.getScreenName() ?: ""
    }

    /**
     * Status 1, 2 and 3 select the downloading, failed and succeeded strings. The summit variant
     * wins over the branding variant when both flags are set. Example: status 2 with only branding
     * set gives the branding failure text. Status 3 with neither flag set, or any status outside 1
     * to 3, leaves resId at 0.
     */
    override fun getDownloadVBDesc(): String {
        val needDownloadVBItemStatus = getNeedDownloadVBItemStatus()
        val context = ConfContext2.getInstance().getDefaultConfContext()
        val isOnZoom = context != null && context.needPromptOnZoomSummitPreview()
        val isBranding = context != null && context.needPromptBrandingPreview()
        val resId = when (needDownloadVBItemStatus) {
            1 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155
                    else -> 0
                }
            }
            2 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155
                    else -> 0
                }
            }
            3 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155
                    else -> 0
                }
            }
            else -> 0
        }
        // Treats resId 0 as "no match" and shows the unknown-error string, so every status yields
        // a string.
        return VideoBoxApplication.getNonNullInstance()
            .getString(if (resId == 0) R.string.zm_alert_unknown_error else resId)
    }

    override fun getLaunchReason(): Int {
        return sdk.config.confContext.currentConfInstInfo.let {
            sdk.getNativeBridge().getConfMeetingOptions().getLaunchReason(it)
        }.also {
            // Logs the value before returning it unchanged.
            Logger2.e(TAG, "getLaunchReason=$it")
        }
    }

    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto? {
        val confContext = ConfContext2.getInstance().getDefaultConfContext() ?: return null
        return confContext.meetingItem
    }

    override fun getNeedDownloadVBItemStatus(): Int {
        return sdk.getNativeBridge().getVirtualBackgroundDataApi()
            .getNeedDownloadVBItemStatus(sdk.config.confContext.currentConfInstInfo, 0)
    }

    override fun getPrivacyPolicyUrl(): String = DeviceUtils.getPrivacyStatementUrl()

    /**
     * A null terms URL becomes an empty string.
     */
    override fun getTermsofServiceUrl(): String = DeviceUtils.getTermsOfServiceUrl() ?: ""

    override fun getUserNameTag(): CmmUserNameTag {
        // Without a default context, returns a newly built CmmUserNameTag rather than null.
        val confContext = ConfContext2.getInstance().getDefaultConfContext() ?: return CmmUserNameTag()
        return confContext.myNameTag
    }

    override fun isAlwaysShowPreview(): Boolean {
        // The stored choice is "never confirm" (join with video without asking); always showing
        // the preview is its negation.
        return !ZmVideoMultiInstHelper.isNeverConfirmVideoPrivacyWhenJoinMeeting()
    }

    /**
     * Example: isAlwaysShow true stores never-confirm false, so isAlwaysShowPreview later returns
     * true.
     */
    override fun joinMeetingClick(
        isAlwaysShow: Boolean,
        screenName: String?,
        isVideoOn: Boolean,
        isAudioOn: Boolean
    ) {
        Logger2.e(
            TAG,
            "joinMeeting isAlwaysShow=$isAlwaysShow" +
                    ", videoOn==$isVideoOn" +
                    " audioOn==$isAudioOn"
        )
        ZmEventTracker.trackEvent(3, 29)
        // When there is no video session, neither the flag nor the preview confirmation is applied.
        ZmVideoMultiInstHelper.getVideoSessionMgr()?.let {
            it.setNeverConfirmVideoPrivacyWhenJoinMeeting(!isAlwaysShow)
            // Runs after the flag is stored and sends the chosen name and on/off states for the
            // current instance.
            sdk.getNativeBridge().getConfMeetingOptions().userConfirmAVPreview(
                sdk.config.confContext.currentConfInstInfo, screenName, isVideoOn, isAudioOn, false
            )
        }
    }

    override fun needPromptInputScreenName(): Boolean {
        // Returns false when no default context exists.
        val confContext = ConfContext2.getInstance().getDefaultConfContext() ?: return false
        return confContext.needPromptInputScreenName()
    }

    override fun notifyPTStartLogin(reason: String?) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        sdk.getNativeBridge().getConfMeetingOptions().notifyPTStartLogin(confInstInfo, reason)
    }

    override fun refreshMyVideoBackground(renderInfo: Long) {
        CameraFacingHelper.refreshBackground(renderInfo, true)
    }

    override fun requestLeaveMeeting(activity: FragmentActivity?) {
        ZmEventTracker.trackEvent(63, 29)
        // Leaves through the host when the activity implements ConfActivityHost. A null activity,
        // or any other kind, falls back to leaving the current conference instance directly.
        if (activity is ConfActivityHost) {
            ConfIntegrationHelper.leaveConference(activity)
        } else {
            ConfContext2.getInstance().getCurrentConfInst().leaveConference()
        }
    }

    override fun setInterceptVB(intercept: Boolean) {
        VideoEffectsManager.setInterceptVB(intercept)
    }

    override fun showSignBtn(): Boolean {
        // Always returns false, whatever the conference state.
        return false
    }

    override fun showVBDownloadPanel(): Boolean {
        // Returns false when there is no default context; otherwise true if either prompt flag
        // used by getDownloadVBDesc is set.
        val context = ConfContext2.getInstance().getDefaultConfContext()
        return context?.let {
            it.needPromptOnZoomSummitPreview() || it.needPromptBrandingPreview()
        } ?: false
    }
}
