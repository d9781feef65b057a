/*
 * Colour roles for a bottom sheet, each read through a composable getter so the value comes from
 * PrismColors.colors() during composition. Default forwards every role to the palette colour of
 * the same name, returned as a Long.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import us.zoom.proguard.PrismColors

sealed class BottomSheetVariations {

    @get:Composable
    abstract val containerColor: Long

    @get:Composable
    abstract val topBarContentColor: Long

    @get:Composable
    abstract val dragHandleColor: Long

    @get:Composable
    abstract val sheetContainerColor: Long

    object Default : BottomSheetVariations() {
        override val containerColor: Long
            @Composable
            get() = PrismColors.colors().containerColor()
        override val topBarContentColor: Long
            @Composable
            get() = PrismColors.colors().topBarContentColor()

        override val dragHandleColor: Long
            @Composable
            get() = PrismColors.colors().dragHandleColor()

        override val sheetContainerColor: Long
            @Composable
            get() = PrismColors.colors().sheetContainerColor()
    }
}
