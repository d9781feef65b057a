/*
 * Singleton ConfStatusListener that ties RTMS setup and teardown to the main conference's
 * lifecycle. It only receives callbacks between observe() and unobserve(), which register it with
 * the meeting services' conf status events. Each override calls its super implementation first and
 * then acts. Conf status commands drive RtmsOldMeetingFrameworkMgr init, uninit and dialog
 * cleanup. User status changes are forwarded to the AAN UI, and common disclaimers are either
 * stored until the conf is ready or parsed and shown at once.
 */
package com.belrozo.videobox.confapp.landavio.callback

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.landavio.RtmsOldMeetingFrameworkMgr
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.RtmsAanEvent

@StabilityInferred(parameters = 1)
object RtmsMeetingUiSink : ConfStatusListener {

    const val TAG: String = "RtmsMeetingUiSink"

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        super.OnConfStatusChanged(confInstInfo, cmd, ret)
        when (cmd) {
            // 主会加载完毕后, 需要初始化Rtms
            8 -> {
                // Both checks must pass, confInstType 1 and being the main conf instance, so other
                // conf instances never trigger init.
                if (confInstInfo.confInstType == 1 &&
                    confInstInfo == ZmMeetingSDKMgr.config.confContext.mainConfInstInfo
                ) {
                    // The disclaimer fetch is passed to initAfterConfReady as a callback, so when
                    // it runs is decided by that method.
                    RtmsOldMeetingFrameworkMgr.initAfterConfReady {
                        RtmsOldMeetingFrameworkMgr.selfGetRtmsDisclaimer(confInstInfo)
                    }
                }
            }
            // 主会doClean前
            1 -> {
                // The same main-instance check as in the init branch, so uninit happens only for
                // the conf that was initialised.
                if (confInstInfo.confInstType == 1 &&
                    confInstInfo == ZmMeetingSDKMgr.config.confContext.mainConfInstInfo
                ) {
                    RtmsOldMeetingFrameworkMgr.uninitBeforeConfLeave()
                }
            }
            // Command 46 destroys every RTMS dialog whatever the conf instance, with no
            // main-instance check.
            46 -> {
                RtmsOldMeetingFrameworkMgr.destroyAllRtmsDlg()
            }
        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        super.OnUserStatusChanged(confInstInfo, cmd, userID, userAction, isMyself)
        // Only command 1 is forwarded, and every other command stops after the super call.
        if (cmd != 1) {
            return
        }
        // This object has no scope of its own, so the event is sent on the meeting SDK's scope.
        ZmAanUiMgr.rtmsInfo.send(ZmMeetingSDKMgr.getScope(), RtmsAanEvent.UserStatusChanged)
        ZmAanUiMgr.listener?.onUserStatusChanged(isMyself)
    }

    override fun OnCommonDiclaimerReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        super.OnCommonDiclaimerReceived(confInstInfo, contentBytes)
        // Disclaimers that arrive before the conf is ready are kept; selfGetRtmsDisclaimer shows them once it is.
        if (!RtmsOldMeetingFrameworkMgr.isConfReady) {
            AanAppsMgr.recordDisclaimer(confInstInfo, contentBytes)
            return
        }
        // Malformed bytes are logged and dropped, with no retry and nothing recorded for later.
        try {
            val disclaimerProto = ConfAppProtos.CommonDisclaimerReceivedProto.parseFrom(contentBytes)
            RtmsOldMeetingFrameworkMgr.activeCommonDisclaimerReceived(
                confInstInfo,
                disclaimerProto.cmmDisclaimer
            )
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error(TAG, "OnCommonDiclaimerReceived => error: ${ex.message}")
        }
    }

    /**
     * Must be called before any callback here is delivered, and unobserve() must be called to stop
     * them.
     */
    fun observe() {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(this)
    }

    fun unobserve() {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(this)
    }
}
