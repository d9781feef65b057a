/*
 * Pairs delivered and read entry lists, each starting empty, and is Serializable for Java
 * serialization.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class DeliverReadInfoList(
    val delivered: ArrayList<MessageDeliveredList> = arrayListOf(),
    val read: ArrayList<MessageReadList> = arrayListOf()
) : Serializable
