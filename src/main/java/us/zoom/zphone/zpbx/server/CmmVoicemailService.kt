/*
 * Wraps a native voicemail service, reached through the handle passed at construction, in Kotlin
 * methods for the inbox, the trash, transcripts, media downloads, sharing, number blocking and
 * line filters. Every non-external public method first checks that handle and, when it is 0,
 * returns a neutral value (false, null, 0, -1, an empty string, or nothing) without calling native
 * code, so the class can be used before a native service exists. Structured inputs are serialized
 * to protobuf bytes before they go to native code. List and item results come back as protobuf
 * bytes that are parsed here, and an empty or unparsable buffer becomes null. Native item lookups
 * return raw pointers, which are wrapped in CmmSIPVoiceMailItem only when non-zero, and
 * setEventSink and removeEventSink attach and detach the shared CmmVoicemailServiceSinkUI
 * singleton.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import android.util.Pair
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxVoicemailShareRecipientList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmRecordingTransTimeline
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPBaseMailItemProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPBaseMailItemProtoList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallBlockNumberParamList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallTranscriptLangParam
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallTranscriptTaskProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallUnblockNumberParamList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPMediaFileItemProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPVoiceMailSharedRelationshipProtoList
import com.belrozo.videobox.ptapp.PhoneProtos.PBXVoiceMailHistoryProto
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.VoicemailInfo

/**
 * mNativeHandler is the native service pointer that every wrapper passes as its first argument. A
 * value of 0 means unbound, and because it is a val an instance built with 0 stays inert for its
 * whole lifetime.
 */
public class CmmVoicemailService(
    val mNativeHandler: Long,
) {
    /**
     * Supplies the second native handle used by the paged and filtered history calls:
     * getVoiceMailHistoryListByPage, getTrashVoiceMailListByPage and both filter methods.
     * getVoiceMailHistoryListByID does not use it.
     */
    private fun getChatMailServiceHandle(): Long {
        // With the flag off the result is 0 even if a module is loaded, so the native side then
        // gets 0 for the chat mail handle.
        return if (FeatureFlags2.isChatMailEnabled()) {
            // Each safe call stops at a missing module or session service, and the elvis turns
            // that null into 0.
            AppModuleHolder.instance.pbxModule?.getChatmailSessionService()?.getNativeHandle() ?: 0L
        } else {
            0L
        }
    }


    fun applyNewNameForSpecificNumber(
        phoneNumber: String,
        newName: String,
        contactId: String,
        needUpdateTrash: Boolean,
    ) {
        // The method returns nothing, so with no native service the rename is dropped without any
        // signal to the caller.
        if (mNativeHandler == 0L) {
            return
        }
        applyNewNameForSpecificNumberImpl(
            mNativeHandler,
            phoneNumber,
            newName,
            contactId,
            needUpdateTrash,
        )
    }

    fun blockPhoneNumber(params: CmmSIPCallBlockNumberParamList?): Boolean {
        // Both failure paths give the same false, so a caller cannot tell a null param list from
        // an unbound service.
        if (params == null) {
            return false
        }
        if (mNativeHandler == 0L) {
            return false
        }
        // The param list crosses into native code as serialized protobuf bytes, not as a Kotlin
        // object.
        return blockPhoneNumberImpl(mNativeHandler, params.toByteArray())
    }

    fun requestForGenerateTranscriptTask(
        id: String?,
        needRetry: Boolean,
        delay: Int,
        lazyMode: Boolean,
    ): String? {
        // Returns the native String result. Null comes back when unbound, when id is null, or when
        // native itself returns null, and these cases cannot be told apart.
        if (mNativeHandler == 0L) {
            return null
        }
        if (id == null) {
            return null
        }
        return requestForGenerateTranscriptTaskImpl(
            mNativeHandler,
            id,
            needRetry,
            delay,
            lazyMode,
        )
    }

    /**
     * Follows the same guard order as requestForGenerateTranscriptTask but has no retry flag;
     * delay and lazyMode pass through unchanged.
     */
    fun requestForGetTranscriptTask(
        id: String?,
        delay: Int,
        lazyMode: Boolean,
    ): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        if (id == null) {
            return null
        }
        return requestForGetTranscriptTaskImpl(
            mNativeHandler,
            id,
            delay,
            lazyMode,
        )
    }

    /**
     * Updates an existing transcript task.
     *
     * @param id The ID of the task to update.
     * @param proto The content to update the task with.
     * @param delay The delay.
     * @param lazyMode Whether lazy mode is enabled.
     */
    fun requestForUpdateTranscriptTask(
        id: String?,
        proto: CmmSIPCallTranscriptTaskProto?,
        delay: Int,
        lazyMode: Boolean,
    ): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Both id and proto are required. The proto is serialized only after this guard, so a null
        // proto never reaches toByteArray.
        if (id == null || proto == null) {
            return null
        }
        return requestForUpdateTranscriptTaskImpl(
            mNativeHandler, id, proto.toByteArray(), delay, lazyMode
        )
    }

    /**
     * Takes the same CmmSIPCallUnblockNumberParamList type as markPhoneNumbersNotSpam; the two
     * differ only in which native entry point receives the bytes.
     */
    fun unblockPhoneNumber(params: CmmSIPCallUnblockNumberParamList?): Boolean {
        if (params == null) {
            return false
        }
        if (mNativeHandler == 0L) {
            return false
        }
        return unblockPhoneNumberImpl(mNativeHandler, params.toByteArray())
    }

    fun markPhoneNumbersNotSpam(params: CmmSIPCallUnblockNumberParamList?): Boolean {
        if (params == null) {
            return false
        }
        if (mNativeHandler == 0L) {
            return false
        }
        return markPhoneNumbersNotSpamImpl(mNativeHandler, params.toByteArray())
    }

    fun cancelRequest(requestId: String?) {
        if (mNativeHandler == 0L) {
            return
        }
        // A null requestId is dropped here even though cancelRequestImpl declares a nullable
        // parameter.
        if (requestId == null) {
            return
        }
        cancelRequestImpl(
            mNativeHandler,
            requestId,
        )
    }


    /** Members may delete their own voicemails and chat mails (the account's policy). */
    fun isDeleteEnabled(): Boolean {
        // An unbound service reports delete as disabled.
        if (mNativeHandler == 0L) {
            return false
        }
        return isDeleteEnabledImpl(mNativeHandler)
    }

    /**
     * Get total unread voicemail count.
     */
    fun getTotalUnreadVoiceMailCount(): Int {
        // Returns 0 when unbound, which callers receive the same way as a count of zero unread
        // items.
        if (mNativeHandler == 0L) {
            return 0
        }
        return getTotalUnreadVoiceMailCountImpl(mNativeHandler)
    }

    /**
     * Get voicemail item count in trash box.
     */
    fun getTrashVoiceMailItemCount(): Int {
        if (mNativeHandler == 0L) {
            return 0
        }
        return getTrashVoiceMailItemCountImpl(mNativeHandler)
    }

    /**
     * Get trash voicemail item handle by index.
     */
    fun getTrashVoiceMailItemByIndex(index: Int): CmmSIPVoiceMailItem? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The native lookup returns a raw item pointer, and 0 means there is no item at that
        // index.
        val handle = getTrashVoiceMailItemByIndexImpl(mNativeHandler, index)
        // Only a non-zero pointer is wrapped. For example, an out-of-range index that yields 0
        // returns null rather than a wrapper around 0.
        return if (handle == 0L) {
            null
        } else {
            CmmSIPVoiceMailItem(handle)
        }
    }

    fun getTrashVoiceMailItemByID(id: String?): CmmSIPVoiceMailItem? {
        if (mNativeHandler == 0L) {
            return null
        }
        // A null or empty id is not rejected first. It is passed through StringUtils.safeString to
        // native, and a 0 handle back gives null.
        val safeID = StringUtils.safeString(id)
        val handle = getTrashVoiceMailItemByIDImpl(mNativeHandler, safeID)
        return if (handle == 0L) {
            null
        } else {
            CmmSIPVoiceMailItem(handle)
        }
    }

    /**
     * Get index of Trash voicemail item by ID.
     *
     * @param id The Id to search.
     * @return The index of the item.
     */
    fun getTrashVoiceMailItemIndexByID(id: String?): Int {
        if (mNativeHandler == 0L) {
            // When unbound this returns 0, not a lookup result.
            return 0
        }
        val safeID = StringUtils.safeString(id)
        return getTrashVoiceMailItemIndexByIDImpl(mNativeHandler, safeID)
    }

    /**
     * Get voicemail item count in inbox.
     */
    fun getVoiceMailItemCount(): Int {
        if (mNativeHandler == 0L) {
            return 0
        }
        return getVoiceMailItemCountImpl(mNativeHandler)
    }

    /**
     * Get voicemail item handle by index.
     */
    fun getVoiceMailItemByIndex(
        index: Int,
    ): CmmSIPVoiceMailItem? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Uses the same pointer rule as the trash lookup: only a non-zero native pointer becomes a
        // CmmSIPVoiceMailItem.
        val handle = getVoiceMailItemByIndexImpl(mNativeHandler, index)
        return if (handle == 0L) {
            null
        } else {
            CmmSIPVoiceMailItem(handle)
        }
    }

    /**
     * Get voicemail list by page, starting from startId.
     */
    fun getVoiceMailHistoryListByPage(
        startId: String?,
        pageCount: Int,
    ): List<CmmSIPBaseMailItemProto>? {
        // Null is returned both when unbound and when native gives no bytes, so a missing service
        // and an empty page look the same to callers.
        if (mNativeHandler == 0L) {
            return null
        }
        // startId and pageCount select the page. The chat mail handle is sent alongside and is 0
        // when that feature is off.
        val data1 = getVoiceMailHistoryListByPageImpl(mNativeHandler, getChatMailServiceHandle(), StringUtils.safeString(startId), pageCount)
        // A null or zero-length buffer returns null before parsing. For example, a 0-byte result
        // never reaches parseFrom.
        if (data1 == null || data1.isEmpty()) {
            return null
        }
        val result: CmmSIPBaseMailItemProtoList?
        try {
            result = CmmSIPBaseMailItemProtoList.parseFrom(data1)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getVoiceMailHistoryListByPage]")
            return null
        }
        // baseMailItemList is the repeated field of the parsed list. A buffer that encodes 20
        // items yields those 20 in encoded order.
        return result?.baseMailItemList
    }

    /**
     * Returns the raw int filter code from native, or 0 when unbound.
     */
    fun getVoicemailSelectFilterType(): Int {
        if (mNativeHandler == 0L) {
            return 0
        }
        return getVoicemailSelectFilterTypeImpl(mNativeHandler)
    }

    /**
     * Check if the voicemail filter type is selected.
     * @param filterType the checked filter type.
     * @return true if the filter is the currently selected one.
     */
    fun isVoicemailFilterSelected(filterType: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isVoicemailFilterSelectedImpl(mNativeHandler, filterType)
    }

    /**
     * Get trash voicemail list by page, starting from startId.
     */
    fun getTrashVoiceMailListByPage(
        startId: String?,
        pageCount: Int,
    ): List<CmmSIPBaseMailItemProto>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Has the same shape as getVoiceMailHistoryListByPage, including the chat mail handle, but
        // calls the trash page entry point.
        val data1 = getTrashVoiceMailListByPageImpl(mNativeHandler, getChatMailServiceHandle(), StringUtils.safeString(startId), pageCount)
        if (data1 == null || data1.isEmpty()) {
            return null
        }
        val result: CmmSIPBaseMailItemProtoList?
        try {
            // Any parse exception is caught, logged under TAG and turned into null.
            result = CmmSIPBaseMailItemProtoList.parseFrom(data1)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getTrashVoiceMailListByPage]")
            return null
        }
        return result?.baseMailItemList
    }

    /**
     * Request to delete the voicemail.
     * @param deleteDatas The voicemail id list.
     */
    fun deleteVoiceMail(deleteDatas: List<String>?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // isNullOrEmpty covers both null and a zero-size list, so native is never asked to delete
        // nothing. Past this check, deleteDatas is smart-cast to non-null.
        if (deleteDatas.isNullOrEmpty()) {
            return false
        }
        return deleteVoiceMailImpl(mNativeHandler, deleteDatas)
    }

    fun clearAllVoiceMail() {
        // clearAllVoiceMail returns nothing, so when unbound the call is a silent no-op.
        if (mNativeHandler == 0L) {
            return
        }
        clearAllVoiceMailImpl(mNativeHandler)
    }

    /**
     * Request to update the voicemail read status.
     * @param updateDatas The voicemail id list.
     * @param isUnread If it's unread
     */
    fun updateVoiceMailReadStatus(
        updateDatas: List<String>?,
        isUnread: Boolean,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // Uses the same rule as deleteVoiceMail: at least one id is needed before native is
        // called.
        if (updateDatas.isNullOrEmpty()) {
            return false
        }
        return updateVoiceMailReadStatusImpl(mNativeHandler, updateDatas, isUnread)
    }

    /**
     * Mirrors updateVoiceMailReadStatus, passing a follow-up flag instead of an unread flag. A
     * null or empty id list returns false without a native call.
     */
    fun updateVoiceMailFollowUpStatus(
        updateDatas: List<String>?,
        isFollowUp: Boolean,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        if (updateDatas.isNullOrEmpty()) {
            return false
        }
        return updateVoiceMailFollowUpStatusImpl(mNativeHandler, updateDatas, isFollowUp)
    }

    /**
     * Request to get voicemail by id.
     * @param id The voicemail id.
     */
    fun requestVoiceMailByID(id: String?): String {
        // Returns an empty string rather than null on both guard paths, so callers detect failure
        // with an emptiness test, not a null test.
        if (mNativeHandler == 0L) {
            return ""
        }
        if (StringUtils.isEmpty(id)) {
            return ""
        }
        return requestVoiceMailByIDImpl(mNativeHandler, StringUtils.safeString(id))
    }

    /**
     * Request to sync voicemail (total/all history).
     *
     * @param syncPast:in,  It's true to sync all voicemail history, (total history list could be large),
     * false to sync incremental voicemail history from the previous sync time point.
     * @param lazyMode:in,  whether allow To use cache data when there is no data update.
     * @param delayMillis:in, delay in Millisecond.
     * @param invokeReason:in, The reason when calling this API.
     *
     * @return true if syncing voicemail action request has been sent.
     */
    fun requestSyncVoiceMail(
        syncPast: Boolean,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestSyncVoiceMailImpl(
            mNativeHandler,
            syncPast,
            lazyMode,
            delayMillis,
            invokeReason,
        )
    }

    /**
     * Takes the same lazyMode, delayMillis and invokeReason as requestSyncVoiceMail but has no
     * syncPast flag.
     */
    fun requestQueryVoiceMailUnreadCount(
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestQueryVoiceMailUnreadCountImpl(
            mNativeHandler,
            lazyMode,
            delayMillis,
            invokeReason,
        )
    }

    /**
     * Request to sync trash voicemail (deleted) history.
     *
     * @param syncPast:in, It's true to sync all voicemail history, (total history list could be large),
     * false to sync incremental voicemail history from the previous sync time point.
     * @param lazyMode:in,  true to sync when idle or triggered by timer.
     * @param delayMillis:in, delay in Millisecond.
     *
     * @return true if syncing trash voicemail action request has been sent.
     */
    fun requestSyncTrashVoiceMail(
        syncPast: Boolean,
        lazyMode: Boolean,
        delayMillis: Int,
    ): Boolean {
        // Unlike requestSyncVoiceMail, this passes no invokeReason to native.
        if (mNativeHandler == 0L) {
            return false
        }
        return requestSyncTrashVoiceMailImpl(mNativeHandler, syncPast, lazyMode, delayMillis)
    }

    /**
     * Check if has more past voice mail...
     *
     * @return true if has more past voice mail...
     */
    fun hasMorePastVoiceMail(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return hasMorePastVoiceMailImpl(mNativeHandler)
    }

    /**
     * Trash counterpart of hasMorePastVoiceMail. When unbound it returns false, which callers read
     * as no further pages.
     */
    fun hasMorePastTrashVoiceMail(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return hasMorePastTrashVoiceMailImpl(mNativeHandler)
    }

    /**
     * Check if has not delete pending item.
     *
     * @return true if has not delete pending voicemail.
     */
    fun hasNotDeletePendingVoiceMail(startId: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // A null startId is not rejected but is normalized through StringUtils.safeString before
        // the native check.
        val safeID = StringUtils.safeString(startId)
        return hasNotDeletePendingVoiceMailImpl(mNativeHandler, safeID)
    }

    /**
     * Check if has trashed data.
     *
     * @param startId The start id.
     *
     * @return true if has trashed data.
     */
    fun hasTrashedVoiceMail(startId: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        val safeID: String = StringUtils.safeString(startId)
        return hasTrashedVoiceMailImpl(mNativeHandler, safeID)
    }

    /**
     * Get next page voicemail in Message Fragment
     *
     * @param beginVoicemailId The start voicemail.
     * @param countToLoad The page size for new query.
     */
    fun getNextPageVoiceMail(
        beginVoicemailId: String?,
        countToLoad: Int,
    ): Int {
        // Returns -1 rather than 0 when unbound, which keeps the result distinct from a zero the
        // native call may return.
        if (mNativeHandler == 0L) {
            return -1
        }
        return getNextPageVoiceMailImpl(mNativeHandler, StringUtils.safeString(beginVoicemailId), countToLoad)
    }

    fun requestForVoiceMailTranscript(id: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // No emptiness check is made here. The id goes through StringUtils.safeString to native,
        // and native alone decides whether to send a request.
        return requestForVoiceMailTranscriptImpl(mNativeHandler, StringUtils.safeString(id))
    }

    /**
     * voiceMailId is non-null by type, so only the handle is checked; an empty string is still
     * forwarded.
     */
    fun requestForVoicemailPartialInfo(voiceMailId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestForVoicemailPartialInfoImpl(mNativeHandler, voiceMailId)
    }

    /**
     * Request the URL to play the voicemail.
     */
    fun requestPlayVoicemailUrl(voicemailId: String?): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        // An empty id returns null before native is asked for a URL.
        if (StringUtils.isEmpty(voicemailId)) {
            return null
        }
        val url = requestPlayVoicemailURLImpl(mNativeHandler, voicemailId)
        // An empty URL from native is mapped to null, so callers need just one null check. For
        // example, a native "" result comes back as null.
        return if (StringUtils.isEmpty(url)) {
            null
        } else {
            url
        }
    }

    /**
     * Delete Media files and media attachments files
     */
    fun deleteMediaAndAttachmentFile(fileId: String): Boolean {
        // fileId is non-null by type and is forwarded without an emptiness check.
        if (mNativeHandler == 0L) {
            return false
        }
        return deleteMediaAndAttachmentFileImpl(mNativeHandler, fileId)
    }

    /**
     * Update the filter type:
     * @param filterType The selected filter.
     * @param isSelected Select the filter or not.
     */
    fun setVoicemailSelectFilterType(
        filterType: Int,
        isSelected: Boolean,
    ): Boolean {
        // With isSelected true the filterType is selected, and with false it is unselected. The
        // native Boolean is returned unchanged.
        if (mNativeHandler == 0L) {
            return false
        }
        return setVoicemailSelectFilterTypeImpl(mNativeHandler, filterType, isSelected)
    }

    /**
     * @param voicemailId: in, The id of the voicemail which wants to create a task.
     */
    fun createTaskByServiceHub(voicemailId: String): Boolean {
        // voicemailId is forwarded as given, even when it is empty.
        if (mNativeHandler == 0L) {
            return false
        }
        return createTaskByServiceHubImpl(mNativeHandler, voicemailId)
    }

    /**
     * @param voicemailId: in, The id of the voicemail whose task wants to be viewed.
     */
    fun viewTaskByServiceHub(voicemailId: String): Boolean {
        // Like createTaskByServiceHub, only the handle is checked before the id is forwarded.
        if (mNativeHandler == 0L) {
            return false
        }
        return viewTaskByServiceHubImpl(mNativeHandler, voicemailId)
    }

    /**
     * Load voicemail data.
     */
    fun load() {
        // load returns nothing, so unbound calls are silently ignored.
        if (mNativeHandler == 0L) {
            return
        }
        loadImpl(mNativeHandler)
    }

    /**
     * Return whether the page is already in loading.
     */
    fun isVoiceMailSyncStarted(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isVoiceMailSyncStartedImpl(mNativeHandler)
    }

    /**
     * Return whether the trash page is already in loading.
     */
    fun isTrashVoiceMailSyncStarted(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isTrashVoiceMailSyncStartedImpl(mNativeHandler)
    }

    /**
     * Whether user can check/uncheck voice mail filters.
     */
    fun hasEnabledLineFilters(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return hasEnabledLineFiltersImpl(mNativeHandler)
    }

    /**
     * Whether user checked "All lines" filters.
     *
     * @return true if user has checked "All lines"
     */
    fun hasAllLinesFilterChecked(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return hasAllLinesFilterCheckedImpl(mNativeHandler)
    }

    fun getMediaFileItemByPath(fileName: String?): CmmSIPMediaFileItemProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        // A null from native exits through the elvis, and an empty array is rejected just below,
        // so parseFrom only ever sees a non-empty buffer.
        val data =
            getMediaFileItemByPathImpl(mNativeHandler, StringUtils.safeString(fileName)) ?: return null
        if (data.isEmpty()) {
            return null
        }
        val result: CmmSIPMediaFileItemProto?
        try {
            // Only InvalidProtocolBufferException is caught here, so any other exception from
            // parseFrom propagates. The list methods, by contrast, catch Exception.
            result = CmmSIPMediaFileItemProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.e(TAG, e, "[getMediaFileItemByPath]")
            return null
        }
        return result
    }

    fun getMediaFileItemByID(id: String?): CmmSIPMediaFileItemProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Unlike getMediaFileItemByPath, an empty id returns null before any native call.
        if (StringUtils.isEmpty(id)) {
            return null
        }
        val data = getMediaFileItemByIDImpl(mNativeHandler, StringUtils.safeString(id))
        if (data == null || data.isEmpty()) {
            return null
        }
        val result: CmmSIPMediaFileItemProto?
        try {
            result = CmmSIPMediaFileItemProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.e(TAG, e, "[getMediaFileItemByID]")
            return null
        }
        return result
    }

    /**
     * This is for the request to download the Media File.
     *
     * @param fileId:in, The voicemail file item id to track.
     * @param reqId:in, The request id.
     * @return true means the request succeed.
     */
    fun requestDownloadMediaFile(
        fileId: String?,
        reqId: String?,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // fileId and reqId are both required, and either one empty returns false without a native
        // request.
        if (StringUtils.isEmpty(fileId)) {
            return false
        }
        if (StringUtils.isEmpty(reqId)) {
            return false
        }
        // reqId is passed as the raw nullable value because the native signature accepts String?,
        // while fileId goes through StringUtils.safeString.
        return requestDownloadMediaFileImpl(
            mNativeHandler,
            StringUtils.safeString(fileId),
            reqId,
        )
    }

    /**
     * Downloads the attachment of a media file (a video voicemail's thumbnail); the core knows the
     * attachment's type. The outcome arrives as onMediaAttachmentFileDownloadFinished.
     * @return the download id, null when nothing was requested.
     */
    fun requestDownloadMediaAttachment(fileId: String?): String? {
        // Both guards are combined into one condition, and either an unbound service or an empty
        // fileId yields null.
        if (mNativeHandler == 0L || StringUtils.isEmpty(fileId)) {
            return null
        }
        // The native result may itself be null and is returned as is.
        return requestDownloadMediaAttachmentImpl(mNativeHandler, StringUtils.safeString(fileId))
    }

    /**
     * This is for the request to download the Media Attachment File.
     *
     * @param fileId:in, String, The file id to track.
     * @param type:in, String, The attachment type.
     * @param subType:in, String, The attachment sub type.
     * @return String, Get download id.
     */
    fun requestDownloadMediaAttachmentFile(
        fileId: String?,
        type: String?,
        subType: String?,
    ): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        // fileId, type and subType must all be non-empty. The first empty one ends the call with
        // null, checked in that order.
        if (StringUtils.isEmpty(fileId)) {
            return null
        }
        if (StringUtils.isEmpty(type)) {
            return null
        }
        if (StringUtils.isEmpty(subType)) {
            return null
        }
        // The native declaration returns a non-null String, which is widened to String? here.
        return requestDownloadMediaAttachmentFileImpl(
            mNativeHandler,
            fileId,
            type,
            subType,
        )
    }

    /**
     * The native call already returns a List<String>, so unlike getVoicemailSharedRelationships no
     * protobuf decoding is done.
     */
    fun getCheckedVoicemailSharedRelationships(): List<String>? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getCheckedVoicemailSharedRelationshipsImpl(mNativeHandler)
    }

    fun getVoicemailSharedRelationships(): List<CmmSIPVoiceMailSharedRelationshipProto?>? {
        if (mNativeHandler == 0L) {
            return null
        }
        val data = getVoicemailSharedRelationshipsImpl(mNativeHandler)
        // A null or empty buffer returns null before parsing.
        if (data == null || data.isEmpty()) {
            return null
        }
        val result: CmmSIPVoiceMailSharedRelationshipProtoList?
        try {
            result = CmmSIPVoiceMailSharedRelationshipProtoList.parseFrom(data)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getVoicemailSharedRelationships]")
            return null
        }
        // relationshipListList is the repeated field of the parsed relationship list.
        return result?.relationshipListList
    }

    fun checkVoicemailSharedRelationship(
        extensionId: String?,
        isChecked: Boolean,
    ) {
        if (mNativeHandler == 0L) {
            return
        }
        // TextUtils.isEmpty is true for both null and zero length, so extensionId is non-empty
        // past this check.
        if (TextUtils.isEmpty(extensionId)) {
            return
        }
        checkVoicemailSharedRelationshipImpl(
            mNativeHandler,
            StringUtils.safeString(extensionId),
            isChecked,
        )
    }

    fun requestShareVoicemail(
        voicemailId: String?,
        isPrivate: Boolean,
        list: CmmPbxVoicemailShareRecipientList,
        lazyMode: Boolean,
        delayMillis: Int,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // Only voicemailId is validated. list is non-null by type and is always serialized into
        // the native call.
        if (StringUtils.isEmpty(voicemailId)) {
            return false
        }
        return requestShareVoicemailImpl(
            mNativeHandler,
            voicemailId,
            isPrivate,
            list.toByteArray(),
            lazyMode,
            delayMillis,
        )
    }

    fun getVoiceMailSyncToken(): Pair<Long, Long>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The token arrives as protobuf bytes, and empty or null bytes return null before
        // decoding.
        val token = getVoiceMailSyncTokenImpl(mNativeHandler)
        if (token == null || token.isEmpty()) {
            return null
        }
        val timeline: CmmRecordingTransTimeline?
        try {
            // A parse failure is logged and returns null.
            timeline = CmmRecordingTransTimeline.parseFrom(token)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getVoiceMailSyncToken]")
            return null
        }
        return if (timeline == null) {
            null
        } else {
            // startTime and endTime become the Pair's first and second values. For example, a
            // timeline with start 100 and end 200 returns Pair(100, 200).
            Pair(timeline.startTime, timeline.endTime)
        }
    }

    fun filterVoiceMailHistoryListByID(idList: MutableList<String>): List<CmmSIPBaseMailItemProto?>? {
        if (mNativeHandler == 0L) {
            return null
        }
        val data1 = filterVoiceMailHistoryListByIDImpl(
            mNativeHandler,
            getChatMailServiceHandle(),
            idList,
        )
        // A null or empty buffer returns null without touching the parser.
        if (data1 == null || data1.isEmpty()) {
            return null
        }
        var result: CmmSIPBaseMailItemProtoList? = null
        try {
            // Unlike the paged methods, a parse failure does not return early. result keeps its
            // initial null, so the final safe call returns null.
            result = CmmSIPBaseMailItemProtoList.parseFrom(data1)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[filterVoiceMailHistoryListByID]")
        }
        return result?.baseMailItemList
    }

    /**
     * @param idList the id list of mail list.
     * @return the detail info of mail list.
     */
    fun filterTrashVoiceMailHistoryListByID(idList: List<String>): List<CmmSIPBaseMailItemProto?>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Follows the same flow as filterVoiceMailHistoryListByID, against the trash list,
        // including the fall-through to a null result on a parse failure.
        val data = filterTrashVoiceMailHistoryListByIDImpl(
            mNativeHandler,
            getChatMailServiceHandle(),
            idList,
        )
        if (data == null || data.isEmpty()) {
            return null
        }
        var result: CmmSIPBaseMailItemProtoList? = null
        try {
            result = CmmSIPBaseMailItemProtoList.parseFrom(data)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[filterVoiceMailHistoryListByID]")
        }
        return result?.baseMailItemList
    }

    fun getVoiceMailHistoryListByID(idList: MutableList<String>): List<CmmSIPBaseMailItemProto?>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // No chat mail handle is passed on this path, unlike the filter methods.
        val data1 = getVoiceMailHistoryListByIDImpl(mNativeHandler, idList)
        if (data1 == null || data1.isEmpty()) {
            return null
        }
        var result: CmmSIPBaseMailItemProtoList? = null
        try {
            result = CmmSIPBaseMailItemProtoList.parseFrom(data1)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getVoiceMailHistoryListByID]")
        }
        return result?.baseMailItemList
    }

    fun getVoiceMailItemByID(id: String?): CmmSIPVoiceMailItem? {
        if (mNativeHandler == 0L) {
            return null
        }
        // id is not checked for emptiness. It reaches native through StringUtils.safeString, and a
        // 0 handle back gives null.
        val handle =
            getVoiceMailItemByIDImpl(mNativeHandler, StringUtils.safeString(id))
        return if (handle == 0L) {
            null
        } else {
            CmmSIPVoiceMailItem(handle)
        }
    }

    fun getVoiceMailItemByCallId(callId: String?): CmmSIPVoiceMailItem? {
        if (mNativeHandler == 0L) {
            return null
        }
        // A null or empty callId returns null. Past this check, callId is smart-cast to String.
        if (callId == null || callId.isEmpty()) {
            return null
        }
        val handle = getVoiceMailItemByCallIDImpl(mNativeHandler, callId)
        return if (handle == 0L) {
            null
        } else {
            CmmSIPVoiceMailItem(handle)
        }
    }

    fun getVoiceMailItemBeanByCallId(callId: String?): VoicemailInfo? {
        if (mNativeHandler == 0L) {
            return null
        }
        if (callId == null || callId.isEmpty()) {
            return null
        }
        // Native returns the history record for that call as protobuf bytes.
        val data = getVoiceMailItemBeanByCallIDImpl(mNativeHandler, callId)
        if (data == null || data.isEmpty()) {
            return null
        }

        val result: PBXVoiceMailHistoryProto
        try {
            // Any parse exception is logged under TAG and returns null.
            result = PBXVoiceMailHistoryProto.parseFrom(data)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "[getVoiceMailItemBeanByCallID]")
            return null
        }
        // VoicemailInfo.fromProto converts the decoded PBXVoiceMailHistoryProto into the returned
        // object.
        return VoicemailInfo.fromProto(result)
    }

    fun requestForUpdateDefaultTranscript(param: CmmSIPCallTranscriptLangParam?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        if (param == null) {
            return false
        }
        // The language param is sent as serialized protobuf bytes.
        return requestForUpdateDefaultTranscriptImpl(
            mNativeHandler,
            param.toByteArray(),
        )
    }

    fun setEventSink() {
        if (mNativeHandler == 0L) {
            return
        }
        // The sink is a shared singleton, so every instance of this class registers the same sink
        // object.
        val sink = CmmVoicemailServiceSinkUI.getInstance()
        // Because || short-circuits, init runs only when the sink is not yet initialized. On a
        // first call, initialized() is false, init() runs, and a non-zero result leads to
        // registration. On later calls initialized() is true and init() is skipped. If init()
        // returns 0, nothing is registered.
        if (sink.initialized() || sink.init() != 0L) {
            // Registers the sink's own native handle against this service's handle.
            setEventSinkImpl(mNativeHandler, sink.mNativeHandler)
        }
    }

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    fun removeEventSink() {
        if (mNativeHandler == 0L) {
            return
        }
        val sink = CmmVoicemailServiceSinkUI.getInstance()
        // If the sink was never initialized, neither detaching nor releasing runs.
        if (sink.initialized()) {
            // The sink is detached from the service before nativeUninit releases the sink's native
            // side, so the service is told to drop the sink handle first.
            removeEventSinkImpl(mNativeHandler, sink.mNativeHandler)
            sink.nativeUninit()
        }
    }

    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    /**
     * This native entry point is public, unlike most of the others, and so can be called directly
     * without the mNativeHandler guard that the wrappers apply.
     */
    external fun requestForUpdateTranscriptTaskImpl(
        nativeHandle: Long,
        id: String,
        data: ByteArray,
        delay: Int,
        lazyMode: Boolean,
    ): String?

    external fun requestForGetTranscriptTaskImpl(
        nativeHandle: Long,
        id: String,
        delay: Int,
        lazyMode: Boolean,
    ): String?

    external fun requestForGenerateTranscriptTaskImpl(
        nativeHandle: Long,
        id: String,
        needRetry: Boolean,
        delay: Int,
        lazyMode: Boolean,
    ): String?

    companion object {
        // Log tag used by every Logger2.e call in this class.
        const val TAG = "CmmVoicemailService"
    }

    /**
     * This and the two natives below take a serialized protobuf param list, produced by
     * toByteArray in their wrappers.
     */
    private external fun blockPhoneNumberImpl(nativeHandle: Long, param: ByteArray): Boolean

    private external fun unblockPhoneNumberImpl(nativeHandle: Long, param: ByteArray): Boolean

    private external fun markPhoneNumbersNotSpamImpl(nativeHandle: Long, param: ByteArray): Boolean

    private external fun applyNewNameForSpecificNumberImpl(
        nativeHandle: Long,
        phoneNumber: String?,
        newName: String?,
        contactId: String?,
        needUpdateTrash: Boolean,
    )

    /**
     * requestId is declared nullable here, although cancelRequest never passes null.
     */
    private external fun cancelRequestImpl(
        nativeHandle: Long,
        requestId: String?,
    )


    private external fun getTotalUnreadVoiceMailCountImpl(nativeHandler: Long): Int
    private external fun isDeleteEnabledImpl(nativeHandler: Long): Boolean
    private external fun getTrashVoiceMailItemCountImpl(nativeHandle: Long): Int
    /**
     * Returns a native item pointer, with 0 meaning none; the wrapper turns non-zero values into
     * CmmSIPVoiceMailItem.
     */
    private external fun getTrashVoiceMailItemByIndexImpl(nativeHandle: Long, index: Int): Long
    private external fun getTrashVoiceMailItemByIDImpl(nativeHandle: Long, id: String?): Long
    private external fun getTrashVoiceMailItemIndexByIDImpl(nativeHandle: Long, id: String?): Int
    private external fun getVoiceMailItemCountImpl(nativeHandle: Long): Int
    private external fun getVoiceMailItemByIndexImpl(nativeHandle: Long, index: Int): Long
    private external fun getVoiceMailHistoryListImpl(nativeHandle: Long): ByteArray?
    private external fun getVoiceMailHistoryListByPageImpl(
        nativeHandle: Long,
        chatMailServiceHandle: Long,
        startId: String?,
        pageCount: Int,
    ): ByteArray?
    private external fun getVoicemailSelectFilterTypeImpl(nativeHandler: Long): Int
    /**
     * Takes the raw int filter code, the same kind of value that setVoicemailSelectFilterTypeImpl
     * accepts.
     */
    private external fun isVoicemailFilterSelectedImpl(
        nativeHandler: Long,
        filterType: Int,
    ): Boolean
    /**
     * chatmailServiceHandle receives the value from getChatMailServiceHandle, which is 0 when chat
     * mail is off.
     */
    private external fun getTrashVoiceMailListByPageImpl(
        nativeHandle: Long,
        chatmailServiceHandle: Long,
        startId: String?,
        pageCount: Int,
    ): ByteArray?
    private external fun deleteVoiceMailImpl(nativeHandle: Long, deleteDatas: List<String>?): Boolean
    private external fun clearAllVoiceMailImpl(nativeHandle: Long)
    /**
     * The wrapper only reaches this with a non-empty id list.
     */
    private external fun updateVoiceMailReadStatusImpl(nativeHandle: Long, updateDatas: List<String>?, isUnread: Boolean): Boolean
    private external fun updateVoiceMailFollowUpStatusImpl(nativeHandle: Long, updateDatas: List<String>?, isFollowUp: Boolean): Boolean
    /**
     * Declared non-null, and its wrapper returns it unchanged.
     */
    private external fun requestVoiceMailByIDImpl(nativeHandle: Long, id: String?): String
    private external fun requestSyncVoiceMailImpl(
        nativeHandle: Long,
        syncPast: Boolean,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int,
    ): Boolean
    private external fun requestQueryVoiceMailUnreadCountImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int,
    ): Boolean
    private external fun requestSyncTrashVoiceMailImpl(
        nativeHandle: Long,
        syncPast: Boolean,
        lazyMode: Boolean,
        delayMillis: Int,
    ): Boolean
    private external fun hasMorePastVoiceMailImpl(nativeHandle: Long): Boolean
    private external fun hasMorePastTrashVoiceMailImpl(nativeHandle: Long): Boolean
    private external fun hasNotDeletePendingVoiceMailImpl(nativeHandle: Long, startId: String?): Boolean
    private external fun hasTrashedVoiceMailImpl(nativeHandle: Long, startId: String?): Boolean
    /**
     * Returns the native Int that the wrapper passes through, while the wrapper itself supplies -1
     * when unbound.
     */
    private external fun getNextPageVoiceMailImpl(nativeHandle: Long, beginVoicemailId: String?, countToLoad: Int): Int
    private external fun setVoicemailSelectFilterTypeImpl(
        nativeHandler: Long,
        filterType: Int,
        isSelected: Boolean,
    ): Boolean
    private external fun requestForVoiceMailTranscriptImpl(nativeHandle: Long, id: String?): Boolean
    private external fun requestForVoicemailPartialInfoImpl(
        nativeHandle: Long,
        voiceMailId: String,
    ): Boolean
    /**
     * Declared as a non-null String, yet the wrapper still maps an empty value to null.
     */
    private external fun requestPlayVoicemailURLImpl(nativeHandle: Long, voicemailId: String?): String
    private external fun createTaskByServiceHubImpl(nativeHandle: Long, voicemailId: String?): Boolean
    private external fun viewTaskByServiceHubImpl(nativeHandle: Long, voicemailId: String?): Boolean
    private external fun loadImpl(nativeHandler: Long)
    private external fun isVoiceMailSyncStartedImpl(nativeHandle: Long): Boolean
    private external fun isTrashVoiceMailSyncStartedImpl(nativeHandle: Long): Boolean
    private external fun hasEnabledLineFiltersImpl(nativeHandler: Long): Boolean
    private external fun hasAllLinesFilterCheckedImpl(nativeHandler: Long): Boolean
    /**
     * Returns protobuf bytes of a CmmSIPMediaFileItemProto, or null, which the wrapper exits on
     * through the elvis.
     */
    private external fun getMediaFileItemByPathImpl(nativeHandle: Long, fileName: String?): ByteArray?
    private external fun getMediaFileItemByIDImpl(nativeHandle: Long, id: String?): ByteArray?
    private external fun requestDownloadMediaFileImpl(
        nativeHandle: Long,
        fileId: String?,
        reqId: String?,
    ): Boolean

    /**
     * Unlike requestDownloadMediaAttachmentFileImpl, fileId is non-null here and the result may be
     * null.
     */
    private external fun requestDownloadMediaAttachmentImpl(nativeHandle: Long, fileId: String): String?

    private external fun requestDownloadMediaAttachmentFileImpl(
        nativeHandle: Long,
        fileId: String?,
        type: String?,
        subType: String?,
    ): String
    /**
     * Its wrapper forwards fileId without an emptiness check.
     */
    private external fun deleteMediaAndAttachmentFileImpl(nativeHandle: Long, fileId: String?): Boolean

    /**
     * Returns plain ids as a list, with no protobuf wrapping.
     */
    private external fun getCheckedVoicemailSharedRelationshipsImpl(nativeHandle: Long): List<String>?
    private external fun getVoicemailSharedRelationshipsImpl(nativeHandler: Long): ByteArray?
    private external fun checkVoicemailSharedRelationshipImpl(
        nativeHandle: Long,
        extensionId: String?,
        isChecked: Boolean,
    )
    /**
     * recipientListBinary carries the serialized CmmPbxVoicemailShareRecipientList.
     */
    private external fun requestShareVoicemailImpl(
        nativeHandle: Long,
        voicemailId: String?,
        isPrivate: Boolean,
        recipientListBinary: ByteArray,
        lazyMode: Boolean,
        delayMillis: Int,
    ): Boolean
    /**
     * Both filter natives take the chat mail handle as their second argument and return protobuf
     * list bytes.
     */
    private external fun filterVoiceMailHistoryListByIDImpl(
        nativeHandle: Long,
        chatMailServiceHandle: Long,
        idList: List<String?>?,
    ): ByteArray?
    private external fun filterTrashVoiceMailHistoryListByIDImpl(
        nativeHandle: Long,
        chatmailServiceHandle: Long,
        idList: List<String?>?,
    ): ByteArray?
    private external fun getVoiceMailHistoryListByIDImpl(nativeHandle: Long, idList: List<String?>?): ByteArray?
    private external fun getVoiceMailSyncTokenImpl(nativeHandle: Long): ByteArray?
    private external fun getVoiceMailItemByIDImpl(nativeHandle: Long, id: String?): Long
    /**
     * Returns a native item pointer for the call id, with 0 meaning none.
     */
    private external fun getVoiceMailItemByCallIDImpl(nativeHandler: Long, callId: String?): Long
    /**
     * Returns PBXVoiceMailHistoryProto bytes, which the wrapper decodes and converts.
     */
    private external fun getVoiceMailItemBeanByCallIDImpl(nativeHandler: Long, callId: String?): ByteArray?
    private external fun requestForUpdateDefaultTranscriptImpl(
        nativeHandle: Long,
        param: ByteArray,
    ): Boolean

    /**
     * idList is non-null in this signature, which is why the wrapper substitutes an empty list for
     * null.
     */
    private external fun handleTrashVoicemailDataImpl(nativeHandle: Long, actionType: Int, idList: List<String?>, handleType: Int): Boolean

    fun handleTrashVoicemailData(
        actionType: Int,
        idList: List<String?>?,
        handleType: Int,
    ): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // A null idList becomes an empty ArrayList and is still forwarded, unlike deleteVoiceMail,
        // which returns false for an empty list without calling native. For example, passing null
        // still reaches native with zero ids along with the given actionType and handleType.
        val safeIdList = idList ?: ArrayList<String?>()
        return handleTrashVoicemailDataImpl(mNativeHandler, actionType, safeIdList, handleType)
    }
}
