/*
 * Keeps the call-out page's fields as private MutableLiveData, each update wrapping its value in a
 * new ConsumableEvent. The public properties are read-only views the page observes. Every update
 * assigns value directly, so it must be called on the main thread.
 */
package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the call-out page shows: the label, number, country, press-1 option and whether it can be turned off. */
class CallOutViewModel : ViewModel(), DefaultLifecycleObserver {

    private val labelTypeState = MutableLiveData<ConsumableEvent<Int>>()
    private val labelState = MutableLiveData<ConsumableEvent<String>>()
    private val numberState = MutableLiveData<ConsumableEvent<String>>()
    private val press1CheckedState = MutableLiveData<ConsumableEvent<Boolean>>()
    private val countryState = MutableLiveData<ConsumableEvent<String>>()
    private val turnOffVisibleState = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Read-only views of the states above, so only the update methods change them.
     */
    val labelData: LiveData<ConsumableEvent<String>> get() = labelState
    val numberData: LiveData<ConsumableEvent<String>> get() = numberState
    val press1CheckedData: LiveData<ConsumableEvent<Boolean>> get() = press1CheckedState
    val countryData: LiveData<ConsumableEvent<String>> get() = countryState
    val turnOffVisibleData: LiveData<ConsumableEvent<Boolean>> get() = turnOffVisibleState

    fun updateLabelType(labelType: Int) {
        labelTypeState.value = ConsumableEvent(labelType)
    }

    fun updateLabel(label: String) {
        labelState.value = ConsumableEvent(label)
    }

    fun updateNumber(number: String) {
        numberState.value = ConsumableEvent(number)
    }

    /**
     * Each call posts a new event even when checked is unchanged, so observers see every toggle.
     */
    fun updatePress1Checked(checked: Boolean) {
        press1CheckedState.value = ConsumableEvent(checked)
    }

    /**
     * The country is kept as its ISO code: countryData carries that code, not a display name.
     */
    fun updateIsoCode(isoCode: String) {
        countryState.value = ConsumableEvent(isoCode)
    }

    fun updateTurnOffVisible(visible: Boolean) {
        turnOffVisibleState.value = ConsumableEvent(visible)
    }
}
