package us.zoom.proguard

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.videomeetings.R
import us.zoom.zspaces.model.MeetingActionResultAlertParam
import us.zoom.zspaces.model.SpaceToastParam

/**
 * The meeting-action UI the room system manager's native side asks for: the result alert of a meeting action, the
 * waiting dialog while the room acts, and toasts. The native side hands alerts and toasts as protobuf bytes whose
 * fields follow MeetingActionResultAlertParam / SpaceToastParam in order (field 1 the first). inPT tells which
 * process asks (main app or meeting); each shows on its own front screen.
 */
object ZmMeetingUiHelper {
    private const val TAG = "ZmMeetingUiHelper"
    private const val WAITING_DIALOG_TAG = "ZmMeetingUiHelper_waiting"

    @JvmStatic
    fun showMeetingActionResultAlert(inPT: Boolean, alertData: ByteArray?) {
        val param = parseAlertParam(alertData) ?: return
        ZmUiHelper.runOnUiThread({ showAlert(param) }, "showMeetingActionResultAlert inPT=$inPT")
    }

    @JvmStatic
    fun showWaitingUI(inPT: Boolean, msgResIdStr: String?) {
        ZmUiHelper.runOnUiThread({
            val activity = ZMActivity.getFrontActivity() ?: return@runOnUiThread
            val fm = activity.supportFragmentManager
            if (fm.isStateSaved || fm.findFragmentByTag(WAITING_DIALOG_TAG) != null) {
                return@runOnUiThread
            }
            WaitingDialog.newInstance(ZmUiHelper.getString(msgResIdStr)).show(fm, WAITING_DIALOG_TAG)
        }, "showWaitingUI inPT=$inPT")
    }

    @JvmStatic
    fun hideWaitingUI(inPT: Boolean) {
        ZmUiHelper.runOnUiThread({
            DialogUtils.dismissDialog(ZMActivity.getFrontActivity()?.supportFragmentManager, WAITING_DIALOG_TAG)
        }, "hideWaitingUI inPT=$inPT")
    }

    @JvmStatic
    fun showToast(inPT: Boolean, toastData: ByteArray?) {
        val param = parseToastParam(toastData) ?: return
        val text = when {
            param.isCustomMsg -> param.customMsg
            param.isUseArgMsg -> ZmUiHelper.formatString(param.msgResId, arrayOf(param.argMsg))
            else -> ZmUiHelper.getString(param.msgResId)
        }
        Logger2.info(TAG, "showToast inPT=$inPT")
        ToastUtils.showToast(text)
    }

    /** A toast when the alert asks for one; else a dialog (title + message; an other error adds its code). */
    private fun showAlert(param: MeetingActionResultAlertParam) {
        var message = if (param.isCustomMsg) param.customMsg else ZmUiHelper.getString(param.msgResId)
        if (param.isOtherError && !StringUtils.isEmpty(message)) {
            message = "$message (${param.errorCode})"
        }
        if (param.isShowToast) {
            ToastUtils.showToast(message)
            return
        }
        val activity = ZMActivity.getFrontActivity() ?: return
        val title = ZmUiHelper.getString(param.titleResId)
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(message)) {
            return
        }
        val builder = ZMPrismAlertDialogBuilder(activity).setCancelable(false)
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!StringUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(R.string.zm_btn_ok, null).show()
    }

    private fun parseAlertParam(data: ByteArray?): MeetingActionResultAlertParam? {
        val f = readFields(data) ?: return null
        return MeetingActionResultAlertParam(
            f.str(1), f.bool(2), f.str(3), f.str(4), f.bool(5), f.int(6), f.bool(7), f.int(8)
        )
    }

    private fun parseToastParam(data: ByteArray?): SpaceToastParam? {
        val f = readFields(data) ?: return null
        return SpaceToastParam(f.str(1), f.bool(2), f.str(3), f.bool(4), f.str(5), f.int(6))
    }

    /** The message's fields by number (strings and varints); null for no or broken bytes. */
    private fun readFields(data: ByteArray?): Map<Int, Any>? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val fields = HashMap<Int, Any>()
        try {
            val input = CodedInputStream.newInstance(data)
            while (true) {
                val tag = input.readTag()
                if (tag == 0) {
                    break
                }
                when (WireFormat.getTagWireType(tag)) {
                    WireFormat.WIRETYPE_VARINT -> fields[WireFormat.getTagFieldNumber(tag)] = input.readInt64()
                    WireFormat.WIRETYPE_LENGTH_DELIMITED -> fields[WireFormat.getTagFieldNumber(tag)] = input.readStringRequireUtf8()
                    else -> input.skipField(tag)
                }
            }
        } catch (e: Exception) {
            Logger2.e(TAG, e, "readFields failed")
            return null
        }
        return fields
    }

    private fun Map<Int, Any>.str(n: Int): String = this[n] as? String ?: ""
    private fun Map<Int, Any>.bool(n: Int): Boolean = ((this[n] as? Long) ?: 0L) != 0L
    private fun Map<Int, Any>.int(n: Int): Int = ((this[n] as? Long) ?: 0L).toInt()
}
