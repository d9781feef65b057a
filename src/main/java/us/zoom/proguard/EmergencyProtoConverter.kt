package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale

/** Turns the location manager's protos (countries, states, cities, addresses) into the emergency pages' items. */
object EmergencyProtoConverter {

    /** The country's name in the user's language, from its ISO code. */
    private fun countryName(isoCode: String): String? =
        if (isoCode.isEmpty()) null else Locale("", isoCode).displayCountry

    fun toCountry(proto: PhoneProtos.CmmSIPCountryListProto.CountriesProto): EmergencyCountry =
        EmergencyCountry(proto.isoCode, countryName(proto.isoCode), proto.stateOption, proto.cityOption, proto.zipCodeOption)

    fun toAddress(proto: PhoneProtos.CmmSIPAddressDetailProto): EmergencyAddress =
        EmergencyAddress(
            proto.countryCode, proto.stateCode, proto.cityName, proto.zipCode,
            proto.addressLine1, proto.addressLine2, countryName(proto.countryCode),
        )

    fun toStateItem(proto: PhoneProtos.CmmSIPStateListProto.StateProto): StateItem =
        StateItem(proto.stateCode, proto.stateId, proto.name)

    fun toCityItem(name: String): CityItem = CityItem(name)
}
