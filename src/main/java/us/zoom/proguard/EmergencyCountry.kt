package us.zoom.proguard

import android.os.Parcel
import android.os.Parcelable

/**
 * A country emergency addresses can be entered for. The options (EmergencyCallLocRequireOption values) tell whether
 * its state, city and zip code are hidden, required, optional or picked from a list.
 */
class EmergencyCountry(
    val countryCode: String,
    private val name: String?,
    val stateOption: Int,
    val cityOption: Int,
    val zipCodeOption: Int,
) : LocListItem, Parcelable {

    override fun displayName(): String? = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(name)
        dest.writeInt(stateOption)
        dest.writeInt(cityOption)
        dest.writeInt(zipCodeOption)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyCountry> {
        override fun createFromParcel(parcel: Parcel): EmergencyCountry =
            EmergencyCountry(parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<EmergencyCountry?> = arrayOfNulls(size)
    }
}
