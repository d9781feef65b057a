/*
 * Forwards conference status, user, audio-level, confirmation-prompt and AI companion deletion
 * callbacks to the personal meeting holder's implementation, using the same main-instance filter
 * as the transcription listener. Some overrides call the holder inline and others go through
 * companion helpers, but both paths fetch the holder afresh from ZmPersonalMeetingMgr, so they
 * behave alike. The class holds no fields, and callbacks reach the holder in the order and on the
 * thread the caller delivers them, with no queuing or deduplication.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener

class ZmPersonalMeetingUIListener : ConfStatusListener {
    /**
     * This status-only overload routes to onConfStatusChanged, while the cmd/ret overload below
     * routes to a separate holder method, onConfStatusChangedWithRet.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        filterInst(confInstInfo) {
            confStatusChanged(eStatus)
        }
    }

    /**
     * cmd (Int) and ret (Long) are forwarded unchanged, and confInstInfo is not passed on after
     * the filter.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl
                .onConfStatusChangedWithRet(cmd, ret)
        }
    }

    override fun OnMyAudioLevelChanged(confInstInfo: ConfInstInfo, level: Int, isMic: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onMyAudioLevelChanged(level, isMic)
        }
    }

    /**
     * userID, userAction and isMyself go through as received. Nothing here checks whether the user
     * exists, so repeated events for the same user reach the holder each time.
     */
    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onUserStatusChanged(cmd, userID, userAction, isMyself)
        }
    }

    /**
     * The reason code is forwarded as-is; the helper calls it result.
     */
    override fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {
        filterInst(confInstInfo) {
            askToLeave(reason)
        }
    }

    override fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {
        filterInst(confInstInfo) {
            requestUserConfirm()
        }
    }

    /**
     * This callback and the two confirm callbacks after it pass title and description straight
     * through. The helpers rename description to message but leave its value unchanged.
     */
    override fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            recoverMeetingConfirm(title, description)
        }
    }

    override fun OnUserConfirmStartArchive(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            startArchiveConfirm(title, description)
        }
    }

    override fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            tosPrivacyConfirm(title, description)
        }
    }

    /**
     * A false success is forwarded just like a true one, and nothing in this class reacts to the
     * outcome.
     */
    override fun OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo: ConfInstInfo, action: Long, success: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onReqDeleteAICompanionAssetsResult(action, success)
        }
    }

    // Runs the callback only for the SDK's main conference instance.
    private fun filterInst(confInstInfo: ConfInstInfo, unit: () -> Unit) {
        if (ZmMeetingSDKMgr.config.confContext.mainConfInstInfo == confInstInfo) {
            unit()
        }
    }

    /**
     * The helpers keep no state and resolve the holder at call time, so a holder replaced between
     * two events is used from the next event onward.
     */
    companion object {
        private fun tosPrivacyConfirm(title: String, message: String) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onTosPrivacyConfirm(title, message)
        }

        private fun confStatusChanged(status: Int) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onConfStatusChanged(status)
        }

        private fun askToLeave(result: Int) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onAskToLeave(result)
        }

        private fun startArchiveConfirm(title: String, message: String) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onStartArchiveConfirm(title, message)
        }

        private fun recoverMeetingConfirm(title: String, message: String) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onRecoverMeetingConfirm(title, message)
        }

        private fun requestUserConfirm() {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onRequestUserConfirm()
        }
    }
}
