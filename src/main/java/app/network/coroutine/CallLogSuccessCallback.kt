/*
 * Wraps a network result and its callback so that, when invoked, it passes them as a CommonDTO to
 * one FlyNetworkCallbackInterface method picked by callbackType.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flynetwork.FlyNetworkCallbackInterface

class CallLogSuccessCallback(
    private val networkCallback: FlyNetworkCallbackInterface,
    private val paramMap: HashMap<String, Any>,
    private val callback: FlyCallback,
    private val callbackType : Int
) : Function0<Unit> {
    override fun invoke() {
        // Codes 0 to 4 each select a fixed method; any other value, such as 5, falls through to
        // callLogSyncSuccess.
        when(callbackType){
            0->networkCallback.createCallLogSuccess(CommonDTO(paramMap, callback))
            1->networkCallback.feedBackMediaUploadSuccess(CommonDTO(paramMap, callback))
            2->networkCallback.configSuccess(CommonDTO(paramMap, callback))
            3->networkCallback.getCallLogSuccess(CommonDTO(paramMap, callback))
            4->networkCallback.deleteCallLog(CommonDTO(paramMap, callback))
            else->networkCallback.callLogSyncSuccess(CommonDTO(paramMap, callback))
        }

    }
}
