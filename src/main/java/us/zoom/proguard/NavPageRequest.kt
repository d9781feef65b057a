package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Shows the page at path in the page pane beside the list (tablets). */
class NavPageRequest(
    val path: String,
    val context: Context,
    val intent: Intent?,
    val taskRecordFlags: Int,
    val requestCode: Int,
    val onFound: (() -> Unit)?,
    val onError: ((String) -> Unit)?,
    val frontCheck: Boolean
) {
    var options: Bundle? = null
}
