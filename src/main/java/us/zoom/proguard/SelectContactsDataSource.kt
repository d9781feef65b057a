package us.zoom.proguard

import us.zoom.zimmsg.contacts.MMSelectContactsListItem

/** What a contact picker's list holds: the contacts picked so far. */
interface SelectContactsDataSource {
    fun getSelectedItems(): List<MMSelectContactsListItem>?
}
