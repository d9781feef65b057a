package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A state of a country in the emergency-address picker: its code (sent with the address), its id (asks its cities). */
@Parcelize
class StateItem(
    val stateCode: String?,
    val stateId: String?,
    private val name: String?,
) : LocListItem, Parcelable {

    override fun displayName(): String? = name
}
