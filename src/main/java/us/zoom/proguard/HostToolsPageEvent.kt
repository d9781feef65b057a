package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode

/** What a host tools page asks its controller for once: the chat access of [SelectChat.mode], or its rows again. */
sealed class HostToolsPageEvent {
    class SelectChat(val mode: ChatWithMode) : HostToolsPageEvent()

    object Refresh : HostToolsPageEvent()
}
