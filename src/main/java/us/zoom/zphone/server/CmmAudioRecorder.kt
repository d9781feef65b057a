/*
 * Wraps a native recorder handle so audio can be recorded to a file under a recorder id. Each
 * public method checks that the handle is nonzero and then forwards to the matching external call,
 * returning -1 or false when it is zero. registerEventSink attaches the shared
 * CmmAudioRecorderEventSinkUI instance to the native recorder. Because that sink is shared,
 * unregisterEventSink on any recorder also uninitializes it for every other recorder.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.StringUtils

@StabilityInferred(parameters = 0)
class CmmAudioRecorder(private val nativeHandle: Long) {
    companion object {
        private const val TAG = "CmmAudioRecorder"

        fun create(nativeHandle: Long) : CmmAudioRecorder? {
            // A zero handle yields null, so instances built through create always hold a nonzero
            // handle. The zero checks below still cover instances built directly with the
            // constructor.
            return if (nativeHandle == 0L) null else CmmAudioRecorder(nativeHandle)
        }
    }

    private var recorderHandle: Long = nativeHandle

    /**
     * 获取构造时传入的 native 句柄
     *
     * @return  native 对象在内存中的地址
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * 注册回调接口到 native 录制器对象
     *
     */
    fun registerEventSink() {
        val handler = recorderHandle
        if (handler == 0L) {
            return
        }

        val eventSinkUI = CmmAudioRecorderEventSinkUI.instance
        // If the shared sink has no native counterpart yet, init() is tried. A zero result stops
        // here and nothing is registered.
        if (!eventSinkUI.initialized()) {
            if (eventSinkUI.init() == 0L) {
                return
            }
        }
        addEventSinkImpl(handler, eventSinkUI.mNativeHandler)
    }

    /**
     * 从 native 录制器对象中反注册回调接口对象
     *
     */
    fun unregisterEventSink() {
        val handler = recorderHandle
        if (handler == 0L) {
            return
        }
        val eventSinkUI = CmmAudioRecorderEventSinkUI.instance
        if (!eventSinkUI.initialized()) {
            return
        }
        removeEventSinkImpl(handler, eventSinkUI.mNativeHandler)
        // Runs after removal, so the native recorder never holds a sink handle that has already
        // been released.
        eventSinkUI.nativeUninit()
    }

    /**
     * 生成录制 ID
     *
     * @return Int
     */
    fun generateRecorderId(): Int {
        // -1 means no handle. A real id is what startRecordingToFile, stopRecord and pauseRecord
        // expect.
        if (recorderHandle == 0L) {
            return -1
        }
        return generateRecorderIdImpl(recorderHandle)
    }

    /**
     * 开始录制
     *
     * @param recorderId 录制 ID
     * @param filePath 录制文件存放路径
     * @return Boolean
     */
    fun startRecordingToFile(recorderId: Int, filePath: String?): Boolean {
        if (recorderHandle == 0L) {
            return false
        }
        val safeFilePath = StringUtils.safeString(filePath)
        // The path goes through StringUtils.safeString, and an empty result returns false without
        // calling native code.
        if (safeFilePath.isEmpty()) {
            return false
        }
        return recordingToFileImpl(recorderHandle, recorderId, safeFilePath)
    }

    /**
     * 停止录制
     *
     * @param recorderId 录制 ID
     * @return Boolean
     */
    fun stopRecord(recorderId: Int): Boolean {
        if (recorderHandle == 0L) {
            return false
        }
        return stopRecordImpl(recorderHandle, recorderId)
    }

    /**
     * 暂停录制
     *
     * @param recorderId 录制 ID
     * @param pause 是否暂停
     * @return Boolean
     */
    fun pauseRecord(recorderId: Int, pause: Boolean): Boolean {
        if (recorderHandle == 0L) {
            return false
        }
        return pauseRecordImpl(recorderHandle, recorderId, pause)
    }

    private external fun addEventSinkImpl(nativeHandle: Long, eventSinkUI: Long)
    private external fun removeEventSinkImpl(nativeHandle: Long, eventSinkUI: Long)
    private external fun generateRecorderIdImpl(nativeHandle: Long): Int
    private external fun recordingToFileImpl(nativeHandle: Long, recorderId: Int, filePath: String): Boolean
    private external fun stopRecordImpl(nativeHandle: Long, recorderId: Int): Boolean
    private external fun pauseRecordImpl(nativeHandle: Long, recorderId: Int, pause: Boolean): Boolean

}
