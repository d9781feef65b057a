package us.zoom.proguard

import android.app.Activity
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/** Sends a file of this device to a chat session (the diagnostics page shares its log files this way). */
class FileSendHelper {
    companion object Sender {
        /**
         * Hands the file to the messenger core, which uploads it into the session (a thread-less message).
         * Nothing when the screen it was picked on is gone.
         */
        fun sendFile(activity: Activity?, sessionId: String, filePath: String) {
            if (activity == null) return
            ZmMessageSDKMgr.getMessageProvider().getMessengerApi().sendFile(sessionId, "", filePath, null)
        }
    }
}
