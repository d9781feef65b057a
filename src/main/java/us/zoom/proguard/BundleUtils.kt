package us.zoom.proguard

import android.os.Bundle

/** Puts values (a disclaimer cell, a conference instance) into a fragment's arguments and reads them back. */
object BundleUtils {
    /** Both hold the same keys with equal values (a page given the same arguments again ignores them). */
    @JvmStatic
    fun areEqual(first: Bundle?, second: Bundle?): Boolean {
        if (first == null || second == null) return first === second
        @Suppress("DEPRECATION")
        return first.keySet() == second.keySet() && first.keySet().all { arrayOf(first.get(it)).contentDeepEquals(arrayOf(second.get(it))) }
    }

    @JvmStatic
    fun putData(bundle: Bundle, key: String, cell: UiCell) {
        bundle.putStringArray(
            key,
            arrayOf(cell.disclaimerId, cell.title, cell.description, cell.agreeText, cell.leaveText,
                cell.excludeOperatorId, cell.appId)
        )
    }

    @JvmStatic
    fun getData(bundle: Bundle?, key: String): UiCell? {
        val v = bundle?.getStringArray(key) ?: return null
        if (v.size < 7) return null
        return UiCell(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
    }

    /** The focus-mode type the focus-mode controller takes for a meeting's focus-mode type (the same value). */
    @JvmStatic
    fun toFocusModeType(type: Int): Int = type

    /** The conference instance type of a share state's instance type (the share layer keeps conference types). */
    @JvmStatic
    fun convertInstType(instType: Int): Int = instType

    /** Stores the conference instance as its type and room. */
    @JvmStatic
    fun putConfInfo(bundle: Bundle, key: String, confInstInfo: ConfInstInfo) {
        bundle.putIntArray(key, intArrayOf(confInstInfo.confInstType, confInstInfo.roomId))
    }

    @JvmStatic
    fun getConfInfo(bundle: Bundle?, key: String): ConfInstInfo? {
        val v = bundle?.getIntArray(key) ?: return null
        if (v.size < 2) return null
        return ConfInstInfo(v[0], v[1])
    }

    /** A bundle of int, long, boolean and string values (others are left out). */
    @JvmStatic
    fun toBundle(values: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in values) {
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
            }
        }
        return bundle
    }

    /** The share type the share controller answers for in the conference of this type (the share port is kept per conference type). */
    @JvmStatic
    fun getShareType(confInstType: Int): Int = confInstType

    /** The type of the conference instance the user is in now. */
    @JvmStatic
    fun toConfInstType(flagProvider: FlagProvider): Int = flagProvider.getConfInstType()
}
