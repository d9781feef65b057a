package com.norroria.utils

import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Blurs a thumbnail with RenderScript's intrinsic blur: the bitmap is scaled down by [scale],
 * blurred [passes] times with a radius of 25 and returned at the reduced size. RenderScript is
 * deprecated from Android 12, where blurring is not offered.
 */
@Suppress("DEPRECATION")
object RSBlurProcessor {
    @JvmField
    val IS_BLUR_SUPPORTED: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    @JvmStatic
    fun blur(bitmap: Bitmap, renderScript: RenderScript, scale: Float, passes: Int): Bitmap {
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        val output = Bitmap.createScaledBitmap(bitmap, width, height, false)
        val input = Allocation.createFromBitmap(renderScript, output)
        val result = Allocation.createTyped(renderScript, input.type)
        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        script.setRadius(25f)
        repeat(maxOf(1, passes)) {
            script.setInput(input)
            script.forEach(result)
            input.copyFrom(result)
        }
        result.copyTo(output)
        input.destroy()
        result.destroy()
        script.destroy()
        return output
    }
}
