package us.zoom.proguard

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/** Hears the multitasking container (ZmMultitaskingViewContainer): its sheet's state and when its content is ready. */
interface ContainerStateListener {
    fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum)

    fun onContainerReady()
}
