/*
 * One page of call log items with the total page and record counts.
 */
package com.norroria.flynetwork.model.calllog

import androidx.annotation.Keep

import com.norroria.flycommons.models.CallLogDataItem

@Keep
data class Data(
    val callLogs: List<CallLogDataItem>,
    val totalPages: Int,
    val totalRecords: Int
)
