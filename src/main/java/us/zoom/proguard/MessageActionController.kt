package us.zoom.proguard

import androidx.fragment.app.Fragment

/** Runs a message menu's action (its action id) on a message of a page. */
interface MessageActionController {
    fun onAction(fragment: Fragment, action: Int, message: ChatMessageItem)
}
