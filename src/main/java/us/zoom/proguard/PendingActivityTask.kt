package us.zoom.proguard

import us.zoom.uicommon.activity.ZMActivity

/**
 * Work that needs a screen of the app (TaskQueue runs it on the front ZMActivity). A task queued
 * under a name replaces a still-waiting task of the same name.
 */
abstract class PendingActivityTask(val name: String?) {
    abstract fun run(zMActivity: ZMActivity)
}
