package us.zoom.proguard

import android.graphics.Bitmap
import com.belrozo.annotate.enums.AnnotateUIState

/** The shared content under an annotation container: redrawn with the annotations, told of toolbar switches, snapshotted. */
interface AnnoShareContentListener {
    fun onRepaintAnno()
    fun beforeUISwitchState(state: AnnotateUIState)

    /** The content as the user sees it (a gallery picture), for saving with its annotations; null: none. */
    fun getContentBitmap(): Bitmap?
}
