/*
 * Implements CommonAPI as a singleton whose methods each read live values from meeting singletons
 * and helpers, with nothing cached, so every call reflects current state. Most methods are single
 * pass-throughs. getUnreadQACount chooses a counter based on the user's role, and getPollStatus
 * folds a nullable polling status into two flags.
 */
package com.belrozo.videobox.confapp.new_arc_api

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr

import us.zoom.proguard.AudioMgrHolder
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.CommonAPI
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ConfStateHelper
import us.zoom.proguard.PollingStatus
import us.zoom.proguard.ZmConfMgr

object ZmCommonAPIImpl : CommonAPI {
    override fun getAudioSourceType(): Int {
        return AudioMgrHolder.getInstance().getAudioMgr().getAudioSourceType()
    }

    override fun getParticipantCount(): Int {
        return BOConfigHelper.getParticipantCount()
    }

    override fun isZRPaired(): Boolean = ZmConfMgr.getInstance().isZRPaired()

    override fun getCompanionMeetingAction(): Int = ZmConfMgr.getInstance().getCompanionMeetingAction()

    override fun isFloatReactionDisplayed(): Boolean {
        return ZmEmojiReactionMgr.getInstance().bulletEmojiCtrl.isShowBulletEmojiView()
    }

    /**
     * Attendees get the attendee-specific unread Q&A count; everyone else gets the general count.
     */
    override fun getUnreadQACount(): Int = ConfStateHelper.isAttendee().let {
        if (it) {
            ConfStateHelper.getAttendeeUnreadQACount()
        } else {
            ConfStateHelper.getUnreadQACount()
        }
    }

    override fun getMeetingTopbarTitle(): String {
        return ConfMeetingUtil.getMeetingTopbarTitle(null)
    }

    override fun getUnreadChatCount(): Int {
        return ZmChatMultiInstHelper.getInstance().getUnreadCount()
    }

    /**
     * Returns the pair (started, result shared). When there is no polling status, both flags
     * default to false, so null gives Pair(false, false).
     */
    override fun getPollStatus(): Pair<Boolean, Boolean> {
        val pollData: PollingStatus? = ConfMeetingUtil.getPollingStatus()
        val isStart = pollData?.isStarted() ?: false
        val isShare = pollData?.isResultShared() ?: false
        return Pair(isStart, isShare)
    }
}
