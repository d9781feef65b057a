/*
 * Static helpers over device and app state: a contacts query whose cursor is handed to
 * DeviceContactOperation, a pending-message ID built from a group JID, a permission check against
 * ChatManager's application context, and a string change test that runs both values through the
 * same Utils normalisation.
 */
package com.norroria

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.norroria.api.ChatManager
import com.norroria.models.LocalContact
import com.norroria.utils.DeviceContactOperation
import com.norroria.utils.Utils

object CoreUtils {
    suspend fun getDeviceContact(context: Context, isFirstTime: Boolean): List<LocalContact> {
        var user: List<LocalContact> = ArrayList()
        // Reads display name, number and has-phone-number from the contacts Data table, sorted by
        // display name ascending; a null cursor leaves the empty list as the result.
        val cursor: Cursor? = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
            ),
            ContactsContract.Data.MIMETYPE + " = ?" + " OR "
                    + ContactsContract.Data.MIMETYPE + " = ?" + " OR "
                    + ContactsContract.Data.MIMETYPE + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )
        cursor?.let {
            // A cursor with rows goes to processRetrievedContact, which builds the returned list;
            // only an empty cursor is closed here.
            if (it.count > 0) {
                user = DeviceContactOperation.processRetrievedContact(it, context, isFirstTime)
            } else {
                it.close()
            }
        }
        return user
    }

    fun getGroupCreationPendingMessageID(groupJid: String): String {
        // For example, a JID of abc gives grouppendingabc.
        return "grouppending${groupJid}"
    }

    fun getPermissionStatus(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(ChatManager.applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun isDataModified(newData: String?, oldData: String?) : Boolean {
        return Utils.returnEmptyStringIfNull(newData) != Utils.returnEmptyStringIfNull(oldData)
    }
}
