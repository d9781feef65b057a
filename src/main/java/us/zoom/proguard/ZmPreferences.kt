package us.zoom.proguard

import android.content.SharedPreferences

/** One preferences file, read and edited as the [SharedPreferences] it wraps. */
class ZmPreferences(private val preferences: SharedPreferences) : SharedPreferences by preferences
