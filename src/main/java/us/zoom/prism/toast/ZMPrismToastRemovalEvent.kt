package us.zoom.prism.toast

import androidx.annotation.IntDef

/**
 * Why a toast left the screen: one of ZMPrismBaseToast.BaseCallback.EVENT_ACTION (its action
 * was tapped), EVENT_MANUAL, EVENT_TIMEOUT, EVENT_CONSECUTIVE (a new toast replaced it).
 */
@IntDef(
    ZMPrismBaseToast.BaseCallback.EVENT_ACTION,
    ZMPrismBaseToast.BaseCallback.EVENT_MANUAL,
    ZMPrismBaseToast.BaseCallback.EVENT_TIMEOUT,
    ZMPrismBaseToast.BaseCallback.EVENT_CONSECUTIVE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ZMPrismToastRemovalEvent
