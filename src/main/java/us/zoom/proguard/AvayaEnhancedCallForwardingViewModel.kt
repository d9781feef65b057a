package us.zoom.proguard

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IFNUButton

/**
 * Avaya enhanced call forwarding: the values of the forwarding button (FNU type 7) by item key
 * (numbers as text, switches as "on"/"off"), and the answer to a submit as (success, error code,
 * error code per item key).
 */
class AvayaEnhancedCallForwardingViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val FORWARDING_BUTTON_TYPE = 7
        private val ITEM_KEYS = 5..16
    }

    private val mutableValues = MutableLiveData<Map<Int, String>>()
    val valuesLiveData: LiveData<Map<Int, String>> = mutableValues
    private val mutableResult = MutableLiveData<Triple<Boolean, Int, Map<Int, Int>?>>()
    val resultLiveData: LiveData<Triple<Boolean, Int, Map<Int, Int>?>> = mutableResult

    private val buttonListener = object : ButtonUniversalListenerUI.ButtonListenerUI {
        override fun onSubmitResult(buttonId: String, success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
            if (buttonId == forwardingButton()?.instanceId) {
                mutableResult.postValue(Triple(success, errorCode, extraWarnings))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        ButtonUniversalListenerUI.getInstance().addListener(buttonListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ButtonUniversalListenerUI.getInstance().removeListener(buttonListener)
    }

    fun loadInitialValues() {
        val button = forwardingButton() ?: return
        val values = HashMap<Int, String>()
        for (key in ITEM_KEYS) {
            button.getItemStringValue(key)?.let { values[key] = it }
        }
        mutableValues.postValue(values)
    }

    /** Sends every item at once; a submit the button does not take is answered as failed at once. */
    fun submitValues(itemViews: Map<Int, View>) {
        val button = forwardingButton() ?: return
        val values = HashMap<Int, String>()
        for ((key, view) in itemViews) {
            when (view) {
                is CompoundButton -> values[key] = if (view.isChecked) IFNUButton.STATE_ON else IFNUButton.STATE_OFF
                is TextView -> values[key] = view.text.toString()
            }
        }
        if (!button.submit(values)) {
            mutableResult.postValue(Triple(false, 0, null))
        }
    }

    private fun forwardingButton(): IFNUButton? =
        CmmAvayaServiceHelper.instance.findButtonByType(FORWARDING_BUTTON_TYPE)
}
