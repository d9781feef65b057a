package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * Loads avatar pictures (a URL or a local path) at a fixed size with Glide. The cache key names the
 * picture's version (its signature or file time), so a changed picture is loaded again.
 */
object GlideLoader {

    /** Loads into [target]; [listener] (may be null) sees the result first. */
    @JvmStatic
    fun load(
        context: Context, target: Target<Drawable>, url: String, width: Int, height: Int, cacheKey: String?,
        listener: RequestListener<Drawable>?
    ) {
        request(context, url, width, height, cacheKey).listener(listener).into(target)
    }

    /** Loads for [listener] alone (it returns true to take the result). */
    @JvmStatic
    fun load(context: Context, url: String, width: Int, height: Int, cacheKey: String?, listener: RequestListener<Drawable>) {
        request(context, url, width, height, cacheKey).listener(listener).submit(size(width), size(height))
    }

    /** Shows the local file at [path] in [view]: [placeholderRes] while it loads, [errorRes] when it can't (-1: none). */
    @JvmStatic
    fun displayImage(view: ImageView, path: String?, placeholderRes: Int, errorRes: Int) {
        var builder = Glide.with(view).load(path?.let { File(it) })
        if (placeholderRes != -1) {
            builder = builder.placeholder(placeholderRes)
        }
        if (errorRes != -1) {
            builder = builder.error(errorRes)
        }
        builder.into(view)
    }

    /** Cancels the load of [view] and drops what it shows. */
    @JvmStatic
    fun clearImage(view: ImageView?) {
        if (view != null) {
            Glide.with(view).clear(view)
        }
    }

    private fun request(context: Context, url: String, width: Int, height: Int, cacheKey: String?): RequestBuilder<Drawable> {
        var builder = Glide.with(context.applicationContext ?: context).load(url).override(size(width), size(height))
        if (!cacheKey.isNullOrEmpty()) {
            builder = builder.signature(ObjectKey(cacheKey))
        }
        return builder
    }

    private fun size(px: Int): Int = if (px > 0) px else Target.SIZE_ORIGINAL
}
