package us.zoom.proguard

import android.os.Bundle

/** Puts a disclaimer cell into a fragment's arguments and reads it back. */
object BundleUtils {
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
}
