/*
 * Kotlin entry points into native 3D avatar code. The three isSupport checks share one gate: the
 * device check from VbSupport, then nativeCanSupport3DAvatarEffect, and only then the specific
 * enabled flag. They log whichever check failed at info level and the final result at debug level.
 * The remaining external functions take or return items addressed by a type and an index. They
 * need native implementations registered before they are called, or the JVM throws
 * UnsatisfiedLinkError.
 */
package us.zoom.zclips.jnibridge

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import us.zoom.proguard.Logger2
import us.zoom.reflection.utils.CustomReflection as VbSupport

class ZClipsAvatarMgr {
    companion object {
        private const val TAG = "ZClipsAvatarMgr"
    }
    /**
     * Returns false without reading the enabled flag when either capability check fails, so the
     * flag is read only on capable devices.
     */
    fun isSupport3DAvatar(): Boolean {
        if (!VbSupport.isDeviceSupportVB()) {
            Logger2.i(TAG, "[isSupport3DAvatar] device not support VB")
            return false
        }
        if (!nativeCanSupport3DAvatarEffect()) {
            Logger2.i(TAG, "[isSupport3DAvatar] not support")
            return false
        }
        nativeIs3DAvatarEnabled().let { result ->
            Logger2.d(TAG, "[isSupport3DAvatar] result:$result")
            return result
        }
    }

    /**
     * Calls exactly one of the agree or disagree natives; their result is only logged, not
     * returned.
     */
    fun setBiometricDisclaimer(agree: Boolean) {
        val result = if (agree) nativeAgreeBiometricDisclaimer() else nativeDisagreeBiometricDisclaimer()
        Logger2.d(TAG, "[setBiometricDisclaimer] agree:$agree, result:$result")
    }

    /**
     * Same gate as isSupport3DAvatar, ending at the animal-avatar flag.
     */
    fun isSupportAnimal3DAvatar(): Boolean {
        if (!VbSupport.isDeviceSupportVB()) {
            Logger2.i(TAG, "[isSupportAnimal3DAvatar] device not support VB")
            return false
        }
        if (!nativeCanSupport3DAvatarEffect()) {
            Logger2.i(TAG, "[isSupportAnimal3DAvatar] not support")
            return false
        }
        nativeIsAnimal3DAvatarEnabled().let { result ->
            Logger2.d(TAG, "[isSupportAnimal3DAvatar] result:$result")
            return result
        }
    }

    /**
     * Same gate again, ending at the custom-avatar flag.
     */
    fun isSupportCustom3DAvatar(): Boolean {
        if (!VbSupport.isDeviceSupportVB()) {
            Logger2.i(TAG, "[isSupportCustom3DAvatar] device not support VB")
            return false
        }
        if (!nativeCanSupport3DAvatarEffect()) {
            Logger2.i(TAG, "[isSupportCustom3DAvatar] not support")
            return false
        }
        nativeIsCustom3DAvatarEnabled().let { result ->
            Logger2.d(TAG, "[isSupportCustom3DAvatar] result:$result")
            return result
        }
    }

    external fun nativeCanSupport3DAvatarEffect(): Boolean

    external fun nativeIs3DAvatarEnabled(): Boolean

    external fun nativeIsAnimal3DAvatarEnabled(): Boolean

    external fun nativeIsCustom3DAvatarEnabled(): Boolean

    external fun nativeAgreeBiometricDisclaimer(): Boolean

    external fun nativeDisagreeBiometricDisclaimer(): Boolean

    external fun nativeIs3DAvatarDataReady(type: Int, index: Int): Boolean

    external fun nativeGetItem(type: Int, index: Int): ConfFaceMakeupItem?

    external fun nativeDownload3DAvatar(type: Int, index: Int): Boolean

    external fun nativeIsDownloading3DAvatar(type: Int, index: Int): Boolean

    external fun nativeSaveSelected3DAvatar(type: Int, index: Int): Boolean

    external fun nativeIsLastUsed3DAvatar(type: Int, index: Int): Boolean

    external fun nativeIsMinResourceDownloaded(): Boolean

    external fun nativeGetItemCount(): Int

    external fun nativeGetItemByIndex(index: Int): ConfFaceMakeupItem?

    external fun nativeIsCustomizedMinResourceDownloaded(): Boolean

    external fun nativeGetCustomizedItemCount(): Int

    /**
     * Customized items come back as raw bytes rather than ConfFaceMakeupItem, counted separately
     * by nativeGetCustomizedItemCount.
     */
    external fun nativeGetCustomizedItemByIndex(index: Int): ByteArray

    external fun nativeNeedPromptBiometricDisclaimer(): Boolean

    /**
     * The previous selection's type and index come from two separate native calls.
     */
    external fun nativeGetPrevSelectedItemType(): Int

    external fun nativeGetPrevSelectedItemIndex(): Int
}
