package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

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

    private fun request(context: Context, url: String, width: Int, height: Int, cacheKey: String?): RequestBuilder<Drawable> {
        var builder = Glide.with(context.applicationContext ?: context).load(url).override(size(width), size(height))
        if (!cacheKey.isNullOrEmpty()) {
            builder = builder.signature(ObjectKey(cacheKey))
        }
        return builder
    }

    private fun size(px: Int): Int = if (px > 0) px else Target.SIZE_ORIGINAL
}
