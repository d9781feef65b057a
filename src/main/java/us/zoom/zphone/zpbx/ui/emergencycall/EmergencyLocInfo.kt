/*
 * Defines three parcelable variants of location data: a country with an optional state, a country
 * alone, and a list of countries. Each variant's writeToParcel writes its fields in a fixed order.
 * Its companion CREATOR reads those fields back in the same order, so the two must change
 * together.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable
import us.zoom.proguard.EmergencyCountry

/**
 * Parcelable location information.
 */
sealed class EmergencyLocInfo : Parcelable  {
    class CountryStateInfo(
        val countryCode: String,
        val stateId: String?
    ) : EmergencyLocInfo() {
        companion object CREATOR : Parcelable.Creator<CountryStateInfo> {
            override fun createFromParcel(parcel: Parcel): CountryStateInfo {
                // Reads in the order written: the country code, then the state id. The `!!` throws
                // if the country code slot holds null.
                return CountryStateInfo(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<CountryStateInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(countryCode)
            // A null stateId is written as-is and reads back as null.
            dest.writeString(stateId)
        }
    }

    class CountryInfo(
        val countryCode: String
    ) : EmergencyLocInfo() {
        companion object CREATOR : Parcelable.Creator<CountryInfo> {
            override fun createFromParcel(parcel: Parcel): CountryInfo {
                // The `!!` throws if the parcel holds null where the country code is expected.
                return CountryInfo(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CountryInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(countryCode)
        }
    }

    class AddressListInfo(
        val dataList: ArrayList<EmergencyCountry>
    ) : EmergencyLocInfo() {
        companion object CREATOR : Parcelable.Creator<AddressListInfo> {
            override fun createFromParcel(parcel: Parcel): AddressListInfo {
                // The count written first by writeToParcel sets how many country records follow.
                val count = parcel.readInt()
                val list = ArrayList<EmergencyCountry>(count).apply {
                    // Each country is rebuilt by EmergencyCountry.CREATOR, which reads exactly
                    // what that country's writeToParcel wrote.
                    repeat(count) { add(EmergencyCountry.CREATOR.createFromParcel(parcel)) }
                }
                return AddressListInfo(list)
            }

            override fun newArray(size: Int): Array<AddressListInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size prefix must come first. For two countries the parcel holds 2, then two
            // country records back to back.
            dest.writeInt(dataList.size)
            dataList.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
