package contacts

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import model.ContactInfo

/** Looks up the phone contact of a number (needs READ_CONTACTS; without it nothing is found). */
object ContactHelper {
    /** Contacts found so far, by number. */
    @JvmField
    val cache: HashMap<String, ContactInfo> = HashMap()

    @JvmStatic
    fun findContact(context: Context, number: String): ContactInfo? {
        cache[number]?.let { return it }
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_URI)
        val found = try {
            context.contentResolver.query(uri, projection, null, null, null)?.use { c ->
                if (c.moveToFirst()) ContactInfo(c.getString(0) ?: number, c.getLong(1), c.getString(2)) else null
            }
        } catch (e: SecurityException) {
            null
        }
        if (found != null) cache[number] = found
        return found
    }
}
