package us.zoom.proguard

import android.content.Context
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/**
 * A meeting panel that the multitasking container can host: the container hands it a
 * [ContentContainerCallback], tells it when the sheet changes state or the keyboard opens, and asks it
 * for the bar shown above it.
 */
interface MultitaskingContent {
    fun setCallback(callback: ContentContainerCallback?)

    fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum?)

    /** The bar the container shows above the content; null shows none. */
    fun onGetTopbarView(context: Context): MultitaskTopbarView?

    fun onSofKeyboardOpen()

    fun onSoftKeyboardClosed()

    /** The container's emoji button was tapped. */
    fun onClickEmojiButton() {}

    /** The height the content needs in the sheet, in pixels (0: none of its own). */
    fun getContentHeight(): Int = 0
}
