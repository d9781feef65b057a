package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

/**
 * kind picks the branch in map, and data must already be the type that branch casts to, or the
 * cast throws ClassCastException.
 */
class UriMapper(val kind: Int) {
    fun map(data: Any, options: Options): Any? {
        when (kind) {
            0 -> {
                return ByteBuffer.wrap(data as ByteArray)
            }

            1 -> {
                data as Uri

                return if (data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") {
                    // Asset URIs (file:///android_asset/...) are not mapped to files.
                    null
                } else if (data.scheme == null || data.scheme == "file") {
                    val path = data.path.orEmpty()
                    // The path must start with '/' and have at least one segment, so "/" alone or
                    // a relative path maps to null.
                    if (path.startsWith('/') && data.pathSegments.firstOrNull() != null) {
                        // Leading '/' with at least one path segment.
                        File(
                            if (data.scheme ==
                                "file"
                            ) {
                                // A "file" URI uses its decoded path, while a scheme-less URI uses
                                // its whole string form.
                                data.path ?: return null
                            } else {
                                data.toString()
                            },
                        )
                    } else {
                        // Not a fully qualified file URI.
                        null
                    }
                } else {
                    // Non-'file' scheme.
                    null
                }
            }

            2 -> {
                data as HttpUrl

                return data.toString()
            }

            3 -> {
                val context = options.context
                // Any Number is accepted; toInt drops a fractional part.
                val resId = (data as Number).toInt()
                var resourceName: String? = null
                try {
                    // An unknown id throws NotFoundException; catching it leaves the name null, so
                    // the result is null rather than an exception.
                    resourceName = context.resources.getResourceEntryName(resId)
                } catch (_: Resources.NotFoundException) {
                    // Ignore
                }
                return if (resourceName == null) {
                    // Unknown resource id.
                    null
                } else {
                    "android.resource://${context.packageName}/$resId".toUri()
                }
            }

            4 -> {
                data as Uri

                return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                    data.authority?.let { it.isBlank() } == false &&
                    data.pathSegments.size == 2
                ) {
                    // Resolve the "type/name" path to the numeric resource id.
                    val authority = data.authority.orEmpty()
                    val packageManager = options.context.packageManager
                    // An authority naming no installed package throws here; it is not caught.
                    val resources = packageManager.getResourcesForApplication(authority)
                    val type = data.pathSegments[0]
                    val name = data.pathSegments[1]
                    val id = resources.getIdentifier(name, type, authority)
                    // getIdentifier returns 0 when nothing matches, which becomes an
                    // IllegalStateException instead of null.
                    check(id != 0) { "Invalid android.resource URI: $data" }
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
                } else {
                    // Not an android.resource URI.
                    null
                }
            }

            else -> {
                // Any kind outside 0 to 4 lands here.
                data as String

                return data.toUri()
            }
        }
    }
}
