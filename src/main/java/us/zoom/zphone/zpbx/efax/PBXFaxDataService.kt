/*
 * Wraps a native fax data store, addressed by a handle, in Kotlin calls that return app-side fax
 * items. A handle of 0 disables every call: each public method then returns null, -1 or false
 * without calling native code. Most reads also require isLocalDataLoaded, but cover-template reads
 * need only a nonzero handle. Native results come back as protobuf bytes that are parsed through
 * PhoneProtos and mapped to items by FaxProtoConverter. getDraftItem and getHistoryItem are the
 * exceptions: they wrap a native item handle. bindDataStorageSink connects the shared
 * IPBXFaxDataStorageSinkUI to the store, and unsetDataStorageSink detaches it and releases it.
 */
package us.zoom.zphone.zpbx.efax

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CoverItem
import us.zoom.proguard.FaxDraftFilter
import us.zoom.proguard.FaxDraftInput
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FaxProtoConverter
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Wrapper around the native fax data storage identified by [nativeHandle].
 */
@StabilityInferred(parameters = 1)
class PBXFaxDataService(private val nativeHandle: Long) {

    /**
     * Binds the singleton sink's native handle to this store; with a store handle of 0, nothing
     * happens.
     */
    fun bindDataStorageSink() {
        var ui: ISIPBaseListenerUI? = null
        if (nativeHandle != 0L) {
            ui = IPBXFaxDataStorageSinkUI.getInstance()
            // Short-circuit: init() runs only when the sink is not yet initialized, and a 0 result
            // from init() leaves the store with no sink bound.
            if (ui.initialized() || ui.init() != 0L) {
                setDataStorageSinkImpl(nativeHandle, ui.mNativeHandler)
            }
        }
    }

    /**
     * Nothing is done when the store handle is 0 or the sink is not initialized.
     */
    fun unsetDataStorageSink() {
        if (nativeHandle == 0L) return
        val faxDataStorageSinkUI = IPBXFaxDataStorageSinkUI.getInstance()
        if (faxDataStorageSinkUI.initialized()) {
            // The store is given 0 as its sink before the sink's native object is released, so the
            // store is never left pointing at a handle that nativeUninit has just released.
            setDataStorageSinkImpl(nativeHandle, 0L)
            faxDataStorageSinkUI.nativeUninit()
        }
    }

    /**
     * Gate for most reads: a nonzero handle is not enough on its own, and the native store must
     * also report its local data as loaded.
     */
    private fun isReady(): Boolean {
        return nativeHandle != 0L && isLocalDataLoaded()
    }

    private external fun getDataFolderImpl(nativeHandle: Long): String?

    private external fun getDraftCountImpl(nativeHandle: Long): Int

    private external fun isLocalDataLoadedImpl(nativeHandle: Long): Boolean

    private external fun getFaxProcessingCountImpl(nativeHandle: Long): Int

    private external fun getFileQuantityLimitImpl(nativeHandle: Long): Int

    private external fun getFileSizeLimitImpl(nativeHandle: Long): Int

    private external fun getRecipientsLimitImpl(nativeHandle: Long): Int

    private external fun getUnreadCountImpl(nativeHandle: Long): Int

    private external fun hasMoreOldFaxsImpl(nativeHandle: Long): Boolean

    /**
     * A sinkUiNative of 0 is what unsetDataStorageSink passes to clear the binding.
     */
    private external fun setDataStorageSinkImpl(nativeHandle: Long, sinkUiNative: Long)

    fun getDataFolder(): String? {
        if (!isReady()) {
            return null
        }
        return getDataFolderImpl(nativeHandle)
    }

    /**
     * -1 marks "not ready" and is distinct from a real count of 0, so callers must test for it
     * before using the value as a count or limit. The count and limit getters below follow the
     * same rule.
     */
    fun getDraftCount(): Int {
        if (!isReady()) {
            return -1
        }
        return getDraftCountImpl(nativeHandle)
    }

    fun getFaxProcessingCount(): Int {
        if (!isReady()) {
            return -1
        }
        return getFaxProcessingCountImpl(nativeHandle)
    }

    fun getFileQuantityLimit(): Int {
        if (!isReady()) {
            return -1
        }
        return getFileQuantityLimitImpl(nativeHandle)
    }

    fun getFileSizeLimit(): Int {
        if (!isReady()) {
            return -1
        }
        return getFileSizeLimitImpl(nativeHandle)
    }

    fun getRecipientsLimit(): Int {
        if (!isReady()) {
            return -1
        }
        return getRecipientsLimitImpl(nativeHandle)
    }

    fun getUnreadCount(): Int {
        if (!isReady()) {
            return -1
        }
        return getUnreadCountImpl(nativeHandle)
    }

    /**
     * When the store is not ready this reads as "no older faxes", so a false result alone cannot
     * tell a loaded store with nothing more from an unloaded one.
     */
    fun hasMoreOldFaxs(): Boolean {
        if (!isReady()) {
            return false
        }
        return hasMoreOldFaxsImpl(nativeHandle)
    }

    /**
     * Needs only a nonzero handle, so it can be polled to learn when the isReady-gated calls will
     * start answering.
     */
    fun isLocalDataLoaded(): Boolean {
        if (nativeHandle != 0L) {
            return isLocalDataLoadedImpl(nativeHandle)
        }
        return false
    }

    private external fun getAllHistoryImpl(nativeHandle: Long): ByteArray?

    private external fun filterHistoryImpl(nativeHandle: Long, filters: List<Int>): ByteArray?

    private external fun filterHistoryImplV2(nativeHandle: Long, filters: ByteArray): ByteArray?

    private external fun getAllCoverTemplatesImpl(nativeHandle: Long): ByteArray?

    private external fun getFaxHistoryItemByIDImpl(nativeHandle: Long, id: String): ByteArray?

    private external fun getCoverTemplatesByIDImpl(nativeHandle: Long, id: String): ByteArray?

    private external fun filterDraftImpl(nativeHandle: Long, filters: ByteArray): ByteArray?

    private external fun getFaxDraftItemByIDImpl(nativeHandle: Long, id: String): Long

    private external fun getFaxDraftItemBeanByIDImpl(nativeHandle: Long, id: String): ByteArray?

    private external fun getFaxHistoryItemHandleByIDImpl(nativeHandle: Long, id: String): Long

    private external fun getAllDraftImpl(nativeHandle: Long): ByteArray?

    private external fun saveDraftImpl(nativeHandle: Long, faxInput: ByteArray): ByteArray?

    private external fun deleteFaxDraftImpl(nativeHandle: Long, ids: List<String>): Boolean


    /**
     * Returns null when the store is not ready, when native returns null or an empty byte array,
     * or when the bytes fail to parse. An empty byte array therefore yields null rather than an
     * empty list.
     */
    fun getAllHistory(): List<FaxHistoryItem2>? {
        if (!isReady()) {
            return null
        }
        val allHistoryImpl = getAllHistoryImpl(nativeHandle)
        if (allHistoryImpl == null || allHistoryImpl.size == 0) {
            return null
        }
        return try {
            val faxHistorysList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(allHistoryImpl).faxHistorysList
            // The list is presized to the proto count and filled in proto order; for example,
            // three history protos yield a three-element list in the same order.
            ArrayList<FaxHistoryItem2>(faxHistorysList.size).also { arrayList ->
                for (list: PhoneProtos.CmmFaxHistoryItemProto in faxHistorysList) {
                    arrayList.add(FaxProtoConverter.toFaxHistoryItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // Parse errors are logged and turned into null, so a corrupt payload looks like "no
            // data" to the caller.
            Logger2.error(TAG, e, "[getAllHistory] exception")
            null
        }
    }

    /**
     * Passes the raw type codes across JNI as a List<Int>, whereas filterHistory below sends a
     * serialized filter proto.
     */
    fun filterHistoryByTypes(filters: List<Int>): List<FaxHistoryItem2>? {
        if (!isReady()) {
            return null
        }
        val filterHistoryImpl = filterHistoryImpl(nativeHandle, filters)
        if (filterHistoryImpl == null || filterHistoryImpl.size == 0) {
            return null
        }
        return try {
            val faxHistorysList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(filterHistoryImpl).faxHistorysList
            ArrayList<FaxHistoryItem2>(faxHistorysList.size).also { arrayList ->
                for (list: PhoneProtos.CmmFaxHistoryItemProto in faxHistorysList) {
                    arrayList.add(FaxProtoConverter.toFaxHistoryItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[filterHistory] exception")
            null
        }
    }

    fun filterHistory(filters: FaxDraftFilter): List<FaxHistoryItem2>? {
        if (!isReady()) {
            return null
        }
        // The FaxDraftFilter goes through the same toFilterProto conversion that filterDrafts uses
        // and is then serialized to bytes for the native call.
        val filterHistoryImplV2 = filterHistoryImplV2(
            nativeHandle,
            FaxProtoConverter.toFilterProto(filters).toByteArray()
        )
        if (filterHistoryImplV2 == null || filterHistoryImplV2.size == 0) {
            return null
        }
        return try {
            val faxHistorysList =
                PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(filterHistoryImplV2)
                    .faxHistorysList
            ArrayList<FaxHistoryItem2>(
                faxHistorysList.size
            ).also { arrayList ->
                for (list: PhoneProtos.CmmFaxHistoryItemProto in faxHistorysList) {
                    arrayList.add(FaxProtoConverter.toFaxHistoryItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[filterHistory] exception")
            null
        }
    }

    /**
     * Returns one history entry as a parsed snapshot, whereas getHistoryItem returns a
     * native-handle wrapper for the same id.
     */
    fun getFaxHistoryItemByID(id: String): FaxHistoryItem2? {
        if (!isReady()) {
            return null
        }
        val faxHistoryItemByIDImpl = getFaxHistoryItemByIDImpl(nativeHandle, id)
        if (faxHistoryItemByIDImpl == null || faxHistoryItemByIDImpl.size == 0) {
            return null
        }
        return try {
            FaxProtoConverter.toFaxHistoryItem(PhoneProtos.CmmFaxHistoryItemProto.parseFrom(faxHistoryItemByIDImpl))
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getFaxHistoryItemByID] exception")
            null
        }
    }

    /**
     * Checks only the handle, not isLocalDataLoaded, so cover templates can be read before the
     * local fax data has loaded.
     */
    fun getAllCoverTemplates(): List<CoverItem>? {
        if (nativeHandle == 0L) {
            return null
        }
        val allCoverTemplatesImpl = getAllCoverTemplatesImpl(nativeHandle)
        if (allCoverTemplatesImpl == null || allCoverTemplatesImpl.size == 0) {
            return null
        }
        return try {
            val faxCoversList = PhoneProtos.CmmFaxCoverListProto.parseFrom(allCoverTemplatesImpl).faxCoversList
            ArrayList<CoverItem>(faxCoversList.size).also { arrayList ->
                for (list: PhoneProtos.CmmFaxCoverProto in faxCoversList) {
                    arrayList.add(FaxProtoConverter.toCoverItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getAllCoverTemplates] exception")
            null
        }
    }

    /**
     * Uses the same handle-only gate as getAllCoverTemplates; a null or empty result for the id
     * gives null.
     */
    fun getCoverTemplateByID(id: String): CoverItem? {
        if (nativeHandle == 0L) {
            return null
        }
        val coverTemplatesByIDImpl = getCoverTemplatesByIDImpl(nativeHandle, id)
        if (coverTemplatesByIDImpl == null || coverTemplatesByIDImpl.size == 0) {
            return null
        }
        return try {
            FaxProtoConverter.toCoverItem(PhoneProtos.CmmFaxCoverProto.parseFrom(coverTemplatesByIDImpl))
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getCoverTemplatesByID] exception")
            null
        }
    }

    /**
     * Works like filterHistory, but the native side answers with a draft-list proto that is mapped
     * through toFaxDraftItem.
     */
    fun filterDrafts(filters: FaxDraftFilter): List<FaxDraftItem>? {
        if (!isReady()) {
            return null
        }
        val filterDraftImpl =
            filterDraftImpl(nativeHandle, FaxProtoConverter.toFilterProto(filters).toByteArray())
        if (filterDraftImpl == null || filterDraftImpl.size == 0) {
            return null
        }
        return try {
            val faxDraftsList = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(filterDraftImpl).faxDraftsList
            ArrayList<FaxDraftItem>(faxDraftsList.size).also { arrayList ->
                for (list: PhoneProtos.CmmFaxDraftItemProto in faxDraftsList) {
                    arrayList.add(FaxProtoConverter.toFaxDraftItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[filterDraft] exception")
            null
        }
    }

    /**
     * Returns a parsed FaxDraftItem snapshot built from draft bytes, unlike getDraftItem, which
     * returns a wrapper around a native draft handle.
     */
    fun getFaxDraftItemByID(id: String): FaxDraftItem? {
        if (!isReady()) {
            return null
        }
        val faxDraftItemBeanByIDImpl = getFaxDraftItemBeanByIDImpl(nativeHandle, id)
        if (faxDraftItemBeanByIDImpl == null || faxDraftItemBeanByIDImpl.size == 0) {
            return null
        }
        return try {
            FaxProtoConverter.toFaxDraftItem(
                PhoneProtos.CmmFaxDraftItemProto.parseFrom(
                    faxDraftItemBeanByIDImpl
                )
            )
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getFaxDraftItemByID] exception")
            null
        }
    }

    fun getDraftItem(id: String): PBXFaxDraftItem? {
        if (!isReady()) {
            return null
        }
        // A handle of 0 from native means there is no draft with this id, so null is returned
        // instead of a wrapper around 0.
        val faxDraftItemByIDImpl = getFaxDraftItemByIDImpl(nativeHandle, id)
        return if (faxDraftItemByIDImpl == 0L) null else PBXFaxDraftItem(faxDraftItemByIDImpl)
    }

    fun getHistoryItem(id: String): PBXFaxHistoryItem? {
        if (!isReady()) {
            return null
        }
        // As getDraftItem: a zero handle means no fax with this id.
        val faxHistoryItemHandle = getFaxHistoryItemHandleByIDImpl(nativeHandle, id)
        return if (faxHistoryItemHandle == 0L) null else PBXFaxHistoryItem(faxHistoryItemHandle)
    }

    /**
     * Follows the same null rules as getAllHistory: not ready, null or empty bytes, and a parse
     * failure each give null.
     */
    fun getAllDrafts(): List<FaxDraftItem>? {
        if (!isReady()) {
            return null
        }
        val allDraftImpl = getAllDraftImpl(nativeHandle)
        if (allDraftImpl == null || allDraftImpl.size == 0) {
            return null
        }
        return try {
            val faxDraftsList = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(allDraftImpl).faxDraftsList
            ArrayList<FaxDraftItem>(faxDraftsList.size).also { arrayList ->
                for (list: PhoneProtos.CmmFaxDraftItemProto in faxDraftsList) {
                    arrayList.add(FaxProtoConverter.toFaxDraftItem(list))
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getAllDraft] exception")
            null
        }
    }

    /**
     * Serializes the input through toFaxInputProto and returns the draft parsed from the bytes
     * that the native save returns. Null means the store is not ready, native gave no reply, or
     * the reply could not be parsed.
     */
    fun saveDraft(input: FaxDraftInput): FaxDraftItem? {
        if (!isReady()) {
            return null
        }
        val saveDraftImpl = saveDraftImpl(
            nativeHandle,
            FaxProtoConverter.toFaxInputProto(input).toByteArray()
        )
        if (saveDraftImpl == null || saveDraftImpl.size == 0) {
            return null
        }
        return try {
            FaxProtoConverter.toFaxDraftItem(PhoneProtos.CmmFaxDraftItemProto.parseFrom(saveDraftImpl))
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[saveDraft] exception")
            null
        }
    }

    /**
     * False covers both "not ready" and a false native result, so a false return does not say
     * which drafts, if any, were removed.
     */
    fun deleteDrafts(ids: List<String>): Boolean {
        if (!isReady()) {
            return false
        }
        return deleteFaxDraftImpl(nativeHandle, ids)
    }

    /**
     * This tag labels every parse-error log that this class writes.
     */
    companion object {
        private const val TAG = "PBXFaxDataService"
    }
}
