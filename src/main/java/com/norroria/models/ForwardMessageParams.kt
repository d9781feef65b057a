/*
 * Bundles the inputs for forwarding a message: its id, target user, chat type, an Android context,
 * and the updated url and id.
 */
package com.norroria.models

import android.content.Context
import androidx.annotation.Keep

@Keep
data class ForwardMessageParams(var messageId:String, var toUser:String, var chatType:String, var context: Context, var updatedUrl:String,
                                var updatedMessageId:String, var messageMetaData:String? = "", var topicId:String? = "")
