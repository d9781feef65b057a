package us.zoom.proguard

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/**
 * What the multitasking container (the bottom sheet that hosts a meeting panel such as the
 * participant list, reactions or host tools) offers to the content it hosts.
 */
interface ContentContainerCallback {
    /** Moves the sheet to [state]; false when the state has no sheet position. */
    fun setContainerState(state: ZmMultitaskingContainerStateEnum): Boolean

    /** The content is on screen and takes input: the container sizes itself and hides its loading hint. */
    fun onFragmentInteractionReady()

    /** Closes the sheet (and with it the content). */
    fun closeContainer()

    /** Height of the sheet for [state], in pixels. */
    fun getBottomSheetHeight(state: ZmMultitaskingContainerStateEnum): Int

    /** The sheet's current state. */
    fun getMultitaskingState(): ZmMultitaskingContainerStateEnum

    /** Height of the sheet when collapsed, in pixels. */
    fun getPeekHeight(): Int
}
