/*
 * Bundles the URIs, target path and action type for one write.
 */
package app.net

import android.net.Uri
import java.util.ArrayList

data class WriteOperation(
    val uris: ArrayList<Uri?>,
    val targetPath: String,
    val operationType: ActionType
)
