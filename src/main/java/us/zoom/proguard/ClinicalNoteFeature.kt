package us.zoom.proguard

import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr

/** The clinical notes feature: on when the apps core lists the clinical notes app among the lab apps of this account. */
object ClinicalNoteFeature {

    /** Where the apps core lists the clinical notes app. */
    const val LAB_APP_INDEX = 49

    val flag: Flag = Flag()

    class Flag internal constructor() {
        fun isEnabled(): Boolean {
            if (!ZmAppSDKMgr.isInitialized()) return false
            val native = ZmAppSDKMgr.getAppSdkApi()?.getAppNative() ?: return false
            return native.getAppInLabByIndex(LAB_APP_INDEX).appId.isNotEmpty()
        }
    }
}
