package us.zoom.proguard

import androidx.lifecycle.ViewModel
import us.zoom.videomeetings.R

/** The All chats list's page state: the entries of its "Add contacts" menu. */
class CLAllViewModel : ViewModel() {

    /** Search a user to add (action 0), or the address book's contacts on chat (action 1). */
    fun getMenuItems(): List<InviteMenuItem> = listOf(
        InviteMenuItem(0, AppContextHolder.getString(R.string.zm_lbl_add_contact_by_search)),
        InviteMenuItem(1, AppContextHolder.getString(R.string.zm_lbl_phone_contacts_in_chat))
    )
}
