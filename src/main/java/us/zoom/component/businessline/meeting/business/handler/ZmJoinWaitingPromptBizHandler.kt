/*
 * Shows a top meeting tip when the list of on-hold users changes, and removes the tip when that
 * list becomes empty. start and stop attach and detach this handler as a conference status
 * observer. Each batch user-status callback is filtered by instance type, command and the
 * waiting-room feature flag. Surviving callbacks re-read the on-hold users and compare them with
 * the remembered count and first user to skip repeats. Changed lists go to updateTip, which posts
 * add or remove tip events. The tip's buttons open the participant list or admit the single
 * waiting user.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingTip
import us.zoom.proguard.TipEvent
import us.zoom.proguard.WaitingRoomFeature
import us.zoom.videomeetings.R

internal class ZmJoinWaitingPromptBizHandler(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
) : ConfStatusListener {

    /**
     * Together with lastUser, this records what the tip last reflected. Both are null until the
     * first change gets through, so that first change is never skipped.
     */
    private var lastUserCount: Int? = null
    private var lastUser: ConfUserInfo? = null

    override fun start() {
        sdk.getMeetingServices().confStatusEvents().observe(this)
    }

    override fun stop() {
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
    }

    override fun OnBatchUserStatusChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        if (confInstInfo.confInstType != 1) {
            return
        }
        if (userCMD != 2) {
            return
        }

        if (userIDArray.isEmpty()) {
            return
        }

        if (!WaitingRoomFeature.isEnabled()) {
            return
        }

        // The list is read fresh from the UI manager, not taken from the callback arrays. The
        // arrays only decide whether to check at all.
        val users = sdk.getNativeBridge().getUIMgr().getOnHoldUsers(confInstInfo)
        val userCount = users.size

        // check if waiting user list actually changed
        val lastUserCount = lastUserCount
        // The same count is treated as no change unless exactly one user is waiting. For example,
        // 3 then 3 is skipped even if the people differ, while 1 then 1 with a different person
        // updates the tip.
        if (lastUserCount != null && userCount == lastUserCount) {
            if (userCount <= 0) {
                Logger2.i(TAG, "OnBatchUserStatusChanged return, userCount <= 0")
                return
            } else if (userCount != 1) {
                Logger2.i(TAG, "OnBatchUserStatusChanged return, userCount >= 2")
                return
            }

            val lastUser = lastUser
            val user = users[0]
            // Users are compared with ==, so whether a new user counts as different depends on
            // ConfUserInfo's equality.
            if (lastUser != null && user == lastUser) {
                Logger2.i(TAG, "OnBatchUserStatusChanged return, same user")
                return
            }
        }

        val firstUser = users.getOrNull(0)

        Logger2.i(
            TAG,
            "OnBatchUserStatusChanged called, userCount=$userCount, firstUserID=${firstUser?.userID}"
        )

        // Recorded before updateTip, so the next callback compares against this list even when it
        // is empty and the tip was removed.
        this@ZmJoinWaitingPromptBizHandler.lastUserCount = userCount
        lastUser = firstUser

        updateTip(confInstInfo, users)
    }


    private fun updateTip(confInstInfo: ConfInstInfo, users: List<ConfUserInfo>) {
        if (users.isEmpty()) {
            removeTip()
        } else {
            showTip(confInstInfo, users)
        }
    }

    /**
     * userCount is at least 1 when called from updateTip, so the empty-content branch is not
     * reached from there.
     */
    private fun showTip(confInstInfo: ConfInstInfo, users: List<ConfUserInfo>) {
        Logger2.i(TAG, "showTip called")

        val userCount = users.size

        val content: String
        val user: ConfUserInfo?

        when {
            // With several users, the title carries only the count and no user is bound, so there
            // is nothing to admit.
            userCount > 1 -> {
                user = null
                content = appContext.getString(
                    R.string.zm_waiting_room_multiple_entered_msg_153844,
                    userCount,
                )
            }

            userCount == 1 -> {
                // The single user is captured here, and the admit button later acts on this user,
                // not on whoever is waiting when it is tapped.
                user = users[0]
                content = appContext.getString(
                    R.string.zm_waiting_room_one_entered_msg_153844,
                    sdk.config.getUserModule().getUserNameFormatter().getDisplayName(user)
                )
            }

            else -> {
                user = null
                content = ""
            }
        }

        val primaryActionLabel =
            appContext.getString(R.string.zm_waiting_room_entered_btn_153844)

        // The Admit button appears only for exactly one user. With more users, only the button
        // that opens the participant list is shown.
        val secondaryActionLabel =
            if (userCount == 1) {
                appContext.getString(R.string.zm_btn_admit)
            } else {
                null
            }

        eventBus.post(
            mainScope,
            TipEvent.EventAddMeetingTip(
                MeetingTip.RosterHost(
                    id = MeetingTipsID.TIP_WAITING_ROOM_USER_UPDATED,
                    title = content,
                    message = null,
                    position = MeetingTipsPosition.TOP,
                    primaryButtonText = primaryActionLabel,
                    secondaryButtonText = secondaryActionLabel,
                    onPrimaryBtnClick = ::showPList,
                    onSecondaryBtnClick = {
                        user?.run {
                            // user is null whenever the tip was built for more than one user, so
                            // the click then does nothing.
                            admitUser(confInstInfo, user)
                        }
                    }
                )
            )
        )
    }

    private fun removeTip() {
        Logger2.i(TAG, "removeTip called")

        // Uses the same tip id that showTip adds, so it targets the waiting-room tip.
        eventBus.post(
            mainScope,
            TipEvent.EventRemoveMeetingTip(MeetingTipsID.TIP_WAITING_ROOM_USER_UPDATED)
        )
    }

    private fun showPList() {
        Logger2.i(TAG, "showPList called")

        eventBus.post(
            mainScope,
            ZmFeatureDisplayEvent.PList(ZmFeatureDisplayEvent.Action.SHOW)
        )
    }

    private fun admitUser(confInstInfo: ConfInstInfo, userInfo: ConfUserInfo) {
        Logger2.i(TAG, "admitUser called")

        // Sends user command 52 for this user's ID through the conference meeting options of the
        // same instance.
        sdk.getNativeBridge().getConfMeetingOptions()
            .handleUserCmd(
                confInstInfo,
                52,
                userInfo.userID
            )
    }

    companion object {
        private const val TAG = "ZmJoinWaitingPromptBizHandler"
    }

}
