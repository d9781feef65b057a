/*
 * Passes call-handling setting results from native code to app listeners. A single shared instance
 * comes from getInstance and is tied to a native object that nativeInit creates and nativeUninit
 * releases. Each DoneImpl method takes a request id, a result code, an error message and a
 * payload. It turns the payload into a typed value, parsing protobuf bytes where needed, and hands
 * it to each listener from the base class's list that implements PbxCallHandlingSettingCallback.
 * Parse failures are logged and swallowed, except in the three business-hour methods, which let
 * them propagate.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep

import com.belrozo.videobox.ptapp.PhoneProtos

import annotations.TrackedMethod
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Keeps the class and its members under code shrinking, so the external functions and the DoneImpl
 * entry points keep the names written here.
 */
@Keep
class PbxCallHandlingSettingListener : ISIPBaseListenerUI() {
    /**
     * Declared external, so the body is a native library function bound at call time; it returns
     * the handle of the native counterpart as a Long.
     */
    private external fun nativeInitImpl(): Long

    /**
     * Releases the native object named by the handle passed in, which this class takes from
     * mNativeHandler.
     */
    private external fun nativeUnInitImpl(nativeHandle: Long)

    /**
     * Base-class hook for creating the native side; it only forwards to nativeInitImpl and returns
     * that handle unchanged.
     */
    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        // Returns early when initialized() is false, so no native release is attempted in that
        // state.
        if (!initialized()) return
        nativeUnInitImpl(mNativeHandler)
        // Clears the handle after the native release, so this object no longer holds the value of
        // a native object that is gone.
        mNativeHandler = 0
    }

    companion object {
        /**
         * Log tag shared by every info and error message in this class.
         */
        const val TAG = "PbxCallHandlingSettingListener"

        /**
         * The one shared instance; it is null until the first getInstance call, and nothing in
         * this class sets it back to null.
         */
        private var mInstance: PbxCallHandlingSettingListener? = null

        // Lazily creates the shared instance.
        @JvmStatic
        fun getInstance(): PbxCallHandlingSettingListener {
            // Locking on the class object makes the null check and the creation one step, so two
            // threads calling at once cannot each build their own instance.
            synchronized(PbxCallHandlingSettingListener::class.java) {
                if (mInstance == null) {
                    mInstance = PbxCallHandlingSettingListener()
                }
            }
            // Read after the lock is released; the block above has assigned it by then, so the
            // non-null assertion holds.
            return mInstance!!
        }
    }

    /**
     * Receives the results of call-handling setting requests.
     */
    interface PbxCallHandlingSettingCallback : EventListener2 {
        /**
         * Every callback here has an empty default body, so an implementer overrides only the
         * results it needs and silently ignores the others.
         */
        fun onSearchExtensionInfo(
            reqId: String?,
            result: Int,
            errMsg: String?,
            info: PhoneProtos.CmmCallHandlingExtensionInfo
        ) {
        }

        @TrackedMethod
        fun onSearchExtensionInfoEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            extensionInfoExList: PhoneProtos.ExtensionInfoExList
        ) {
        }

        fun onSearchExternalExtensionInfoEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            extensionInfoExList: PhoneProtos.ExternalExtensionInfoExList
        ) {
        }

        fun onRequestRoutingEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            routingExList: PhoneProtos.CmmCallHandlingRoutingExList
        ) {
        }

        fun onUpdateRoutingEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            routingExList: PhoneProtos.CmmCallHandlingRoutingExList
        ) {
        }

        fun onRequestTtsLanguage(
            reqId: String?,
            result: Int,
            errMsg: String?,
            ttsList: PhoneProtos.TtsLanguageList
        ) {
        }

        /**
         * The overflow policy arrives as a plain Int rather than a parsed message.
         */
        fun onRequestCallOverflowPolicy(
            reqId: String?,
            result: Int,
            errMsg: String?,
            overflowPolicy: Int
        ) {
        }

        /**
         * The spelling of this name matches onRequstPlayUrlDoneImpl, which calls it; renaming one
         * without the other breaks that dispatch.
         */
        fun onRequstPlayUrl(
            reqId: String?,
            result: Int,
            errMsg: String?,
            playUrl: String?
        ) {
        }

        fun onUpdateBusinessHourEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            businessHourEx: PhoneProtos.CmmBusinessHourExProto
        ) {
        }

        fun onRequestBusinessHourEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            businessHourEx: PhoneProtos.CmmBusinessHourExProto
        ) {
        }

        fun onGenerateBusinessHourEx(
            reqId: String?,
            result: Int,
            errMsg: String?,
            businessHourEx: PhoneProtos.CmmBusinessHourExProto
        ) {
        }

        /**
         * Receives only a flag telling whether the checked business hours conflict; no message is
         * parsed for it.
         */
        fun onCheckBusinessHour(
            reqId: String?,
            result: Int,
            errMsg: String?,
            hasConflict: Boolean
        ) {
        }

        fun onUploadFileLibrary(
            reqId: String?,
            result: Int,
            errMsg: String?,
            fileId: String?
        ) {
        }

        fun onAddTtsLibrary(
            reqId: String?,
            result: Int,
            errMsg: String?,
            fileId: String?
        ) {
        }

        fun onRequestFileUrl(
            reqId: String?,
            result: Int,
            errMsg: String?,
            url: String?
        ) {
        }

        /**
         * Besides the URL it receives a local file path and a start position, all passed through
         * untouched from onRequestAudioFileDoneImpl.
         */
        fun onRequestAudioFile(
            reqId: String?,
            result: Int,
            errMsg: String?,
            url: String?,
            filePath: String?,
            startPosition: Int
        ) {
        }

        fun onRequestCountryList(
            reqId: String?,
            result: Int,
            errMsg: String?,
            countryList: PhoneProtos.PhoneNumberCountryList
        ) {
        }

        /**
         * Fed by onRequestAvailableLibrariesDoneImpl, so library results reach listeners under
         * this name.
         */
        fun onRequestVoiceInfo(
            reqId: String?,
            result: Int,
            errMsg: String?,
            voiceInfo: PhoneProtos.VoiceInfo
        ) {
        }

        fun onRequestAudioLanguage(
            reqId: String?,
            result: Int,
            errMsg: String?,
            audioLanguage: PhoneProtos.AudioLanguage
        ) {
        }
    }

    @TrackedMethod
    fun onSearchExtensionInfoExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        // Logged before parsing, so the entry appears even when parsing then fails.
        Logger2.info(TAG, "onSearchExtensionInfoExDoneImpl start")
        try {
            // parseFrom builds the whole message before any listener runs; if it throws, the catch
            // below logs the error and no listener hears of this result, even when the result code
            // reports success.
            val extensionInfoExList = PhoneProtos.ExtensionInfoExList.parseFrom(data)
            // An exception thrown by a listener is also caught below and logged as a parse
            // failure, and the listeners after it are skipped. For example, with three listeners
            // where the first throws, the other two get nothing.
            for (runnable in mListenerList.getAll()) {
                // Listeners that don't implement the callback share the base list and are passed
                // over. With three registered and two implementing it, exactly two calls are made.
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onSearchExtensionInfoEx(
                        reqId,
                        result,
                        errMsg,
                        extensionInfoExList
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onSearchExtensionInfoExDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onSearchExtensionInfoDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onSearchExtensionInfoExDoneImpl start")
        try {
            // Same flow as the method above, except the payload is a single extension info message
            // rather than a list.
            val extensionInfo = PhoneProtos.CmmCallHandlingExtensionInfo.parseFrom(data)
            for (runnable in mListenerList.getAll()) {
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onSearchExtensionInfo(
                        reqId,
                        result,
                        errMsg,
                        extensionInfo
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onSearchExtensionInfoExDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onSearchExternalExtensionInfoExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onSearchExternalExtensionInfoExDoneImpl start")
        try {
            // External extensions use their own list type and their own callback, separate from
            // the internal search above.
            val extensionInfoExList = PhoneProtos.ExternalExtensionInfoExList.parseFrom(data)
            for (runnable in mListenerList.getAll()) {
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onSearchExternalExtensionInfoEx(
                        reqId,
                        result,
                        errMsg,
                        extensionInfoExList
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onSearchExternalExtensionInfoExDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onRequestRoutingExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestRoutingExDoneImpl start")
        try {
            // Uses the same routing list type as onUpdateRoutingExDoneImpl; only the callback that
            // receives it differs.
            val routingExList = PhoneProtos.CmmCallHandlingRoutingExList.parseFrom(data)
            for (runnable in mListenerList.getAll()) {
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onRequestRoutingEx(reqId, result, errMsg, routingExList)
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onRequestRoutingExDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onUpdateRoutingExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onUpdateRoutingExDoneImpl start")
        try {
            // Parsed into the same message type as the routing request result and delivered to
            // onUpdateRoutingEx.
            val routingExList = PhoneProtos.CmmCallHandlingRoutingExList.parseFrom(data)
            for (runnable in mListenerList.getAll()) {
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onUpdateRoutingEx(reqId, result, errMsg, routingExList)
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onUpdateRoutingExDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onRequestTtsLanguageDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestTtsLanguageDoneImpl start")
        try {
            // The language list is parsed once and the same object is shared by every listener.
            val ttsList = PhoneProtos.TtsLanguageList.parseFrom(data)
            for (runnable in mListenerList.getAll()) {
                if (runnable is PbxCallHandlingSettingCallback) {
                    runnable.onRequestTtsLanguage(reqId, result, errMsg, ttsList)
                }
            }
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                "onRequestTtsLanguageDoneImpl, parse proto failed: " + e.message
            )
        }
    }

    fun onRequestCallOverflowPolicyDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        callOverflowPolicyResponse: Int
    ) {
        Logger2.info(TAG, "onRequestCallOverflowPolicyDoneImpl start")
        // Nothing is parsed and nothing is caught here, so an exception from a listener leaves
        // this method and the remaining listeners are skipped.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onRequestCallOverflowPolicy(
                    requestId,
                    resultCode,
                    errorMessage,
                    callOverflowPolicyResponse
                )
            }
        }
    }

    fun onRequstPlayUrlDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        playUrl: String?
    ) {
        Logger2.info(TAG, "onRequstPlayUrlDoneImpl start")
        // The play URL is forwarded as received, null included; no listener call is skipped
        // because of its value.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                runnable.onRequstPlayUrl(reqId, result, errMsg, playUrl)
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    fun onUpdateBusinessHourExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onUpdateBusinessHourExDoneImpl start")
        // There is no try block here. An InvalidProtocolBufferException from parseFrom, or any
        // exception from a listener, leaves this method, as the @Throws annotation declares to
        // Java callers.
        val businessHourEx = PhoneProtos.CmmBusinessHourExProto.parseFrom(data)
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                runnable.onUpdateBusinessHourEx(reqId, result, errMsg, businessHourEx)
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    fun onRequestBusinessHourExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestBusinessHourExDoneImpl start")
        // Same unguarded parse as the update method, so a malformed payload reaches the caller
        // before any listener runs.
        val businessHourEx = PhoneProtos.CmmBusinessHourExProto.parseFrom(data)
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                runnable.onRequestBusinessHourEx(reqId, result, errMsg, businessHourEx)
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    fun onGenerateBusinessHourExDoneImpl(
        reqId: String?,
        result: Int,
        errMsg: String?,
        data: ByteArray?
    ) {
        Logger2.info(TAG, "onGenerateBusinessHourExDoneImpl start")
        // Generated business hours are parsed into the same message type as the update and request
        // results, with the same propagation on failure.
        val businessHourEx = PhoneProtos.CmmBusinessHourExProto.parseFrom(data)
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                runnable.onGenerateBusinessHourEx(reqId, result, errMsg, businessHourEx)
            }
        }
    }

    fun onRequestCheckBusinessHourDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        hasConflict: Boolean
    ) {
        Logger2.info(TAG, "onRequestCheckBusinessHourDoneImpl start")
        // The conflict flag is passed on unchanged to onCheckBusinessHour; the callback name
        // differs from this method's name.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onCheckBusinessHour(
                    requestId,
                    resultCode,
                    errorMessage,
                    hasConflict
                )
            }
        }
    }

    fun onUploadFileLibraryDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        fileId: String?
    ) {
        Logger2.info(TAG, "onUploadFileLibraryDoneImpl start")
        // The file id from the upload is forwarded as given; a null id still reaches every
        // matching listener.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onUploadFileLibrary(
                    requestId,
                    resultCode,
                    errorMessage,
                    fileId
                )
            }
        }
    }

    fun onAddTtsLibraryDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        fileId: String?
    ) {
        Logger2.info(TAG, "onAddTtsLibraryDoneImpl start")
        // Adding a TTS library reports a file id in the same way as the upload above, through its
        // own callback.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onAddTtsLibrary(
                    requestId,
                    resultCode,
                    errorMessage,
                    fileId
                )
            }
        }
    }

    fun onRequestAudioFileDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        url: String?,
        filePath: String?,
        startPosition: Int
    ) {
        Logger2.info(TAG, "onRequestAudioFileDoneImpl start")
        // All six values, including filePath and startPosition, are forwarded unchanged and in the
        // same order.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onRequestAudioFile(
                    requestId,
                    resultCode,
                    errorMessage,
                    url,
                    filePath,
                    startPosition
                )
            }
        }
    }

    fun onRequestFileUrlDoneImpl(
        requestId: String?,
        resultCode: Int,
        errorMessage: String?,
        url: String?
    ) {
        Logger2.info(TAG, "onRequestFileUrlDoneImpl start")
        // The URL is passed through without any checks, and listener exceptions are not caught.
        for (runnable in mListenerList.getAll()) {
            if (runnable is PbxCallHandlingSettingCallback) {
                (runnable as PbxCallHandlingSettingCallback).onRequestFileUrl(
                    requestId,
                    resultCode,
                    errorMessage,
                    url
                )
            }
        }
    }


    fun onRequestAllCountriesDoneImpl(
        requestId: String?, resultCode: Int,
        errorMessage: String?, data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestAllCountriesDoneImpl start")
        // Unlike the earlier parse methods, a null or zero-length payload is refused before
        // parsing. With data of size 0, the error below is logged and no listener is called.
        // Parsing zero bytes would instead give a message with every field at its default.
        if (data != null && data.size != 0) {
            try {
                // A payload that is present but malformed throws here and is logged by the catch
                // below, so again no listener is called.
                val countryList = PhoneProtos.PhoneNumberCountryList.parseFrom(data)
                for (runnable in mListenerList.getAll()) {
                    if (runnable is PbxCallHandlingSettingCallback) {
                        runnable.onRequestCountryList(
                            requestId, resultCode, errorMessage, countryList
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.error(
                    TAG,
                    "onRequestAllCountriesDoneImpl, parse proto failed: " + e.message
                )
            }
        } else {
            // On a missing payload, listeners get no callback at all, not even with the result
            // code and error message.
            Logger2.error(TAG, "onRequestAllCountriesDoneImpl, byte[] info empty ")
        }
    }

    fun onRequestAvailableLibrariesDoneImpl(
        requestId: String?, resultCode: Int,
        errorMessage: String?, data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestAvailableLibrariesDoneImpl start")
        // Applies the same null and empty guard as the country list method before parsing.
        if (data != null && data.size != 0) {
            try {
                // Library results arrive as a VoiceInfo message and are sent to
                // onRequestVoiceInfo.
                val voiceInfo = PhoneProtos.VoiceInfo.parseFrom(data)
                for (runnable in mListenerList.getAll()) {
                    if (runnable is PbxCallHandlingSettingCallback) {
                        runnable.onRequestVoiceInfo(
                            requestId, resultCode, errorMessage, voiceInfo
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.error(
                    TAG,
                    "onRequestAvailableLibrariesDoneImpl, parse proto failed: " + e.message
                )
            }
        } else {
            Logger2.error(TAG, "onRequestAvailableLibrariesDoneImpl, byte[] info empty ")
        }
    }

    fun onRequestAudioLanguagesDoneImpl(
        requestId: String?, resultCode: Int,
        errorMessage: String?, data: ByteArray?
    ) {
        Logger2.info(TAG, "onRequestAudioLanguagesDoneImpl start")
        // Applies the same guard, so an empty payload is logged and never reaches
        // onRequestAudioLanguage.
        if (data != null && data.size != 0) {
            try {
                // The payload is one AudioLanguage message, parsed once and shared by all matching
                // listeners.
                val audioLanguage = PhoneProtos.AudioLanguage.parseFrom(data)
                for (runnable in mListenerList.getAll()) {
                    if (runnable is PbxCallHandlingSettingCallback) {
                        runnable.onRequestAudioLanguage(
                            requestId, resultCode, errorMessage, audioLanguage
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.error(
                    TAG,
                    "onRequestAudioLanguagesDoneImpl, parse proto failed: " + e.message
                )
            }
        } else {
            Logger2.error(TAG, "onRequestAudioLanguagesDoneImpl, byte[] info empty ")
        }
    }
}
