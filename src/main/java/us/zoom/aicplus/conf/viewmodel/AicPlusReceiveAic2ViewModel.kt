/*
 * Relays AIC-related requests, responses and status changes into hot event streams that the UI can
 * observe. Each on-receive method launches a coroutine in viewModelScope. That coroutine emits
 * either the argument or a constant true into one private MutableSharedFlow. Every such flow is
 * exposed twice, as a read-only SharedFlow and as a LiveData built from it, so coroutine
 * collectors and lifecycle observers see the same events. A message dispatcher can be attached
 * through setDispatcher, and releaseDispatcher unregisters this instance from it. onCleared calls
 * releaseDispatcher.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.AicPlusMessageDispatcher
import us.zoom.proguard.ChangeQueryPrivilegeSettingReqMsg
import us.zoom.proguard.EnableAicRequestMsg
import us.zoom.proguard.EnableQueryRequestMsg
import us.zoom.proguard.EnableSummaryRequestMsg
import us.zoom.proguard.StartQueryRequestMsg
import us.zoom.proguard.StartSummaryRequestMsg
import us.zoom.proguard.SwitchAicRequest
import us.zoom.proguard.SwitchAicRequestMsg
import us.zoom.proguard.ViewModelInstance

class AicPlusReceiveAic2ViewModel : ViewModelInstance() {
    
    // Internal shared flows
    private val _startSummaryRequestLiveData = MutableSharedFlow<StartSummaryRequestMsg>()
    /**
     * Every flow in this group uses the default MutableSharedFlow arguments, so it has no replay
     * and no extra buffer. An event emitted while nobody collects is dropped, and a late
     * subscriber never sees earlier events.
     */
    private val _summaryFeatureStatusLiveData = MutableSharedFlow<Boolean>()
    private val _startSummaryResponseLiveData = MutableSharedFlow<Boolean>()
    private val _switchAicResponseLiveData = MutableSharedFlow<Int>()
    private val _switchAicRequestLiveData = MutableSharedFlow<SwitchAicRequestMsg>()
    private val _QuerySwitchStatusLiveData = MutableSharedFlow<Boolean>()
    private val _enableSummaryLiveData = MutableSharedFlow<EnableSummaryRequestMsg>()
    private val _enableQueryLiveData = MutableSharedFlow<EnableQueryRequestMsg>()
    private val _enableAicLiveData = MutableSharedFlow<EnableAicRequestMsg>()
    private val _startQueryRequestLiveData = MutableSharedFlow<StartQueryRequestMsg>()
    private val _startQueryResponseLiveData = MutableSharedFlow<Boolean>()
    private val _queryPrivilegeRequestLiveData = MutableSharedFlow<ChangeQueryPrivilegeSettingReqMsg>()
    private val _queryPrivilegeResponseLiveData = MutableSharedFlow<Boolean>()
    private val _switchAicRequestDataLiveData = MutableSharedFlow<SwitchAicRequest>()

    // Public Hot Flows
    val startSummaryRequestFlow: SharedFlow<StartSummaryRequestMsg> = _startSummaryRequestLiveData.asSharedFlow()
    /**
     * asSharedFlow hides emit from callers outside the class while sharing the same stream. An
     * event therefore reaches collectors of this view and observers of the matching LiveData
     * below.
     */
    val summaryFeatureStatusFlow: SharedFlow<Boolean> = _summaryFeatureStatusLiveData.asSharedFlow()
    val startSummaryResponseFlow: SharedFlow<Boolean> = _startSummaryResponseLiveData.asSharedFlow()
    val switchAicResponseFlow: SharedFlow<Int> = _switchAicResponseLiveData.asSharedFlow()
    val switchAicRequestFlow: SharedFlow<SwitchAicRequestMsg> = _switchAicRequestLiveData.asSharedFlow()
    val switchAicRequestDataFlow: SharedFlow<SwitchAicRequest> = _switchAicRequestDataLiveData.asSharedFlow()
    val enableSummaryFlow: SharedFlow<EnableSummaryRequestMsg> = _enableSummaryLiveData.asSharedFlow()
    val enableQueryFlow: SharedFlow<EnableQueryRequestMsg> = _enableQueryLiveData.asSharedFlow()
    val enableAicFlow: SharedFlow<EnableAicRequestMsg> = _enableAicLiveData.asSharedFlow()
    val querySwitchStatusFlow: SharedFlow<Boolean> = _QuerySwitchStatusLiveData.asSharedFlow()
    val startQueryRequestFlow: SharedFlow<StartQueryRequestMsg> = _startQueryRequestLiveData.asSharedFlow()
    val startQueryResponseFlow: SharedFlow<Boolean> = _startQueryResponseLiveData.asSharedFlow()
    val queryPrivilegeRequestFlow: SharedFlow<ChangeQueryPrivilegeSettingReqMsg> = _queryPrivilegeRequestLiveData.asSharedFlow()
    val queryPrivilegeResponseFlow: SharedFlow<Boolean> = _queryPrivilegeResponseLiveData.asSharedFlow()
    
    // LiveData getters
    val startSummaryRequestData: LiveData<StartSummaryRequestMsg> = _startSummaryRequestLiveData.asLiveData()
    /**
     * asLiveData starts collecting only when the LiveData gains an active observer, so events
     * emitted before then are not delivered through it. Each collected event is set as a new
     * value, so repeated identical values such as the constant true signals still reach observers.
     */
    val summaryFeatureStatusData: LiveData<Boolean> = _summaryFeatureStatusLiveData.asLiveData()
    val startSummaryResponseData: LiveData<Boolean> = _startSummaryResponseLiveData.asLiveData()
    val switchAicResponseData: LiveData<Int> = _switchAicResponseLiveData.asLiveData()
    val switchAicRequest: LiveData<SwitchAicRequestMsg> = _switchAicRequestLiveData.asLiveData()
    val switchAicRequestData: LiveData<SwitchAicRequest> = _switchAicRequestDataLiveData.asLiveData()
    val enableSummaryData: LiveData<EnableSummaryRequestMsg> = _enableSummaryLiveData.asLiveData()
    val enableQueryData: LiveData<EnableQueryRequestMsg> = _enableQueryLiveData.asLiveData()
    val enableAicData: LiveData<EnableAicRequestMsg> = _enableAicLiveData.asLiveData()
    val querySwitchStatusData: LiveData<Boolean> = _QuerySwitchStatusLiveData.asLiveData()
    val startQueryRequestData: LiveData<StartQueryRequestMsg> = _startQueryRequestLiveData.asLiveData()
    val startQueryResponseData: LiveData<Boolean> = _startQueryResponseLiveData.asLiveData()
    val queryPrivilegeRequestData: LiveData<ChangeQueryPrivilegeSettingReqMsg> = _queryPrivilegeRequestLiveData.asLiveData()
    val queryPrivilegeResponseData: LiveData<Boolean> = _queryPrivilegeResponseLiveData.asLiveData()
    
    /**
     * Only setDispatcher assigns this field and only releaseDispatcher reads or clears it, so it
     * is held just to unregister this instance later.
     */
    private var dispatcher: AicPlusMessageDispatcher? = null
    
    /**
     * Overwrites any dispatcher set before; releaseDispatcher unregisters only from the one set
     * last.
     */
    fun setDispatcher(dispatcher: AicPlusMessageDispatcher) {
        this.dispatcher = dispatcher
    }


    /**
     * Handle request to start summary
     *
     * @param msg start summary request message
     */
    fun onReceiveRequestToStartSummaryMsg(msg: StartSummaryRequestMsg) {
        // emit can suspend until every current subscriber has taken the value, so it runs in a
        // launched coroutine and this method returns at once. The coroutine is cancelled if the
        // ViewModel is cleared before delivery.
        viewModelScope.launch {
            _startSummaryRequestLiveData.emit(msg)
        }
    }

    /**
     * Handle switch AIC response message
     *
     * @param switchAction switch action
     */
    fun onReceiveSwitchAICResponseMsg(switchAction: Int) {
        viewModelScope.launch {
            // The action code is forwarded unchanged; this class gives no meaning to its values.
            _switchAicResponseLiveData.emit(switchAction)
        }
    }

    /**
     * Handle switch AIC request message
     *
     * @param data switch AIC request message
     */
    fun onReceiveSwitchAICRequestMsg(data: SwitchAicRequestMsg) {
        viewModelScope.launch {
            _switchAicRequestLiveData.emit(data)
        }
    }

    /**
     * Handle switch AIC request
     *
     * @param data switch AIC request
     */
    fun onReceiveSwitchAICRequest(data: SwitchAicRequest) {
        viewModelScope.launch {
            // This stream carries SwitchAicRequest objects and is kept apart from the
            // SwitchAicRequestMsg stream fed by onReceiveSwitchAICRequestMsg, so observers of one
            // never see events of the other.
            _switchAicRequestDataLiveData.emit(data)
        }
    }

    /**
     * Handle request to enable summary.
     *
     */
    fun onReceiveRequestToEnableSummaryMsg(data: EnableSummaryRequestMsg) {
        viewModelScope.launch {
            _enableSummaryLiveData.emit(data)
        }
    }

    /**
     * Handle request to enable query.
     *
     */
    fun onReceiveRequestToEnableQueryMsg(data: EnableQueryRequestMsg) {
        viewModelScope.launch {
            _enableQueryLiveData.emit(data)
        }
    }

    /**
     * Handle request to enable AIC.
     */
    fun onReceiveRequestToEnableAICMsg(data: EnableAicRequestMsg) {
        viewModelScope.launch {
            _enableAicLiveData.emit(data)
        }
    }

    /**
     * Handle request to start query.
     *
     * @param data start query request message
     */
    fun onReceiveRequestToStartQueryMsg(data: StartQueryRequestMsg) {
        viewModelScope.launch {
            _startQueryRequestLiveData.emit(data)
        }
    }

    /**
     * Received query privilege setting change request.
     *
     * @param data change request message
     */
    fun onReceiveChangeQueryPrivilegeSettingReqMsg(data: ChangeQueryPrivilegeSettingReqMsg) {
        viewModelScope.launch {
            _queryPrivilegeRequestLiveData.emit(data)
        }
    }

    /**
     * Received query privilege setting change response.
     *
     * @param decline whether the request was declined
     */
    fun onReceiveChangeQueryPrivilegeSettingRspMsg(decline: Boolean) {
        viewModelScope.launch {
            // The flag is emitted as is, so true on queryPrivilegeResponseFlow means the request
            // was declined.
            _queryPrivilegeResponseLiveData.emit(decline)
        }
    }

    /**
     * Called when query switch status has been changed
     */
    fun onQuerySwitchStatusChangedData() {
        viewModelScope.launch {
            // This is a signal-only event: the value is always true and the new status is not part
            // of it, so an emission only tells observers that a change happened.
            _QuerySwitchStatusLiveData.emit(true)
        }
    }

    /**
     * Received start query response
     */
    fun onReceiveStartQueryResponseMsg() {
        viewModelScope.launch {
            _startQueryResponseLiveData.emit(true)
        }
    }

    /**
     * Received start summary response
     */
    fun onReceiveStartSummaryRspMsg() {
        viewModelScope.launch {
            _startSummaryResponseLiveData.emit(true)
        }
    }

    /**
     * Called when summary feature on/off status has been changed
     */
    fun onSummaryFeatureOnStatusChanged() {
        viewModelScope.launch {
            // As with the other signal-only events, each call emits its own true, so two status
            // changes produce two events rather than being merged into one.
            _summaryFeatureStatusLiveData.emit(true)
        }
    }

    /**
     * release dispatcher
     */
    fun releaseDispatcher() {
        // unregister receives this instance. The field is then cleared, so a second call skips the
        // unregister step.
        dispatcher?.unregister(this)
        dispatcher = null
    }
    
    /**
     * Runs super.onCleared first and then releaseDispatcher, so the dispatcher is released when
     * the ViewModel is destroyed even if releaseDispatcher was never called directly.
     */
    override fun onCleared() {
        super.onCleared()
        releaseDispatcher()
    }
}
