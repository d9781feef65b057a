package us.zoom.proguard

import android.content.Intent

/** A page part that handles the results of the pages it starts. */
interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
