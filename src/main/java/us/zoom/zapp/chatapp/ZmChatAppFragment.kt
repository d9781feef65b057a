package us.zoom.zapp.chatapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.ZappBottomSheetController
import us.zoom.proguard.ZappFragmentMapper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zapp.data.ZappAppInst

/**
 * The page of an app opened from chat: the app page of the app its arguments name. Shown as a dialog page
 * ([show]) or, for UI_type 3, added into the chat screen's container under the same tag.
 */
open class ZmChatAppFragment : ZMDialogFragment() {
    private var content: ZappBottomSheetController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inst = if (AccountManagerProvider.getInstance().isConfProcess()) ZappAppInst.CONF_INST else ZappAppInst.PT_INST
        return ZappBottomSheetController(this, inst).also { content = it }.createView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        content?.release()
        content = null
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager?, bundle: Bundle) {
            show(manager, bundle, ZmZappMsgType.OPEN_CHATAPP_CONTEXT) { ZmChatAppFragment() }
        }

        /** Shows the page [create] makes under the tag of [msgType] (once: a page under that tag stays). */
        @JvmStatic
        fun show(manager: FragmentManager?, bundle: Bundle, msgType: ZmZappMsgType, create: () -> ZmChatAppFragment) {
            manager ?: return
            val tag = ZappFragmentMapper.getFragmentTag(msgType)
            if (shouldShow(manager, tag, null)) {
                create().apply { arguments = bundle }.showNow(manager, tag)
            }
        }
    }
}
