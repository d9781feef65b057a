package us.zoom.zimmsg.chats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMmThreadTitlebarImBinding
import us.zoom.zimmsg.chats.chatinfo.MMChatInfoFragment
import us.zoom.zmsg.fragment.MMThreadsFragment

/**
 * The team chat's threads page of a session. A session opens under the page alias
 * [ChatNavigator.PATH_THREADS]; the path-replace service maps that alias onto [ROUTE], and the
 * router keeps the alias as the navigation's original path (CheckSupportNavigationInterceptor
 * checks it there). Its message box is the team chat's (ZmIMChatInputFragment), under the list; its title bar
 * names the chat, and a tap on the name opens the chat's info page.
 */
@ZmRoute(path = IMThreadsFragment.ROUTE)
class IMThreadsFragment : MMThreadsFragment() {

    override fun openSession(sessionId: String?, isNewSession: Boolean) {
        // A page made again (after a configuration change) gets its box back from the fragment manager.
        chatInputFragment = childFragmentManager.findFragmentById(R.id.panelActions) as? MMChatInputFragment
        if (chatInputFragment == null) {
            val input = ChatInputFactory.getInstance().getUiProvider().createChatInputFragment(null, sessionId, null, null)
            chatInputFragment = input
            childFragmentManager.beginTransaction().add(R.id.panelActions, input).commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = ZmMmThreadTitlebarImBinding.inflate(layoutInflater, view as ViewGroup, false)
        view.addView(titleBar.root, 0)
        val messenger = getMessengerInst().zoomMessenger
        titleBar.sessionListItemTitleView.addTitleView(ChatInputFactory.getInstance())?.text =
            if (isGroup) messenger?.getGroupById(sessionId)?.getGroupDisplayName(context)
            else messenger?.getBuddyWithJID(sessionId)?.screenName
        titleBar.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        titleBar.panelTitleCenter.setOnClickListener { MMChatInfoFragment.show(this, sessionId, isGroup) }
    }

    override fun getLogTag(): String = "IMThreadsFragment"

    /** Maps the threads alias onto the team chat's threads page. */
    @ZmRoute(path = "/zmsg/service/pathReplaceForThreadsInIm")
    class IMThreadsPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[ChatNavigator.PATH_THREADS] = object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = ChatNavigator.PATH_THREADS == path

                override fun replace(path: String): String = ROUTE
            }
        }
    }

    companion object {
        const val ROUTE = "/zimmsg/fragment/imThreads"
    }
}
