package us.zoom.proguard

import com.belrozo.videobox.confapp.gr.GRMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** What direct share reads of the conference the user is in now, and its start of this device's share there. */
class DirectShareStatusSource {
    fun isDirectShareClient(): Boolean = ConfSdkHolder.di.appInfo().isDirectShareClient

    fun isInNewBo(): Boolean = MeetingRoleHelper.isInNewBO()

    fun isInGR(): Boolean = GRMgr.getInstance().isInGR()

    fun isConfReady(): Boolean = FlagProvider.isConfJoinSucceeded()

    fun isSendingShare(): Boolean = shareController().isSharing(FlagProvider.getConfInstType())

    fun startShare() {
        shareController().startShare(FlagProvider.getConfInstType(), false)
    }

    private fun shareController(): ShareModuleController = ZmMeetingSDKMgr.config.getShareModule().getShareController()
}
