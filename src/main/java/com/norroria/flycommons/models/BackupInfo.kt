package com.norroria.flycommons.models

import androidx.annotation.Keep
import com.norroria.emptyStringFE

/** @suppress */
@Keep
data class BackupInfo(
    var fileSize: String, var date: String,
    var skipProfile:Boolean = false,
    var fileId:String = emptyStringFE()
)
