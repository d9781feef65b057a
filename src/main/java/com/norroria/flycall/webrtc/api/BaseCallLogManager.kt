package com.norroria.flycall.webrtc.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.calllogsync.CallLogSyncResponse
import retrofit2.Response

/**
 * The call-log server calls shared by CallLogManager. NetworkComponent.injectCallLog hands in the
 * authenticated API client.
 */
abstract class BaseCallLogManager {

    /**
     * Set by NetworkComponent.injectCallLog.
     */
    var apiCalls: ApiCalls? = null

    val callLogApi: ApiCalls
        get() = apiCalls ?: throw IllegalStateException("Call log API is not injected")

    /**
     * Deletes every call log of the user on the server: an empty room id list means all.
     */
    suspend fun clearCallLogApiCall(apiCalls: ApiCalls, params: JsonObject): Response<CallLogSyncResponse> {
        val body = toMap(params)
        body["roomIds"] = emptyList<String>()
        return apiCalls.deleteCalls(body)
    }

    /**
     * Deletes the call logs whose room ids the params list.
     */
    suspend fun deleteCallLogsApiCall(apiCalls: ApiCalls, params: JsonObject): Response<CallLogSyncResponse> {
        return apiCalls.deleteCalls(toMap(params))
    }

    private fun toMap(params: JsonObject): HashMap<String, Any> {
        return Gson().fromJson(params, object : TypeToken<HashMap<String, Any>>() {}.type)
    }
}
