package us.zoom.proguard

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

/**
 * The device contact the phone module keeps its relay numbers in (cellular companion mode): one raw
 * contact with a name and phone rows under custom labels (label to number). Every call needs the
 * contacts permission; without it, or when the provider fails, lookups answer "none" and writes do
 * nothing.
 */
object PhoneContactHelper {
    private const val TAG = "PhoneContactHelper"

    /** The raw contact id of a (not deleted) contact with this display name, or null. */
    fun findContactIdByName(context: Context, name: String): Long? = safe(null) {
        context.contentResolver.query(
            RawContacts.CONTENT_URI, arrayOf(RawContacts._ID),
            "${RawContacts.DISPLAY_NAME_PRIMARY} = ? AND ${RawContacts.DELETED} = 0", arrayOf(name), null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null }
    }

    /** Whether the raw contact still exists under this display name. */
    fun isContactExist(context: Context, contactId: Long, name: String): Boolean = safe(false) {
        if (contactId <= 0) return@safe false
        context.contentResolver.query(
            RawContacts.CONTENT_URI, arrayOf(RawContacts._ID),
            "${RawContacts._ID} = ? AND ${RawContacts.DISPLAY_NAME_PRIMARY} = ? AND ${RawContacts.DELETED} = 0",
            arrayOf(contactId.toString(), name), null
        )?.use { it.count > 0 } ?: false
    }

    /** Creates the contact with its labels (label, number); the new raw contact id as text, or null. */
    fun insertContact(context: Context, name: String, labels: List<Pair<String?, String?>?>): String? = safe(null) {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        ops.add(
            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name)
                .build()
        )
        for (label in labels) {
            val number = label?.second ?: continue
            ops.add(
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValues(phoneRow(label.first, number))
                    .build()
            )
        }
        val results = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        results.firstOrNull()?.uri?.let { ContentUris.parseId(it).toString() }
    }

    /** Whether the contact has a phone row with this label and number. */
    fun hasPhoneLabel(context: Context, contactId: Long, labelName: String?, number: String?): Boolean = safe(false) {
        if (contactId <= 0 || number.isNullOrEmpty()) return@safe false
        context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Data._ID),
            "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${Phone.NUMBER} = ? AND ${Phone.LABEL} = ?",
            arrayOf(contactId.toString(), Phone.CONTENT_ITEM_TYPE, number, labelName ?: ""), null
        )?.use { it.count > 0 } ?: false
    }

    /** The number's rows are replaced by these labels (a relay number now stands for another destination). */
    fun updatePhoneLabels(context: Context, contactId: Long, number: String, labels: List<Pair<String?, String?>?>) {
        safe(Unit) {
            context.contentResolver.delete(
                Data.CONTENT_URI,
                "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${Phone.NUMBER} = ?",
                arrayOf(contactId.toString(), Phone.CONTENT_ITEM_TYPE, number)
            )
            addPhoneLabels(context, contactId, labels)
        }
    }

    /** Adds one phone row per label; an empty list writes nothing. */
    fun addPhoneLabels(context: Context, contactId: Long, labels: List<Pair<String?, String?>?>) {
        safe(Unit) {
            val ops = ArrayList<ContentProviderOperation>()
            for (label in labels) {
                val number = label?.second ?: continue
                ops.add(
                    ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValue(Data.RAW_CONTACT_ID, contactId)
                        .withValues(phoneRow(label.first, number))
                        .build()
                )
            }
            if (ops.isNotEmpty()) {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            }
        }
    }

    private fun phoneRow(label: String?, number: String) = android.content.ContentValues().apply {
        put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        put(Phone.NUMBER, number)
        put(Phone.TYPE, Phone.TYPE_CUSTOM)
        put(Phone.LABEL, label ?: "")
    }

    private inline fun <T> safe(fallback: T, block: () -> T): T = try {
        block()
    } catch (e: Exception) {
        // SecurityException without the contacts permission, or a provider failure.
        Logger2.error(TAG, e, "contacts provider")
        fallback
    }
}
