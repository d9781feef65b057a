package com.norroria.flynetwork.model.calllog

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.norroria.flycommons.models.CallLogDataItem

/** Body of POST calls: the call logs not yet synced. */
@Keep
class CallLogsPostRequest {
    @SerializedName("callLogs")
    var callLogs: List<CallLogDataItem> = ArrayList()
}
