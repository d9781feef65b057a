/*
 * Passes a group JID and member JID to the group listener's super-admin delete callback, if
 * registered.
 */
package com.norroria.api

class SuperAdminDeleteGroupAction(private val groupJid: String, private val memberJid: String) : Function0<Unit> {
    override fun invoke() {
        ChatEventsManager.groupEventsListener?.onSuperAdminDeleteGroup(groupJid, memberJid)    }
}
