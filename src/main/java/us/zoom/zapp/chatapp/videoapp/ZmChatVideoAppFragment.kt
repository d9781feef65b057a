package us.zoom.zapp.chatapp.videoapp

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.zapp.chatapp.ZmChatAppFragment

/** The page of a video app opened from chat (OPEN_CHAT_VIDEO_APP): a chat app page under its own tag. */
class ZmChatVideoAppFragment : ZmChatAppFragment() {

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager?, bundle: Bundle) {
            ZmChatAppFragment.show(manager, bundle, ZmZappMsgType.OPEN_CHAT_VIDEO_APP) { ZmChatVideoAppFragment() }
        }
    }
}
