/*
 * Shows the shared pictures in a Compose pager that reads the URI list as state, so setImagesUri
 * redraws it. Each change of the pager's viewport calls onLoading.
 */
package us.zoom.proguard

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImagesPreviewPager

/** Shares several pictures, one page each. */
class MultipleImageShareView(private val onLoading: () -> Unit, context: Context) : BaseShareOutView(context) {

    /**
     * Null until setImagesUri is first called.
     */
    private val uriList = mutableStateOf<List<Uri>?>(null)

    init {
        addView(ComposeView(context).apply {
            setContent { ImagesPreviewPager(uriList, onImageClick = {}, onViewPortChanged = onLoading) }
        })
    }

    /**
     * Setting the state value recomposes the pager with the new list.
     */
    fun setImagesUri(uris: List<Uri>) {
        uriList.value = uris
    }
}
