package us.zoom.ktx

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels on this context's display. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

/** This many dp in pixels on the system display. */
fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
