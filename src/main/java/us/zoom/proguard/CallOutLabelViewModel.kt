/*
 * Holds the label picker's picked type and custom text as LiveData; each set wraps the value in a
 * new ConsumableEvent, which observers of the read-only getters receive.
 */
package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The label picker's state: the picked label type and the user's own label text. */
class CallOutLabelViewModel : ViewModel(), DefaultLifecycleObserver {

    private val labelTypeEvent = MutableLiveData<ConsumableEvent<Int>>()
    private val labelTextEvent = MutableLiveData<ConsumableEvent<String>>()

    fun getLabelTypeEvent(): LiveData<ConsumableEvent<Int>> = labelTypeEvent

    fun getLabelTextEvent(): LiveData<ConsumableEvent<String>> = labelTextEvent

    /**
     * Assigns value, so it must run on the main thread; setting the same type again still posts a
     * new event.
     */
    fun setLabelType(labelType: Int) {
        labelTypeEvent.value = ConsumableEvent(labelType)
    }

    fun setLabelText(labelText: String) {
        labelTextEvent.value = ConsumableEvent(labelText)
    }
}
