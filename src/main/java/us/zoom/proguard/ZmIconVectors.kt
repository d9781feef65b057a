/*
 * Maps each ZmIcon to its Material vector. The exhaustive when stops compiling if a new icon has
 * no case, and Back mirrors in right-to-left layouts.
 */
package us.zoom.proguard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The vector drawn for each [ZmIcon]. */
object ZmIconVectors {
    fun toImageVector(icon: ZmIcon): ImageVector = when (icon) {
        ZmIcon.Close -> Icons.Filled.Close
        ZmIcon.Back -> Icons.AutoMirrored.Filled.ArrowBack
    }
}
