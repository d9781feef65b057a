/*
 * Answers host and live stream questions for the in-meeting app UI from the conference state, and
 * opens a remove-participant sheet for an app's owner.
 */
package com.belrozo.videobox.confapp.landavio.dataresource

import android.content.Context
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.dialog.ZmNewExpelUserBottomSheet
import com.belrozo.videobox.view.ExpelUserBottomSheet
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.IAanMeetingDataResource
import us.zoom.uicommon.activity.ZMActivity

class OldAanMeetingDataResource : IAanMeetingDataResource {
    override fun isHost(): Boolean {
        return BOConfigHelper.isMyselfHost()
    }

    /** The live stream item has nothing to act on while the main conference streams nothing (off and not connecting). */
    override fun isLivestreamMenuDisabled(): Boolean {
        val status = ConfContext2.getInstance().getConfStatusObj(1) ?: return true
        return !status.isLiveOn() && !status.isLiveConnecting()
    }

    override fun stopLiveStream() {
        // Does nothing unless the current instance type is 1, which is the same instance whose
        // status object is read. It also does nothing unless the stream is on or connecting, so
        // stopLive is only called while a stream is in progress.
        if (ConfContext2.getInstance().getCurrentConfInstType() != 1) {
            return
        }
        val status = ConfContext2.getInstance().getConfStatusObj(1) ?: return

        if (!status.isLiveOn() && !status.isLiveConnecting()) {
            return
        }
        status.stopLive()
    }

    override fun removeParticipant(appCtx: Context, appOwnerIndex: Long) {
        // An unknown owner index returns without showing anything. ZmConfActivity is tested first,
        // so it gets the newer sheet even if it also matches the second branch. Any other context
        // shows nothing.
        val user = AanAppsMgr.getUserByOwnerIndex(appOwnerIndex) ?: return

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
