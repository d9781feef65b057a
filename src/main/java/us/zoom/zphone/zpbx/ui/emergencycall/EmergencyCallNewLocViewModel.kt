/*
 * Backs the screen for adding an emergency location. loadCountries and createLocation set the
 * loading flag and send a request through ZmUiHelper. Their answers arrive later through a
 * listener that is registered on ISIPLocationMgrEventSinkUI in init and removed in onCleared. The
 * listener clears loading and then publishes one of three things: the country list, a suggested
 * address, or a FinishAction wrapped in ConsumableEvent. The screen observes the read-only
 * LiveData views and decides from isFinish whether to close.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.EmergencyAddress
import us.zoom.proguard.EmergencyCountry
import us.zoom.proguard.EmergencyProtoConverter
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmUiHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

/**
 * Contains logic for loading countries and creating a location.
 *
 * @property addresses Live data. List of countries.
 * @property suggestion Live data. Possible location based on user-entered address.
 * @property loading Live data.
 */
internal class EmergencyCallNewLocViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "EmergencyCallNewLocViewModel"
    }

    /**
     * True from the moment a request is sent until its matching listener callback runs; neither
     * request clears it on its own.
     */
    private val loadingLiveData     = MutableLiveData<Boolean>()
    private val addressesLiveData   = MutableLiveData<List<EmergencyCountry>>()
    /**
     * Set only when the server answers SHOW_SUGGESTION and includes an address.
     */
    private val suggestionLiveData  = MutableLiveData<ConsumableEvent<EmergencyAddress>>()
    /**
     * Carries every outcome that should close the screen or keep it open: a country-load failure,
     * or any create result other than a suggestion that has an address.
     */
    private val resultLiveData      = MutableLiveData<ConsumableEvent<FinishAction>>()

    val addresses: LiveData<List<EmergencyCountry>>
        get() = addressesLiveData
    val loading: LiveData<Boolean>
        get() = loadingLiveData
    val result: LiveData<ConsumableEvent<FinishAction>>
        get() = resultLiveData
    val suggestion: LiveData<ConsumableEvent<EmergencyAddress>>
        get() = suggestionLiveData

    // Receives the events from the ISIPLocationMgrEventSinkUI.
    private val listener = LocationEventListener()

    /**
     * Registered at construction, so responses to any request made by this instance reach the
     * listener.
     */
    init {
        ISIPLocationMgrEventSinkUI.getInstance().addListener(listener)
    }

    /**
     * Creates a new emergency location.
     */
    fun createLocation(addrLine1: String,
                       addrLine2: String?,
                       stateCode: String?,
                       city: String?,
                       zipCode: String?,
                       countryCode: String,
                       usingSuggestion: Boolean = true)
    {
        // Cleared again only in onCreateLocationResult.
        loadingLiveData.value = true

        // Null optional fields are sent as empty strings; for example, addrLine2 = null becomes
        // "".
        val e911Location = PhoneProtos.CmmSIPAddressDetailProto.newBuilder()
            .setAddressLine1(addrLine1)
            .setAddressLine2(addrLine2.orEmpty())
            .setStateCode(stateCode.orEmpty())
            .setCityName(city.orEmpty())
            .setZipCode(zipCode.orEmpty())
            .setCountryCode(countryCode)
            .build()

        // If there is no current call state, the public IP, BSSID and private IP are each sent as
        // "".
        val current = CmmSIPCallManager.getInstance().callState

        val currentLoc = PhoneProtos.CmmSIPPersonalLocationInfoProto.newBuilder()
            .setType(1)
            .setPublicIp(current?.publicIp.orEmpty())
            .setBssid(current?.bssid.orEmpty())
            .setPrivateIp(current?.privateIp.orEmpty())
            .build()

        // The outcome comes back through onCreateLocationResult. usingSuggestion is passed through
        // unchanged and defaults to true.
        ZmUiHelper.Companion.getInstance().createLocation(
            e911Location,
            currentLoc,
            1,
            usingSuggestion,
        )
    }

    /**
     * Loads a list of countries.
     * Triggers onCountryList() callback when the countries loaded.
     */
    fun loadCountries() {
        // Cleared in onCountriesResult.
        loadingLiveData.value = true
        ZmUiHelper.Companion.getInstance().requestCountries()
    }

    /**
     * Removes the listener added in init. Because the listener is an inner class, it holds a
     * reference back to this view model.
     */
    override fun onCleared() {
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(listener)
    }

    /**
     * Each override writes LiveData through setValue, which LiveData requires to run on the main
     * thread.
     */
    private inner class LocationEventListener : ISIPLocationMgrEventSinkUI.EmptyLocationListener() {
        override fun onCountriesResult(listProto: PhoneProtos.CmmSIPCountryListProto?, result: Int) {
            loadingLiveData.value = false
            // A non-zero result and a null list both take the failure branch.
            if (result == 0 && listProto != null) {
                addressesLiveData.value = listProto.countriesList.map { EmergencyProtoConverter.toCountry(it) }
            } else {
                Logger2.e(TAG, "OnResultForCountries, error code: $result")
                // isFinish is true here, so a failed country load asks the screen to finish.
                resultLiveData.value = ConsumableEvent(FinishAction.ConditionalFinish(true))
            }
        }

        override fun onCreateLocationResult(
            createResult: Int,
            suggestionType: Int,
            suggestionAddr: PhoneProtos.CmmSIPAddressDetailProto?,
            result: Int
        ) {
            loadingLiveData.value = false
            // Any error code yields KeepOpen (isFinish false), and createResult is ignored.
            if (result != 0) {
                Logger2.e(TAG, "OnResultForCreateLocation, error code: $result")
                resultLiveData.value = ConsumableEvent(FinishAction.KeepOpen())
                return
            }
            // success.
            if (createResult == EmergencyCallLocCreateResult.CREATE_SUCCESS.value) {
                // createResult 2 (CREATE_SUCCESS) asks the screen to close with isFinish true.
                resultLiveData.value = ConsumableEvent(FinishAction.CloseAndFinish())
            }
            // show suggestion.
            else if (createResult == EmergencyCallLocCreateResult.SHOW_SUGGESTION.value) {
                if (suggestionAddr == null) {
                    Logger2.e(TAG, "OnResultForCreateLocation, suggestionAddr is null!")
                    // A suggestion (createResult 1) that arrives without an address is reported
                    // with isFinish false.
                    resultLiveData.value = ConsumableEvent(FinishAction.ConditionalFinish(false))
                } else {
                    suggestionLiveData.value = ConsumableEvent(EmergencyProtoConverter.toAddress(suggestionAddr))
                }
            } else {
                // Any other createResult, for example 0 or 3, gives ConditionalFinish with its
                // default isFinish false.
                resultLiveData.value = ConsumableEvent(FinishAction.ConditionalFinish())
            }
        }
    }
}
