package us.zoom.proguard

import android.content.Context
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom
import us.zoom.zphone.zpbx.history.CallLogEntry
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

/**
 * The report-a-problem flow of phone calls: where a report of a call starts, the call history row
 * of a call, and (in ProblemListMapper) the kinds of problem a user can report with the steps that
 * may fix them, as the core's media diagnostic service gives them.
 */
object PhoneCallErrorHelper {

    /** The call history row of the call, or null when the history does not hold it. */
    fun getCallLogEntry(callId: String?): CallLogEntry? {
        if (callId.isNullOrEmpty()) {
            return null
        }
        return PbxCallHistoryManager.instance.getCallLogDetail(callId)
    }

    /** Hands the report to the report-a-problem flow's shared view model, where the flow's pages read it. */
    fun setPendingReport(report: CallErrorReport) {
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner())[PhoneProblemFixViewModel::class.java]
            .setCallErrorReport(report)
    }

    /** A report of an error the core gave for a call, started from [from]; the caller fills in the call. */
    fun createErrorReport(from: CallBeanFrom, errorCode: Int, context: Context): CallErrorReport =
        CallErrorReport(from).apply { this.errorCode = errorCode }

    /** The core's message about an error code of a call; null when it has none. */
    fun getErrorMessage(context: Context?, errorCode: Int): String? {
        val res = AppModuleHolder.instance.pbxModule?.getMediaDiagnosticService()?.getErrorMessageRes(errorCode) ?: 0
        return if (res == 0 || context == null) null else context.getString(res)
    }

    /** The error type of a report as the problem report sends it (the core's type number); null for none (0). */
    fun getErrorTypeName(errorType: Int): String? = if (errorType == 0) null else errorType.toString()

    object ProblemListMapper {

        /** The kinds of problem the user can report about the call of the report, as the core names them. */
        @JvmStatic
        fun getProblemList(report: CallErrorReport): List<ProblemItem> {
            val problems = AppModuleHolder.instance.pbxModule?.getMediaDiagnosticService()
                ?.getReportProblemList(report.callId.orEmpty()) ?: return emptyList()
            return problems.problemsList.map { ProblemItem(it.type, it.titleRes, it.descriptionRes) }
        }

        @JvmStatic
        fun hasQuickFixes(type: Int): Boolean = getQuickFixSteps(type).isNotEmpty()

        /** The numbered steps that may fix the problem; empty when there are none. */
        @JvmStatic
        fun getQuickFixes(context: Context, type: Int): List<QuickFixItem> =
            getQuickFixSteps(type).mapIndexed { index, res -> QuickFixItem(index + 1, context.getString(res)) }

        /** The core's steps for a problem type or an error code, as string resources. */
        private fun getQuickFixSteps(type: Int): List<Int> =
            AppModuleHolder.instance.pbxModule?.getMediaDiagnosticService()
                ?.getQuickFixList(type)?.stepTextResList.orEmpty()

        /** The Wi-Fi signal strength in percent, or null when the device is not on Wi-Fi. */
        @JvmStatic
        fun getWifiSignalStrength(context: Context?): Int? {
            val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                ?: return null
            @Suppress("DEPRECATION")
            val info = wifiManager.connectionInfo ?: return null
            if (info.networkId == -1) {
                return null
            }
            @Suppress("DEPRECATION")
            return WifiManager.calculateSignalLevel(info.rssi, 101)
        }

        /**
         * Starts the report-a-problem flow for a call: its report (no error of the core yet) goes to
         * the flow's shared view model, where the flow's pages read it.
         */
        @JvmStatic
        fun saveCallInfo(from: CallBeanFrom, callId: String?, peerNumber: String?, callStartTime: Long) {
            val report = CallErrorReport(from).apply {
                this.callId = callId
                this.peerNumber = peerNumber
                this.callStartTime = callStartTime
            }
            setPendingReport(report)
        }
    }
}
