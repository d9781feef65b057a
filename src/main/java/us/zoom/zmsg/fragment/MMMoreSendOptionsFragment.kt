/*
 * Shows a bottom sheet with extra send actions for a chat session: scheduling a message and
 * sending to multiple recipients. setSessionInfo must be called before the view is created,
 * because onViewCreated reads the messenger, session id and reply flag to choose which buttons are
 * visible. The schedule and send-to-multiple buttons post a ZMMoreSendEvent with the session and
 * thread ids on ZmEventBus and then dismiss the sheet. The close button only dismisses.
 */
package us.zoom.zmsg.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.proguard.BottomSheetDialog
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.MessengerInstance
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.widget.view.ZMButton
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.eventbus.ZMMoreSendEvent

class MMMoreSendOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        private fun configureBottomSheet(di: DialogInterface?) {
            // The show listener receives a plain DialogInterface, so any other dialog type is
            // ignored.
            val bottomSheetDialog = di as? BottomSheetDialog ?: return
            // The sheet cannot be collapsed or hidden by dragging, so it closes through dismiss().
            bottomSheetDialog.behavior.apply {
                state = 3
                skipCollapsed = true
                isHideable = false
            }
        }
    }

    private var scheduleMessageButton: ZMButton? = null
    private var closeButton: ZMButton? = null
    private var sendToMultipleButton: ZMButton? = null
    private var divider: View? = null
    private var sessionId: String? = null
    private var threadId: String? = null
    private var messenger: MessengerInstance? = null
    private var layoutRoot: ConstraintLayout? = null
    private var isReply: Boolean = false

    /**
     * If this is not called first, all fields stay null. The checks in onViewCreated then give 0
     * for both E2E and file storage, and the settings check fails. As a result, send-to-multiple
     * is hidden and schedule is shown.
     */
    fun setSessionInfo(sessionId: String?, threadId: String?, messengerInst: MessengerInstance?, isReply: Boolean) {
        this.sessionId = sessionId
        this.threadId = threadId
        this.messenger = messengerInst
        this.isReply = isReply
    }

    /**
     * A null view or an unmatched id falls through with no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.ViewIds.schedule_message_button -> {
                ZmEventBus.getInstance().post(
                    ZMMoreSendEvent(ZMMoreSendEvent.Command.OPEN_SCHEDULER, sessionId, threadId)
                )
                dismiss()
            }

            AppResources.ViewIds.close_button -> dismiss()

            AppResources.ViewIds.send_to_multiple_button -> {
                // The click is logged with the reply flag before the event is posted.
                ChatLogHelper.logSendToMultipleClick(messenger, isReply)
                ZmEventBus.getInstance().post(
                    ZMMoreSendEvent(ZMMoreSendEvent.Command.OPEN_SEND_MULTIPLE, sessionId, threadId)
                )
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When there is no activity, or no context, a fallback dialog is returned. Only the normal
        // path installs the show listener that configures the sheet behavior.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val ctx = context ?: return ZmAlertDialog.AlertDialogBuilder(activity).create()

        return BottomSheetDialog(ctx, AppResources.style.ZMDialog_Material_Transparent, 1)
            .apply { setOnShowListener { configureBottomSheet(it) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            AppResources.layout.zm_fragment_more_send_options,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutRoot = view.findViewById(AppResources.ViewIds.layout)
        scheduleMessageButton = view.findViewById(AppResources.ViewIds.schedule_message_button)
        closeButton = view.findViewById(AppResources.ViewIds.close_button)
        sendToMultipleButton = view.findViewById(AppResources.ViewIds.send_to_multiple_button)
        // The divider is controlled by both visibility blocks below.
        divider = view.findViewById(AppResources.ViewIds.divider3)

        scheduleMessageButton?.setOnClickListener(this)
        sendToMultipleButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)


        // On tablets the root is set to half the display width, for example 800 px on a 1600 px
        // display. Assigning layoutParams again is what applies the new width.
        if (DisplayUtils.isTablet(requireContext())) {
            layoutRoot?.layoutParams = layoutRoot?.layoutParams?.apply {
                width = DisplayUtils.getDisplayWidth(requireContext()) / 2
            }
        }

        val zoomMessenger = messenger?.zoomMessenger

        // E2E and file-storage state are kept as 0/1 flags. A null messenger yields 0 for both. A
        // null session id is passed through orEmpty().
        val isE2ESession = if (zoomMessenger?.e2eIsE2ESession(sessionId.orEmpty()) == true) {
            1
        } else {
            0
        }
        val fileStorageType = zoomMessenger?.groupFileStorageType(sessionId.orEmpty()) ?: 0
        // Storage types above 1 count as file storage: type 2 gives 1, while types 0 and 1 give 0.
        val isFileStorage = if (fileStorageType > 1) 1 else 0
        // All four conditions must hold: no file storage, not a reply, not E2E, and the settings
        // check enabled. Otherwise the button and its divider are hidden together.
        if (isFileStorage == 0 && !isReply && isE2ESession == 0
            && messenger?.zoomMessenger?.isSettingsEnabled(1) == true) {
            sendToMultipleButton?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
        } else {
            sendToMultipleButton?.visibility = View.GONE
            divider?.visibility = View.GONE
        }

        // Schedule depends only on E2E and file storage, so it stays visible for replies.
        if (isE2ESession == 0 && isFileStorage == 0) {
            scheduleMessageButton?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
            scheduleMessageButton?.visibility = View.GONE
        }
    }

}
