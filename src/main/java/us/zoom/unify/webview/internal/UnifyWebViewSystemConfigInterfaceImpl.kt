/*
 * Gathers device, client and locale settings for a web page, either as a JSON string that page
 * script can call for or as a string map for native code. Each call to getSystemParam or
 * getSystemParamMap builds a new JSONObject by running every setter listed in keyPairs, so theme,
 * language, time zone and font scale are read at call time. The companion's getDefaultParams
 * builds a smaller map without an instance, using the application context and no listener. The
 * listener is read only when params are built, so setting it later still changes the first-page
 * flag.
 */
package us.zoom.unify.webview.internal

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.webkit.JavascriptInterface
import org.json.JSONObject
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.EmulatorDetector
import us.zoom.proguard.Logger2
import us.zoom.proguard.RootDetector
import us.zoom.proguard.TimeZoneUtils
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.UnifyWebViewUtil
import java.util.TimeZone

internal class UnifyWebViewSystemConfigInterfaceImpl(
    private val context: Context,
) {

    companion object {
        private const val LOG_TAG = "WebViewSystemConfig"

        /**
         * Public, unlike the key constants, so code outside this class can refer to it.
         */
        const val ANDROID_CONFIG_NAME = "android_config"

        private const val KEY_CLIENT_THEME = "clientTheme"
        private const val KEY_CLIENT_VERSION = "clientVersion"
        private const val KEY_BUILD_NUMBER = "buildNumber"
        private const val KEY_TIME_ZONE_OFFSET = "timeZoneOffset"
        private const val KEY_DEVICE_TYPE = "deviceType"
        private const val KEY_GLOBAL_LANG = "globalLang"
        private const val KEY_IS_24_TIME_FORMAT = "is24TimeFormat"
        private const val KEY_IS_FROM_FIRST_PAGE = "isFromFirstPage"
        private const val KEY_OS_VERSION = "osVersion"
        private const val KEY_DEVICE_OS = "deviceOs"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_ARCHITECTURE = "architecture"
        private const val KEY_SYSTEM_FONT_SIZE = "systemFontSize"
        private const val KEY_TIME_ZONE = "timeZone"
        private const val KEY_WEBVIEW_NAME = "webviewName"
        private const val KEY_WEBVIEW_VERSION = "webviewVersion"
        private const val KEY_SKIN = "skin"
        private const val KEY_IS_ROOTED = "isRooted"
        private const val KEY_IS_SIMULATOR = "isSimulator"

        /**
         * Covers only eleven keys: there is no 24-hour, first-page, platform, font-size,
         * webview-name, skin, root or emulator entry. A missing CPU ABI becomes an empty string
         * here, while setArchitecture leaves the key out.
         */
        fun getDefaultParams(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                // 不变的属性
                put(KEY_DEVICE_OS, "android")
                put(KEY_ARCHITECTURE, ZmDeviceUtils.getPreferredCpuABI() ?: "")
                put(
                    KEY_DEVICE_TYPE,
                    if (UnifyWebViewServiceImpl.isTablet(AppContextHolder.requireApplicationContext())) "tablet" else "phone"
                )
                put(KEY_CLIENT_VERSION, UnifyWebViewServiceImpl.getClientVersion())
                put(KEY_BUILD_NUMBER, AppUtils2.getBuildNumber())
                put(KEY_OS_VERSION, Build.VERSION.RELEASE)
                // Uses getWebViewVersionName, while setWebviewVersion uses getWebViewVersion, so
                // the two paths may report different values.
                put(KEY_WEBVIEW_VERSION, AppUtils2.getWebViewVersionName())

                // 可变的属性
                put(
                    KEY_CLIENT_THEME,
                    if (UnifyWebViewUtil.isDarkThemeMode(AppContextHolder.requireApplicationContext())) "dark" else "light"
                )
                put(KEY_GLOBAL_LANG, UnifyWebViewUtil.getGlobalLang(AppContextHolder.requireApplicationContext()))
                put(KEY_TIME_ZONE, TimeZone.getDefault().id)
                put(KEY_TIME_ZONE_OFFSET, TimeZoneUtils.getTimeZoneOffset(TimeZone.getDefault().id))
            }
        }
    }

    /**
     * Each key is paired with a bound setter that receives the key, so a setter never hardcodes
     * its own name. Adding a parameter means adding a constant and one entry here. The list order
     * is the order in which setters write into the JSONObject.
     */
    private val keyPairs: List<Pair<String, (String, JSONObject) -> Unit>> = listOf(
        KEY_CLIENT_THEME to ::setClientTheme,
        KEY_CLIENT_VERSION to ::setClientVersion,
        KEY_BUILD_NUMBER to ::setBuildNumber,
        KEY_TIME_ZONE_OFFSET to ::setTimeZoneOffset,
        KEY_DEVICE_TYPE to ::setDeviceType,
        KEY_GLOBAL_LANG to ::setGlobalLang,
        KEY_IS_24_TIME_FORMAT to ::setIs24TimeFormat,
        KEY_IS_FROM_FIRST_PAGE to ::setIsFromFirstPage,
        KEY_OS_VERSION to ::setOsVersion,
        KEY_DEVICE_OS to ::setDeviceOs,
        KEY_PLATFORM to ::setPlatform,
        KEY_ARCHITECTURE to ::setArchitecture,
        KEY_SYSTEM_FONT_SIZE to ::setSystemFontSize,
        KEY_TIME_ZONE to ::setTimeZone,
        KEY_WEBVIEW_NAME to ::setWebviewName,
        KEY_WEBVIEW_VERSION to ::setWebviewVersion,
        KEY_SKIN to ::setSkin,
        KEY_IS_ROOTED to ::setIsRooted,
        KEY_IS_SIMULATOR to ::setIsEmulator,
    )

    /**
     * A setter may also skip writing, as setSkin and setArchitecture can, so such keys are simply
     * absent from the result.
     */
    private fun buildSystemParams(): JSONObject {
        val params = JSONObject()
        keyPairs.forEach { entry ->
            entry.second(entry.first, params)
        }
        return params
    }

    private fun setClientVersion(key: String, params: JSONObject) {
        params.put(key, UnifyWebViewServiceImpl.getClientVersion())
    }

    private fun setDeviceOs(key: String, params: JSONObject) {
        params.put(key, "android")
    }

    private fun setDeviceType(key: String, params: JSONObject) {
        if (UnifyWebViewServiceImpl.isTablet(context)) {
            params.put(key, "tablet")
        } else {
            params.put(key, "phone")
        }
    }

    private fun setGlobalLang(key: String, params: JSONObject) {
        val lang = UnifyWebViewUtil.getGlobalLang(context)
        params.put(key, lang)
    }

    private fun setIs24TimeFormat(key: String, params: JSONObject) {
        params.put(key, DateFormat.is24HourFormat(context))
    }

    private fun setIsFromFirstPage(key: String, params: JSONObject) {
        // Yields false both when no listener is set and when the listener reports false.
        params.put(key, listener?.isFromFirstPage == true)
    }

    private fun setIsRooted(key: String, params: JSONObject) {
        params.put(key, RootDetector.isRooted())
    }

    private fun setIsEmulator(key: String, params: JSONObject) {
        params.put(key, EmulatorDetector.isEmulator())
    }

    private fun setOsVersion(key: String, params: JSONObject) {
        params.put(key, Build.VERSION.RELEASE)
    }

    private fun setPlatform(key: String, params: JSONObject) {
        params.put(key, "android")
    }

    private fun setSkin(key: String, params: JSONObject) {
        // No value is reported for the skin.
    }

    private fun setSystemFontSize(key: String, params: JSONObject) {
        val fontScale = context.resources.configuration.fontScale
        // Turns the font scale into a pixel-like size based on 16: a scale of 1.0 gives 16.0, and
        // 1.5 gives 24.0. The value is a Float, so getSystemParamMap turns it into text such as
        // "24.0".
        params.put(key, fontScale * 16)
    }

    private fun setTimeZone(key: String, params: JSONObject) {
        params.put(key, TimeZone.getDefault().id)
    }

    private fun setTimeZoneOffset(key: String, params: JSONObject) {
        val zoneId = TimeZone.getDefault().id
        val offset = TimeZoneUtils.getTimeZoneOffset(zoneId)
        params.put(key, offset)
    }

    private fun setWebviewName(key: String, params: JSONObject) {
        val name = AppUtils2.getWebViewPackageName()
        // The match is case-sensitive, because ignoreCase is false. A null package name, or one
        // without that lowercase substring, falls through to the other fixed name.
        if (name != null && name.contains("huawei", false)) {
            params.put(key, "huawei")
        } else {
            params.put(key, "chrome")
        }
    }

    private fun setWebviewVersion(key: String, params: JSONObject) {
        params.put(key, AppUtils2.getWebViewVersion())
    }

    private fun setArchitecture(key: String, params: JSONObject) {
        // If no ABI is found, the key is not written at all.
        ZmDeviceUtils.getPreferredCpuABI()?.let { abi ->
            params.put(key, abi)
        }
    }

    private fun setBuildNumber(key: String, params: JSONObject) {
        params.put(key, AppUtils2.getBuildNumber())
    }

    private fun setClientTheme(key: String, params: JSONObject) {
        if (UnifyWebViewUtil.isDarkThemeMode(context)) {
            params.put(key, "dark")
        } else {
            params.put(key, "light")
        }
    }

    /**
     * Read on every build, so changing it affects only the calls made after the change.
     */
    var listener: UnifyWebViewController? = null

    fun getSystemParamMap(): Map<String, String> {
        val res = mutableMapOf<String, String>()
        val data = buildSystemParams()
        val it = data.keys()
        while (it.hasNext()) {
            val key = it.next()
            val value = data.opt(key)
            // Booleans and numbers become their text form, so true becomes "true" and 16.0 becomes
            // "16.0". Any other type uses toString, and a null value becomes an empty string.
            when (value) {
                is String -> res[key] = value
                is Boolean -> res[key] = "$value"
                is Number -> res[key] = "$value"
                else -> res[key] = value?.toString() ?: ""
            }
        }
        Logger2.d(LOG_TAG, "getSystemParamMap, res=$res")
        return res
    }

    /**
     * Callable from page script once this instance is registered with a WebView. Such calls arrive
     * on a WebView background thread, so each setter's lookups run off the main thread.
     */
    @JavascriptInterface
    fun getSystemParam(): String {
        val res = buildSystemParams()
        Logger2.d(LOG_TAG, "getSystemParam, res=$res")
        // Returns the serialized JSON text, so the page gets native booleans and numbers rather
        // than the strings that getSystemParamMap produces.
        return res.toString()
    }
}
