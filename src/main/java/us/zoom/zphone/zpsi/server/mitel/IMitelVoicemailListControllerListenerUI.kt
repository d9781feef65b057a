/*
 * Per-controller receiver for native voicemail list events. It adds the controller's isDefault
 * flag and hands each event to the shared IMitelVoicemailListControllerUniversalListenerUI
 * instance. It keeps no subscribers of its own; events are consumed downstream through the
 * universal listener, where the flag tells events from the default controller apart from the
 * others. nativeInit and nativeUninit manage only this object's native handle. Payloads such as
 * msg, input and output arrive as raw bytes and are passed on without parsing.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import us.zoom.zphone.server.ISIPBaseListenerUI

// The class dispatch the native user interface instructions.
// Dispatch function names should keep same with the class in native domain.
@Keep
internal class IMitelVoicemailListControllerListenerUI(isDefault: Boolean): ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMitelVoicemailServiceListenerUI"
    }

    /**
     * Fixed at construction. IMitelVoicemailListController passes its own flag, and every
     * forwarded event carries it as the last argument.
     */
    private val isDefault = isDefault

    fun isDefault(): Boolean {
        return isDefault
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(uiHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The initialized() guard makes a second call do nothing, and clearing mNativeHandler
        // keeps the released handle from being used again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    // All the responded events are forwarded to IMitelVoicemailListControllerUniversalListenerUI,
    // any exception goes to the default uncaught exception handler.
    fun OnFetchNewMessagePage(success: Boolean, msg_lst: ByteArray, is_finished: Boolean) {
        try {
            // The page bytes and is_finished go out unchanged, so the universal listener decides
            // what to do about further pages.
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnFetchNewMessagePage(success, msg_lst, is_finished, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * msg may be null and is forwarded as is, together with pos.
     */
    fun OnMessageCreated(msg: ByteArray?, pos: Int) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnMessageCreated(msg, pos, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * A deletion carries only the id and position, with no message bytes.
     */
    fun OnMessageDeleted(deleted_id: String, pos: Int) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnMessageDeleted(deleted_id, pos, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageUpdated(msg: ByteArray?, pos: Int) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnMessageUpdated(msg, pos, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * All five native values are forwarded in their original order, followed by isDefault.
     */
    fun OnFetchMessageContent(req_id: String, ret_code: Int, add_or_update: Boolean, msg: ByteArray?, pos: Int) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnFetchMessageContent(req_id, ret_code, add_or_update, msg, pos, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * input, output and error_details stay as serialized bytes, and any of them may be null.
     */
    fun OnBulkOperateMessages(req_id: String, ret_code: Int, input: ByteArray?, output: ByteArray?, error_details: ByteArray?) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnBulkOperateMessages(req_id, ret_code, input, output, error_details, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Unlike the bulk event, only the request id, return code and original input bytes are
     * forwarded.
     */
    fun OnOperateMessage(req_id: String, ret_code: Int, input: ByteArray?) {
        try {
            IMitelVoicemailListControllerUniversalListenerUI.instance.OnOperateMessage(req_id, ret_code, input, isDefault)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
