package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** Opens a draft where it is written: its chat, whose input the core fills with the chat's active draft. */
object ChatDialogHelper {

    /**
     * Opens the chat [sessionId] from [activity] (the screen in front when null). The core has made the draft the
     * chat's active one (loadDraft), so the chat's input shows it; [threadId] and [draftId] name the reply thread and
     * the draft for the chat page.
     */
    @JvmStatic
    fun openThread(activity: FragmentActivity?, sessionId: String?, threadId: String?, draftId: String?) {
        ChatNavigator.navigate(null, sessionId, null, false)
    }
}
