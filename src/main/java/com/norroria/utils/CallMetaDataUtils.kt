/*
 * Converts call metadata between CallMetaData arrays and JSON object text, and parses text into a
 * Gson JsonElement. Array to text fills a Gson JsonObject. Text to array strips backslashes and
 * parses with org.json. It then collects key and value pairs with pairKeyValues and wraps them in
 * addFormedMetaDataAsList, so those two helpers must run in that order. Each public method catches
 * exceptions and returns an empty string, an empty array or null instead of throwing.
 */
package com.norroria.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallMetaData
import org.json.JSONObject

object CallMetaDataUtils {
    private const val TAG = "CallMetaDataUtils"
    
    fun convertMetaDataArray(inputCallMetaDataArray: Array<CallMetaData>?): String {

        CallLogger.callLog(TAG," #callflow  convertMetaDataArray inputCallMetaDataArray: \n"+inputCallMetaDataArray)

        var output = ""
        try {
            // A null or empty array gives an empty string, not {}.
            if (inputCallMetaDataArray != null && inputCallMetaDataArray.isNotEmpty()) {
                val callMetaDataJson = JsonObject()
                //convert array to list and loop it
                val callMetaDataList = inputCallMetaDataArray.toList()
                if (callMetaDataList.isNotEmpty()) {
                    callMetaDataList.forEach {
                        // Values are lowercased, keys kept as given; a repeated key replaces the
                        // earlier value, so [a=X, a=Y] gives {"a":"y"}.
                        callMetaDataJson.addProperty(it.key, it.value.lowercase())
                    }
                    output = callMetaDataJson.toString()
                }
            }
        } catch (e: Exception) {
            // output is set only after the loop, so a failure part way through still returns the
            // empty string.
            e.printStackTrace()
            LogMessage.e(TAG, "Exception while convertMetaDataArray ")
        }
        CallLogger.callLog(TAG," #callflow  convertMetaDataArray callMetaDataOutput: \n$output")

        return output
    }

    //Manual conversion from string metaData to CallMetaData[]
    fun convertMetaDataStringToArray(inputCallMetaDataString: String): Array<CallMetaData> {
        CallLogger.callLog(TAG," #callflow  convertMetaDataStringToArray inputCallMetaDataString: $inputCallMetaDataString")

        if (inputCallMetaDataString.isNotEmpty()) {
            try {
                // Every backslash is removed, turning escaped text such as {\"k\":\"v\"} into
                // {"k":"v"} before parsing; backslashes inside values go too.
                val formattedCallMetaDataString = inputCallMetaDataString.replace("\\", "")
                // Text that is not a JSON object throws here and ends in the empty array below.
                val callMetaDataJson = JSONObject(formattedCallMetaDataString)
                val metaDataKeyValuePairList = arrayListOf<Pair<String, String>>()
                val messageMetaDataList = arrayListOf<CallMetaData>()

                CallLogger.callLog(TAG," #callflow  convertMetaDataStringToArray callMetaDataJson: \n$callMetaDataJson")

                pairKeyValues(callMetaDataJson, metaDataKeyValuePairList)
                addFormedMetaDataAsList(messageMetaDataList, metaDataKeyValuePairList)

                CallLogger.callLog(TAG," #callflow  convertMetaDataStringToArray messageMetaDataList: \n$messageMetaDataList")

                return messageMetaDataList.toTypedArray()
            } catch (e: Exception) {
                LogMessage.e(TAG, "Exception while convertMetaDataStringToArray ")
                e.printStackTrace()
            }
        }
        // Reached for empty input and after any caught exception.
        return emptyArray()
    }

    private fun addFormedMetaDataAsList(
        metaDataList: ArrayList<CallMetaData>,
        keyValuePairList: List<Pair<String, String>>
    ) {
        for (index in keyValuePairList.indices) {
            val key = keyValuePairList[index].first
            val value = keyValuePairList[index].second
            // The list starts empty and index grows by one each pass, so inserting at index
            // appends in the order of the pairs.
            metaDataList.add(index, CallMetaData(key, value))
        }
    }

    private fun pairKeyValues(
        metaDataObject: JSONObject,
        keyValuePairList: MutableList<Pair<String, String>>
    ) {
        // Pairs are added in the order keys() yields them, and that order carries through to the
        // returned array.
        val keys = metaDataObject.keys()
        keys.forEach { key ->
            val value = metaDataObject.getString(key)
            keyValuePairList.add(Pair(key, value))
        }
    }

    fun convertMetaDataStringToElement(encodedMetaData: String): JsonElement? {
        var decodedMetaData: JsonElement? = null
        val gson = Gson()
        try {
            // Malformed text is caught and gives null; Gson also returns null for empty input.
            decodedMetaData = gson.fromJson(encodedMetaData, JsonElement::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            LogMessage.e("CallMeta", "Exception while convertMetaDataStringToElement")
        }
        return decodedMetaData
    }
}
