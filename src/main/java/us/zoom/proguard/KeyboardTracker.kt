package us.zoom.proguard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import us.zoom.hybrid.protos.ZmHybridProtos

/**
 * Follows the soft keyboard over a web view while the view is attached: the keyboard's rectangle in
 * window coordinates (from the IME insets), reported to the native impl on every change.
 */
class KeyboardTracker(private val view: View) {

    interface NativeProvider {
        fun getNativeImpl(): HealthCheckListener?
    }

    private var nativeProvider: NativeProvider? = null
    private var keyboardRect: Rect? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }

    fun setNativeProvider(provider: NativeProvider?) {
        nativeProvider = provider
    }

    fun onViewAttached() {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        update()
    }

    fun onViewDetached() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /** The keyboard shown now, or null while it is hidden. */
    fun getKeyboardRect(): ZmHybridProtos.UnifyWebViewKeyboardRect? = keyboardRect?.let { toProto(it) }

    private fun update() {
        val root = view.rootView ?: return
        val insets = ViewCompat.getRootWindowInsets(root)
        val imeBottom = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val newRect = if (imeBottom > 0 && insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            Rect(0, root.height - imeBottom, root.width, root.height)
        } else {
            null
        }
        if (newRect == keyboardRect) {
            return
        }
        keyboardRect = newRect
        nativeProvider?.getNativeImpl()?.onKeyboardRectChanged(toProto(newRect ?: Rect()).toByteArray())
    }

    private fun toProto(rect: Rect): ZmHybridProtos.UnifyWebViewKeyboardRect =
        ZmHybridProtos.UnifyWebViewKeyboardRect.newBuilder()
            .setX(rect.left)
            .setY(rect.top)
            .setWidth(rect.width())
            .setHeight(rect.height())
            .build()
}
