package us.zoom.proguard

import android.net.Uri
import java.util.Locale

/** URL helpers of the unified web view: log-safe URLs and normalised page addresses. */
object ZmUrlUtils {
    private val PASSWORD_PARAMS = setOf("pwd", "password", "passwd", "tk", "token")
    private const val MASK = "******"

    /** The url with the values of password-like query parameters masked; "" for null. */
    @JvmStatic
    fun hidePassword(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val queryStart = url.indexOf('?')
        if (queryStart < 0) return url
        val fragmentStart = url.indexOf('#', queryStart).let { if (it < 0) url.length else it }
        val query = url.substring(queryStart + 1, fragmentStart)
        val masked = query.split('&').joinToString("&") { pair ->
            val eq = pair.indexOf('=')
            if (eq > 0 && pair.substring(0, eq).lowercase(Locale.US) in PASSWORD_PARAMS) {
                pair.substring(0, eq + 1) + MASK
            } else {
                pair
            }
        }
        return url.substring(0, queryStart + 1) + masked + url.substring(fragmentStart)
    }

    /**
     * The url trimmed, with https:// added when it names no scheme; null when nothing is left or it
     * has no host.
     */
    @JvmStatic
    fun formatUrl(url: String?): String? {
        val trimmed = url?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        val withScheme = if (Uri.parse(trimmed).scheme.isNullOrEmpty()) "https://$trimmed" else trimmed
        val uri = Uri.parse(withScheme)
        val scheme = uri.scheme?.lowercase(Locale.US)
        if ((scheme == "http" || scheme == "https") && uri.host.isNullOrEmpty()) return null
        return withScheme
    }
}
