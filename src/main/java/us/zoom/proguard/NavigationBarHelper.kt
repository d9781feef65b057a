package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Soft keyboard and navigation bar questions of the prism search bars and toasts. */
class NavigationBarHelper private constructor() {
    companion object {
        @JvmStatic
        fun showSoftKeyboard(view: View?) {
            view ?: return
            view.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun hideSoftKeyboard(view: View?) {
            view ?: return
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Whether the screen shows a navigation bar: the window's navigation bar inset when a
         * window is known, else a non-zero navigation bar height.
         */
        @JvmStatic
        fun hasNavigationBar(context: Context, navigationBarHeight: Int): Boolean {
            val decor = ActivityLocaleHelper.getWindow(context)?.decorView
            val insets = decor?.let { ViewCompat.getRootWindowInsets(it) }
            if (insets != null) {
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                return nav.bottom > 0 || nav.left > 0 || nav.right > 0
            }
            return navigationBarHeight > 0
        }
    }
}
