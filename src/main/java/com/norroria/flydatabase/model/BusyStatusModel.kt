/*
 * Records when a busy status was sent and which users received it.
 */
package com.norroria.flydatabase.model

data class BusyStatusModel(var busyStatusSentDate:String = "", var busyStatusSentUsers: List<String>? = null)
