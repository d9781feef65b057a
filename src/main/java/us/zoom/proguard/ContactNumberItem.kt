package us.zoom.proguard

import android.text.Editable

/** An external number a routing forwards to, with the description typed for it and the country it was entered for. */
class ContactNumberItem(val number: String?, val description: Editable?, val isoCountryCode: String?)
