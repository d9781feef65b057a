/*
 * Wraps a native block service, identified by its handle, that answers per-number block and spam
 * queries and creates or finds block sessions. The number queries return native integer codes and
 * fall back to 0 or false when the handle is 0. The session methods obtain a native session
 * handle, treat 0 as "none", and wrap any other value in a CmmBlockSessionService for subscription
 * and listener work.
 */
package us.zoom.zphone.zpbx.server

public class CmmBlockService(private val nativeHandle: Long) {
    private external fun createBlockSessionImpl(nativeHandler: Long): Long
    private external fun deleteBlockSessionByIDImpl(nativeHandler: Long, id: String)
    private external fun getBlockLevelImpl(nativeHandler: Long, number: String): Int
    private external fun getBlockSessionByIDImpl(nativeHandler: Long, id: String): Long
    private external fun getBlockTypeImpl(nativeHandler: Long, number: String): Int
    private external fun getSpamLevelImpl(nativeHandler: Long, number: String): Int
    private external fun getSpamTypeImpl(nativeHandler: Long, number: String): Int
    private external fun isBlockEnabledImpl(nativeHandler: Long): Boolean
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    /**
     * The integer codes are defined by native code; this wrapper only adds the 0 fallback for a
     * missing handle.
     */
    public fun getBlockLevel(number: String): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        return getBlockLevelImpl(nativeHandle, number)
    }

    public fun getBlockType(number: String): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        return getBlockTypeImpl(nativeHandle, number)
    }

    public fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    /**
     * Each call asks native code to create a new block session rather than returning an existing
     * one; use getBlockSessionByID to reach a session that already exists.
     */
    public fun getSession(): CmmBlockSessionService? {
        val createBlockSession = createBlockSession()
        if (createBlockSession == 0L) {
            return null
        }
        return CmmBlockSessionService(createBlockSession)
    }

    /**
     * Also creates a new session on every call. Example: a 0 service handle makes
     * createBlockSession return 0, so the result is ""; otherwise the new session's id is read
     * through a temporary wrapper.
     */
    public fun getSessionId(): String {
        val createBlockSession = createBlockSession()
        return if (createBlockSession == 0L) "" else CmmBlockSessionService(createBlockSession).getId()
    }

    public fun getSpamLevel(number: String): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        return getSpamLevelImpl(nativeHandle, number)
    }

    public fun getSpamType(number: String): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        return getSpamTypeImpl(nativeHandle, number)
    }

    public fun isBlockEnabled(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        return isBlockEnabledImpl(nativeHandle)
    }

    /**
     * Returning 0 for a missing service handle lets getSession and getSessionId use a single 0
     * check for both "no service" and "creation failed".
     */
    private fun createBlockSession(): Long {
        if (this.nativeHandle != 0L) {
            return createBlockSessionImpl(nativeHandle)
        }
        return 0L
    }

    /**
     * Silently does nothing when the service handle is 0.
     */
    public fun deleteBlockSessionByID(id: String) {
        if (this.nativeHandle == 0L) {
            return
        }
        deleteBlockSessionByIDImpl(nativeHandle, id)
    }

    /**
     * Looks up an existing session and does not create one; both a 0 service handle and an unknown
     * id (native 0) give null.
     */
    public fun getBlockSessionByID(id: String): CmmBlockSessionService? {
        if (this.nativeHandle == 0L) {
            return null
        }
        val blockSessionByIDImpl = getBlockSessionByIDImpl(nativeHandle, id)
        if (blockSessionByIDImpl == 0L) {
            return null
        }
        return CmmBlockSessionService(blockSessionByIDImpl)
    }

    public companion object {
        public const val TAG: String = "CmmBlockService"
    }
}
