/*
 * Two voicemail list controllers are managed here: a default list and an unheard-only list, both
 * created lazily from the voicemail service in AppModuleHolder. filterApplied selects the active
 * one: the default list without a filter, the unheard list with it. Single, bulk and position
 * operations go to the active controller. Controllers are handed out only after markInitialized.
 * release clears that flag, removes the service listener and destroys both controllers; init only
 * adds the service listener.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.proguard.AppModuleHolder

class MitelVoicemailServiceHelper {

    /**
     * Created on the first getVoicemailListController(true) call and destroyed in release.
     */
    private var defaultController: IMitelVoicemailListController? = null
    /**
     * Unheard-only list controller, created on the first getVoicemailListController(false) call.
     */
    private var secondaryController: IMitelVoicemailListController? = null

    /**
     * Set only by markInitialized and cleared by release; while false, no list controller is
     * returned or created.
     */
    private var initialized = false
    private var filterApplied = false

    companion object {

        private const val TAG = "CmmMitelVoiceMailServiceHelper"

        /**
         * The by-lazy delegate makes the property itself the instance, so getInstance returns it
         * directly.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MitelVoicemailServiceHelper() }

        @JvmStatic
        fun getInstance(): MitelVoicemailServiceHelper {
            return lazyInstance
        }
    }

    /**
     * Returns 0 when there is no voicemail service.
     */
    fun getVoicemailCount(): Int {
        return getVoicemailService()?.folderUnreadCount ?: 0
    }

    /**
     * Returns true only when the value changes: false then true gives true, and a repeated true
     * gives false.
     */
    fun setFilterApplied(filterApplied: Boolean): Boolean {
        if (this.filterApplied == filterApplied) return false

        this.filterApplied = filterApplied
        return true
    }

    /**
     * Builds one op proto and returns the controller's result, or null when there is no active
     * controller.
     */
    fun sendMessageOp(
        messageId: String,
        pos: Int,
        op: Int,
        viewed: Boolean = false,
    ): String? {
        getActiveController()?.operateMessage(
            PhoneProtos.MitelVMMessageOpDataProto.newBuilder()
                .setMessageId(messageId)
                .setOp(op)
                .setIsHeard(viewed)
                .setPos(pos)
                .build()
        )?.also {
            return it
        }
        return null
    }

    /**
     * Keys are message ids and values are positions; each entry becomes one proto with the shared
     * op and viewed flag, all sent in a single bulk call. An empty map still sends an empty list.
     */
    fun sendMessageOpList(
        messageIds: Map<String, Int>,
        op: Int,
        viewed: Boolean = false,
    ): String? {
        val builder = PhoneProtos.MitelVMMessageOpDataListProto.newBuilder()
        messageIds.forEach { (id, pos) ->
            PhoneProtos.MitelVMMessageOpDataProto.newBuilder()
                .setMessageId(id)
                .setOp(op)
                .setIsHeard(viewed)
                .setPos(pos)
                .build()
                .also {
                    builder.addList(it)
                }
        }
        getActiveController()?.bulkOperateMessages(builder.build())?.also {
            return it
        }
        return null
    }

    /**
     * Does nothing when there is no active controller or msgId is null.
     */
    fun updateMessagePosition(msgId: String?, pos: Int) {
        getActiveController()?.also { controller ->
            msgId?.also {
                controller.deleteMessageAtPos(it, pos)
            }
        }
    }

    /**
     * Reads from the controller chosen by isDefault, not necessarily the active one.
     */
    fun getMessage(isDefault: Boolean, messageId: String?): MitelVoicemailMessageBean? {
        getVoicemailListController(isDefault)?.also { it ->
            messageId?.let(it::getMessage)?.also { proto ->
                return MitelVoicemailMessageBean.fromProto(proto)
            }
        }
        return null
    }

    /**
     * Returns false when the controller, messageId or localPath is missing; otherwise returns
     * setAudioLocalPath's result.
     */
    fun saveMessageLocally(isDefault: Boolean, messageId: String?, localPath: String?) =
        getVoicemailListController(isDefault)?.let { controller ->
            messageId?.let {
                localPath?.let {
                    controller.setAudioLocalPath(messageId, localPath)
                } ?: false
            } ?: false
        } ?: false


    fun queryMessageState(messageId: String?): String? {
        getActiveController()?.also { controller ->
            messageId?.let {
                return controller.fetchMessageContent(it)
            }
        }
        return null
    }

    /**
     * Returns null when the service, audioUrl or pathWithoutExt is missing, or when the service
     * creates no controller. A returned controller already has its listener registered and the
     * given listener added.
     */
    fun createDownloadController(
        audioUrl: String?,
        pathWithoutExt: String?,
        listener: IMitelVMDownloadControllerListenerUI.DownloadListener
    ) = getVoicemailService()?.let { service ->
        audioUrl?.let {
            pathWithoutExt?.let {
                service.createDownloadController(audioUrl, pathWithoutExt)?.let { controller ->
                    controller.registerListener()
                    controller.addListener(listener)
                    controller
                } ?: null
            } ?: null
        } ?: null
    } ?: null

    /**
     * Returns true only when both the service and the controller exist and the destroy call was
     * made.
     */
    fun releaseDownloadController(controller: IMitelVMDownloadController?) =
        getVoicemailService()?.let { service ->
            controller?.let {
                service.destroyDownloadController(controller)
                true
            } ?: false
        } ?: false

    /**
     * Reuses the cached controller; otherwise it creates one, registers its listener and caches
     * it.
     */
    fun getVoicemailListController(isDefault: Boolean): IMitelVoicemailListController? {
        if (!initialized) return null

        return if (isDefault) {
            defaultController ?: getVoicemailService()?.createDefaultMessageListController()?.also {
                it.registerListener()
                defaultController = it
            } ?: null
        } else {
            secondaryController
                ?: getVoicemailService()?.createUnheardMessageListController()?.also {
                    it.registerListener()
                    secondaryController = it
                } ?: null
        }
    }

    /**
     * With the filter on, each heard message is sent to updateMessagePosition with its index and
     * left out of the result. Example: [heard a, unheard b] calls deleteMessageAtPos(a, 0) and
     * returns [b].
     */
    fun getMessageList(): List<MitelVoicemailMessageBean>? {
        getActiveController()?.getFullMessageList()?.listList?.map {
            MitelVoicemailMessageBean.fromProto(it)
        }?.also { messages ->
            if (filterApplied) {
                messages.forEachIndexed { index, message ->
                    if (message.isHeardValue()) {
                        updateMessagePosition(message.getMessageIdValue(), index)
                    }
                }
                return messages.filterNot { it.isHeardValue() }
            }
            return messages
        }
        return null
    }

    // List controllers are created on first use; release() removes the listener added here.
    fun init() {
        getVoicemailService()?.addListener()
    }

    fun isFilterApplied(): Boolean {
        return filterApplied
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Returns fetchFullMessageList's result, or false when there is no active controller.
     */
    fun isListAvailable(): Boolean {
        return getActiveController()?.fetchFullMessageList() ?: false
    }

    fun markInitialized() {
        initialized = true
    }

    fun getActiveController(): IMitelVoicemailListController? {
        return getVoicemailListController(!filterApplied)
    }

    fun getVoicemailService(): IMitelVoicemailService? = AppModuleHolder.instance.voicemailService

    /**
     * initialized is cleared first, so getVoicemailListController cannot create new controllers
     * during teardown.
     */
    fun release() {
        initialized = false

        getVoicemailService()?.removeListener()

        defaultController?.also {
            it.unregisterListener()
            getVoicemailService()?.destroyMessageListController(it)
        }
        defaultController = null

        secondaryController?.also {
            it.unregisterListener()
            getVoicemailService()?.destroyMessageListController(it)
        }
        secondaryController = null
    }
}
