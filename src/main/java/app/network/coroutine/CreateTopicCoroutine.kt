/*
 * Builds a topic-creation request from members and topicName, sends it, and reports the result
 * through callback.flyResponse. The sdk fills a Gson metadata object before the request model is
 * built from it. Exceptions from the call itself go to notifyFailure, which answers on the main
 * thread with an empty map. Failed or non-200 replies and parse errors answer with params, on
 * whatever thread invoke runs.
 */
package app.network.coroutine

import com.norroria.flycommons.models.MetaData
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.topicid.RequestTopicCreationModel
import com.norroria.getTAG
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CreateTopicCoroutine(
    private val sdk: FlyNetworkSdk,
    private val members: List<MetaData>,
    private val topicName: String,
    private val callback: FlyCallback,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val metaData = com.google.gson.JsonObject()
        sdk.createTopicMetadataObject(members, metaData)
        val requestModel = RequestTopicCreationModel(topicName, metaData)
        val apiCall: Response<ResponseBody>?
        try{
            // With a null apiCalls this yields null, and the !! below throws; the inner catch then
            // reports that with params.
            apiCall = sdk.apiCalls?.createTopic(requestModel)
        }catch (ex: Exception){
            notifyFailure(ex)
            return
        }
        try {
            try {
                if (apiCall!!.isSuccessful) {
                    // A successful reply with another 2xx code, for example 201, is reported as a
                    // failure carrying that code.
                    if (apiCall.code() == 200) {
                        val res = sdk.getStringFromRetrofitResponse(apiCall.body())
                        // A body that does not parse as a JSON object throws here and is reported
                        // by the inner catch.
                        val jsonObject = JSONObject(res)
                        sdk.topicResponseCallBack(jsonObject, callback, params, apiCall.code())
                    } else {
                        LogMessage.e(scope.getTAG(), apiCall.message().toString())
                        callback.flyResponse(
                            false,
                            FlyException(apiCall.message(), apiCall.code()),
                            params
                        )
                    }
                } else {
                    LogMessage.e(scope.getTAG(), apiCall.message().toString())
                    callback.flyResponse(
                        false,
                        FlyException(apiCall.message(), apiCall.code()),
                        params
                    )
                }
            } catch (e: Exception) {
                LogMessage.e(scope.getTAG(), e.toString())
                callback.flyResponse(false, e, params)
            }
        }
        catch (ex: Exception){
            notifyFailure(ex)
        }
    }

    private suspend fun notifyFailure(ex: Exception) {
        LogMessage.e("CREATE_TOPIC", "EXCEPTION----$ex")
        val dispatcher = Dispatchers.Main.immediate
        // Main.immediate runs the callback at once when already on the main thread and dispatches
        // to it otherwise; params is not passed on.
        withContext(dispatcher){ callback.flyResponse(false, ex, HashMap()) }
    }

}
