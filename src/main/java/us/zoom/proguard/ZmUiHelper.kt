package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.SipApi
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import us.zoom.videomeetings.R

/**
 * UI helpers for native callers that name their texts by resource name (the room system pairing manager): string
 * lookup and formatting by name, posting to the UI thread, toast durations and the claimed-assets texts.
 * (PHONE's emergency-location members belong here too, as instance members beside this companion.)
 */
class ZmUiHelper {
    /** Whether the core holds an emergency (nomadic) location for this device. */
    fun hasNomadicLocation(): Boolean = getNomadicLocation() != null

    /** The emergency location sent with emergency calls (null when none is set). */
    fun getNomadicLocation(): PhoneProtos.CmmSIPCallNomadicLocation? =
        SipApi.getEmergencyService()?.getNomadicLocation()

    /** States per country code, and cities per country code and state id, as the location manager sent them. */
    private val stateCache = HashMap<String?, List<StateItem>>()
    private val cityCache = HashMap<Pair<String?, String?>, List<CityItem>>()

    /** Asks the location manager for the countries; the answer comes to ISIPLocationMgrEventSinkUI.onCountriesResult. */
    fun requestCountries(): Boolean = SipApi.getLocationMgr()?.requestCountries() == true

    /** Asks for the states of a country; the answer comes to onStatesResult. */
    fun requestStates(countryCode: String): Boolean = SipApi.getLocationMgr()?.requestStates(countryCode) == true

    /** Asks for the cities of a country's state; the answer comes to onCitiesResult. */
    fun requestCities(countryCode: String, stateId: String?): Boolean =
        SipApi.getLocationMgr()?.requestCities(countryCode, stateId.orEmpty()) == true

    /** Sends a new emergency address; the answer (created, or a suggested address) comes to onCreateLocationResult. */
    fun createLocation(
        address: PhoneProtos.CmmSIPAddressDetailProto,
        location: PhoneProtos.CmmSIPPersonalLocationInfoProto,
        locationValidation: Int,
        draftEnabled: Boolean,
    ): Boolean = SipApi.getLocationMgr()?.createLocation(address, location, locationValidation, draftEnabled) == true

    /** The web page where the user edits the personal emergency address, opened at the address the core holds. */
    fun buildAddressUrl(city: String, state: String, postalCode: String, nonUs: Boolean): String? =
        SipApi.getLocationMgr()?.navigateToEmergencyAddressUpdate(city, state, postalCode, nonUs)

    /** The states loaded before for this country; null when they were not loaded yet. */
    fun getStates(countryCode: String?): List<StateItem>? = stateCache[countryCode]

    fun cacheStates(countryCode: String?, states: ArrayList<StateItem>) {
        stateCache[countryCode] = states
    }

    /** The cities loaded before for this country and state; null when they were not loaded yet. */
    fun getCities(countryCode: String?, stateId: String?): List<CityItem>? = cityCache[countryCode to stateId]

    fun cacheCities(countryCode: String?, stateId: String?, cities: ArrayList<CityItem>) {
        cityCache[countryCode to stateId] = cities
    }

    /** Forgets the loaded states and cities (the address form closed). */
    fun release() {
        stateCache.clear()
        cityCache.clear()
    }

    companion object {
        private val sInstance by lazy { ZmUiHelper() }

        @JvmStatic
        fun getInstance(): ZmUiHelper = sInstance

        private const val TAG = "ZmUiHelper"

        /** Failed-assets flag bit of whiteboards, the assets the room saves and opens for the meeting. */
        private const val ASSETS_FLAG_WHITEBOARD = 1

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs action on the UI thread: at once when called there, else posted. tag names the caller in the log. */
        @JvmStatic
        fun runOnUiThread(action: Runnable, tag: String) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run()
            } else if (!mainHandler.post(action)) {
                Logger2.w(TAG, "runOnUiThread: not posted, caller=$tag")
            }
        }

        /** The app string named resName; "" for an empty or unknown name. */
        @JvmStatic
        fun getString(resName: String?): String {
            val context = AppContextHolder.getContext() ?: return ""
            return getContextString(context, resName)
        }

        /** The app string named resName formatted with args; "" for an empty or unknown name. */
        @JvmStatic
        fun formatString(resName: String?, args: Array<Any?>): String {
            val context = AppContextHolder.getContext() ?: return ""
            return formatContextString(context, resName, args)
        }

        @JvmStatic
        fun getContextString(context: Context, resName: String?): String {
            val id = getStringId(context, resName)
            return if (id == 0) "" else context.getString(id)
        }

        @JvmStatic
        fun formatContextString(context: Context, resName: String?, args: Array<Any?>): String {
            val id = getStringId(context, resName)
            return if (id == 0) "" else context.getString(id, *args)
        }

        private fun getStringId(context: Context, resName: String?): Int {
            if (resName.isNullOrEmpty()) {
                return 0
            }
            return context.resources.getIdentifier(resName, "string", context.packageName)
        }

        /** The toast length of the native duration type: 1 is long, any other short. */
        @JvmStatic
        fun getToastDuration(durationType: Int): Int =
            if (durationType == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

        /**
         * The name of the asset kind a failed-assets flag holds (whiteboard; other kinds are not named). The resources
         * hold one label for one and several (plural).
         */
        @JvmStatic
        fun getAssetsTypeText(failedAssetsFlag: Int, @Suppress("UNUSED_PARAMETER") plural: Boolean): String {
            val context = AppContextHolder.getContext() ?: return ""
            if (failedAssetsFlag and ASSETS_FLAG_WHITEBOARD == 0) {
                return ""
            }
            return context.getString(R.string.zm_lbl_filters_file_type_whiteboard_694379)
        }

        /** "count kind" for several failed assets of one kind; the count alone when the flag holds no named kind. */
        @JvmStatic
        fun getFailedAssetsText(failedAssetsAmount: Int, failedAssetsFlag: Int): String {
            val type = getAssetsTypeText(failedAssetsFlag, failedAssetsAmount > 1)
            return if (type.isEmpty()) failedAssetsAmount.toString() else "$failedAssetsAmount $type"
        }
    }
}
