/*
 * Logs Glide load failures for avatar images and tells Glide whether a failure was dealt with.
 * variant chooses the log text: 0 logs the exception and its message, any other value logs a fixed
 * line. Only a message containing "FileNotFoundException" returns true. Every other failure and
 * every successful load returns false.
 */
package app.avatar

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norroria.flycommons.LogMessage

// Returning true from onLoadFailed marks a missing-file failure as handled.
class GlideRequestListener(val variant: Int) : RequestListener<Drawable> {

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean
  ): Boolean {
    when (variant) {
      0 -> {
        // Nullable exception: toString logs "null" when Glide passes none.
        LogMessage.e("onLoadFailed", e.toString())
        val s = e?.message
        return if (s != null) {
          if (s.contains("FileNotFoundException")) {
            LogMessage.e("MediaUtils", s)
            true
          } else false
        } else false
      }
      else -> {
        val s = e?.message
        return if (s != null) {
          if (s.contains("FileNotFoundException")) {
            LogMessage.e("MediaUtils", "Token refresh error")
            true
          } else false
        } else false
      }
    }
  }

  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    // Both variants return false, so Glide sets the loaded drawable on the target itself.
    return when (variant) {
      0 -> false
      else -> false
    }
  }
}
