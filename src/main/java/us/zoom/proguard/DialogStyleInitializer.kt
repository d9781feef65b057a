package us.zoom.proguard

import android.content.Context
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.videomeetings.R

/**
 * Gives a prism dialog window its card: the rounded background of the ZMPrismDialogStyle, inset
 * from the screen edges by the style's background insets.
 */
object DialogStyleInitializer {
    @JvmStatic
    fun initialize(dialog: ZMPrismDialog, context: Context) {
        val window = dialog.window ?: return
        val insets = ZMPrismDialog.resolveBackgroundInsets(context, R.attr.ZMPrismDialogStyle, 0)
        val background = ZMPrismRoundedDrawable.create(context, null, R.attr.ZMPrismDialogStyle, 0)
            ?: ZMPrismRoundedDrawable()
        window.setBackgroundDrawable(DialogBackgroundFactory.createBackground(background, insets))
    }
}
