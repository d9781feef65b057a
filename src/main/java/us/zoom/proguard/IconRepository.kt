package us.zoom.proguard

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import us.zoom.libtools.ZmBaseApplication

/** Icons a web page names for native UI (menu entries): drawables of the app looked up by resource name. */
object IconRepository {

    object Loader {
        /** A fresh (mutable) copy of the drawable named [name]; null for an empty or unknown name or before the app context exists. */
        @JvmStatic
        fun loadIcon(name: String?): Drawable? {
            if (name.isNullOrEmpty()) return null
            val context = ZmBaseApplication.getAppContext() ?: return null
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (id == 0) return null
            return ContextCompat.getDrawable(context, id)?.mutate()
        }
    }
}
