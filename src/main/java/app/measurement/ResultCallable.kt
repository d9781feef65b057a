package app.measurement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.Base64
import android.view.View
import cache.CacheStore
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzic
import com.norroria.shadow.stetho.common.Util
import network.StorageStreamRequest
import store.StoreReader
import store.StoreSource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class ResultCallable(var payload: Any?, val kind: Int) : Callable<Any?> {
    constructor(kind: Int) : this(null, kind)

    /**
     * Only zzic is kept; the other arguments are not stored.
     */
    constructor(zzic: zzic, preconditionResult: ClientRequest, schemaUrl: String?) : this(
        zzic,
        1,
    )

    /**
     * A weak reference keeps the view collectable; once it is gone, call returns "".
     */
    constructor(view: View) : this(WeakReference(view), 5)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> return zzr((payload as Registry).delegate)
            1 -> {
                val client = payload as zzic

                client.i.Z()
                val callback = client.i.L
                ServiceContext.checkComponent(callback)
                callback.verifyState()
                (callback.owner as Job).javaClass
                // This branch never returns: after the checks it always throws.
                throw IllegalStateException("Unexpected call on client side")
            }

            2 -> return StoreReader(payload as StoreSource)
            3 -> {
                val upload = payload as com.google.firebase.storage.y

                upload.m.e = false
                // The previous request is released before a new one replaces it.
                upload.t?.release()

                val networkRequest = StorageStreamRequest(upload.l.a(), upload.l.B.a, upload.q)

                upload.t = networkRequest
                upload.m.b(upload.t, false)
                upload.o = upload.t!!.responseCode
                // An earlier exception is kept when the new request reports none.
                upload.n = upload.t!!.exception ?: upload.n

                // 308 counts as success alongside any 2xx code.
                val isComplete = (upload.o == 308 || upload.o in 200..299) &&
                    upload.n == null && upload.h == 4

                if (isComplete) {
                    val newEtag = upload.t!!.header("ETag")
                    if (!TextUtils.isEmpty(newEtag)) {
                        // A stored ETag that differs from the server's sets 409 and fails; an
                        // empty new ETag skips the comparison but is still stored below.
                        val etag = upload.u
                        if (etag != null && etag != newEtag) {
                            upload.o = 409
                            throw IOException("The ETag on the server changed.")
                        }
                    }
                    upload.u = newEtag
                    val responseLength = upload.t!!.responseLength
                    return upload.t!!.stream
                }

                throw IOException("Could not open resulting stream.")
            }

            4 -> {
                val url = payload as URL

                val connection = url.openConnection() as HttpURLConnection
                val code = connection.responseCode
                // Only exactly 200 is accepted; other 2xx codes throw too.
                if (code != 200) {
                    throw IOException("Got status code: $code while downloading schema with url: $url")
                }
                val content = connection.inputStream
                try {
                    return Util.readAsUTF8(content)
                } finally {
                    // The stream is closed even when reading fails.
                    content.close()
                }
            }

            5 -> {
                val reference = payload as WeakReference<View>

                val view = reference.get()

                // A zero width or height would make createBitmap throw, so it returns "" instead.
                return if (view == null || view.width == 0 || view.height == 0) {
                    ""
                } else {
                    // RGB_565 is 2 bytes per pixel with no alpha, e.g. 1080x1920 takes 4,147,200
                    // bytes.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)

                    view.draw(Canvas(bitmap))

                    val bout = ByteArrayOutputStream()
                    // Quality 10 keeps the JPEG small; NO_WRAP keeps the Base64 text on one line.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bout)

                    Base64.encodeToString(bout.toByteArray(), Base64.NO_WRAP)
                }
            }

            else -> {
                val cache = payload as CacheStore
                // Locking the cache keeps trim and rebuild from interleaving with other code
                // locking the same object.
                synchronized(cache) {
                    val current = payload as CacheStore

                    // A cache without a writer is left untouched.
                    if (current.writer != null) {
                        current.trim()
                        val shouldReconnect = (payload as CacheStore).needsRebuild()
                        // pendingOps is reset only after a rebuild.
                        if (shouldReconnect) {
                            (payload as CacheStore).rebuild()
                            (payload as CacheStore).pendingOps = 0
                        }
                    }
                    return null
                }
            }
        }
    }
}
