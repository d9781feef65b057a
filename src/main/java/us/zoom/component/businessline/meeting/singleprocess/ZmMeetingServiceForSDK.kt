/*
 * Single-process meeting service that forwards the Prepared state to a shared callback and shows
 * its notification through SDKNotificationMgr. A listener is added to
 * AppContextProvider.stateListeners in onCreate and removed in onDestroy before super runs.
 * Notification removal adds a direct cancel on top of the base behaviour.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.app.NotificationManager
import android.content.Context

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingCallback
import us.zoom.proguard.MeetingStateObserver
import us.zoom.proguard.NotificationBuilder
import us.zoom.sdk.SDKNotificationMgr

/**
 * Meeting service in single process for SDK.
 */
class ZmMeetingServiceForSDK : ZmMeetingServiceForSP() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSDK"

        /**
         * Shared by all instances through the companion object; while it is null, Prepared
         * transitions are dropped silently.
         */
        var meetingCallback: MeetingCallback? = null
    }

    class MeetingStateListener : MeetingStateObserver {
        override fun onMeetingStateChanged(info: ConfInstInfo, oldState: IZmMeetingState, newState: IZmMeetingState) {
            // Only the new state is checked, so each change into Prepared calls onPrepared, even
            // if the old state was also Prepared.
            if (newState == IZmMeetingState.Prepared) {
                meetingCallback?.onPrepared()
            }
        }

    }

    private val stateListener = MeetingStateListener()

    override fun removeNotification() {
        super.removeNotification()
        // A missing service or a failed cast gives null and skips the cancel.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.let {
            try {
                // 会议通知的 id
                it.cancel(4)
            } catch (ex: Exception) {
                Logger2.error(TAG, "removeNotification failed, MEETING_NOTIFICATION_ID")
            }
        }
    }

    override fun showNotification() {
        // When isAtLeastU() is false, this override shows nothing and does not call super.
        if (ZmOsUtils.isAtLeastU()) {
            try {
                SDKNotificationMgr.showConfNotificationForSDK(this,true, currentForegroundServiceType)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex,"showNotification")
                // Tries again with NotificationBuilder's default foreground service type after the
                // current type fails.
                SDKNotificationMgr.showConfNotificationForSDK(this,true, NotificationBuilder.getDefaultForegroundServiceType())
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        AppContextProvider.stateListeners.addListener(stateListener)
    }

    override fun onDestroy() {
        AppContextProvider.stateListeners.removeListener(stateListener)
        super.onDestroy()
    }

}
