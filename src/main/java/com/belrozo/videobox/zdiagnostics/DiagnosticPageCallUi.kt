/*
 * A process-wide holder for the current diagnostics page, with native setup and teardown calls and
 * a file-send relay to that page.
 */
package com.belrozo.videobox.zdiagnostics

import androidx.annotation.Keep

import us.zoom.proguard.IDiagnosticsPage

/**
 * ZDiagnostic webview 对应的callUi
 */
@Keep
object DiagnosticPageCallUi {
    var page: IDiagnosticsPage? = null

    external fun initUiSinkAndSetDiagnosticsPage()

    external fun uninitUiSinkAndSetDiagnosticsPageNull()

    /**
     * 选择会话后需要把诊断日志文件发送在会话
     * @param fullPath 要发送的文件全路径
     */
    fun sendFileToChat(fullPath: String) {
        // A failure is passed to the thread's default uncaught-exception handler instead of
        // propagating; if no handler is set, it is dropped.
        try {
            page?.sendFileToChat(fullPath)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), th)
        }
    }
}
