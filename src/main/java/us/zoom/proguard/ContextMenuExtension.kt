package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** A message page's component for the context menu of its messages: the entries a message's menu offers. */
interface ContextMenuExtension : MessageComponent<MessageEvent3> {
    fun getMenuItems(activity: FragmentActivity, message: ChatMessageItem?): ArrayList<ContextMenuItem>
}
