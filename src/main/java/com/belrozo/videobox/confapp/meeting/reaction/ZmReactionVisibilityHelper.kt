/*
 * Decides whether the toolbar shows a raise-hand button and a reactions button. It combines the
 * emoji reaction manager's video and bullet controls, the BOConfigHelper checks, webinar attendee
 * status, the conference's allow-raise-hand status and whether the user is in GR. Every input is a
 * getter, so each call reads current state. Webinars follow separate branches from ordinary
 * meetings.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import us.zoom.proguard.ConfContext2
import us.zoom.proguard.FlagProvider

import com.belrozo.videobox.confapp.gr.GRMgr

import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.BOConfigHelper

class ZmReactionVisibilityHelper{
    companion object {
        private const val TAG = "ZmReactionVisibilityHelper"
    }
    // 是否举手被作为一个独立的视频表情按钮
    private val isRaiseHandSeparateFromReactionsEnabled: Boolean
        get() = ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isRaiseHandSeparateFromReactionsEnabled
    // 是否启用视频表情
    private val isVideoEmojiReactionEnabled: Boolean
        get() = ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isVideoEmojiReactionEnabled
    // 当前会议是否不支持反应
    private val isReactionsNotSupportedForCurrentMeeting: Boolean
    get() = BOConfigHelper.isReactionSupported().not()
    // 是否是webinar 入会
    private val isWebinar: Boolean
        get() = BOConfigHelper.isWebinar()

    // 是否在 GR 中
    private val isInGR: Boolean
        get() = GRMgr.getInstance().isInGR

    private val isWebinarAttendee: Boolean
        get() = FlagProvider.isViewOnlyMeeting()

    // 是否允许观众举手
    private val allowAttendeeRaiseHandInWebinar: Boolean
        get() = ConfContext2.getInstance().getDefaultConfStatus()?.isAllowRaiseHand() == true

    // 是否允许 webinar 表情反应
    private val isWebinarReactionsEnabled: Boolean
        get() = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow

    /**
     * webinar 中是否可以举手
     * */
    private val isRaiseHandAvailableInWebinar: Boolean
        get() {
            // For attendees with webinar reactions on, raise hand needs both the allow-raise-hand
            // status and the separate-button setting; with reactions off, the allow status alone
            // decides. For everyone else it is hidden in GR and otherwise follows the
            // separate-button setting.
            if (isWebinarAttendee) {
                return if (isWebinarReactionsEnabled) {
                    return allowAttendeeRaiseHandInWebinar && isRaiseHandSeparateFromReactionsEnabled
                } else {
                    allowAttendeeRaiseHandInWebinar
                }
            } else {
                if (isInGR) {
                    return false;
                }
                return isRaiseHandSeparateFromReactionsEnabled
            }
        }
    /**
     * 是否显示反应按钮
     */
    private val showReactionsInMeeting: Boolean
        get() {
            // The button shows unless raise hand is a separate button and either reactions are
            // unsupported or video emoji reactions are off. For example, separate button on,
            // reactions supported and video emoji off gives false.
            if (isReactionsNotSupportedForCurrentMeeting) {
                return !isRaiseHandSeparateFromReactionsEnabled
            }
            if (isVideoEmojiReactionEnabled) {
                return true
            }
            return !isRaiseHandSeparateFromReactionsEnabled
        }

    private val showReactionsInWebinar: Boolean
        get() {
            // Attendees follow the webinar reactions flag alone. Others are hidden in GR, and
            // otherwise shown when webinar reactions are on or raise hand is not a separate
            // button.
            if (isWebinarAttendee) {
                return isWebinarReactionsEnabled
            }

            if (isInGR) {
                return false
            }

            if (isWebinarReactionsEnabled) {
                return true
            }

            return !isRaiseHandSeparateFromReactionsEnabled
        }
    /**
     * 是否在工具栏显示举手按钮
     */
    fun showRaiseHandInToolbar(): Boolean {
        // Webinars use the attendee- and GR-aware rule above; ordinary meetings show raise hand
        // only when it is a separate button.
        if (isWebinar) {
            return isRaiseHandAvailableInWebinar
        }

        return isRaiseHandSeparateFromReactionsEnabled
    }

    fun showReactionsInToolbar(): Boolean {
        if (isWebinar) {
            return showReactionsInWebinar
        }
        return showReactionsInMeeting
    }
}
