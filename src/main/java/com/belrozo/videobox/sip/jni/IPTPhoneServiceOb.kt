/*
 * Receives two kinds of request-completion callbacks, for department member lists and for login
 * tokens, and passes each one to every registered listener that implements the observer interface.
 * Each public capitalized entry point wraps a private Impl method and catches any Throwable,
 * handing it to the default uncaught exception handler instead of rethrowing it. Member data
 * arrives as serialized protobuf bytes and is turned into a SwitchAccountItem list before
 * dispatch. nativeInit creates the native handle, nativeUninit releases it, and one lazily created
 * instance is shared.
 */
package com.belrozo.videobox.sip.jni

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.SwitchAccountItem
import us.zoom.proguard.toSwitchAccountItems
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Observer for native phone service callbacks, forwarded to the registered listeners.
 */
class IPTPhoneServiceOb : ISIPBaseListenerUI() {

    /**
     * Listeners in the shared list that do not implement this interface are skipped, so one list
     * can hold observers of several kinds.
     */
    interface IPTPhoneServiceObserverListener : EventListener2 {
        fun onRequestDoneForSMEDepartmentMembers(
            reqId: String,
            errorCode: Int,
            members: List<SwitchAccountItem>
        )
        fun onRequestDoneForSMELoginToken(
            reqId: String,
            errorCode: Int,
            token: String,
            clusterId: String
        )
    }

    /**
     * Listeners always get a non-null list: null or zero-length bytes skip parsing and give an
     * empty list, and a parse failure is logged and also gives an empty list.
     */
    private fun onRequestDoneForSMEDepartmentMembersImpl(
        reqId: String,
        errorCode: Int,
        members: ByteArray?
    ) {
        Logger2.i(TAG, "onRequestDoneForSMEDepartmentMembersImpl begin, reqId: ${reqId}, errorCode: ${errorCode}")

        // takeIf drops zero-length arrays, so parseFrom is only called on bytes that hold data.
        val membersList = members?.takeIf { it.isNotEmpty() }?.let {
            try {
                PhoneProtos.SMEMemberInfoProtoList.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.e(TAG, "Failed to parse SMEMemberInfoProtoList", e)
                // Returning null here skips the conversion below and falls through to the
                // emptyList default.
                null
            }
        }?.let {
            return@let it.toSwitchAccountItems()
        } ?: emptyList()

        mListenerList.getAll().forEach {
            if (it is IPTPhoneServiceObserverListener) {
                it.onRequestDoneForSMEDepartmentMembers(
                    reqId,
                    errorCode,
                    membersList
                )
            }
        }
        // The count logged is the size of the list sent to listeners, so it is 0 after a parse
        // failure.
        Logger2.i(TAG, "onRequestDoneForSMEDepartmentMembersImpl end, members count: ${membersList.size}")
    }

    private fun onRequestDoneForSMELoginTokenImpl(
        reqId: String,
        errorCode: Int,
        token: String,
        clusterId: String
    ) {
        // The token is masked in the log: a non-empty token shows as three asterisks and an empty
        // one as an empty string.
        Logger2.i(TAG, "onRequestDoneForSMELoginTokenImpl begin, reqId: ${reqId}, errorCode: ${errorCode}, token: ${if (token.isEmpty()) "" else "***"}, clusterId: ${clusterId}")
        mListenerList.getAll().forEach {
            if (it is IPTPhoneServiceObserverListener) {
                it.onRequestDoneForSMELoginToken(
                    reqId,
                    errorCode,
                    token,
                    clusterId
                )
            }
        }
        Logger2.i(TAG, "onRequestDoneForSMELoginTokenImpl end")
    }

    /**
     * Gives no-op defaults so a subclass overrides only the callback it needs.
     */
    open class SimpleIPTPhoneServiceObserverListener : IPTPhoneServiceObserverListener {
        override fun onRequestDoneForSMEDepartmentMembers(
            reqId: String,
            errorCode: Int,
            members: List<SwitchAccountItem>
        ) {
        }

        override fun onRequestDoneForSMELoginToken(
            reqId: String,
            errorCode: Int,
            token: String,
            clusterId: String
        ) {
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Runs the native release only when initialized() holds, then sets mNativeHandler to 0 so the
     * released handle is not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    fun OnRequestDoneForSMEDepartmentMembers(
        reqId: String,
        errorCode: Int,
        members: ByteArray?
    ) {
        // Failures are reported to the default uncaught exception handler.
        try {
            onRequestDoneForSMEDepartmentMembersImpl(reqId, errorCode, members)
        } catch (e: Throwable) {
            // If no default handler is set, the safe call does nothing and the exception is
            // dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the same wrapping as the member callback, so a failing listener never throws out of
     * this call.
     */
    fun OnRequestDoneForSMELoginToken(
        reqId: String,
        errorCode: Int,
        token: String,
        clusterId: String
    ) {
        try {
            onRequestDoneForSMELoginTokenImpl(reqId, errorCode, token, clusterId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    companion object {
        const val TAG = "IPTPhoneServiceObserver"

        @JvmStatic
        val instance: IPTPhoneServiceOb by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPTPhoneServiceOb()
        }
    }
}
