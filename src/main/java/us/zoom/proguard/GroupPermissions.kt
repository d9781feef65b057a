package us.zoom.proguard

/** What a chat mail thread allows: whether the conversation is private, and whether the user may change it. */
class GroupPermissions(val isPrivate: Boolean, val canEdit: Boolean)
