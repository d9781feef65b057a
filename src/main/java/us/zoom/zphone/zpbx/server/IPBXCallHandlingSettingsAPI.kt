/*
 * Exposes a native call-handling settings object through Kotlin methods that each forward to a
 * matching JNI external, passing the stored handle plus strings, an int array or serialized
 * protobuf bytes. When the handle is zero no native call is made: Boolean methods return false,
 * String methods return an empty string, and setTempDirectory returns silently. The listener
 * singleton is shared state. registerListener initializes it on demand and installs its native
 * pointer as the event sink. unregisterListener removes that sink before releasing it, so
 * registration should come before use and unregistration after.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXCallHandlingSettingsAPI(
    private val nativeHandler: Long
) {
    companion object {
        const val TAG = "CmmPBXCallHandlingSettingsAPI"
    }

    private external fun addTtsLibraryImpl(nativeHandler: Long, addTtsLibraryProto: ByteArray): Boolean
    private external fun generateBusinessHourExDoneImpl(nativeHandler: Long, generateBusinessExDoneProto: ByteArray): Boolean
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun requestAllCountriesImpl(nativeHandler:Long): Boolean
    private external fun requestAudioFileImpl(nativeHandler: Long, url: String, startPosition: Int): String?
    private external fun requestAudioLanguagesImpl(nativeHandler: Long): Boolean
    private external fun requestAvailableLibrariesImpl(nativeHandler: Long, availableLibrariesProto: ByteArray): String?
    private external fun requestBusinessHourExApiImpl(nativeHandler: Long): Boolean
    private external fun requestCallOverflowPolicyImpl(nativeHandler: Long): Boolean
    private external fun requestCheckBusinessHourImpl(nativeHandler: Long, checkBusinessHourProto: ByteArray): Boolean
    private external fun requestFileUrlImpl(nativeHandler: Long, url: String): Boolean
    private external fun requestPlayUrlImpl(nativeHandler: Long, playListProto: ByteArray): String?
    private external fun requestRoutingExImpl(nativeHandler: Long, types: IntArray): String?
    private external fun requestTtsLanguageImpl(nativeHandler: Long): Boolean
    private external fun searchExtensionInfoImpl(nativeHandler: Long, requestSearchContacts: ByteArray): Boolean
    private external fun searchExternalExtensionInfoExImpl(nativeHandler: Long, pbxExtensionFilterProto: ByteArray): Boolean
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun setTempDirectoryImpl(nativeHandler: Long, tempDirectory: String?)
    private external fun updateBusinessHourExImpl(nativeHandler: Long, updateBusinessHourReqExProto: ByteArray): Boolean
    private external fun updateRoutingExImpl(nativeHandler: Long, queueDetailsProto: ByteArray): Boolean
    private external fun uploadFileLibraryImpl(nativeHandler: Long, addTtsLibraryProto: ByteArray): Boolean

    fun getNativeHandler() = nativeHandler

    fun registerListener() {
        if (nativeHandler != 0L) {
            val singleInstance: ISIPBaseListenerUI = PbxCallHandlingSettingListener.getInstance()
            // Nothing happens if the singleton is uninitialized and its init returns zero. Calling
            // this again while the singleton is initialized passes the same pointer to
            // setEventSinkImpl once more.
            if (singleInstance.initialized() || singleInstance.init() != 0L) {
                setEventSinkImpl(nativeHandler, singleInstance.mNativeHandler)
            }
        }
    }

    fun unregisterListener() {
        if (nativeHandler != 0L) {
            val singleInstance = PbxCallHandlingSettingListener.getInstance()
            // This is skipped when the singleton was never initialized, so calling unregister
            // without a prior successful register has no native effect.
            if (singleInstance.initialized()) {
                removeEventSinkImpl(nativeHandler, singleInstance.mNativeHandler)
                // Released only after removeEventSinkImpl, so the native side drops the pointer
                // while it is still valid; the next registerListener runs init again.
                singleInstance.nativeUninit()
            }
        }
    }

    fun setTempDirectory(str: String) {
        if (nativeHandler == 0L) return
        setTempDirectoryImpl(nativeHandler, str)
    }

    fun getAudioFile(url: String, startPosition: Int):String? {
        // A zero handle yields an empty string rather than null, so a caller that checks only for
        // null treats it as a result; the native call itself may still return null.
        if (nativeHandler == 0L) return ""
        return requestAudioFileImpl(nativeHandler, url, startPosition)
    }

    fun checkBusinessHour(byteArray: ByteArray?):Boolean {
        // A null byte array is rejected with false, the same result as a missing handle, so the
        // caller cannot tell the two cases apart.
        if (nativeHandler == 0L || byteArray == null) return false
        return requestCheckBusinessHourImpl(nativeHandler, byteArray)
    }

    fun checkBusinessHourEx():Boolean {
        if (nativeHandler == 0L) return false
        return requestBusinessHourExApiImpl(nativeHandler)
    }

    fun updateBusinessHourEx(byteArray: ByteArray?):Boolean {
        if (nativeHandler == 0L || byteArray == null) return false
        return updateBusinessHourExImpl(nativeHandler, byteArray)
    }

    fun markBusinessHourExDone(byteArray: ByteArray?):Boolean {
        if (nativeHandler == 0L || byteArray == null) return false
        return generateBusinessHourExDoneImpl(nativeHandler, byteArray)
    }

    fun getRoutingEx(types: IntArray):String? {
        // Same empty-string fallback as getAudioFile; the types array is passed as is, so an empty
        // array still reaches native code.
        if (nativeHandler == 0L) return ""
        return requestRoutingExImpl(nativeHandler, types)
    }

    fun updateRoutingEx(byteArray: ByteArray):Boolean {
        // Unlike the business-hour updates, the parameter is non-null, so Kotlin rejects null at
        // the call site and only the handle needs checking here.
        if (nativeHandler == 0L) return false
        return updateRoutingExImpl(nativeHandler, byteArray)
    }

    fun getAudioLanguages():Boolean {
        if (nativeHandler == 0L) return false
        return requestAudioLanguagesImpl(nativeHandler)
    }

    fun getTtsLanguage():Boolean {
        if (nativeHandler == 0L) return false
        return requestTtsLanguageImpl(nativeHandler)
    }

    fun searchExtension(requestSearchContacts: ByteArray):Boolean {
        if (nativeHandler == 0L) return false
        return searchExtensionInfoImpl(nativeHandler, requestSearchContacts)
    }

    fun getFileUrl(url: String):Boolean {
        if (nativeHandler == 0L) return false
        return requestFileUrlImpl(nativeHandler, url)
    }

    fun getPlayUrl(playListProto: ByteArray):String? {
        if (nativeHandler == 0L) return ""
        return requestPlayUrlImpl(nativeHandler, playListProto)
    }

    fun addTtsLibrary(addTtsLibraryProto: ByteArray):Boolean {
        if (nativeHandler == 0L) return false
        return addTtsLibraryImpl(nativeHandler, addTtsLibraryProto)
    }

    fun uploadFileLibrary(byteArray: ByteArray):Boolean {
        if (nativeHandler == 0L) return false
        return uploadFileLibraryImpl(nativeHandler, byteArray)
    }

    fun searchExternalExtensionEx(byteArray: ByteArray):Boolean {
        if (nativeHandler == 0L) return false
        return searchExternalExtensionInfoExImpl(nativeHandler, byteArray)
    }

    fun getAvailableLibraries(byteArray: ByteArray):String? {
        // An empty string on a zero handle; otherwise whatever the native lookup returns, which
        // may be null.
        if (nativeHandler == 0L) return ""
        return requestAvailableLibrariesImpl(nativeHandler, byteArray)
    }

    fun getCallOverflowPolicy():Boolean {
        if (nativeHandler == 0L) return false
        return requestCallOverflowPolicyImpl(nativeHandler)
    }

    fun getAllCountries():Boolean {
        // Like the other Boolean requests, this returns the native result unchanged, with false
        // also standing for the zero-handle case.
        if (nativeHandler == 0L) return false
        return requestAllCountriesImpl(nativeHandler)
    }
}
