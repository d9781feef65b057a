/*
 * Holds the state and city lists for the emergency location picker and exposes them, a loading
 * flag and one-shot error events as LiveData. The caller sets countryCode, and state for cities,
 * then calls requestStates or requestCities. Those methods raise the loading flag and hand the
 * query to ZmUiHelper. Results are handled by a listener that is registered on the location event
 * sink for the ViewModel's lifetime. That listener caches and publishes successful lists, and
 * clears loading in every case.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.CityItem
import us.zoom.proguard.EmergencyProtoConverter
import us.zoom.proguard.StateItem
import us.zoom.proguard.ZmUiHelper
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

@StabilityInferred(parameters = 0)
class EmergencyCallSelectLocViewModel : ViewModel() {

    companion object {
        private const val TAG = "EmergencyCallSelectLocViewModel"
    }

    /**
     * Must be set before either request, because a null or empty value makes the request post an
     * error event instead. It is also the cache key when results arrive.
     */
    var countryCode: String? = null //记录当前的CountryCode
    /**
     * Read, possibly null, by requestCities and used as part of the city cache key.
     */
    var state: String? = null //记录当前的state

    //加载状态
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    //州列表
    private val _states = MutableLiveData<List<StateItem>>()
    val states: LiveData<List<StateItem>> get() = _states

    //城市列表
    private val _cities = MutableLiveData<List<CityItem>>()
    val cities: LiveData<List<CityItem>> get() = _cities

    //错误事件
    private val _errorEvent = MutableLiveData<ConsumableEvent<FinishAction>>()
    /**
     * Every failure path, in the callbacks and in both request methods, posts
     * ConditionalFinish(true) here.
     */
    val errorEvent: LiveData<ConsumableEvent<FinishAction>> get() = _errorEvent

    private val listener = object : ISIPLocationMgrEventSinkUI.EmptyLocationListener() {

        override fun onStatesResult(
            getState: PhoneProtos.CmmSIPStateListProto?,
            result: Int,
        ) {
            // Loading is cleared before the result is checked, so a failed callback also ends the
            // loading state.
            _loading.value = false
            // Result 0 with a non-null proto is the only success case; any other code, or a null
            // proto with code 0, goes to the error branch.
            if (result == 0 && getState != null) {
                //获取到数据回调
                val list = getState.statesList.map {
                    // Each state proto is converted, then the list is cached under the countryCode
                    // current when the callback runs, so countryCode should not change while a
                    // request is pending.
                    EmergencyProtoConverter.toStateItem(it)
                }
                //保存数据到缓存中
                ZmUiHelper.getInstance().cacheStates(countryCode, ArrayList(list))
                //显示
                _states.value = list
            } else {
                Logger2.e(TAG, "OnResultForStates, error code: $result")
                _errorEvent.value =
                    ConsumableEvent(FinishAction.ConditionalFinish(true))
            }
        }

        override fun onCitiesResult(
            getCity: PhoneProtos.CmmSIPCityListProto?,
            result: Int,
        ) {
            _loading.value = false
            if (result == 0 && getCity != null) {
                //获取到数据
                val list = getCity.citiesList.map {
                    // Cities are cached under countryCode and state as they stand when this
                    // callback runs, not as they were when requestCities was called.
                    EmergencyProtoConverter.toCityItem(it)
                }
                //保存数据到缓存中
                ZmUiHelper.getInstance().cacheCities(
                    countryCode,
                    state,
                    ArrayList(list)
                )
                //显示
                _cities.value = list
            } else {
                Logger2.e(TAG, "OnResultForCities, error code: $result")
                _errorEvent.value =
                    ConsumableEvent(FinishAction.ConditionalFinish(true))
            }
        }
    }

    /**
     * Paired with removeListener in onCleared so the listener is registered for exactly this
     * ViewModel's lifetime.
     */
    init {
        //注册callback
        ISIPLocationMgrEventSinkUI.getInstance().addListener(listener)
    }

    override fun onCleared() {
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(listener)
    }

    /**
     * 请求当前国家的州列表
     */
    fun requestStates() {
        val code = countryCode
        // An empty string is treated like null; no loading flag is set and no request is made.
        if (code.isNullOrEmpty()) {
            Logger2.e(TAG, "[requestStates] pls set country first.")
            _errorEvent.value =
                ConsumableEvent(FinishAction.ConditionalFinish(true))
            return
        }
        //去请求数据
        _loading.value = true
        ZmUiHelper.getInstance().requestStates(code)
    }

    /**
     * 请求当前国家和州下的城市列表
     */
    fun requestCities() {
        val code = countryCode
        // Unlike countryCode, state is not checked and may be passed on as null.
        val state = this.state
        if (code.isNullOrEmpty()) {
            Logger2.e(TAG, "[requestCities] pls set country first.")
            _errorEvent.value =
                ConsumableEvent(FinishAction.ConditionalFinish(true))
            return
        }
        _loading.value = true
        ZmUiHelper.getInstance().requestCities(code, state)
    }
}
