package com.belrozo.videobox.confapp.landavio.dataresource

import android.content.Context
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.dialog.ZmNewExpelUserBottomSheet
import com.belrozo.videobox.view.ExpelUserBottomSheet
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.IAanMeetingDataResource
import us.zoom.uicommon.activity.ZMActivity

class OldAanMeetingDataResource : IAanMeetingDataResource {
    override fun isHost(): Boolean {
        return BOConfigHelper.isMyselfHost()
    }

    override fun isLivestreamMenuDisabled(): Boolean {
        val confInfo = ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstHelper().getCurrentConfInst()
        return ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfStatusHelper().isLivestreamMenuDisabled(confInfo)
    }

    override fun stopLiveStream() {
        val confInfo = ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstHelper().getCurrentConfInst()
        // Only conference instance type 1 is handled. Any other instance returns without touching
        // the stream.
        if (confInfo.confInstType != 1) {
            return
        }

        // A stop is sent only while the stream is on or still connecting, so an idle stream gets
        // no stop request.
        if (!ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getLiveStreamHelper().isLiveStreamOn(confInfo) &&
            !ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getLiveStreamHelper().isLiveStreamConnecting(confInfo)
        ) {
            return
        }
        ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getLiveStreamHelper().stopLiveStream(confInfo)
    }

    override fun removeParticipant(appCtx: Context, appOwnerIndex: Long) {
        // An owner index with no matching user does nothing.
        val user = AanAppsMgr.getUserByOwnerIndex(appOwnerIndex) ?: return

        // A Context that is neither activity type shows no dialog.
        when (appCtx) {
            is ZmConfActivity -> {
                ZmNewExpelUserBottomSheet.showForUserId(appCtx.supportFragmentManager, user.userID)
            }
            is ZMActivity -> {
                ExpelUserBottomSheet.showExpelDialogById(appCtx.supportFragmentManager, user.userID)
            }
        }
    }
}
