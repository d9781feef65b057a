/*
 * Every method except stopFetchAllSession, the only one with no arguments, takes the Fragment the
 * screen is opened from. Session ids are nullable throughout, so each implementation decides what
 * a missing session does.
 */
package us.zoom.module.api.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.bridge.template.IZmService

/** The chat module's jumps to its screens (sessions, channels, search, drafts, contacts) for other modules. */
interface IIMJumpService : IZmService {
    fun fetchAllSession(fragment: Fragment)
    fun stopFetchAllSession()
    fun jumpToGroupChat(fragment: Fragment, sessionId: String?)
    fun jumpToOneToOneChat(fragment: Fragment, sessionId: String?)
    fun jumpToCreateChannel(fragment: Fragment)
    fun jumpToCreateFolder(fragment: Fragment)
    fun jumpToJoinChannel(fragment: Fragment)
    fun jumpToSearch(fragment: Fragment)
    fun jumpToDraft(fragment: Fragment, startScheduleTab: Boolean)
    fun jumpToInviteNewContact(fragment: Fragment, args: Bundle)
    /**
     * args is typed Any?, so its real type is checked only inside the implementation at run time.
     */
    fun jumpToSelectContacts(fragment: Fragment, args: Any?, resultData: Bundle?, requestCode: Int)
    fun jumpToSelectRecentSessions(fragment: Fragment, args: Any)
    fun jumpToSelectCustomGroup(fragment: Fragment, sessionId: String?)
    fun jumpToSessionMembers(fragment: Fragment, sessionId: String?)
    fun jumpToSessionById(fragment: Fragment, sessionId: String?)
    fun jumpToJoinConsentRequest(fragment: Fragment, args: Bundle)
    /**
     * Unlike the session ids elsewhere, the shared space's id and name are non-null.
     */
    fun jumpToSharedSpaceChannels(fragment: Fragment, sharedSpaceId: String, sharedSpaceName: String)
    /**
     * Both the view model and the message are typed Any, so a wrong object passes the compiler and
     * can only fail inside the implementation.
     */
    fun openRemindMeSheet(fragment: Fragment, reminderViewModel: Any, msg: Any)
}
