package us.zoom.zimmsg.filecontentv2

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** One of the Files tab's file lists (the personal or the shared files) in zm_mm_content_v2. */
class MMContentAllFilesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
    }
}
