/*
 * Keeps only the MetaData entries of the list and fills a JSON object with them through
 * updateMetadataObject. It sends that object with updateMetaData. A 200 response body is read as a
 * string, parsed into a JSONObject and handed to responseJsonConversion. Every other outcome calls
 * the callback directly with false, after logging under the scope's tag.
 */
package app.network.coroutine

import com.norroria.flycommons.models.MetaData
import com.google.gson.JsonObject
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.getTAG

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

suspend fun FlyNetworkSdk.updateMetaDataCoroutine(
    coroutineScope: CoroutineScope,
    metaDataList: MutableList<Any>,
    callback: FlyCallback,
    map: HashMap<String, Any>
) {
    val metaDataJsonObject = JsonObject()
    // filterIsInstance skips list entries that are not MetaData.
    updateMetadataObject(metaDataList.filterIsInstance<MetaData>(), metaDataJsonObject)


    try {
        val response = apiCalls?.updateMetaData(metaDataJsonObject)
        // If apiCalls is null, response is null and !! throws, so the catch below reports it.
        if (response!!.isSuccessful) {
            // isSuccessful accepts any 2xx code, so a 204, for example, reaches the else branch
            // and is reported as a FlyException with code 204.
            if (response.code() == 200) {
                val body = getStringFromRetrofitResponse(response.body())
                responseJsonConversion(JSONObject(body), callback, response.code(), map)
            } else {
                LogMessage.e(coroutineScope.getTAG(), response.message().toString())
                callback.flyResponse(false, FlyException(response.message(), response.code()), map)
            }
        } else {
            LogMessage.e(coroutineScope.getTAG(), response.message().toString())
            callback.flyResponse(false, FlyException(response.message(), response.code()), map)
        }
    } catch (exception: Exception) {
        LogMessage.e(coroutineScope.getTAG(), exception.toString())
        // The caught exception itself is passed as the error, not wrapped in a FlyException.
        callback.flyResponse(false, exception, map)
    }
}
