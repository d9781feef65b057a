package us.zoom.zphone.zpbx.server

/**
 * The core's manager of the user's phone lines (own and shared lines, their registration); its
 * events come back through ISIPLineMgrEventSinkUI. With a zero handle every query answers empty
 * without calling native code.
 */
class ISIPLineMgrAPI(private val nativeHandle: Long) {
    fun getNativeHandle(): Long = nativeHandle

    /** The line with this id, null when the core has none. */
    fun getLine(lineId: String?): CmmSIPLine? {
        if (nativeHandle == 0L || lineId.isNullOrEmpty()) return null
        val handle = getLineImpl(nativeHandle, lineId)
        return if (handle == 0L) null else CmmSIPLine(handle)
    }

    /** The user's own line (the one outgoing calls use by default). */
    fun getDefaultLine(): CmmSIPLine? {
        if (nativeHandle == 0L) return null
        val handle = getDefaultLineImpl(nativeHandle)
        return if (handle == 0L) null else CmmSIPLine(handle)
    }

    /** Ids of all lines of the user, own line first. */
    fun getLineIds(): List<String> = if (nativeHandle == 0L) emptyList() else getLineIdsImpl(nativeHandle)?.toList() ?: emptyList()

    /** The call on a line by its line-call id. */
    fun getLineCallItem(lineCallId: String?): CmmSIPLineCallItem? {
        if (nativeHandle == 0L || lineCallId.isNullOrEmpty()) return null
        val handle = getLineCallItemImpl(nativeHandle, lineCallId)
        return if (handle == 0L) null else CmmSIPLineCallItem(handle)
    }

    /** The line call bound to the local SIP call with this id. */
    fun getLineCallItemBySipCallId(callId: String?): CmmSIPLineCallItem? {
        if (nativeHandle == 0L || callId.isNullOrEmpty()) return null
        val handle = getLineCallItemBySipCallIdImpl(nativeHandle, callId)
        return if (handle == 0L) null else CmmSIPLineCallItem(handle)
    }

    /** Line-call ids of every line of the user. */
    fun getAllLineCallIds(): List<String> =
        if (nativeHandle == 0L) emptyList() else getAllLineCallIdsImpl(nativeHandle)?.toList() ?: emptyList()

    /** Line-call ids of the lines of one shared-line user. */
    fun getLineCallIdsOfUser(userId: String?): List<String> {
        if (nativeHandle == 0L || userId.isNullOrEmpty()) return emptyList()
        return getLineCallIdsOfUserImpl(nativeHandle, userId)?.toList() ?: emptyList()
    }

    /** Moves the active call to this line call (hold the current one, resume or pick up that one). */
    fun switchCall(lineCallId: String?): Boolean {
        if (nativeHandle == 0L || lineCallId.isNullOrEmpty()) return false
        return switchCallImpl(nativeHandle, lineCallId)
    }

    /** The last registration report of a line (a CmmSIPCallRegResultProto), null when none. */
    fun getRegisterResult(lineId: String?): ByteArray? {
        if (nativeHandle == 0L || lineId.isNullOrEmpty()) return null
        return getRegisterResultImpl(nativeHandle, lineId)
    }

    /** The caller ids the user may show (each a SipCallerIDProto). */
    fun getCallerIds(): Array<ByteArray>? = if (nativeHandle == 0L) null else getCallerIdsImpl(nativeHandle)

    /** The caller ids of one extension (each a SipCallerIDProto). */
    fun getCallerIdsOfExtension(extensionId: String?): Array<ByteArray>? {
        if (nativeHandle == 0L || extensionId.isNullOrEmpty()) return null
        return getCallerIdsOfExtensionImpl(nativeHandle, extensionId)
    }

    /** The caller id used now (a SipCallerIDProto). */
    fun getCurrentCallerId(): ByteArray? = if (nativeHandle == 0L) null else getCurrentCallerIdImpl(nativeHandle)

    /** The entities (extensions) whose caller ids the user may show (each an IEntityCallerIDProto). */
    fun getEntityCallerIds(): Array<ByteArray>? = if (nativeHandle == 0L) null else getEntityCallerIdsImpl(nativeHandle)

    /** The third-party PBX settings of the line (a SipPhoneIntegration). */
    fun getSipPhoneIntegration(): ByteArray? = if (nativeHandle == 0L) null else getSipPhoneIntegrationImpl(nativeHandle)

    /** Ids of the users whose lines are shared with the user, own user first. */
    fun getSharedLineUserIds(): List<String> =
        if (nativeHandle == 0L) emptyList() else getSharedLineUserIdsImpl(nativeHandle)?.toList() ?: emptyList()

    /** Handle of a shared-line user (SharedLine), 0 when unknown. */
    fun getSharedLineHandle(userId: String?): Long {
        if (nativeHandle == 0L || userId.isNullOrEmpty()) return 0L
        return getSharedLineHandleImpl(nativeHandle, userId)
    }

    /** Drops an ended line call of a shared-line user. */
    fun removeLineCall(lineCallId: String?) {
        if (nativeHandle != 0L && !lineCallId.isNullOrEmpty()) removeLineCallImpl(nativeHandle, lineCallId)
    }

    /** Asks the core to reload the lines and their registration. */
    fun refresh() {
        if (nativeHandle != 0L) refreshImpl(nativeHandle)
    }

    /** Line-setting switches of the account, as the core has them. */
    fun isCallerReplacementEnabled(): Boolean = nativeHandle != 0L && isCallerReplacementEnabledImpl(nativeHandle)
    fun isMultiCallerIdEnabled(): Boolean = nativeHandle != 0L && isMultiCallerIdEnabledImpl(nativeHandle)
    fun isHideCallerIdAvailable(): Boolean = nativeHandle != 0L && isHideCallerIdAvailableImpl(nativeHandle)
    fun isBlockTypeEnabled(): Boolean = nativeHandle != 0L && isBlockTypeEnabledImpl(nativeHandle)
    fun isSpeedDialEnabled(): Boolean = nativeHandle != 0L && isSpeedDialEnabledImpl(nativeHandle)

    private external fun isCallerReplacementEnabledImpl(handle: Long): Boolean
    private external fun isMultiCallerIdEnabledImpl(handle: Long): Boolean
    private external fun isHideCallerIdAvailableImpl(handle: Long): Boolean
    private external fun isBlockTypeEnabledImpl(handle: Long): Boolean
    private external fun isSpeedDialEnabledImpl(handle: Long): Boolean
    private external fun getLineImpl(handle: Long, lineId: String): Long
    private external fun getDefaultLineImpl(handle: Long): Long
    private external fun getLineIdsImpl(handle: Long): Array<String>?
    private external fun getLineCallItemImpl(handle: Long, lineCallId: String): Long
    private external fun getLineCallItemBySipCallIdImpl(handle: Long, callId: String): Long
    private external fun getAllLineCallIdsImpl(handle: Long): Array<String>?
    private external fun getLineCallIdsOfUserImpl(handle: Long, userId: String): Array<String>?
    private external fun switchCallImpl(handle: Long, lineCallId: String): Boolean
    private external fun getRegisterResultImpl(handle: Long, lineId: String): ByteArray?
    private external fun getCallerIdsImpl(handle: Long): Array<ByteArray>?
    private external fun getCallerIdsOfExtensionImpl(handle: Long, extensionId: String): Array<ByteArray>?
    private external fun getCurrentCallerIdImpl(handle: Long): ByteArray?
    private external fun getEntityCallerIdsImpl(handle: Long): Array<ByteArray>?
    private external fun getSipPhoneIntegrationImpl(handle: Long): ByteArray?
    private external fun refreshImpl(handle: Long)
    private external fun getSharedLineUserIdsImpl(handle: Long): Array<String>?
    private external fun getSharedLineHandleImpl(handle: Long, userId: String): Long
    private external fun removeLineCallImpl(handle: Long, lineCallId: String)
}
