package com.norroria.flycommons

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * PendingIntents for the SDK's services and receivers, immutable as Android 12 and later require.
 */
object PendingIntentHelper {

    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    @JvmStatic
    fun getService(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getService(context, requestCode, intent, FLAGS)

    @JvmStatic
    fun getBroadcast(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, FLAGS)
}
