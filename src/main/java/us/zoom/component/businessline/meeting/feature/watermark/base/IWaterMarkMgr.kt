/*
 * Contract for a watermark manager exposing its info plus initialize and release calls.
 */
package us.zoom.component.businessline.meeting.feature.watermark.base

import androidx.annotation.Keep
import us.zoom.proguard.WaterMarkInfo

@Keep
interface IWaterMarkMgr {
    val di: WaterMarkInfo

    fun initialize()
    fun release()
}
