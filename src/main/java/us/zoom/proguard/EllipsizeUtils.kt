package us.zoom.proguard

import android.text.StaticLayout
import android.text.TextPaint

/**
 * Fits a list of names into a text box: the names are joined with ", " and as many as fit in
 * [maxLine] lines of [width] px are kept; the rest are replaced by [replaceText] formatted with
 * their count (e.g. "Ann, Bob, Carol and 3 more" with replaceText " and %d more").
 */
object EllipsizeUtils {

    @JvmStatic
    fun ellipsize(list: List<String>, width: Int, paint: TextPaint, maxLine: Int, replaceText: String): CharSequence {
        if (list.isEmpty() || width <= 0) return list.joinToString(", ")
        val lines = maxLine.coerceAtLeast(1)
        val full = list.joinToString(", ")
        if (fits(full, width, paint, lines)) return full
        for (kept in list.size - 1 downTo 1) {
            val rest = list.size - kept
            val candidate = list.subList(0, kept).joinToString(", ") + suffix(replaceText, rest)
            if (fits(candidate, width, paint, lines)) return candidate
        }
        return list.first() + suffix(replaceText, list.size - 1)
    }

    private fun suffix(replaceText: String, count: Int): String =
        try {
            String.format(replaceText, count)
        } catch (e: Exception) {
            replaceText
        }

    private fun fits(text: String, width: Int, paint: TextPaint, maxLine: Int): Boolean {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
        return layout.lineCount <= maxLine
    }
}
