package us.zoom.zapp.data

import us.zoom.zapp.jni.common.ZappSdkService

/**
 * The apps (zapp) instance a page belongs to: the main process's apps (PT_INST) or the meeting's
 * apps panel (CONF_INST). Each instance has its own apps core service and view models.
 */
enum class ZappAppInst {
    PT_INST,
    CONF_INST;

    /** The apps core service of this instance. */
    fun sdkService(): ZappSdkService = ZappSdkService.get(this)
}
