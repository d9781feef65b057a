/*
 * Relays voicemail events from native code to Kotlin listeners. Each public upper-case On...
 * method runs a private Impl method inside a try/catch. Each Impl logs a begin and an end line,
 * turns the native arguments into listener arguments, and calls the matching
 * CmmVoicemailServiceSinkListener method on the entries of mListenerList.all. Byte-array payloads
 * are parsed into PhoneProtos messages before dispatch; a parse failure is logged and delivered as
 * null. One callback receives only an ID and looks the media file item up through AppModuleHolder.
 * One shared instance is created lazily by getInstance, and its native side is set up by
 * nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.AppModuleHolder
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class CmmVoicemailServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        /**
         * This is the log tag for the Logger2 calls in this class.
         * OnRequestDoneForVoicemailByCallID writes the same text as a literal instead of using
         * TAG.
         */
        const val TAG: String = "CmmVoicemailServiceSinkUI"

        /**
         * This field holds the single instance. It is written only inside the synchronized block
         * in getInstance, and nothing in this file sets it back to null.
         */
        private var INSTANCE:CmmVoicemailServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmVoicemailServiceSinkUI {
            // Locking on the class object makes the null check and the assignment one atomic step.
            // Two threads calling at the same time cannot each build an instance.
            synchronized(CmmVoicemailServiceSinkUI::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = CmmVoicemailServiceSinkUI()
                }
            }
            // The !! cannot throw here: the block above leaves INSTANCE non-null, and this file
            // never clears it.
            return INSTANCE!!
        }
    }


    /**
     * This is the contract a registered listener must implement. All Impl methods except the
     * by-call-ID one cast each entry with `as`, so an entry of another type throws
     * ClassCastException. That exception ends the loop, and the listeners after it miss the event.
     * Nullable parameters get null when native passes null or when a payload fails to parse.
     */
    interface CmmVoicemailServiceSinkListener : EventListener2 {
        /**
         * bOk is the native sync result, passed through unchanged.
         */
        fun onFullTrashVoiceMailSyncFinished(bOk: Boolean)

        fun onFullVoiceMailSyncFinished(bOk: Boolean)

        /**
         * count is the Int from native, forwarded without any range check.
         */
        fun onTotalUnreadVoiceMailCountChanged(count: Int)

        /**
         * numberList is null when the native bytes cannot be parsed as a
         * CmmSIPCallBlockNumberParamList. retCode is still delivered in that case.
         */
        fun onBlockPhoneNumberDone(
            retCode: Int,
            numberList: PhoneProtos.CmmSIPCallBlockNumberParamList?
        )

        /**
         * voicemailId receives the native argument named buffer, and piiFlags receives piiFlag.
         * Nothing parses either value on the way through.
         */
        fun onRequestDoneForVoicemailPartialInfo(
            result: Int,
            voicemailId: String?,
            piiFlags: Int
        )

        /**
         * requestId receives the native argument named voicemailId. recordTask is null when the
         * transcript task bytes fail to parse.
         */
        fun onRequestDoneForTranscriptTask(
            result: Int,
            requestId: String?,
            recordTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
            feature: Int
        )

        /**
         * result carries the native errorCode and needSummary carries the native hasSummary. Both
         * are passed by position without change.
         */
        fun onRequestDoneForUpdateTranscript(
            result: Int,
            voicemailId: String?,
            language: String?,
            needSummary: Boolean,
            feature: Int
        )

        /**
         * proto is null if the native update bytes are malformed. An empty array still parses into
         * a message with no fields set.
         */
        fun onVoiceMailStatusUpdated(proto: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?)

        /**
         * The argument order differs from onMediaFileDownloadFinished: here result and errorCode
         * come before the item, and the item is parsed from bytes that native sends.
         */
        fun onMediaAttachmentFileDownloadFinished(
            requestId: String?,
            result: Int,
            errorCode: Int,
            mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?
        )

        /**
         * sharedVoicemails is parsed from native bytes as a CmmPbxShareMemberList and is null on
         * parse failure. id, result and error are delivered either way.
         */
        fun onVoicemailShared(
            id: String?,
            sharedVoicemails: PhoneProtos.CmmPbxShareMemberList?,
            result: Int,
            error: Int
        )

        /**
         * Native does not send item. The dispatcher looks it up by file ID through the voicemail
         * service, so item is null when the module, the service or the lookup gives nothing.
         */
        fun onMediaFileDownloadFinished(
            requestId: String?,
            item: PhoneProtos.CmmSIPMediaFileItemProto?,
            result: Int,
            error: Int
        )

        /**
         * percent arrives exactly as native sends it. Nothing here clamps it to 0..100.
         */
        fun onMediaFileDownloadProgress(requestId: String?, xmppFileId: String?, percent: Int)

        /**
         * The dispatcher logs all four values at begin, including the URL.
         */
        fun onRequestDoneForPlayVoicemailURL(
            id: String?,
            url: String?,
            result: Int,
            requestId: String?
        )

        /**
         * isSharedByOther receives the value the native side passes as isSharedbyOther. The names
         * differ only in letter case.
         */
        fun onNewVoiceMailNotification(
            displayName: String?,
            isSharedByOther: Boolean,
            sharedByName: String?,
            isSharedAnonymous: Boolean
        )

        /**
         * voiceMails receives the native callerCallIds list unchanged.
         */
        fun onVoiceMailNameUpdated(voiceMails: List<String>?, name: String?)

        /**
         * The three lists come from native unchanged and any of them may be null. The dispatcher
         * reads only their sizes, for logging.
         */
        fun onMoreVoiceMailSyncFinished(
            latestDatas: List<String>?,
            pastDatas: List<String>?,
            delDatas: List<String>?,
            bOk: Boolean
        )

        /**
         * ids and bOK are forwarded as received. No size or null check is made on ids.
         */
        fun onTrashVoiceMailDeleted(ids: List<String>?, bOK: Boolean)

        /**
         * error receives the native errorCode.
         */
        fun onVoiceMailDeleted(ids: List<String>?, bOK: Boolean, error: Int)

        /**
         * By position, action receives actionType, ids receives handlerType and errorType receives
         * result.
         */
        fun onTrashDataHandled(action: Int, ids: Int, errorType: Int)

        /**
         * The order matches the native call, callID then requestID. This is the one event whose
         * dispatcher skips listeners of other types instead of casting them.
         */
        fun onRequestDoneForVoicemailByCallID(result: Int, callID: String?, requestID: String?)

        /**
         * This mirrors onMoreVoiceMailSyncFinished for the trash list. Its dispatcher logs no list
         * sizes.
         */
        fun onMoreTrashVoiceMailSyncFinished(
            latestDatas: List<String>?,
            pastDatas: List<String>?,
            delDatas: List<String>?,
            bOk: Boolean
        )

        /**
         * numberList uses the same proto type as onUnblockPhoneNumberDone,
         * CmmSIPCallUnblockNumberParamList, and is null on parse failure.
         */
        fun onMarkPhoneNumbersNotSpamDone(
            retCode: Int,
            numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        )

        /**
         * Both strings are forwarded from native without parsing. type is passed through as an
         * Int.
         */
        fun onRequestDoneForVoiceMailTranscript(
            result: Int,
            voicemailId: String?,
            transcript: String?,
            type: Int
        )

        /**
         * languages is the native list as received and may be null.
         */
        fun onRequestDoneForTranscriptLanguages(
            result: Int,
            defaultLanguage: String?,
            languages: List<String>?
        )

        fun onUnblockPhoneNumberDone(
            result: Int,
            numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        )

        /**
         * This event has no payload, so a listener can only react to it and must query for details
         * elsewhere.
         */
        fun onUpdateVoicemailSharedRelationship()

        fun onVoiceMailDeletedByCallID(callIDs: List<String>?)

        fun onTrashVoiceMailAllCleared(bOK: Boolean)

        /**
         * requestID comes before the ID here, the reverse of the native
         * OnRequestDoneForVoicemailByID order. callID receives the voicemail ID.
         */
        fun onRequestDoneForVoicemailByID(result: Int, requestID: String?, callID: String?)
    }

    /**
     * The adapter implements every listener method with an empty body. A subclass overrides only
     * the events it needs and still passes the `as` cast in each dispatcher. The class is open and
     * holds no state, so it also works as the base of an anonymous object.
     */
    open class CmmVoicemailServiceSinkListenerAdapter : CmmVoicemailServiceSinkListener {
        override fun onFullTrashVoiceMailSyncFinished(bOk: Boolean) {

        }

        override fun onFullVoiceMailSyncFinished(bOk: Boolean) {

        }

        override fun onTotalUnreadVoiceMailCountChanged(count: Int) {

        }

        override fun onBlockPhoneNumberDone(
            retCode: Int,
            numberList: PhoneProtos.CmmSIPCallBlockNumberParamList?
        ) {

        }

        override fun onRequestDoneForVoicemailPartialInfo(
            result: Int,
            voicemailId: String?,
            piiFlags: Int
        ) {

        }

        override fun onRequestDoneForTranscriptTask(
            result: Int,
            requestId: String?,
            recordTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
            feature: Int
        ) {

        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            voicemailId: String?,
            language: String?,
            needSummary: Boolean,
            feature: Int
        ) {

        }

        override fun onVoiceMailStatusUpdated(proto: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {

        }

        override fun onMediaAttachmentFileDownloadFinished(
            requestId: String?,
            result: Int,
            errorCode: Int,
            mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?
        ) {

        }

        override fun onVoicemailShared(
            id: String?,
            sharedVoicemails: PhoneProtos.CmmPbxShareMemberList?,
            result: Int,
            error: Int
        ) {

        }

        override fun onMediaFileDownloadFinished(
            requestId: String?,
            item: PhoneProtos.CmmSIPMediaFileItemProto?,
            result: Int,
            error: Int
        ) {

        }

        override fun onMediaFileDownloadProgress(
            requestId: String?,
            xmppFileId: String?,
            percent: Int
        ) {

        }

        override fun onRequestDoneForPlayVoicemailURL(
            id: String?,
            url: String?,
            result: Int,
            requestId: String?
        ) {

        }

        override fun onNewVoiceMailNotification(
            displayName: String?,
            isSharedByOther: Boolean,
            sharedByName: String?,
            isSharedAnonymous: Boolean
        ) {

        }

        override fun onVoiceMailNameUpdated(voiceMails: List<String>?, name: String?) {

        }

        override fun onMoreVoiceMailSyncFinished(
            latestDatas: List<String>?,
            pastDatas: List<String>?,
            delDatas: List<String>?,
            bOk: Boolean
        ) {

        }

        override fun onTrashVoiceMailDeleted(ids: List<String>?, bOK: Boolean) {

        }

        override fun onVoiceMailDeleted(ids: List<String>?, bOK: Boolean, error: Int) {

        }

        override fun onTrashDataHandled(action: Int, ids: Int, errorType: Int) {

        }

        override fun onRequestDoneForVoicemailByCallID(
            result: Int,
            callID: String?,
            requestID: String?
        ) {

        }

        override fun onMoreTrashVoiceMailSyncFinished(
            latestDatas: List<String>?,
            pastDatas: List<String>?,
            delDatas: List<String>?,
            bOk: Boolean
        ) {

        }

        override fun onMarkPhoneNumbersNotSpamDone(
            retCode: Int,
            numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ) {

        }

        override fun onRequestDoneForVoiceMailTranscript(
            result: Int,
            voicemailId: String?,
            transcript: String?,
            type: Int
        ) {

        }

        override fun onRequestDoneForTranscriptLanguages(
            result: Int,
            defaultLanguage: String?,
            languages: List<String>?
        ) {

        }

        override fun onUnblockPhoneNumberDone(
            result: Int,
            numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ) {

        }

        override fun onUpdateVoicemailSharedRelationship() {
        }

        override fun onVoiceMailDeletedByCallID(callIDs: List<String>?) {
        }

        override fun onTrashVoiceMailAllCleared(bOK: Boolean) {
            
        }

        override fun onRequestDoneForVoicemailByID(
            result: Int,
            requestID: String?,
            callID: String?
        ) {

        }
    }


    // Callbacks invoked from native code: each one notifies the registered listeners through its
    // Impl method and hands any failure to the default uncaught exception handler.
    private fun onFullTrashVoiceMailSyncFinishedImpl(result:Boolean) {
        Logger2.log(TAG, "onFullTrashVoiceMailSyncFinishedImpl begin")
        // Each dispatcher reads the listener collection once into a local before iterating. The
        // other Impl methods repeat this pattern.
        val listeners = mListenerList.all
        // Listeners run on the calling thread, in the order mListenerList.all yields them. A
        // listener that throws stops the loop, the end log line is skipped, and the exception
        // reaches the public wrapper.
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onFullTrashVoiceMailSyncFinished(result)
        }
        Logger2.log(TAG, "onFullTrashVoiceMailSyncFinishedImpl end")
    }
    /**
     * This is the native-facing entry point. Catching Throwable keeps any exception or error from
     * a listener from leaving this call and hands it to the default uncaught exception handler.
     * When no default handler is installed, the ?. call skips reporting and the throwable is
     * dropped.
     */
    fun OnFullTrashVoiceMailSyncFinished(result: Boolean) {
        try {
            onFullTrashVoiceMailSyncFinishedImpl(result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFullVoiceMailSyncFinishedImpl(result:Boolean) {
        // %b prints the sync outcome, so a failed full sync shows up in the log as bOK:false.
        Logger2.log(TAG, "OnFullVoiceMailSyncFinishedImpl begin, bOK:%b", result)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onFullVoiceMailSyncFinished(result)
        }
        Logger2.log(TAG, "OnFullVoiceMailSyncFinishedImpl end")
    }
    fun OnFullVoiceMailSyncFinished(result: Boolean) {
        try {
            OnFullVoiceMailSyncFinishedImpl(result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onTotalUnreadVoiceMailCountChangedImpl(count:Int) {
        Logger2.log(TAG, "onTotalUnreadVoiceMailCountChangedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onTotalUnreadVoiceMailCountChanged(count)
        }
        Logger2.log(TAG, "onTotalUnreadVoiceMailCountChangedImpl end")
    }
    fun OnTotalUnreadVoiceMailCountChanged(count: Int) {
        try {
            onTotalUnreadVoiceMailCountChangedImpl(count)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * phoneNumbers is expected to be the serialized bytes of a CmmSIPCallBlockNumberParamList.
     */
    private fun OnBlockPhoneNumberDoneImpl(result:Int, phoneNumbers:ByteArray) {
        Logger2.log(TAG, "OnBlockPhoneNumberDoneImpl begin")
        // A parse failure is caught as Exception, logged with its cause, and replaced by null.
        // Listeners still learn the block finished with its result code even when the list is
        // unreadable. An empty array is not a failure: it parses into a message with no fields
        // set.
        val numberList: PhoneProtos.CmmSIPCallBlockNumberParamList? = try {
            PhoneProtos.CmmSIPCallBlockNumberParamList.parseFrom(phoneNumbers)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "OnBlockPhoneNumberDoneImpl, parse content failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onBlockPhoneNumberDone(result, numberList)
        }
        Logger2.log(TAG, "OnBlockPhoneNumberDoneImpl end")
    }
    fun OnBlockPhoneNumberDone(result: Int, phoneNumbers: ByteArray) {
        try {
            OnBlockPhoneNumberDoneImpl(result, phoneNumbers);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * buffer is not decoded here. It goes straight into the listener's voicemailId parameter.
     */
    private fun onRequestDoneForVoicemailPartialInfoImpl(result:Int, buffer:String?, piiFlag:Int) {
        Logger2.log(TAG, "onRequestDoneForVoicemailPartialInfoImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForVoicemailPartialInfo(result, buffer, piiFlag)
        }
        Logger2.log(TAG, "onRequestDoneForVoicemailPartialInfoImpl end")
    }
    fun OnRequestDoneForVoicemailPartialInfo(result: Int, buffer: String?, piiFlag: Int) {
        try {
            onRequestDoneForVoicemailPartialInfoImpl(result, buffer, piiFlag)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }


    private fun onRequestDoneForTranscriptTaskImpl(
        result: Int,
        voicemailId: String?,
        transTask: ByteArray,
        feature: Int
    ) {
        Logger2.log(TAG, "onRequestDoneForTranscriptTaskImpl begin")
        // This follows the same parse-or-null rule as the block-number path. Malformed transTask
        // bytes are logged, and listeners get a null task alongside the unchanged result,
        // voicemailId and feature.
        val recordTask: PhoneProtos.CmmSIPCallTranscriptTaskProto? = try {
            PhoneProtos.CmmSIPCallTranscriptTaskProto.parseFrom(transTask)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "onRequestDoneForTranscriptTaskImpl, parse transTask failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForTranscriptTask(result, voicemailId, recordTask, feature)
        }
        Logger2.log(TAG, "onRequestDoneForTranscriptTaskImpl end")
    }
    fun OnRequestDoneForTranscriptTask(
        result: Int,
        voicemailId: String?,
        transTask: ByteArray,
        feature: Int
    ) {
        try {
            onRequestDoneForTranscriptTaskImpl(result, voicemailId, transTask, feature)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The parameter names differ from the listener's: errorCode lands in result and hasSummary
     * lands in needSummary.
     */
    private fun onRequestDoneForUpdateTranscriptImpl(
        errorCode: Int,
        voicemailId: String?,
        language: String?,
        hasSummary: Boolean,
        feature: Int
    ) {
        Logger2.log(TAG, "onRequestDoneForUpdateTranscriptImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForUpdateTranscript(errorCode, voicemailId, language, hasSummary, feature)
        }
        Logger2.log(TAG, "onRequestDoneForUpdateTranscriptImpl end")
    }
    fun OnRequestDoneForUpdateTranscript(
        errorCode: Int,
        voicemailId: String?,
        language: String?,
        hasSummary: Boolean,
        feature: Int
    ) {
        try {
            onRequestDoneForUpdateTranscriptImpl(errorCode, voicemailId, language, hasSummary, feature)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onVoiceMailStatusUpdatedImpl(updateData:ByteArray) {
        Logger2.log(TAG, "onVoiceMailStatusUpdatedImpl begin")
        // When updateData fails to parse, listeners receive null and must tell that apart from a
        // real update.
        val proto: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto? = try {
            PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto.parseFrom(updateData)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "onVoiceMailStatusUpdatedImpl, parse updateData failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onVoiceMailStatusUpdated(proto)
        }
        Logger2.log(TAG, "onVoiceMailStatusUpdatedImpl end")
    }
    fun OnVoiceMailStatusUpdated(updateData: ByteArray) {
        try {
            onVoiceMailStatusUpdatedImpl(updateData);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onMediaAttachmentFileDownloadFinishedImpl(
        requestId:String?,
        result:Int,
        errorCode:Int,
        mediaFile:ByteArray
    ) {
        Logger2.log(TAG, "onMediaAttachmentFileDownloadFinishedImpl begin")
        // If mediaFile is malformed, listeners still receive requestId, result and errorCode, with
        // a null item.
        val mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto? = try {
            PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(mediaFile)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "onMediaAttachmentFileDownloadFinishedImpl, parse mediaFile failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMediaAttachmentFileDownloadFinished(requestId, result, errorCode, mediaFileItem)
        }
        Logger2.log(TAG, "onMediaAttachmentFileDownloadFinishedImpl end")
    }
    fun OnMediaAttachmentFileDownloadFinished(
        requestId: String?,
        result: Int,
        errorCode: Int,
        mediaFile: ByteArray
    ) {
        try {
            onMediaAttachmentFileDownloadFinishedImpl(
                requestId,
                result,
                errorCode,
                mediaFile
            );
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onVoicemailSharedImpl(
        id: String?, sharedVoicemails: ByteArray, result: Int, error: Int
    ) {
        Logger2.log(TAG, "onVoicemailSharedImpl begin")
        // On parse failure memberList is null, and id, result and error are still delivered so
        // listeners can finish the share request.
        val memberList: PhoneProtos.CmmPbxShareMemberList? = try {
            PhoneProtos.CmmPbxShareMemberList.parseFrom(sharedVoicemails)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "onVoicemailSharedImpl, parse sharedVoicemails failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onVoicemailShared(id, memberList, result, error)
        }
        Logger2.log(TAG, "onVoicemailSharedImpl end")
    }

    fun OnVoicemailShared(id: String?, sharedVoicemails: ByteArray, result: Int, error: Int) {
        try {
            onVoicemailSharedImpl(id, sharedVoicemails, result, error)
        } catch (e: Throwable) {
            // This reports the same way as the other wrappers, written as one chained ?. call.
            // With no default handler installed, the throwable is dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    /**
     * Unlike the proto-based callbacks, native sends only a file ID here, and the item is resolved
     * on the Kotlin side before dispatch.
     */
    private fun onMediaFileDownloadFinishedImpl(
        requestId: String?,
        id: String?,
        result: Int,
        error: Int
    ) {
        // The begin line records all four raw arguments, so a failed download can be traced from
        // the log without any listener.
        Logger2.log(TAG, "onMediaFileDownloadFinishedImpl begin, %s, %s, %d, %d", requestId, id, result, error)
        val listeners = mListenerList.all
        // The lookup runs once, before the loop, so every listener receives the same item. Each ?.
        // step turns a missing pbx module or voicemail service into a null item instead of an
        // exception, and the listeners are called either way.
        val item = AppModuleHolder.instance.pbxModule?.getVoicemailService()?.getMediaFileItemByID(id)
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMediaFileDownloadFinished(requestId, item, result, error)
        }
        Logger2.log(TAG, "onMediaFileDownloadFinishedImpl end")
    }

    fun OnMediaFileDownloadFinished(requestId: String?, id: String?, result: Int, error: Int) {
        try {
            onMediaFileDownloadFinishedImpl(requestId, id, result, error)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }


    /**
     * Progress values pass through unchecked, so listeners must handle whatever percent native
     * sends.
     */
    private fun onMediaFileDownloadProgressImpl(
        requestId: String?,
        xmppFileID: String?,
        percent: Int
    ) {
        // Every progress tick writes both a begin and an end log line, so frequent updates produce
        // two lines each.
        Logger2.log(TAG, "onMediaFileDownloadProgressImpl begin, %s, %s, %d", requestId, xmppFileID, percent)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMediaFileDownloadProgress(requestId, xmppFileID, percent)
        }
        Logger2.log(TAG, "onMediaFileDownloadProgressImpl end")
    }

    fun OnMediaFileDownloadProgress(requestId: String?, xmppFileID: String?, percent: Int) {
        try {
            onMediaFileDownloadProgressImpl(requestId, xmppFileID, percent);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onRequestDoneForPlayVoicemailURLImpl(
        voicemailId:String?,
        playUrl:String?,
        result:Int,
        requestId:String?
    ) {
        // The play URL and both IDs appear in the begin log line. The listener receives them in
        // the same order: voicemailId, playUrl, result, requestId.
        Logger2.log(TAG, "onRequestDoneForPlayVoicemailURLImpl begin, %s, %s, %d, %s", voicemailId, playUrl, result, requestId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForPlayVoicemailURL(voicemailId, playUrl, result, requestId)
        }
        Logger2.log(TAG, "onRequestDoneForPlayVoicemailURLImpl end")
    }
    fun OnRequestDoneForPlayVoicemailURL(
        voicemailId: String?,
        playUrl: String?,
        result: Int,
        requestId: String?
    ) {
        try {
            onRequestDoneForPlayVoicemailURLImpl(
                voicemailId,
                playUrl,
                result,
                requestId
            )
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onNewVoiceMailNotificationImpl(
        displayName: String?,
        isSharedbyOther: Boolean,
        sharedByName: String?,
        isSharedAnonymous: Boolean
    ) {
        // All four values are forwarded as received. The display and sharer names may be null.
        Logger2.log(TAG, "onNewVoiceMailNotificationImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onNewVoiceMailNotification(displayName, isSharedbyOther, sharedByName, isSharedAnonymous)
        }
        Logger2.log(TAG, "onNewVoiceMailNotificationImpl end")
    }

    fun OnNewVoiceMailNotification(
        displayName: String?,
        isSharedbyOther: Boolean,
        sharedByName: String?,
        isSharedAnonymous: Boolean
    ) {
        try {
            onNewVoiceMailNotificationImpl(
                displayName,
                isSharedbyOther,
                sharedByName,
                isSharedAnonymous
            )
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * callerCallIds and newName pass through unchanged into the listener's voiceMails and name
     * parameters.
     */
    private fun onVoiceMailNameUpdatedImpl(callerCallIds: List<String>?, newName: String?) {
        Logger2.log(TAG, "onVoiceMailNameUpdatedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onVoiceMailNameUpdated(callerCallIds, newName)
        }
        Logger2.log(TAG, "onVoiceMailNameUpdatedImpl end")
    }
    fun OnVoiceMailNameUpdated(
        callerCallIds: List<String>?,
        newName: String?
    ) {
        try {
            onVoiceMailNameUpdatedImpl(
                callerCallIds,
                newName
            );
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMoreVoiceMailSyncFinishedImpl(
        latestDatas: List<String>?,
        pastDatas: List<String>?,
        delDatas: List<String>?,
        bOk: Boolean
    ) {
        // Null lists are logged as 0 through ?: 0. For example, latestDatas of 3 IDs, pastDatas
        // null and delDatas empty log latest:3, past:0, update:0. The update count is the size of
        // delDatas.
        Logger2.log(
            TAG,
            "OnMoreVoiceMailSyncFinishedImpl begin, latest:%d, past:%d, update:%d, bOK:%b",
            latestDatas?.size ?: 0,
            pastDatas?.size ?: 0,
            delDatas?.size ?: 0,
            bOk
        )
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMoreVoiceMailSyncFinished(latestDatas, pastDatas, delDatas, bOk)
        }
        Logger2.log(TAG, "OnMoreVoiceMailSyncFinishedImpl end")
    }

    fun OnMoreVoiceMailSyncFinished(
        latestDatas: List<String>?,
        pastDatas: List<String>?,
        delDatas: List<String>?,
        bOk: Boolean
    ) {
        try {
            OnMoreVoiceMailSyncFinishedImpl(latestDatas, pastDatas, delDatas, bOk)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The same callIds list object is handed to each listener in turn. A listener that changes it
     * changes what later listeners see, if the list is mutable.
     */
    private fun onTrashVoiceMailDeletedImpl(callIds: List<String>?, bOK: Boolean) {
        Logger2.log(TAG, "onTrashVoiceMailDeletedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onTrashVoiceMailDeleted(callIds, bOK)
        }
        Logger2.log(TAG, "onTrashVoiceMailDeletedImpl end")
    }
    fun OnTrashVoiceMailDeleted(
        callIds: List<String>?,
        bOK: Boolean
    ) {
        try {
            onTrashVoiceMailDeletedImpl(
                callIds,
                bOK
            )
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * errorCode is forwarded as the listener's error argument, after bOK.
     */
    private fun onVoiceMailDeletedImpl(
        callIds: List<String>?,
        bOK: Boolean,
        errorCode: Int
    ) {
        Logger2.log(TAG, "onVoiceMailDeletedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onVoiceMailDeleted(callIds, bOK, errorCode)
        }
        Logger2.log(TAG, "onVoiceMailDeletedImpl end")
    }

    fun OnVoiceMailDeleted(callIds: List<String>?, bOK: Boolean, errorCode: Int) {
        try {
            onVoiceMailDeletedImpl(callIds, bOK, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The names shift on the way to the listener: handlerType fills the ids slot and result fills
     * errorType.
     */
    private fun onTrashDataHandledImpl(
        actionType: Int,
        handlerType: Int,
        result: Int
    ) {
        Logger2.log(TAG, "onTrashDataHandledImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onTrashDataHandled(actionType, handlerType, result)
        }
        Logger2.log(TAG, "onTrashDataHandledImpl end")
    }
    fun OnTrashDataHandled(actionType: Int, handlerType: Int, result: Int) {
        try {
            onTrashDataHandledImpl(actionType, handlerType, result)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The transcript text is passed as a plain string. Only the proto-based callbacks in this
     * class parse anything.
     */
    private fun onRequestDoneForVoiceMailTranscriptImpl(
        result: Int,
        voicemailId: String?,
        transcript: String?,
        type: Int
    ) {
        Logger2.log(TAG, "onRequestDoneForVoiceMailTranscriptImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForVoiceMailTranscript(result, voicemailId, transcript, type)
        }
        Logger2.log(TAG, "onRequestDoneForVoiceMailTranscriptImpl end")
    }

    fun OnRequestDoneForVoiceMailTranscript(
        result: Int,
        voicemailId: String?,
        transcript: String?,
        type: Int
    ) {
        try {
            onRequestDoneForVoiceMailTranscriptImpl(result, voicemailId, transcript, type);
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * defaultLanguage and languages are independent: either may be null without affecting the
     * other.
     */
    private fun onRequestDoneForTranscriptLanguagesImpl(
        result: Int,
        defaultLanguage: String?,
        languages: List<String>?
    ) {
        Logger2.log(TAG, "onRequestDoneForTranscriptLanguagesImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForTranscriptLanguages(result, defaultLanguage, languages)
        }
        Logger2.log(TAG, "onRequestDoneForTranscriptLanguagesImpl end")
    }

    fun OnRequestDoneForTranscriptLanguages(
        result: Int,
        defaultLanguage: String?,
        languages: List<String>?
    ) {
        try {
            onRequestDoneForTranscriptLanguagesImpl(result, defaultLanguage, languages)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    private fun OnRequestDoneForVoicemailByCallIDImpl(
        result: Int,
        callID: String?,
        requestID: String?
    ) {
        Logger2.log(TAG, "OnRequestDoneForVoicemailByCallIDImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            // Unlike the other callbacks, listeners of other types are skipped here.
            if (listener is CmmVoicemailServiceSinkListener) {
                // The is-check smart-casts listener, so no explicit cast is needed. An entry of
                // another type can neither throw here nor receive the event.
                listener.onRequestDoneForVoicemailByCallID(result, callID, requestID)
            }
        }
        Logger2.log(TAG, "OnRequestVoicemailDoneImpl end")
    }

    fun OnRequestDoneForVoicemailByCallID(result: Int, callID: String?, requestID: String?) {
        try {
            // This logs one extra line before the Impl's own begin line, under the same tag text
            // as TAG.
            Logger2.log("CmmVoicemailServiceSinkUI", "OnRequestDoneForVoicemailByCallID")
            OnRequestDoneForVoicemailByCallIDImpl(result, callID, requestID)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onVoiceMailDeletedByCallIDImpl(
        callIDs: List<String>?
    ) {
        // callIDs is forwarded as is; a null list reaches every listener as null.
        Logger2.log(TAG, "onVoiceMailDeletedByCallIDImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onVoiceMailDeletedByCallID(callIDs)
        }
        Logger2.log(TAG, "onVoiceMailDeletedByCallIDImpl end")
    }
    fun OnVoiceMailDeletedByCallID(callIDs: List<String>?) {
        try {
            onVoiceMailDeletedByCallIDImpl(callIDs)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onMoreTrashVoiceMailSyncFinishedImpl(
        latestDatas: List<String>?,
        pastDatas: List<String>?,
        delDatas: List<String>?,
        bOk: Boolean
    ) {
        // Unlike the non-trash variant, this begin line logs no list sizes or result flag.
        Logger2.log(TAG, "onMoreTrashVoiceMailSyncFinishedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMoreTrashVoiceMailSyncFinished(latestDatas, pastDatas, delDatas, bOk)
        }
        Logger2.log(TAG, "onMoreTrashVoiceMailSyncFinishedImpl end")
    }
    fun OnMoreTrashVoiceMailSyncFinished(
        latestDatas: List<String>?,
        pastDatas: List<String>?,
        delDatas: List<String>?,
        bOk: Boolean
    ) {
        try {
            onMoreTrashVoiceMailSyncFinishedImpl(latestDatas, pastDatas, delDatas, bOk)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * This uses the same proto type and the same parse-or-null handling as
     * OnUnblockPhoneNumberDoneImpl.
     */
    private fun OnMarkPhoneNumbersNotSpamDoneImpl(result:Int, phoneNumbers:ByteArray) {
        Logger2.log(TAG, "OnMarkPhoneNumbersNotSpamDoneImpl begin")
        val numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList? = try {
            PhoneProtos.CmmSIPCallUnblockNumberParamList.parseFrom(phoneNumbers)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "OnMarkPhoneNumbersNotSpamDoneImpl, parse content failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onMarkPhoneNumbersNotSpamDone(result, numberList)
        }
        Logger2.log(TAG, "OnMarkPhoneNumbersNotSpamDoneImpl end")
    }
    fun OnMarkPhoneNumbersNotSpamDone(result: Int, phoneNumbers: ByteArray) {
        try {
            OnMarkPhoneNumbersNotSpamDoneImpl(result, phoneNumbers);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnUnblockPhoneNumberDoneImpl(result:Int, phoneNumbers:ByteArray) {
        Logger2.log(TAG, "OnUnblockPhoneNumberDoneImpl begin")
        // phoneNumbers is parsed as a CmmSIPCallUnblockNumberParamList. On failure listeners get
        // null together with the result code.
        val numberList: PhoneProtos.CmmSIPCallUnblockNumberParamList? = try {
            PhoneProtos.CmmSIPCallUnblockNumberParamList.parseFrom(phoneNumbers)
        } catch (e: Exception) {
            Logger2.logError(TAG, e, "OnUnblockPhoneNumberDoneImpl, parse content failed!")
            null
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onUnblockPhoneNumberDone(result, numberList)
        }
        Logger2.log(TAG, "OnUnblockPhoneNumberDoneImpl end")
    }
    fun OnUnblockPhoneNumberDone(result: Int, phoneNumbers: ByteArray) {
        try {
            OnUnblockPhoneNumberDoneImpl(result, phoneNumbers);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The event carries no data, so this dispatcher only logs and notifies.
     */
    private fun onUpdateVoicemailSharedRelationshipImpl() {
        Logger2.log(TAG, "onUpdateVoicemailSharedRelationshipImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onUpdateVoicemailSharedRelationship()
        }
        Logger2.log(TAG, "onUpdateVoicemailSharedRelationshipImpl end")
    }
    fun OnUpdateVoicemailSharedRelationship() {
        try {
            onUpdateVoicemailSharedRelationshipImpl()
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onTrashVoiceMailAllClearedImpl(bOK: Boolean) {
        // bOK is the only value delivered. Listeners get no list of cleared items.
        Logger2.log(TAG, "onTrashVoiceMailAllClearedImpl begin")
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onTrashVoiceMailAllCleared(bOK)
        }
        Logger2.log(TAG, "onTrashVoiceMailAllClearedImpl end")
    }

    fun OnTrashVoiceMailAllCleared(bOK: Boolean) {
        try {
            onTrashVoiceMailAllClearedImpl(bOK)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }


    private fun onRequestDoneForVoicemailByIDImpl(
        result: Int, voicemailID: String?, requestID: String?,
    ) {
        Logger2.log(TAG, "onRequestDoneForVoicemailByIDImpl begin")
        val listeners = mListenerList.all
        // requestID is passed before voicemailID. Native supplies (result, voicemailID,
        // requestID), but the listener takes (result, requestID, callID), so the two strings swap
        // places here. A native call with (0, "v1", "r1") reaches the listener as (0, "r1", "v1").
        for (listener in listeners) {
            (listener as CmmVoicemailServiceSinkListener).onRequestDoneForVoicemailByID(result, requestID, voicemailID)
        }
        Logger2.log(TAG, "onRequestDoneForVoicemailByIDImpl end")
    }

    fun OnRequestDoneForVoicemailByID(result: Int, voicemailID: String?, requestID: String?) {
        try {
            onRequestDoneForVoicemailByIDImpl(result, voicemailID, requestID)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }


    //===============  JNI require begin ===========================================================
    private external fun nativeInitImpl(): Long

    /**
     * This returns the handle that nativeInitImpl produces. This method does not store the handle
     * itself.
     */
    override fun nativeInit() : Long
    {
        return nativeInitImpl();
    }

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Release runs only when initialized() reports true. mNativeHandler is handed to native
     * release and then set to 0, so the released handle value is not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }


}
