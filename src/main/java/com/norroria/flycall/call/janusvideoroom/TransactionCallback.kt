package com.norroria.flycall.call.janusvideoroom

import org.json.JSONObject

/**
 * Answer to one Janus request, matched by its transaction id.
 */
interface TransactionCallback {
    fun onSuccess(jo: JSONObject)

    fun onError(jo: JSONObject)
}
