package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfigBean
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper

/**
 * The Mitel call-forward settings being edited: the configuration as the phone system holds it
 * (the page edits its beans in place), whether the edits differ from it, and the answer to a
 * submit (null: accepted).
 */
class CallForwardViewModel : ViewModel(), DefaultLifecycleObserver {

    private val mutableConfig = MutableLiveData<MitelCallForwardConfigBean?>()
    val configLiveData: LiveData<MitelCallForwardConfigBean?> = mutableConfig
    private val mutableSubmitResult = MutableLiveData<SubmitResult?>()
    val submitResultLiveData: LiveData<SubmitResult?> = mutableSubmitResult

    // The configuration as loaded, to tell edits from it.
    private var loadedConfig: PhoneProtos.MitelCFConfigProto? = null
    private var submitRequestId: String? = null

    private val serviceListener = object : IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener {
        override fun onQueryConfig(retCode: Int, reqId: String, config: PhoneProtos.MitelCFConfigProto?) {
            if (retCode == 0 && config != null) {
                showConfig(MitelCallForwardConfigBean.fromProto(config))
            }
        }

        override fun onUpdate(config: PhoneProtos.MitelCFConfigProto) {
            // Edits in progress are not overwritten while a submit waits for its answer.
            if (submitRequestId == null) {
                showConfig(MitelCallForwardConfigBean.fromProto(config))
            }
        }

        override fun onSubmitResult(
            retCode: Int,
            reqId: String,
            submittedConfig: PhoneProtos.MitelCFConfigProto,
            result: PhoneProtos.MitelCFSubmitResultProto,
        ) {
            if (reqId != submitRequestId) return
            submitRequestId = null
            if (retCode == 0) {
                loadedConfig = submittedConfig
                mutableSubmitResult.postValue(null)
            } else {
                mutableSubmitResult.postValue(SubmitResult.fromProto(result))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        IMitelCallForwardServiceListenerUI.instance.addListener(serviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IMitelCallForwardServiceListenerUI.instance.removeListener(serviceListener)
    }

    /** Shows the configuration the service holds now and asks the phone system for the current one. */
    fun loadConfig() {
        showConfig(MitelServiceHelper.getInstance().getCallForwardConfig())
        MitelServiceHelper.getInstance().queryCallForwardConfig()
    }

    fun hasChanges(): Boolean {
        val config = mutableConfig.value ?: return false
        return config.toProto() != loadedConfig
    }

    /** True when the request went out; its answer comes as submitResultLiveData. */
    fun submit(): Boolean {
        val config = mutableConfig.value ?: return false
        submitRequestId = MitelServiceHelper.getInstance().submitCallForwardConfig(config)
        return submitRequestId != null
    }

    private fun showConfig(config: MitelCallForwardConfigBean?) {
        loadedConfig = config?.toProto()
        mutableConfig.postValue(config)
    }
}
