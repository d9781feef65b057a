package com.norroria.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** A short toast shown on the main thread; a null context shows nothing. */
object CustomToast {
    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null || message == null) return
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
