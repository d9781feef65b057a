/*
 * Queries the device MediaStore for images, and optionally videos and GIFs, on a background IO
 * coroutine, groups the rows into directories by bucket id, and hands the list to a callback.
 * start launches the work. queryMedia builds a selection whose placeholders must line up with the
 * array from buildMimeTypes, then walks the cursor. It returns an aggregate directory first,
 * followed by the bucket directories sorted by item count. The cursor is closed in a finally
 * block, so it is released even when processing throws.
 */
package us.zoom.zmsg.util.photopicker

import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.Logger2
import us.zoom.proguard.FileUtils
import us.zoom.proguard.MediaItem
import us.zoom.proguard.MediaDirectory
import us.zoom.videomeetings.R

internal object MediaLoader {
    private const val TAG = "MediaLoader"
    const val FLAG_NONE = 0x00

    interface ResultCallback {

        fun onResult(directories: List<MediaDirectory>)

        fun onError(error: String)
    }

    /**
     * start load
     */
    @JvmStatic
    fun start(resultCallback: ResultCallback, showGif: Boolean, isShowVideo: Boolean) {
        // Each call creates its own IO scope. onResult is switched to the main thread, but onError
        // runs on the IO thread because it sits outside withContext. A null result from loadMedia
        // triggers neither callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loadMedia(showGif, isShowVideo)?.let {
                    withContext(Dispatchers.Main) {
                        resultCallback.onResult(it)
                    }
                }
            } catch (e: Throwable) {
                Logger2.error(TAG, e.toString())
                resultCallback.onError(e.toString())
            }
        }
    }


    /**
     * Limits rows to the MediaStore image and video media types before the MIME filter narrows
     * them further.
     */
    private const val SELECTION = "media_type=1 OR media_type=3"


    private val FILES_URI = MediaStore.Files.getContentUri("external")

    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.MediaColumns.DURATION,
        MediaStore.Files.FileColumns.SIZE
    )

    /**
     * load medias
     */
    private fun loadMedia(showGif: Boolean, isShowVideo: Boolean): List<MediaDirectory>? {
        return queryMedia(showGif, isShowVideo)
    }


    /**
     * query medias
     */
    private fun queryMedia(showGif: Boolean, showVideo: Boolean): List<MediaDirectory>? {
        // Returns an empty list rather than null when there is no application instance, so start
        // still delivers an empty result.
        if (ZmBaseApplication.getInstance() == null) {
            return ArrayList()
        }
        val selectionArgs = buildMimeTypes(showGif, showVideo)
        // The three fixed "=?" slots take jpeg, png and jpg. The optional "like ?" and "=?" slots
        // are appended in the same order as buildMimeTypes adds "video/%" and then "image/gif".
        // For example, showVideo=true and showGif=false gives four placeholders and four
        // arguments.
        val mediaSelection =
            "(" + SELECTION + ") AND (" + MediaStore.MediaColumns.MIME_TYPE + "=? or " + MediaStore.MediaColumns.MIME_TYPE + "=? or " + MediaStore.MediaColumns.MIME_TYPE + "=? " + (if (showVideo) "or " + MediaStore.MediaColumns.MIME_TYPE + " like ? " else "") + (if (showGif) "or " + MediaStore.MediaColumns.MIME_TYPE + "=?" else "") + ")"
        val signal = CancellationSignal()
        Logger2.info(TAG, "photo query start")
        // Rows come back with the most recently added first. A null cursor makes the method return
        // null, which start treats as no result.
        val cursor = ContentResolverCompat.query(
            ZmBaseApplication.getInstance()!!.contentResolver, FILES_URI, PROJECTION, mediaSelection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC", signal
        ) ?: return null
        Logger2.info(TAG, "photo query end")

        val directories = ArrayList<MediaDirectory>()
        val directoryMap = HashMap<String?, MediaDirectory>()
        // The localized label names the aggregate directory that collects every accepted item.
        val allImages = ZmBaseApplication.getInstance()?.getString(R.string.zm_picker_all_image) ?: "All Images"
        val allMediaDirectory = MediaDirectory(allImages)

        Logger2.info(TAG, "photo process start")
        try {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
            while (cursor.moveToNext()) {
                val imageId = cursor.getInt(idColumn)
                val bucketId = cursor.getString(bucketIdColumn)
                val imagePath = cursor.getString(dataColumn)
                val size = cursor.getLong(sizeColumn)
                val dateTime = cursor.getLong(dateColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                var duration = cursor.getLong(durationColumn)
                // Rows with a size below 1 or an empty path are dropped from both the bucket
                // directory and the aggregate directory.
                if (size < 1 || TextUtils.isEmpty(imagePath)) {
                    continue
                }
                val image = MediaItem(imageId, bucketId, imagePath, size, dateTime, mimeType, duration)
                // Keys may be null, so all rows with a null bucket id share one directory. A new
                // directory takes its name from the parent folder of the first file seen in that
                // bucket.
                var directory = directoryMap[bucketId]
                if (directory == null) {
                    directory = MediaDirectory()
                    directory.setId(image.getBucketId())
                    directory.setName(FileUtils.getFileName(FileUtils.getParentPath(imagePath)))
                    directoryMap[image.getBucketId()] = directory
                    directories.add(directory)
                }
                directory.addMedia(image)
                allMediaDirectory.addMedia(image)
            }
        } finally {
            closeQuietly(cursor)
        }

        // Sorts by item count, descending. For example, counts 3, 10, 5 become 10, 5, 3, and the
        // stable sort keeps first-seen order for ties.
        directories.sortWith { o1: MediaDirectory, o2: MediaDirectory ->
            o2.getCount().compareTo(o1.getCount())
        }

        // Inserted after sorting so the aggregate directory stays at index 0 whatever its count.
        directories.add(0, allMediaDirectory)
        Logger2.info(TAG, "photo process end")
        return directories
    }


    /**
     * build file types condition
     */
    private fun buildMimeTypes(showGif: Boolean, isShowVideo: Boolean): Array<String> {
        val types = ArrayList<String>()
        types.add("image/jpeg")
        types.add("image/png")
        types.add("image/jpg")
        if (isShowVideo) {
            // A SQL LIKE pattern for the "like ?" clause that matches any video subtype.
            types.add("video/%")
        }
        if (showGif) {
            types.add("image/gif")
        }
        return types.toTypedArray()
    }

    /**
     * close closeable
     */
    private fun closeQuietly(closeable: Closeable?) {
        // Close failures are logged and swallowed, so they cannot replace the result or an
        // exception already thrown from the cursor loop.
        if (null != closeable) {
            try {
                closeable.close()
            } catch (e: Exception) {
                Logger2.error(TAG, e.toString())
            }
        }
    }
}
