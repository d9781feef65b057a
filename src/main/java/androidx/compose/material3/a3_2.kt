package androidx.compose.material3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * String-building, list and Modifier helpers that the shrinker moved out of their callers into
 * this class (material3 has no class of this name). Each function does what its callers inlined
 * before.
 */
object a3_2 {

    /** Appends first, separator and second to builder. */
    @JvmStatic
    fun B(builder: StringBuilder, first: String?, separator: String, second: String?) {
        builder.append(first).append(separator).append(second)
    }

    /** The modifier clipped to corners rounded by radiusDp. */
    @JvmStatic
    fun f(modifier: Modifier, radiusDp: Int): Modifier = modifier.clip(RoundedCornerShape(radiusDp.dp))

    /** The item offset places from the end of list (1 = the last one). */
    @JvmStatic
    fun h(offset: Int, list: List<*>): Any? = list[list.size - offset]

    /** builder + label + value. */
    @JvmStatic
    fun k(value: Long, label: String, builder: StringBuilder): String = builder.append(label).append(value).toString()

    /** A builder holding first + value + second. */
    @JvmStatic
    fun q(value: Long, first: String, second: String): StringBuilder = StringBuilder(first).append(value).append(second)

    /** Appends x, label and y to builder. */
    @JvmStatic
    fun w(x: Long, label: String, y: String?, builder: StringBuilder): StringBuilder = builder.append(x).append(label).append(y)
}
