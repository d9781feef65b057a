/*
 * Top-level helpers shared across the app: main-thread dispatch through UiThread, paired setters
 * and getters on a result HashMap under FlyConstants keys, connectivity and permission checks,
 * toasts and log-tag naming. A value written with addData, addMessage or addParams is read back by
 * the matching getter under the same key, and those getters return an empty string when the key is
 * missing. The JvmName makes the Java class FlyExtensionsKt, and the FlyExtensions object
 * re-exports many of these helpers as static methods.
 */
@file:JvmName("FlyExtensionsKt")

package com.norroria

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.norroria.api.ChatManager
import com.norroria.flycommons.FlyConstants

/**
 * Runs the action inline when already on the main thread; otherwise it is posted to the main
 * Handler, so the call returns before the action runs.
 */
fun runOnUiThread(action: () -> Unit) {
    if (Thread.currentThread() == UiThread.mainThread) {
        action()
    } else {
        UiThread.mainHandler.post { action() }
    }
}

fun runOnUiThread(action: Runnable) {
    if (Thread.currentThread() == UiThread.mainThread) {
        action.run()
    } else {
        UiThread.mainHandler.post { action.run() }
    }
}

fun HashMap<String, Any>.addData(data: Any) {
    this[FlyConstants.DATA] = data
}

fun HashMap<String, Any>.addHttpStatusCode(httpStatusCode: Int) {
    this[FlyConstants.HTTP_STATUS_CODE] = httpStatusCode
}

fun HashMap<String, Any>.addMessage(message: String) {
    this[FlyConstants.MESSAGE] = message
}

/**
 * A null key stores the value under FlyConstants.PARAMS, which is where getParams() with no key
 * reads it back.
 */
fun HashMap<String, Any>.addParams(data: Any, key: String? = null) {
    this[key ?: FlyConstants.PARAMS] = data
}

fun Context.checkInternetAndExecute(
    showToast: Boolean = true,
    function: () -> Unit
) {
    // With no connection the function is skipped, and a toast from the string resource is shown
    // only if showToast is true.
    if (isInternetAvailable(this)) {
        function()
    } else {
        if (showToast) {
            flyToast(getString(R.string.fly_no_internet_toast_message))
        }
        return
    }
}

fun emptyStringFE(): String { return "" }

fun Context.flyToast(message: String?, shortDuration: Boolean = false) {
    // A null message shows nothing; when shortDuration is false, Toast.LENGTH_LONG is used.
    message?.let { msg ->
        if (shortDuration) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
    }
}

fun HashMap<String, Any>.getData(): Any {
    return if (this.containsKey(FlyConstants.DATA)) this[FlyConstants.DATA]!! else emptyStringFE()
}

/**
 * Reading this on a when statement makes it an expression, so the compiler requires every case to
 * be handled.
 */
inline val <T> T.exhaustive: T
    get() = this

fun HashMap<String, Any>.getHttpStatusCode(): Int {
    // Falls back to 500 when the key is absent or holds a non-Int, such as a Long or the String
    // "200".
    return (this[FlyConstants.HTTP_STATUS_CODE] as? Int) ?: 500
}

fun HashMap<String, Any>.getMessage(): String {
    return if (this.containsKey(FlyConstants.MESSAGE)) this[FlyConstants.MESSAGE].toString() else emptyStringFE()
}

fun HashMap<String, Any>.getParams(
    key: String? = null
): Any {
    return if (key == null) {
        if (this.containsKey(FlyConstants.PARAMS)) this[FlyConstants.PARAMS]!! else emptyStringFE()
    } else {
        if (this.containsKey(key)) this[key]!! else emptyStringFE()
    }
}

fun getString(@StringRes id: Int) : String {
    return ChatManager.applicationContext.getString(id)
}

/**
 * Tags are cut to 23 characters, the Android log tag length limit. An anonymous class has an empty
 * simple name, so the full name is used and its last 23 characters kept:
 * com.norroria.SomeActivity$1 (27 characters) becomes norroria.SomeActivity$1; other classes keep
 * the first 23 characters of the simple name.
 */
fun Any.getTAG(): String {
    return if (javaClass.isAnonymousClass) {
        var name = javaClass.name
        if (name.length > 23) name = name.substring(name.length - 23, name.length)
        name
    } else {
        var simpleName = javaClass.simpleName
        if (simpleName.length > 23) simpleName = simpleName.substring(0, 23)
        simpleName
    }
}

inline fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    // all() is true for an empty vararg, so a call with no elements runs the closure with an empty
    // list.
    if (elements.all { it != null }) {
        closure(elements.filterNotNull())
    }
}

fun isCurrentThreadIsMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread

fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // True only when an active network exists and reports itself connected.
    return if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected) true else false
}

fun Context.isNotificationPermissionAllowed(
    permission: String,
): Boolean {
    // Below API 33 there is no runtime notification permission, so the result is true whatever
    // permission is passed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

fun Context.isPermissionAllowed(
    permission: String,
): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.isWritePermissionAllowed(
    permission: String
): Boolean {
    // Q is API 29, so from API 30 the result is true without checking the grant; on 29 and below
    // the permission must be granted.
    val isAboveAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    val permission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED || isAboveAndroidQ
    return permission
}

fun String?.returnEmptyIfNull(): String { return this ?: emptyStringFE() }

fun <T> returnEmptyListIfNull(nullableList: List<T>?): List<T> {
    // Null and empty both give emptyList(); a non-empty list is returned as the same instance.
    return if (nullableList == null || nullableList.isEmpty()) {
        emptyList()
    } else {
        nullableList
    }
}

/**
 * The helpers above as static members, for Java code and for Kotlin code that names them through
 * FlyExtensions.
 */
object FlyExtensions {
    const val TAG = "FlyExtensions"

    @JvmStatic
    fun runOnUiThread(action: Runnable) = com.norroria.runOnUiThread(action)

    @JvmStatic
    fun runOnUiThread(action: () -> Unit) = com.norroria.runOnUiThread(action)

    @JvmStatic
    fun addData(map: HashMap<String, Any>, data: Any) = map.addData(data)

    @JvmStatic
    fun addHttpStatusCode(map: HashMap<String, Any>, httpStatusCode: Int) = map.addHttpStatusCode(httpStatusCode)

    @JvmStatic
    fun addMessage(map: HashMap<String, Any>, message: String) = map.addMessage(message)

    @JvmStatic
    @JvmOverloads
    fun addParams(map: HashMap<String, Any>, data: Any, key: String? = null) = map.addParams(data, key)

    @JvmStatic
    fun getData(map: HashMap<String, Any>): Any = map.getData()

    @JvmStatic
    fun getHttpStatusCode(map: HashMap<String, Any>): Int = map.getHttpStatusCode()

    @JvmStatic
    fun getMessage(map: HashMap<String, Any>): String = map.getMessage()

    @JvmStatic
    fun emptyStringFE(): String = com.norroria.emptyStringFE()

    @JvmStatic
    fun getString(@StringRes id: Int): String = com.norroria.getString(id)

    @JvmStatic
    fun getTAG(any: Any): String = any.getTAG()

    @JvmStatic
    fun isInternetAvailable(context: Context): Boolean = com.norroria.isInternetAvailable(context)

    @JvmStatic
    fun isPermissionAllowed(context: Context, permission: String): Boolean = context.isPermissionAllowed(permission)

    @JvmStatic
    fun isWritePermissionAllowed(context: Context, permission: String): Boolean = context.isWritePermissionAllowed(permission)

    @JvmStatic
    fun returnEmptyIfNull(value: String?): String = value.returnEmptyIfNull()
}
