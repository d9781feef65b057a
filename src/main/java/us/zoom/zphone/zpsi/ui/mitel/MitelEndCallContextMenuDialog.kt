/*
 * Shows a two-item menu for one conference call, whose ID is kept in the fragment arguments, and
 * carries out the chosen item through CmmSIPCallManager. showMenu fills the menu before the dialog
 * is shown and routes taps to handleItemAction. While the view exists, call and merge listeners
 * close the menu once its call has ended or left its conference.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.IMergeCallControllerListenerUI

/**
 * Context menu for ending a Mitel conference call.
 * Shows two options: end the conference for everyone, and leave it as the host.
 */
class MitelEndCallContextMenuDialog : BaseContextMenuDialog() {

    companion object {

        const val ARG_CALL_ID = "callID"

        /**
         * Returns null without showing anything when the context or fragment manager is missing or
         * the call ID is null or empty.
         */
        fun show(context: Context?, fragmentManager: FragmentManager?, callId: String?): MitelEndCallContextMenuDialog? {
            if (context == null || fragmentManager == null || callId.isNullOrEmpty()) {
                return null
            }
            return MitelEndCallContextMenuDialog(). apply {
                // Arguments survive fragment recreation, and every later lookup of the call ID
                // reads it from here.
                this.arguments = bundleOf(ARG_CALL_ID to callId)
                // Runs before showDialog so the items and click handler are set when the dialog
                // appears.
                context.showMenu()
                showDialog(fragmentManager)
            }
        }
    }

    private val callServiceListener = object: ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnCallTerminate(callID: String, reason: Int) {
            // If this menu's own call ends, the menu closes at once; any other ended call triggers
            // a re-check of this call instead.
            if (arguments?.getString(ARG_CALL_ID) == callID) {
                dismiss()
            } else {
                checkCallAndDismiss()
            }
        }

        // Any new call closes the menu, whatever its ID or origin.
        override fun OnNewCallGenerated(callID: String, isFromLocal: Int) {
            dismiss()
        }
    }

    private val mergeCallListener = object: IMergeCallControllerListenerUI.DefaultListener() {
        override fun onCallRemoteMergerEvent(
            callID: String?,
            remoteEventType: Int,
            remoteMember: PhoneProtos.CmmSIPCallRemoteMemberProto?,
            updateType: Int
        ) {
            checkCallAndDismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with removal in onDestroyView, so events reach the dialog only while its view
        // exists.
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IMergeCallControllerListenerUI.instance.addListener(mergeCallListener)
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IMergeCallControllerListenerUI.instance.removeListener(mergeCallListener)
    }

    private fun Context.showMenu() {
        setContext(this)
        val adapter = BaseListAdapter2<BaseMenuItem>(this)
        val menuItems = arrayListOf(
            BaseMenuItem(
                0,
                getString(R.string.zm_psi_mitel_conference_end_for_all_857618),
                this.resources.getColor(R.color.zm_v1_red_A120)
            ),
            BaseMenuItem(
                1,
                getString(R.string.zm_psi_mitel_conference_host_leave_857618),
            )
        )
        adapter.addAll(menuItems)
        setAdapter(adapter)
        setItemClickListener { clickView, pos ->
            handleItemAction(clickView, pos)
        }
    }

    private fun handleItemAction(clickView: View?, pos: Int) {
        val action = (adapter?.getItem(pos) as BaseMenuItem?)?.action

        when (action) {
            0 -> {
                // If no ID is stored, or the manager has no item for it, nothing is hung up.
                val callId = arguments?.getString(ARG_CALL_ID) ?: return
                val callManager = CmmSIPCallManager.getInstance()
                val item = callManager.getCallItem(callId)
                if (item != null) {
                    // With two participants this hangs up indices 0 and 1 and then the call
                    // itself, three hangups in all; with none, only the call ends.
                    for (i in 0 until item.conferenceParticipantsCount()) {
                        callManager.hangupCall(item.conferenceParticipant(i), 43) // member calls first, then the call itself
                    }
                    callManager.hangupCall(callId, 43)
                }
            }
            1 -> {
                CmmSIPCallManager.getInstance().hasCallWithState(arguments?.getString(ARG_CALL_ID), 18)
            }
        }
    }

    private fun checkCallAndDismiss() {
        val callManager = CmmSIPCallManager.getInstance()
        // Dismisses when the call is gone or no longer in a conference; otherwise the menu stays
        // open.
        val callItem = callManager.getCallItem(arguments?.getString(ARG_CALL_ID))
        if (callItem == null || !callItem.isInConference()) {
            dismiss()
        }
    }
}
