/*
 * Suspending inline wrapper returning every call log entry in the given view.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.zphone.zpbx.history.CallLogEntry
import us.zoom.zphone.zpbx.history.CmmCallLogView

suspend inline fun allCallLogs(callLogView: CmmCallLogView): List<CallLogEntry> =
    callLogView.getAllCallLogsInView()
