/*
 * Declares checks, each given a ConfInstInfo, for whether watermarks are on for shared content,
 * for one share source by id, or for video.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui

import androidx.annotation.Keep

import us.zoom.proguard.ConfInstInfo

@Keep
interface IZmWaterMarkUniversalUiNative {
    fun isShareWatermarkEnabled(info: ConfInstInfo): Boolean
    fun isShareWatermarkEnabledWithSourceId(info: ConfInstInfo, shareSourceId: Long): Boolean
    fun isVideoWatermarkEnabled(info: ConfInstInfo): Boolean
}
