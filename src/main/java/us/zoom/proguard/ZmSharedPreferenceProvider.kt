package us.zoom.proguard

import android.content.SharedPreferences

/** Opens a named preferences file (the navigation bar keeps one per user). */
fun interface ZmSharedPreferenceProvider {
    fun getSharedPreferences(name: String): SharedPreferences
}
