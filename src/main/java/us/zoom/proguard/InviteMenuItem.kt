package us.zoom.proguard

/** One entry of the chat list's "Add contacts" menu: its action (0 search a user, 1 address book contacts) and label. */
class InviteMenuItem(action: Int, label: String?) : BaseMenuItem(action, label)
