/*
 * Receives native completion callbacks for department queries, account-by-department queries and
 * common-area login checks, and passes each one to every registered IPBXCommonAreaAPIListener.
 * Each public upper-case entry point wraps a private Impl method in a try/catch. That try/catch
 * hands any Throwable to the thread's default uncaught-exception handler rather than letting it
 * reach the caller. The Impl methods parse raw protobuf bytes into PhoneProtos messages and pass
 * the other arguments through unchanged. nativeInit and nativeUninit create and release the native
 * counterpart, whose handle lives in mNativeHandler.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXCommonAreaAPIListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IPBXCommonAreaAPIListenerUI"

        @JvmStatic
        val instance by lazy { IPBXCommonAreaAPIListenerUI() }
    }

    interface IPBXCommonAreaAPIListener : EventListener2 {
        fun onDepartmentsQueried(
            requestId: String?,
            resultCode: Int,
            departments: PhoneProtos.CmmCAPDepartmentInfoListProto?,
            nextToken: String?
        )

        fun onAccountsQueried(
            requestId: String?,
            resultCode: Int,
            departmentId: String?,
            accountListProto: PhoneProtos.CmmCAPUserInfoListProto?,
            totalSize: Int
        )

        fun onCommonAreaLoginCheck(resultCode: Int)
    }

    /**
     * The empty bodies let a subclass override only the callbacks it cares about.
     */
    open class IPBXCommonAreaAPIListenerAdapter : IPBXCommonAreaAPIListener {
        override fun onDepartmentsQueried(
            requestId: String?,
            resultCode: Int,
            departments: PhoneProtos.CmmCAPDepartmentInfoListProto?,
            nextToken: String?
        ) {
        }

        override fun onAccountsQueried(
            requestId: String?,
            resultCode: Int,
            departmentId: String?,
            accountListProto: PhoneProtos.CmmCAPUserInfoListProto?,
            totalSize: Int
        ) {
        }

        override fun onCommonAreaLoginCheck(resultCode: Int) {
        }
    }

    fun OnRequestDoneForQueryDepartments(
        requestId: String?,
        resultCode: Int,
        departments: ByteArray?,
        nextToken: String?
    ) {
        // If no default handler is set, the safe call drops the throwable silently. A throw also
        // stops delivery to any listeners not yet reached.
        try {
            onRequestDoneForQueryDepartmentsImpl(requestId, resultCode, departments, nextToken)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnRequestDoneForQueryAccountsByDepartmentID(
        requestId: String?,
        resultCode: Int,
        departmentId: String?,
        data: ByteArray?,
        totalSize: Int
    ) {
        try {
            onRequestDoneForQueryAccountsByDepartmentIDImpl(
                requestId,
                resultCode,
                departmentId,
                data,
                totalSize
            )
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnRequestDoneForCommonAreaLoginCheck(resultCode: Int) {
        try {
            onRequestDoneForCommonAreaLoginCheckImpl(resultCode)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun onRequestDoneForQueryDepartmentsImpl(
        requestId: String?,
        resultCode: Int,
        departments: ByteArray?,
        nextToken: String?
    ) {
        Logger2.e(TAG, "onRequestDoneForQueryDepartmentsImpl begin")
        // Every entry in mListenerList must implement IPBXCommonAreaAPIListener, because the hard
        // cast below throws ClassCastException otherwise; the outer try/catch then reports it.
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            // The bytes are parsed again for each listener, so every listener gets its own message
            // and nothing is parsed when the list is empty. Null bytes give a null proto, while
            // malformed bytes throw and end the loop.
            val proto = departments?.let { PhoneProtos.CmmCAPDepartmentInfoListProto.parseFrom(it) }
            (iterator.next() as IPBXCommonAreaAPIListener).onDepartmentsQueried(
                requestId,
                resultCode,
                proto,
                nextToken
            )
        }
        Logger2.e(TAG, "onRequestDoneForQueryDepartmentsImpl end")
    }

    private fun onRequestDoneForQueryAccountsByDepartmentIDImpl(
        requestId: String?,
        resultCode: Int,
        departmentId: String?,
        data: ByteArray?,
        totalSize: Int
    ) {
        Logger2.e(TAG, "onRequestDoneForQueryAccountsByDepartmentIDImpl begin")
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            // This uses the same per-listener parse as for departments: null data yields a null
            // proto, and totalSize is passed through untouched.
            var proto: PhoneProtos.CmmCAPUserInfoListProto? = null
            if (data != null) {
                proto = data.let { PhoneProtos.CmmCAPUserInfoListProto.parseFrom(it) }
            }
            (iterator.next() as IPBXCommonAreaAPIListener).onAccountsQueried(
                requestId,
                resultCode,
                departmentId,
                proto,
                totalSize
            )
        }
        Logger2.e(TAG, "onRequestDoneForQueryDepartmentsImpl end")
    }

    private fun onRequestDoneForCommonAreaLoginCheckImpl(resultCode: Int) {
        Logger2.e(TAG, "onRequestDoneForCommonAreaLoginCheckImpl begin")
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            (iterator.next() as IPBXCommonAreaAPIListener).onCommonAreaLoginCheck(resultCode)
        }
        Logger2.e(TAG, "onRequestDoneForCommonAreaLoginCheckImpl end")
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(mNativeHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Only an initialized instance releases its native side, and the handle is reset to zero
        // once it has been released.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }
}
