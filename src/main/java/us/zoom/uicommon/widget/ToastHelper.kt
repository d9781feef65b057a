package us.zoom.uicommon.widget

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.DrawableRes
import us.zoom.proguard.AppContextHolder

/**
 * Toasts in the app's big toast view (ZMBigToastView: an icon over the message; no icon for -1). One toast
 * shows at a time: a new one replaces the one showing, and cancel takes it away.
 */
class ToastHelper {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private var current: Toast? = null

        @JvmStatic
        @JvmOverloads
        fun show(text: CharSequence?, duration: Int, @DrawableRes icon: Int = -1) {
            val context = AppContextHolder.getContext() ?: return
            if (text.isNullOrEmpty()) {
                return
            }
            val showToast = Runnable {
                current?.cancel()
                val view = ZMBigToastView(context)
                view.setIconResource(icon)
                view.setMessage(text)
                val toast = Toast(context)
                @Suppress("DEPRECATION")
                toast.view = view
                toast.duration = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                toast.show()
                current = toast
            }
            if (Looper.myLooper() == Looper.getMainLooper()) showToast.run() else mainHandler.post(showToast)
        }

        @JvmStatic
        fun cancel() {
            current?.cancel()
            current = null
        }
    }
}
