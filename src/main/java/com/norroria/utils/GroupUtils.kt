package com.norroria.utils

import android.content.Context
import com.norroria.R
import com.norroria.api.contacts.ContactManager
import com.norroria.flycommons.Prefs

/**
 * Names used in group notification messages ("You" for the logged-in user).
 */
class GroupUtils {

    /** "You" for the logged-in user, else the contact's display name. */
    fun getGroupOrParticipantName(jid: String?): String {
        if (jid.isNullOrEmpty()) return ""
        return if (jid == Prefs.getUserJID()) "You" else ContactManager.getDisplayName(jid)
    }

    /** The name shown in the "now admin" notification. */
    fun getAdminParticipantInfo(context: Context?, jid: String?): String = getGroupOrParticipantName(jid)

    /** "<name> left" when the participant left, "<by> removed <name>" when someone removed them. */
    fun getParticipantExitInfo(context: Context?, participantJid: String?, sentFrom: String?): String {
        val name = getGroupOrParticipantName(participantJid)
        if (sentFrom.isNullOrEmpty() || sentFrom == participantJid) {
            val left = context?.getString(R.string.fly_info_left) ?: "left"
            return "$name $left"
        }
        return "${getGroupOrParticipantName(sentFrom)} removed $name"
    }
}
