/*
 * Kotlin entry points into native video filter code: one Kotlin-side support check sits on top of
 * natives that address filter items by type and index.
 */
package us.zoom.zclips.jnibridge

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import us.zoom.proguard.Logger2
import us.zoom.reflection.utils.CustomReflection as VbSupport

class ZClipsVFMgr {
    companion object {
        private const val TAG = "ZClipsVFMgr"
    }

    /**
     * Unlike the avatar checks there is no separate native capability check: after the device
     * check from VbSupport the result is just the enabled flag, logged under the shorter tag
     * isSupportVF.
     */
    fun isSupportVideoFilter(): Boolean {
        if (!VbSupport.isDeviceSupportVB()) {
            Logger2.i(TAG, "[isSupportVF] device not support VB")
            return false
        }
        nativeIsVideoFilterEnabled().let { result ->
            Logger2.d(TAG, "[isSupportVF] result:$result")
            return result
        }
    }

    external fun nativeIsVideoFilterEnabled(): Boolean

    external fun nativeIsFilterDataReady(type: Int, index: Int): Boolean

    external fun nativeDownloadFilterData(type: Int, index: Int): Boolean

    external fun nativeIsDownloadingFilterData(type: Int, index: Int): Boolean

    external fun nativeSaveSelectedFilter(type: Int, index: Int): Boolean

    external fun nativeGetItemByIndex(index: Int): ConfFaceMakeupItem?

    external fun nativeIsMinResourceDownloaded(): Boolean

    external fun nativeGetItemCount(): Int

    external fun nativeGetPrevSelectedItemType(): Int

    external fun nativeGetPrevSelectedItemIndex(): Int
}
