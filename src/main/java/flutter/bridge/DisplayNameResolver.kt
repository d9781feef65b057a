/*
 * Supplies chat display names by looking up the profile for a jid, giving an empty string when
 * either the profile or its display name is missing.
 */
package flutter.bridge

import app.avatar.CallUiUtils
import com.norroria.api.contacts.ContactManager
import com.norroria.api.utils.NameHelper

class DisplayNameResolver : NameHelper {
        override fun getDisplayName(jid: String): String {
            return if (ContactManager.getProfileDetails(jid) != null) {
                val contact = ContactManager.getProfileDetails(jid)!!
                CallUiUtils.getDisplayName(contact) ?: ""
            } else ""
        }
    }
