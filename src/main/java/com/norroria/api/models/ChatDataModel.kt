/*
 * Holds a subject, message text and attachment URIs. Both text fields default to
 * FlyExtensions.emptyStringFE().
 */
package com.norroria.api.models

import android.net.Uri
import androidx.annotation.Keep
import com.norroria.FlyExtensions

@Keep
data class ChatDataModel(
    var subject: String= FlyExtensions.emptyStringFE(),
    var messageContent:String = FlyExtensions.emptyStringFE(),
    var mediaAttachmentsUri: ArrayList<Uri> = arrayListOf()
){
}
