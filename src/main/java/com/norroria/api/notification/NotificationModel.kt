/*
 * Pairs a string-keyed notification payload with the listener that handles its events.
 */
package com.norroria.api.notification

data class NotificationModel(val notificationData : Map<String,String>,val listener: NotificationEventListener)
