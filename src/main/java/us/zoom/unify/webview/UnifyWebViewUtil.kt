package us.zoom.unify.webview

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Window
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.WorkerThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UnifyMessageChecker
import us.zoom.proguard.HealthCheckListener
import us.zoom.proguard.ZmUrlUtils
import us.zoom.unify.webview.clipboard.UnifyWebViewClipboardUtil
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl
import us.zoom.unify.webview.internal.UnifyWebViewShareUtil
import us.zoom.unite.base.UnifyWebviewFileInfo
import us.zoom.videomeetings.AppResources

object UnifyWebViewUtil {

    private const val LOG_TAG = "UnifyWebViewUtil"
    /**
     * Prepended to a package version name that lacks it; the user-agent fallback regex looks for
     * the same literal.
     */
    private const val CHROME_PREFIX = "Chrome/"

    /**
     * The platform android.webkit has no document-start scripts (only androidx.webkit, not in this
     * build), so the preload script is always injected by evaluateJavascript.
     */
    private const val DOCUMENT_START_SCRIPT_SUPPORTED = false

    /**
     * Shared cache for getWebViewVersionInUse. An empty value means either nothing has been
     * resolved yet or the last lookup failed, so the next call repeats the lookup.
     */
    private var cachedWebViewVersion = ""

    /**
     * Get current app global language string
     * @param context Context
     * @return Global language string
     */
    fun getGlobalLang(context: Context?): String {
        // A null context yields "" instead of an exception, so callers must accept "" as meaning
        // no language.
        if (context == null) {
            Logger2.error(LOG_TAG, "getGlobalLang, context is null")
            return ""
        }

        // The resource holds the app's language code. Three codes are rewritten: "jp-JP" becomes
        // "ja-JP", and likewise for the Korean and Swedish codes. Any other value, such as
        // "en-US", passes through unchanged.
        val appLang = context.resources.getString(AppResources.string.unifywebview_cmm_language_code)
        return when (appLang) {
            "ko-KO" -> "ko-KR"
            "jp-JP" -> "ja-JP"
            "sv-SV" -> "sv-SE"
            else -> appLang
        }
    }

    /**
     * Returns the system default user agent from WebSettings.getDefaultUserAgent. This is not the
     * agent string set on any particular WebView's settings. A null context gives "".
     */
    fun getOriginalUserAgent(context: Context?): String {
        if (context == null) {
            Logger2.error(LOG_TAG, "getOriginalUserAgent, context is null")
            return ""
        }

        val userAgentDefault = WebSettings.getDefaultUserAgent(context)
        Logger2.debug(LOG_TAG, "getOriginalUserAgent = $userAgentDefault")
        return userAgentDefault
    }

    /**
     * Get WebView Chrome version in current Android OS
     *
     * @param context Context
     * @return WebView version in use
     */
    fun getWebViewVersionInUse(context: Context?): String {
        if (context == null) {
            Logger2.error(LOG_TAG, "getWebViewVersionInUse, context is null")
            return ""
        }

        // Only the first successful lookup does real work; later calls return the cache. On API
        // 26+ the current WebView package supplies the version. Below that, webViewPkg is always
        // null and the user-agent fallback runs.
        if (cachedWebViewVersion.isEmpty()) {
            val webViewPkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
            val webViewPkgVer = webViewPkg?.versionName
            if (webViewPkg != null && !webViewPkgVer.isNullOrEmpty()) {
                cachedWebViewVersion = webViewPkgVer
                // add CHROME_PREFIX if it is not prefixed
                if (cachedWebViewVersion.isNotEmpty() && !cachedWebViewVersion.startsWith(CHROME_PREFIX)) {
                    // Example: a versionName of "120.0.6099.43" is stored as
                    // "Chrome/120.0.6099.43". A name that already starts with Chrome/ is kept as
                    // it is.
                    cachedWebViewVersion = CHROME_PREFIX + cachedWebViewVersion
                }
            } else {
                // fall back to reading the version from the WebView user agent
                try {
                    // Building a throwaway WebView is the costly part of the fallback, and the
                    // cache spares later calls from repeating it. The regex takes the first
                    // Chrome/ token, so an agent containing "Chrome/120.0.6099.43 Mobile" yields
                    // "Chrome/120.0.6099.43". No match leaves the cache empty.
                    val webView = WebView(context)
                    val userAgent: String = webView.settings.userAgentString
                    val pattern: Pattern = Pattern.compile("Chrome/[\\d\\.]*")
                    val matcher: Matcher = pattern.matcher(userAgent)
                    if (matcher.find()) {
                        cachedWebViewVersion = matcher.group()
                    }
                } catch (e: Exception) {
                    Logger2.error(LOG_TAG, "getWebViewVersionInUse, exception")
                    cachedWebViewVersion = ""
                }
            }
        }

        Logger2.debug(LOG_TAG, "getWebViewVersionInUse = $cachedWebViewVersion")
        return cachedWebViewVersion
    }

    /**
     * Whether current is in dark mode
     *
     * @param context Context
     * @return true if dark mode is enabled
     */
    fun isDarkThemeMode(context: Context?): Boolean {
        if (context == null) {
            Logger2.error(LOG_TAG, "isDarkThemeMode, context is null")
            return false
        }

        // The flag is read from a boolean resource, so it follows whichever resource value the
        // context's current configuration selects. A null context reports false.
        val isDark = context.resources.getBoolean(
            AppResources.bool.unifywebview_is_night_ui
        )
        return isDark
    }

    /**
     * Maps isDarkThemeMode onto "dark" or "light", so a null context reports "light".
     */
    fun getThemeMode(context: Context?): String {
        val isDark = isDarkThemeMode(context)
        return if (isDark) "dark" else "light"
    }

    /**
     * Get MIME type from filepath
     * @param filepath File path
     * @return File MIME type
     */
    private fun getMimeType(filepath: String): String {
        // Returns "" for an empty path, a path without an extension, or an extension MimeTypeMap
        // does not know; the result is never null.
        if (StringUtils.isEmpty(filepath)) {
            return ""
        }
        val extension = FileUtils.getFileExtension(filepath)
        if (StringUtils.isEmpty(extension)) {
            return ""
        }
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return if (StringUtils.isEmpty(type)) "" else type ?: ""
    }

    /**
     * A Fragment supplies its activity's window, which is null while the fragment is detached. An
     * Activity supplies its own window. Any other LifecycleOwner yields null.
     */
    fun findWindow(owner: LifecycleOwner?): Window? {
        return when (owner) {
            is Fragment -> owner.activity?.window
            is Activity -> owner.window
            else -> null
        }
    }

    /**
     * Uses the same dispatch as findWindow. A Fragment gives its context, null when detached. An
     * Activity is itself the context.
     */
    fun getContextFromOwner(owner: LifecycleOwner?): Context? {
        return when (owner) {
            is Fragment -> owner.context
            is Activity -> owner
            else -> null
        }
    }

    /**
     * Fetches the preload script from the listener and runs it once with evaluateJavascript in the
     * document the WebView currently holds, so each new page needs another call. Does nothing when
     * the document-start flag is set, the WebView is null, or no script text is returned.
     */
    fun injectPreloadJsForMainFrame(webView: WebView?, uniteSink: HealthCheckListener?) {
        Logger2.info(LOG_TAG, "tryToInjectPreloadJavascriptForMainFrame Start")
        if (DOCUMENT_START_SCRIPT_SUPPORTED) {
            Logger2.info(
                LOG_TAG,
                "tryToInjectPreloadJavascriptForMainFrame, WebViewFeature.DOCUMENT_START_SCRIPT feature is supported"
            )
            return
        }
        if (webView == null) {
            Logger2.error(LOG_TAG, "tryToInjectPreloadJavascriptForMainFrame, webview is null")
            return
        }
        val javascript = uniteSink?.onGetPreloadJavascript()
        if (StringUtils.isEmpty(javascript)) {
            Logger2.error(
                LOG_TAG,
                "tryToInjectPreloadJavascriptForMainFrame, javascript is null or empty"
            )
            return
        }

        // The script's completion value is only logged, through logMainFrameResult.
        webView.evaluateJavascript(javascript!!) { result ->
            logMainFrameResult(result)
        }
    }

    /**
     * Serves zmdf URIs from local files. The listener turns the full URI string into an error code
     * and an output path; a zero code with an existing file gives a response that streams that
     * file. Any other scheme, a missing listener, a non-zero code or a missing file returns null,
     * which leaves the request to the WebView.
     */
    @WorkerThread
    fun shouldInterceptZmdfRequest(uri: Uri, uniteSink: HealthCheckListener?): WebResourceResponse? {
        if (uniteSink == null) {
            Logger2.info(LOG_TAG, "shouldInterceptZmdfRequest, nativeImpl is null!!!")
            return null
        }
        // The case-insensitive comparison also accepts "ZMDF". A null scheme compares unequal
        // under Kotlin's nullable equals, so such URIs fall through to null.
        if (uri.scheme.equals("zmdf", ignoreCase = true)) {
            val zmdfEntity = uniteSink.onTranslateZmdfPath(uri.toString())
            Logger2.debug(
                LOG_TAG,
                "shouldInterceptZmdfRequest, result=${zmdfEntity.errorCode}, path=${zmdfEntity.outPath}"
            )
            return if (zmdfEntity.errorCode != 0) {
                Logger2.info(
                    LOG_TAG,
                    "shouldInterceptZmdfRequest, get error: ${zmdfEntity.errorCode}"
                )
                null
            } else {
                val file = File(zmdfEntity.outPath)
                if (file.exists()) {
                    // The BufferedInputStream is required because
                    // URLConnection.guessContentTypeFromStream returns null for streams without
                    // mark support. It peeks at the leading bytes and resets, so the response
                    // still starts at byte zero. The open stream is handed to the response, and a
                    // null sniffed type is passed through as is.
                    val inputStream = BufferedInputStream(FileInputStream(file))
                    val mimeType = URLConnection.guessContentTypeFromStream(inputStream)
                    WebResourceResponse(mimeType, null, inputStream)
                } else {
                    Logger2.info(
                        LOG_TAG,
                        "shouldInterceptZmdfRequest, but file not exist!! path=${file.path}"
                    )
                    null
                }
            }
        }
        return null
    }

    /**
     * From a Fragment the child manager is used; from a FragmentActivity, the support manager. A
     * plain Activity or any other owner yields null.
     */
    fun getFragmentManager(owner: LifecycleOwner): FragmentManager? {
        return when (owner) {
            is Fragment -> owner.childFragmentManager
            is FragmentActivity -> owner.supportFragmentManager
            else -> null
        }
    }

    /**
     * Closes whatever hosts the WebView registered under webViewId. The host is found through the
     * service registry and the controller's lifecycle owner. An unknown id or a missing owner only
     * logs an error.
     */
    fun closeWebView(webViewId: String) {
        val webViewInstance = UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId)
        if (webViewInstance == null) {
            Logger2.error(LOG_TAG, "closeWebView to a null webview instance")
            return
        }
        val unifyWebViewController = webViewInstance.getController()
        val lifecycleOwner = unifyWebViewController?.getLifecycleOwner()
        if (lifecycleOwner == null) {
            Logger2.error(LOG_TAG, "closeWebView lifecycleOwner is null")
            return
        }
        Logger2.info(LOG_TAG, "closeWebView webViewId=$webViewId")
        // DialogFragment must be tested before Fragment because it is a Fragment subclass; with
        // the Fragment case first, a dialog would finish its whole activity instead of being
        // dismissed. A DialogFragment with no dialog object finishes its activity.
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
        // state is saved. Other owner types are ignored.
        when (lifecycleOwner) {
            is DialogFragment -> {
                if (lifecycleOwner.dialog != null) {
                    lifecycleOwner.dismissAllowingStateLoss()
                } else {
                    lifecycleOwner.activity?.finish()
                }
            }
            is Fragment -> {
                lifecycleOwner.activity?.finish()
            }
            is Activity -> {
                lifecycleOwner.finish()
            }
        }
    }

    /**
     * Extract the "functionName" value from a raw JSON message
     */
    private fun getFunctionName(jsonMsg: String): String {
        // Matches the exact text "functionName":"value" with no whitespace around the colon and no
        // escaped quote in the value. For {"functionName":"mobile.shareContent"} it returns
        // mobile.shareContent, while "functionName": "x" with a space gives "". The first
        // occurrence anywhere in the text wins, even inside a nested object.
        val matcher = Pattern.compile("\"functionName\":\"([^\"]+)\"").matcher(jsonMsg)
        if (matcher.find()) {
            return matcher.group(1) ?: ""
        }
        return ""
    }

    /**
     * Applies the same guards as injectPreloadJsForMainFrame, then has the main frame evaluate a
     * wrapper that pushes the preload script into the iframes present at that moment. Iframes
     * added later are not found by querySelectorAll and get nothing unless this runs again.
     */
    fun injectPreloadJsForIFrames(webView: WebView?, uniteSink: HealthCheckListener?) {
        Logger2.debug(LOG_TAG, "injectPreloadJavascriptForIFrames Start")
        if (DOCUMENT_START_SCRIPT_SUPPORTED) {
            Logger2.info(
                LOG_TAG,
                "tryToInjectPreloadJavascriptForMainFrame, WebViewFeature.DOCUMENT_START_SCRIPT feature is supported"
            )
            return
        }
        if (webView == null) {
            Logger2.error(LOG_TAG, "injectPreloadJavascriptForIFrames, webview is null")
            return
        }
        val javascript = uniteSink?.onGetPreloadJavascript()
        if (StringUtils.isEmpty(javascript)) {
            Logger2.error(LOG_TAG, "injectPreloadJavascriptForIFrames, javascript is null or empty")
            return
        }

        // Escape the script so it can be embedded in a single-quoted JS string literal
        val escapedJs = javascript!!
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")

        // The escaping above handles backslashes first so that the backslashes added for quotes
        // and control characters are not doubled: script text a'b\c becomes a\'b\\c inside the
        // single-quoted literal jsToInject. A newline becomes the two characters \n.
        val injectScript = "\n                (function() {\n                    try {\n                        var jsToInject = '" +
            escapedJs +
            "';\n                        \n                        // Find all iframes in the current document\n                        var iframes = document.querySelectorAll('iframe');\n                        \n                        iframes.forEach(function(iframe) {\n                            try {\n                                console.log('found iframe:' + iframe.src)\n                            \n                                // Wait for iframe to load before injecting\n                                iframe.addEventListener('load', function() {\n                                    console.log('on receive load event:' + iframe.src)\n                                    \n                                    if (iframe.preloadJsInjected == true) {\n                                        return;\n                                    }\n                                \n                                    try {\n                                        var iframeDoc = iframe.contentDocument || iframe.contentWindow.document;\n                                        var script = iframeDoc.createElement('script');\n                                        script.textContent = jsToInject;\n                                        iframeDoc.head.appendChild(script);\n                                        \n                                        iframe.preloadJsInjected = true;\n                                        console.log('JavaScript injected into iframe successfully: ' + iframe.src);\n                                    } catch (iframeError) {\n                                        console.warn('Cross-origin restriction or error injecting into iframe:', iframeError);\n                                        // Fallback: try to inject via postMessage if possible\n                                        try {\n                                            iframe.contentWindow.postMessage({\n                                                type: 'injectScript',\n                                                script: jsToInject\n                                            }, '*');\n                                            \n                                            iframe.preloadJsInjected = true;\n                                        } catch (postMessageError) {\n                                            console.error('PostMessage injection also failed:', postMessageError);\n                                        }\n                                    }\n                                });\n                                \n                                // If iframe is already loaded\n                                if (iframe.contentDocument && iframe.contentDocument.readyState === 'complete') {\n                                    console.log('dispatchEvent load:' + iframe.src);\n                                    \n                                    iframe.dispatchEvent(new Event('load'));\n                                }\n                            } catch (e) {\n                                console.error('Error processing iframe:', e);\n                            }\n                        });\n                        \n                        console.log('Calling iframe JavaScript injection completed');\n                    } catch (e) {\n                        console.error('Error in calling iframe JavaScript injection:', e);\n                    }\n                })()\n            "

        // For each iframe, the wrapper adds a load listener. The listener appends a script element
        // holding the preload text to the iframe's head and sets iframe.preloadJsInjected, so
        // repeated load events inject only once. If the iframe document cannot be reached, the
        // listener posts {type:'injectScript', script} to the iframe with target origin '*' and
        // marks it done as well. An iframe already at readyState complete gets a synthetic load
        // event so the listener runs at once.
        webView.evaluateJavascript(injectScript) { result ->
            logIframeInjectionResult(result)
        }
    }

    /**
     * Delegates to ZmUrlUtils.formatUrl and turns a null input or a null result into "", so
     * callers never receive null.
     */
    fun formatUrl(url: String?): String {
        if (url != null) {
            val formatted = ZmUrlUtils.formatUrl(url)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    /**
     * Create a webview for a dialog and return the id of its controller
     */
    fun createDialogWebView(
        context: Context,
        param: ZmHybridProtos.UnifyWebViewDialogParam,
        outputParam: UnifyWebViewData.UnifyWebViewDialogParam
    ): String {
        // Builds a popup controller whose home URL is the dialog URL, binds it to a new
        // UnifyWebView, and writes pixel heights into outputParam. The return value is the
        // controller's webViewId.
        val controller = UnifyWebViewController()
        val builder = UnifyWebViewData.InitConfig.InitConfigBuilder().setAppType(param.moduleType).setPopup(true)
        controller.setupWithConfig(builder.setHomeUrl(param.openUrl).build())
        val unifyWebView = UnifyWebView(context)
        unifyWebView.bindController2(controller)
        if (!StringUtils.isEmpty(param.openUrl)) {
            // Loading is posted to the view's message queue, so it runs on a later turn rather
            // than inside this call. An empty URL means nothing is loaded.
            unifyWebView.post { loadDialogUrl(param, unifyWebView) }
        }
        // Ratios are accepted only in (0, 1]. For example, 0.5 on a 2400 px display gives
        // minHeight 1200, while 0 or 1.5 leaves outputParam.minHeight untouched.
        if (param.minHeightRatio > 0.0f && param.minHeightRatio <= 1.0f) {
            val displayHeight = DisplayUtils.getDisplayHeight(context)
            outputParam.minHeight = (param.minHeightRatio * displayHeight).toInt()
        }
        // The maximum follows the same rule: 0.9 × 2400 px gives 2160, with the fraction dropped
        // by toInt.
        if (param.maxHeightRatio > 0.0f && param.maxHeightRatio <= 1.0f) {
            val displayHeight = DisplayUtils.getDisplayHeight(context)
            outputParam.maxHeight = (param.maxHeightRatio * displayHeight).toInt()
        }
        return controller.webViewId
    }

    /**
     * Handle mobile share messages natively
     *
     * @return true if the message was handled
     */
    @WorkerThread
    fun handleMobileMessage(webViewId: String, jsonMsg: String): Boolean {
        // Only two function names are handled here, each delegated to UnifyWebViewShareUtil
        // together with the raw message. Any other name, or a name getFunctionName cannot extract,
        // returns false and leaves the message unhandled.
        val functionName = getFunctionName(jsonMsg)
        if (functionName.isNotEmpty()) {
            if (functionName == "mobile.shareContent") {
                return UnifyWebViewShareUtil.shareContent(webViewId, jsonMsg)
            }
            if (functionName == "mobile.saveImageToAlbum") {
                return UnifyWebViewShareUtil.saveImageToAlbum(webViewId, jsonMsg)
            }
        }
        return false
    }

    /**
     * Receives the message to forward after preprocessing, either rewritten JSON or the original
     * text. As a fun interface, it can be passed as a lambda.
     */
    fun interface PreprocessCallback {
        fun onPreprocessed(preprocessResult: String)
    }

    /**
     * Checks for a WebView and a non-empty preload script, then only logs. With
     * DOCUMENT_START_SCRIPT_SUPPORTED false, it reports the feature as unsupported and registers
     * nothing; injection is left to the evaluateJavascript paths.
     */
    fun addDocumentStartScript(webView: WebView?, uniteSink: HealthCheckListener?) {
        Logger2.info(LOG_TAG, "tryToAddDocumentStartJavaScript Start")
        if (webView == null) {
            Logger2.error(LOG_TAG, "tryToAddDocumentStartJavaScript, webview is null")
            return
        }
        val javascript = uniteSink?.onGetPreloadJavascript()
        if (StringUtils.isEmpty(javascript)) {
            Logger2.error(
                LOG_TAG,
                "tryToAddDocumentStartJavaScript, javascript is null or empty"
            )
            return
        }
        if (DOCUMENT_START_SCRIPT_SUPPORTED) {
            Logger2.info(LOG_TAG, "tryToAddDocumentStartJavaScript, js code has been added")
        } else {
            Logger2.warn(
                LOG_TAG,
                "tryToAddDocumentStartJavaScript, the WebViewFeature.DOCUMENT_START_SCRIPT is not supported"
            )
        }
    }

    /**
     * Rewrites clipboard bridge messages and delivers the result through callback, since the
     * clipboard preprocessing answers through its own lambda. A message that fails to parse, is
     * not a clipboard call, or whose preprocessing fails is passed on as the original text.
     */
    fun preprocessJsMessageWithCallback(jsonMsg: String, callback: PreprocessCallback) {
        try {
            val startTime = System.currentTimeMillis()
            val json = JSONObject(jsonMsg)
            val parseTime = System.currentTimeMillis() - startTime
            Logger2.debug(LOG_TAG, "preprocessJSMessageWithCallback, new JSONObject cost ${parseTime}ms")

            // V2 messages carry their call inside "payload". Only messages UnifyMessageChecker
            // flags as clipboard writes are rewritten; every other v2 message, reads included,
            // passes through untouched.
            if (UnifyMessageChecker.isV2Message(json)) {
                if (UnifyMessageChecker.isClipboardWrite(json)) {
                    val payload = json.optString("payload")
                    // The payload is read with optString and parsed again. A missing payload gives
                    // "", which throws JSONException; the catch below then forwards the original
                    // message.
                    val payloadJson = JSONObject(payload)
                    val param = payloadJson.optString("params")
                    UnifyWebViewClipboardUtil.preprocessClipboardWriteParam(param) { result: String, success: Boolean ->
                        handleClipboardWriteResult(jsonMsg, payloadJson, json, callback, result, success)
                    }
                } else {
                    callback.onPreprocessed(jsonMsg)
                }
            } else {
                // V1 messages carry functionName and params at the top level. Both clipboard.write
                // and clipboard.read are preprocessed, with params in its string form ("" when
                // absent).
                val param = json.optString("params")

                val needWrite = "clipboard.write" == json.optString("functionName")
                val needRead = "clipboard.read" == json.optString("functionName")

                if (needWrite) {
                    UnifyWebViewClipboardUtil.preprocessClipboardWriteParam(param) { result: String, success: Boolean ->
                        handleClipboardWriteV1Result(jsonMsg, json, callback, result, success)
                    }
                } else if (needRead) {
                    UnifyWebViewClipboardUtil.preprocessClipboardReadParam(param) { result: String, hasRead: Boolean ->
                        preprocessJsMessage(jsonMsg, json, callback, result, hasRead)
                    }
                } else {
                    callback.onPreprocessed(jsonMsg)
                }
            }
        } catch (e: JSONException) {
            Logger2.warn(
                LOG_TAG,
                "preprocessJSMessage: parse json message error, ${e.message}"
            )
            callback.onPreprocessed(jsonMsg)
        }
    }

    fun isSameOrigin(first: String, second: String): Boolean {
        if (first == second) {
            return true
        }
        val firstUri = Uri.parse(first).normalizeScheme()
        val seconUri = Uri.parse(second).normalizeScheme()
        return firstUri.scheme == seconUri.scheme && firstUri.host == seconUri.host && firstUri.port == seconUri.port
    }

    /**
     * Handle clipboard read result from v1 API
     */
    private fun preprocessJsMessage(
        jsonMsg: String,
        json: JSONObject,
        callback: PreprocessCallback,
        clipboardJson: String,
        readIsSuccess: Boolean
    ) {
        // Handles the v1 clipboard.read result. On success, the top-level params is replaced by
        // the parsed result object and the whole message is re-serialised. A result that is not a
        // JSON object, or a failed read, forwards the original text.
        if (readIsSuccess) {
            try {
                json.put("params", JSONObject(clipboardJson))
                callback.onPreprocessed(json.toString())
            } catch (e: JSONException) {
                Logger2.warn(
                    LOG_TAG,
                    "preprocessJSMessage(v1 clipboard read): parse param json error, ${e.message}"
                )
                callback.onPreprocessed(jsonMsg)
            }
        } else {
            callback.onPreprocessed(jsonMsg)
        }
    }

    /**
     * The method loadDialogUrl call, using headers when they are not empty
     */
    private fun loadDialogUrl(dialogParam: ZmHybridProtos.UnifyWebViewDialogParam, unifyWebView: UnifyWebView) {
        // Headers are sent only when present and non-empty; otherwise the plain loadUrl overload
        // is used.
        if (dialogParam.requestHeaders != null && dialogParam.requestHeaders.headersCount > 0) {
            unifyWebView.loadUrl(dialogParam.openUrl, dialogParam.requestHeaders.headersMap)
        } else {
            unifyWebView.loadUrl(dialogParam.openUrl)
        }
    }

    /**
     * Returns RenderProcessGoneDetail.didCrash: true when the renderer crashed, false when the
     * system killed it.
     */
    fun didRenderProcessCrash(detail: RenderProcessGoneDetail): Boolean {
        return detail.didCrash()
    }

    /**
     * A WebView with no URL yet maps to "".
     */
    fun getCurrentUrl(webView: WebView): String {
        return webView.url ?: ""
    }

    fun formatConsoleMessage(consoleLog: ConsoleMessage): String {
        return if (StringUtils.isEmpty(consoleLog.sourceId())) {
            "[line ${consoleLog.lineNumber()}] : ${consoleLog.message()}"
        } else {
            "${consoleLog.sourceId()} [line ${consoleLog.lineNumber()}] : ${consoleLog.message()}"
        }
    }

    /**
     * Only content: URIs are queried; file paths and other schemes give "". The DISPLAY_NAME of
     * the first row is returned. A null cursor, an empty cursor, a missing column, a null value or
     * any exception all yield "". use closes the cursor on every path.
     */
    fun getFileNameFromContentUri(contentResolver: ContentResolver, uri: Uri): String {
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return ""
        }
        return try {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        cursor.getString(index) ?: ""
                    } else {
                        Logger2.warn(LOG_TAG, "getFileNameFromContentUri: DISPLAY_NAME column not found for uri: $uri")
                        ""
                    }
                } else {
                    Logger2.warn(LOG_TAG, "getFileNameFromContentUri: cursor is empty for uri: $uri")
                    ""
                }
            } ?: run {
                Logger2.warn(LOG_TAG, "getFileNameFromContentUri: query returned null for uri: $uri")
                ""
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "getFileNameFromContentUri: Exception(${e.message}) occurred for uri: $uri")
            ""
        }
    }

    /**
     * Map web resource strings to permission types
     */
    @JvmStatic
    fun mapResourcesToPermissionTypes(resources: Array<String>): IntArray {
        // The two strings equal PermissionRequest.RESOURCE_AUDIO_CAPTURE and
        // RESOURCE_VIDEO_CAPTURE and map to 1 and 2, in input order. Duplicates are kept and any
        // other resource is dropped, so [audio capture, some other resource] gives [1].
        val permissionList = mutableListOf<Int>()

        for (resource in resources) {
            when (resource) {
                "android.webkit.resource.AUDIO_CAPTURE" -> {
                    permissionList.add(1)
                }

                "android.webkit.resource.VIDEO_CAPTURE" -> {
                    permissionList.add(2)
                }
            }
        }

        return permissionList.toIntArray()
    }

    /**
     * Map granted permission types to web resource strings
     */
    @JvmStatic
    fun getWebResourceForPermission(permissionType: Int): String {
        // Inverse of mapResourcesToPermissionTypes for 1 and 2; any other value yields "".
        return when (permissionType) {
            1 -> "android.webkit.resource.AUDIO_CAPTURE"

            2 -> "android.webkit.resource.VIDEO_CAPTURE"

            else -> {
                ""
            }
        }
    }

    @WorkerThread
    fun createRangeResponse(contentResolver: ContentResolver, interceptUri: Uri, uniteSink: HealthCheckListener?): WebResourceResponse? {
        // Serves a byte range of a picked file. A request is taken only when its last path segment
        // equals the listener's intercept path; the pathId query parameter is then resolved to a
        // file id, and rangeStart and rangeEnd choose the bytes. Null means the request is not
        // intercepted, and failed checks return 404 or 400 responses without a body. The stream is
        // declared here so the IOException handler can close it.
        var inputStream: InputStream? = null
        try {
            if (uniteSink == null) {
                return null
            }
            val interceptPath = uniteSink.onGetHttpsFetchInterruptPath()
            if (StringUtils.isEmpty(interceptPath)) {
                return null
            }
            // Example: with intercept path fetch, /api/fetch?pathId=7&rangeStart=0&rangeEnd=100
            // continues, while /api/other returns null.
            if (interceptPath != interceptUri.lastPathSegment) {
                return null
            }
            // Invalid fileId, it must have a value
            val fileId = uniteSink.onGetFilePickerFilePath(interceptUri.getQueryParameter("pathId"))
            if (StringUtils.isEmpty(fileId)) {
                return WebResourceResponse("", "", HttpURLConnection.HTTP_NOT_FOUND,
                    "File is not found, invalid file ID", null, null)
            }

            var rangeStart = 0
            var rangeEnd = 0
            // hasError starts true and is cleared only once both values have parsed.
            var hasError = true
            val rangeStartParam = interceptUri.getQueryParameter("rangeStart")
            val rangeEndParam = interceptUri.getQueryParameter("rangeEnd")

            try {
                rangeStart = Integer.parseInt(rangeStartParam.orEmpty())
                rangeEnd = Integer.parseInt(rangeEndParam.orEmpty())
                hasError = false
            } catch (e: NumberFormatException) {
                hasError = true
            }

            // If either parameter is missing or not an integer, end is set to start so the
            // empty-range check below answers 400. For example, rangeStart=10 with no rangeEnd
            // gives 10–10, and a bad rangeStart leaves start at 0.
            if (hasError) {
                Logger2.error(
                    LOG_TAG,
                    "Invalid region start/end parameter: " + "startRegion(%s), endRegion(%s)", rangeStartParam, rangeEndParam
                )
                rangeEnd = rangeStart
            }
            // A negative start is clamped to 0 and an end below start is raised to start. So
            // rangeStart=50, rangeEnd=20 collapses to 50–50 and is rejected as empty.
            if (rangeStart < 0) {
                rangeStart = 0
            }
            if (rangeEnd < rangeStart) {
                rangeEnd = rangeStart
            }

            Logger2.info(LOG_TAG, "Request: start(%d), end(%d)", rangeStart, rangeEnd)

            // Invalid args
            if (rangeEnd - rangeStart == 0) {
                return WebResourceResponse("", "", HttpURLConnection.HTTP_BAD_REQUEST, "Invalid range parameters", null, null)
            }

            val mimeType: String?
            val fileSystemId: Uri = Uri.parse(fileId!!)

            // A content: id is opened through the ContentResolver and typed with getType. Anything
            // else is treated as a file path; a missing path or a directory throws
            // FileNotFoundException, which the catch answers with 400.
            if (fileSystemId.toString().isNotEmpty() && fileSystemId.scheme == ContentResolver.SCHEME_CONTENT) {
                // Get inputStream back with FileID
                inputStream = contentResolver.openInputStream(fileSystemId)
                if (inputStream == null) {
                    return WebResourceResponse("", "", HttpURLConnection.HTTP_NOT_FOUND, "Can't open stream", null, null)
                }
                mimeType = contentResolver.getType(fileSystemId)
            } else {
                val file = File(fileId)
                if (!file.exists() || !file.isFile) {
                    throw FileNotFoundException()
                } else {
                    inputStream = FileInputStream(fileId)
                    // FileInputStream has no mark support, so guessContentTypeFromStream returns
                    // null for it, and the type then comes from guessContentTypeFromName on the
                    // path.
                    mimeType = URLConnection.guessContentTypeFromStream(inputStream).let { type ->
                        if (StringUtils.isEmpty(type)) {
                            Logger2.error(LOG_TAG, "mime type:%s from stream", type)
                            URLConnection.guessContentTypeFromName(fileId)
                        } else {
                            type
                        }
                    }
                }
            }

            // available() on the freshly opened stream stands in for the file size. A non-positive
            // value is only logged, after which the checks below reject every range.
            val fileSize = inputStream.available()
            if (fileSize <= 0) {
                Logger2.error(LOG_TAG, "Invalid available size: %d", fileSize)
            }

            Logger2.info(LOG_TAG, "File Size: %d", fileSize)

            // Example with 1000 bytes: start 1200 gives 400. Start 1000 passes this test, but end
            // is clamped to 1000 and the next check rejects it. Start 200 with end 5000 becomes
            // 200–1000.
            if (rangeStart > fileSize) {
                inputStream.close()
                return WebResourceResponse(mimeType, "", HttpURLConnection.HTTP_BAD_REQUEST, "Invalid range parameters: rangeStart", null, null)
            }
            if (rangeEnd > fileSize) {
                rangeEnd = fileSize
            }

            // Invalid args
            if (rangeEnd - rangeStart == 0) {
                inputStream.close()
                return WebResourceResponse(mimeType, "", HttpURLConnection.HTTP_BAD_REQUEST, "Invalid range parameters", null, null)
            }

            // The stream is moved forward to rangeStart but not cut at rangeEnd; the body runs to
            // the end of the data, and the range-start and range-end headers carry the bounds. On
            // the isAtLeastU path, skipNBytes throws EOFException, an IOException, when the data
            // is shorter. On the other path, a short skip is only logged.
            if (rangeStart > 0) {
                val skipStart = rangeStart.toLong()
                if (ZmOsUtils.isAtLeastU()) {
                    Logger2.info(LOG_TAG, "skipNBytes: %d", skipStart)
                    inputStream.skipNBytes(skipStart)
                } else {
                    val skippedBytes = inputStream.skip(skipStart)
                    Logger2.info(LOG_TAG, "skip: %d", skipStart)
                    if (skippedBytes != skipStart) {
                        Logger2.error(LOG_TAG, "Skip: %d - %d", rangeStart, skippedBytes)
                    }
                }
            }

            // The open stream is handed to the response and not closed here. The earlier exits
            // after it was opened close it themselves.
            val response = WebResourceResponse(mimeType, "", HttpURLConnection.HTTP_OK, "Success",
                HashMap<String, String>().apply {
                    this["range-start"] = rangeStart.toString()
                    this["range-end"] = rangeEnd.toString()
                }, inputStream
            )
            Logger2.info(LOG_TAG, "Response: start(%d), end(%d)", rangeStart, rangeEnd)
            Logger2.info(LOG_TAG, "File path = %s, mime type = %s", fileId, mimeType)

            return response
        } catch (e: IOException) {
            inputStream?.close()
            if (e is FileNotFoundException) {
                Logger2.error(LOG_TAG, "File is not found")
            } else {
                Logger2.error(LOG_TAG, "Read file error")
            }
            return WebResourceResponse("", "", HttpURLConnection.HTTP_BAD_REQUEST, "Can't read file", null, null)
        }
    }

    fun pathExists(path: String): Boolean {
        if (path.isBlank()) {
            return false
        }

        return try {
            if (path.startsWith("content://")) {
                val context = AppContextHolder.requireApplicationContext()
                val contentResolver = context.contentResolver ?: return false
                val uri = Uri.parse(path)

                checkUriExists(contentResolver, uri, path)
            } else {
                val targetFile = File(path)
                targetFile.exists()
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "checkPathExists: exception(${e.message}) for path: $path")
            false
        }
    }

    /**
     * Check if a content URI points to an existing file
     *
     * @return true if the URI points to an existing file, accessible file, and not in trash
     */
    private fun checkUriExists(contentResolver: ContentResolver, uri: Uri, path: String): Boolean {
        // Check if file is in trash (Android 11+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+, a trashed item counts as missing before the row and stream checks are
            // reached. Otherwise existence requires both a queryable row and a stream that opens.
            if (isInTrash(contentResolver, uri, path)) {
                return false
            }
        }

        // Try to query the file name to verify it exists
        return hasDisplayNameAndStream(contentResolver, uri, path)
    }

    /**
     * Check if file is in trash (Android 11+)
     *
     * @return true if file is in trash, false otherwise
     */
    private fun isInTrash(contentResolver: ContentResolver, uri: Uri, path: String): Boolean {
        // Reads the is_trashed column of the first row; only the value 1 counts as trashed. A
        // missing column, an empty cursor or a query exception all give false, leaving the
        // decision to the row and stream checks. The return true inside use is a non-local return
        // that still closes the cursor.
        return try {
            val trashed = contentResolver.query(
                uri,
                arrayOf("is_trashed"),
                null, null, null
            )

            trashed?.use { trashCursor ->
                if (trashCursor.moveToFirst()) {
                    val trashIndex = trashCursor.getColumnIndex("is_trashed")
                    if (trashIndex >= 0) {
                        if (trashCursor.getInt(trashIndex) == 1) {
                            Logger2.info(LOG_TAG, "checkPathExists: file is in trash for path: $path")
                            return true
                        }
                    } else {
                        Logger2.warn(LOG_TAG, "checkPathExists: failed to query trash status for path: $path, trashIndex = $trashIndex")
                    }
                } else {
                    Logger2.warn(LOG_TAG, "checkPathExists: failed to query trash status for path: $path, cursor.moveToFirst() returns false")
                }
            }
            false
        } catch (e: Exception) {
            Logger2.warn(LOG_TAG, "checkPathExists: failed to query trash status, exception (${e.message}) for path: $path")
            // If we can't check trash status, continue with normal check
            false
        }
    }

    /**
     * Check if file has display name and is accessible
     *
     * @return true if file has display name and stream is accessible, false otherwise
     */
    private fun hasDisplayNameAndStream(contentResolver: ContentResolver, uri: Uri, path: String): Boolean {
        // Requires a row for the URI and an input stream that opens; the stream is closed at once
        // by use as return true leaves. A null cursor, an empty cursor, a null stream or any
        // exception gives false.
        return try {
            val cursor = contentResolver.query(
                uri,
                arrayOf(android.provider.MediaStore.MediaColumns.DISPLAY_NAME),
                null, null, null
            ) ?: return false
            cursor.use {
                if (it.moveToFirst()) {
                    // Also try to open the input stream to ensure file actually exists
                    try {
                        contentResolver.openInputStream(uri)?.use { return true }
                        false
                    } catch (e: FileNotFoundException) {
                        Logger2.info(LOG_TAG, "checkPathExists: exception opening stream (${e.message}) for path: $path, file not found")
                        false
                    } catch (e: Exception) {
                        Logger2.error(LOG_TAG, "checkPathExists: exception opening stream (${e.message}) for path: $path")
                        false
                    }
                } else {
                    Logger2.info(LOG_TAG, "checkPathExists: failed to query display name for path: $path, cursor.moveToFirst() returns false")
                    false
                }
            }
        } catch (e: Exception) {
            Logger2.warn(LOG_TAG, "checkPathExists: failed to query display name for path: $path, exception (${e.message}), treating as not found")
            false
        }
    }

    /**
     * Builds file info from a content URI, querying DISPLAY_NAME and SIZE from the first row and
     * filling gaps from descriptor, stream and extension lookups. The cursor is declared outside
     * try so that finally closes it on every path, including the early null return. Any exception
     * gives null.
     */
    private fun getFileInfoFromContentUri(pathOrUri: String): UnifyWebviewFileInfo? {
        var cursor: Cursor? = null
        return try {
            val uri = Uri.parse(pathOrUri)
            val context = AppContextHolder.requireApplicationContext()
            val contentResolver = context.contentResolver
            cursor = contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE), null, null, null)

            if (cursor == null || !cursor.moveToFirst()) {
                Logger2.warn(LOG_TAG, "getFileInfoFromContentUri: cursor is null or empty for uri: $pathOrUri")
                return null
            }

            val displayNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column gives "unknown", but a column that holds null gives
            // null, in which case getMimeType receives "".
            val fileName: String? = if (displayNameIndex >= 0) cursor.getString(displayNameIndex) else "unknown"

            val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            var fileSize = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0L

            // Fallback: try to get size from file descriptor if SIZE column is not available or returns 0
            if (fileSize <= 0L) {
                // statSize from a read-only descriptor is used when positive. The stream's
                // available() is tried only when opening the descriptor throws, not when statSize
                // is 0 or the descriptor is null, so the size can stay 0.
                try {
                    contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                        val statSize = descriptor.statSize
                        if (statSize > 0) {
                            fileSize = statSize
                        }
                    }
                } catch (e: Exception) {
                    Logger2.warn(LOG_TAG, "getFileInfoFromContentUri: failed to get size from openFileDescriptor (${e.message}) for uri: $pathOrUri")
                    // Try input stream as last resort
                    try {
                        contentResolver.openInputStream(uri)?.use { input ->
                            val available = input.available()
                            if (available > 0) {
                                fileSize = available.toLong()
                            }
                        }
                    } catch (e2: Exception) {
                        Logger2.warn(LOG_TAG, "getFileInfoFromContentUri: failed to get size from openInputStream (${e2.message}) for uri: $pathOrUri")
                    }
                }
            }

            // The provider's type takes precedence. Only when it is empty is the type guessed from
            // the name's extension, and that guess can still be "".
            var contentType = contentResolver.getType(uri)
            if (StringUtils.isEmpty(contentType)) {
                contentType = getMimeType(fileName ?: "")
            }

            Logger2.info(LOG_TAG, "getFileInfoFromContentUri success: $pathOrUri, fileName=$fileName, size=$fileSize, contentType=$contentType")

            UnifyWebviewFileInfo(
                uri,
                pathOrUri,
                fileName,
                fileSize,
                contentType
            )
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "getFileInfoFromContentUri: Exception(${e.message}) occurred for uri: $pathOrUri")
            null
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, "getFileInfoFromContentUri: Error closing cursor, (${e.message})")
            }
        }
    }

    /**
     * Get file information from file path
     *
     * @param filePath File path
     * @return UnifyWebViewFileInfo or null if failed
     */
    private fun getFileInfoFromFilePath(filePath: String): UnifyWebviewFileInfo? {
        // Takes the name, length and directory flag directly from java.io.File. A missing path
        // gives null, and the MIME type comes from the name's extension, "" when unknown.
        return try {
            val file = File(filePath)
            if (!file.exists()) {
                Logger2.warn(LOG_TAG, "getFileInfoFromFilePath: file does not exist: $filePath")
                return null
            }

            val fileName = file.name
            val fileSize = file.length()
            val isDirectory = file.isDirectory
            val contentType = getMimeType(fileName)

            Logger2.info(LOG_TAG, "getFileInfoFromFilePath success: $filePath, size=$fileSize, isDirectory=$isDirectory")

            UnifyWebviewFileInfo(
                filePath,
                fileName,
                fileSize,
                contentType,
                isDirectory
            )
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "getFileInfoFromFilePath: Exception(${e.message}) occurred for path: $filePath")
            null
        }
    }

    /**
     * Log iframe injection result
     */
    private fun logIframeInjectionResult(result: String?) {
        Logger2.debug(LOG_TAG, "Iframe JavaScript injection result: $result")
    }

    /**
     * Log main frame injection result
     */
    private fun logMainFrameResult(result: String?) {
        Logger2.info(LOG_TAG, "tryToInjectPreloadJavascriptForMainFrame, result: %s", result)
    }

    /**
     * Handle clipboard write result from v2 API
     *
     * @param jsonMsg Original JSON message
     * @param payload Payload JSON object
     * @param json Main JSON object
     * @param callback Preprocess callback
     * @param clipboardParams Clipboard parameters JSON string
     * @param success Whether clipboard write was successful
     */
    private fun handleClipboardWriteResult(
        jsonMsg: String,
        payload: JSONObject,
        json: JSONObject,
        callback: PreprocessCallback,
        clipboardParams: String,
        success: Boolean
    ) {
        // On success, the parsed params replace payload.params, and the payload is put back into
        // the message as a JSON object even if it arrived as a string. A result that is not a JSON
        // object, or a failed preprocessing, forwards the original text.
        if (success) {
            try {
                payload.put("params", JSONObject(clipboardParams))
                json.put("payload", payload)
                callback.onPreprocessed(json.toString())
            } catch (e: JSONException) {
                Logger2.warn(
                    LOG_TAG,
                    "preprocessJSMessage(v2 clipboard write): parse param json error, ${e.message}"
                )
                callback.onPreprocessed(jsonMsg)
            }
        } else {
            callback.onPreprocessed(jsonMsg)
        }
    }

    /**
     * Handle clipboard write result from v1 API
     *
     * @param jsonMsg Original JSON message
     * @param json Main JSON object
     * @param callback Preprocess callback
     * @param clipboardParams Clipboard parameters JSON string
     * @param success Whether clipboard write was successful
     */
    private fun handleClipboardWriteV1Result(
        jsonMsg: String,
        json: JSONObject,
        callback: PreprocessCallback,
        clipboardParams: String,
        success: Boolean
    ) {
        // Follows the same rule as the v2 handler, except that params sits at the top level of the
        // message.
        if (success) {
            try {
                json.put("params", JSONObject(clipboardParams))
                callback.onPreprocessed(json.toString())
            } catch (e: JSONException) {
                Logger2.warn(
                    LOG_TAG,
                    "preprocessJSMessage(v1 clipboard write): parse param json error, ${e.message}"
                )
                callback.onPreprocessed(jsonMsg)
            }
        } else {
            callback.onPreprocessed(jsonMsg)
        }
    }

    /**
     * Generate MD5 hash of a string
     *
     * @param input Input string
     * @return MD5 hash in hexadecimal format
     */
    fun computeMd5(input: String): String {
        // Empty input returns "" rather than a digest. Otherwise the UTF-8 bytes are hashed and
        // each of the 16 digest bytes is masked with 0xff before formatting, giving 32 lowercase
        // hex characters. Without the mask, the byte -1 would print as sign-extended ffffffff;
        // with it, it prints as ff.
        if (StringUtils.isEmpty(input)) {
            return ""
        }
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray(StandardCharsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }


    /**
     * Get file information from file path or content URI
     *
     * @param pathOrUri File path (absolute path) or content URI (content:// scheme)
     * @return UnifyWebViewFileInfo or null if file doesn't exist or error occurs
     */
    fun getFileInfo(pathOrUri: String): UnifyWebviewFileInfo? {
        return try {
            if (StringUtils.isEmpty(pathOrUri)) {
                Logger2.warn(LOG_TAG, "getFileInfo: path is null or empty")
                return null
            }

            if (pathOrUri.startsWith("content://")) {
                // Handle content URI
                getFileInfoFromContentUri(pathOrUri)
            } else {
                // Handle file path
                getFileInfoFromFilePath(pathOrUri)
            }
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "getFileInfo: Exception(${e.message}) occurred for path: $pathOrUri")
            null
        }
    }
}
