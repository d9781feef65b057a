package com.norroria.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import com.norroria.FlyExtensions
import com.norroria.flycommons.LogMessage
import com.norroria.media.AsynTaskImageCompression
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToLong

/**
 * Shrinks an image so that neither side exceeds 1280 px, applies the EXIF rotation, and writes the
 * result back over the source file as a JPEG.
 */
internal object ImageCompressor {

    private const val MAX_HEIGHT = 1280.0f
    private const val MAX_WIDTH = 1280.0f

    @Suppress("DEPRECATION")
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Float,
        reqHeight: Float
    ): Int {
        // Raw height and width of image
        val height = options.outHeight.toFloat()
        val width = options.outWidth.toFloat()
        var inSampleSize = 1
        // Example: a 4000x3000 source with a 1280x960 target gives ratios 3.125 and 3.125, which
        // round to 3, so inSampleSize is 3.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            val heightRatio =
                (height / reqHeight).roundToLong()
            val widthRatio = (width / reqWidth).roundToLong()
            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee a final image
            // with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(heightRatio, widthRatio).toInt()
        }
        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory allocation limit.
        // This additional check will reduce the largest dimension to a
        // value that will fit within the allocation limit.
        val totalPixels = width * height
        // The cap is twice the target pixel count. For the 4000x3000 example, 12,000,000 / 9 =
        // 1,333,333, which is below 1280*960*2 = 2,457,600, so the sample size stays at 3.
        val totalReqPixelsCap = reqWidth * reqHeight * 2
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Returns null on an out-of-memory error, an EXIF read failure or a FileNotFoundException. On
     * success the returned File has the same path as imageFile, whose contents are now replaced.
     */
    fun resizeImageFile(imageFile: File, context: Context): File? {
        val filePath = imageFile.absolutePath
        var scaledBitmap : Bitmap? = null
        val options = BitmapFactory.Options()
        // by setting this field as true, the actual bitmap pixels are not
        // loaded in the memory. Just the bounds are loaded. If
        // you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true
        var bmp = BitmapFactory.decodeFile(filePath, options)
        var actualHeight = options.outHeight.toFloat()
        var actualWidth = options.outWidth.toFloat()
        var imgRatio = actualWidth / actualHeight
        // width and height values are set maintaining the aspect ratio of
        // the image
        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            // This keeps the aspect ratio by fitting the longer side to 1280. Example: 3000x4000
            // has ratio 0.75, so the scale is 1280/4000 = 0.32 and the target is 960x1280. A
            // square source becomes 1280x1280.
            if (imgRatio < 1) {
                imgRatio = MAX_HEIGHT / actualHeight
                actualHeight = MAX_HEIGHT
                actualWidth = imgRatio * actualWidth
            } else if (imgRatio > 1) {
                imgRatio = MAX_WIDTH / actualWidth
                actualWidth = MAX_WIDTH
                actualHeight = imgRatio * actualHeight
            } else {
                actualHeight = MAX_HEIGHT
                actualWidth = MAX_WIDTH
            }
        }
        // setting inSampleSize value allows to load a scaled down version
        // of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false
        // this options allow android to claim the bitmap memory if it runs
        // low on memory
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16384)

        try { // load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            LogMessage.e(FlyExtensions.getTAG(this), exception)
            return null
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth.toInt(), actualHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
        } catch (exception: OutOfMemoryError) {
            LogMessage.e(exception)
            return null
        }
        // After the second decode, outWidth and outHeight hold the subsampled size. These ratios
        // therefore map the decoded bitmap, not the original, onto the target size.
        val ratioX = actualWidth / options.outWidth
        val ratioY = actualHeight / options.outHeight
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        // Setting the scale to the required levels
        val scaleMatrix = Matrix()
        // Scaling is done about the centre, and the bitmap is drawn centred on that point.
        // Together these make the scaled image cover the whole canvas.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bmp!!, middleX - bmp.width / 2.0f, middleY
                - bmp.height / 2.0f, Paint(Paint.FILTER_BITMAP_FLAG)
        )
        // check the rotation of the image and display it properly
        val exif: ExifInterface
        try {
            exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 0
            )
            val matrix = Matrix()
            // Any other orientation, including the default 0 and the mirrored values, leaves the
            // matrix as identity, so the pixels are copied unrotated.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            // A 90 or 270 degree rotation swaps the final width and height.
            scaledBitmap = Bitmap.createBitmap(
                scaledBitmap, 0, 0,
                scaledBitmap.width, scaledBitmap.height, matrix,
                true
            )
        } catch (e: IOException) {
            LogMessage.e(e)
            return null
        }
        val resizedFile = File(filePath)
        // Write the resulting bitmap to the file
        try {
            resizedFile.createNewFile()
            FileOutputStream(resizedFile).use { out ->
                // JPEG quality is taken from AsynTaskImageCompression, so both compression paths share
                // one setting.
                val quality: Int = AsynTaskImageCompression.compressionQuality
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                out.flush()
            }
            return resizedFile
        } catch (e: FileNotFoundException) {
            LogMessage.e(FlyExtensions.getTAG(this), e)
            return null
        }
    }
}
