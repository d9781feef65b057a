/*
 * Mutable holder for a delivery-status record; its strings start empty, while messageId and
 * chatType start null.
 */
package com.norroria.api.models

import androidx.annotation.Keep

@Keep
class SendDeliveryStatusModel {
    var type: String = ""
    var deliveryStatus: Boolean = false
    var messageId: String? = null
    var messageFrom: String = ""
    var messageTo: String = ""
    var groupChatUser: String = ""
    var chatType: String ?= null
}
