package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * Contexts for building views in code: a context styled with a widget style (so a view created
 * with defStyleAttr 0 takes its values from it), and the activity or window behind a context.
 */
object ActivityLocaleHelper {

    @JvmStatic
    fun createStyledContext(context: Context, @StyleRes style: Int): Context = ContextThemeWrapper(context, style)

    @JvmStatic
    fun createLocalizedContext(context: Context, @StyleRes style: Int): Context = createStyledContext(context, style)

    @JvmStatic
    fun createThemedContext(context: Context, @StyleRes style: Int): Context = createStyledContext(context, style)

    @JvmStatic
    fun wrapWithStyle(context: Context, @StyleRes style: Int): Context = createStyledContext(context, style)

    /** The Material theme overlay of attrs/defStyleAttr (or themeRes) applied to context. */
    @JvmStatic
    fun createThemedContext(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes themeRes: Int): Context =
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, themeRes)

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun getWindow(context: Context?): Window? = findActivity(context)?.window
}
