/*
 * Turns public room search callbacks about joining a channel into UI feedback: toast strings
 * through the toast LiveData, dialogs on the front activity, and reactions handed to postReaction.
 * registerInst attaches the listener to the ZoomPublicRoomSearchUI singleton and unregisterInst
 * detaches it, so the two calls must be paired; the inst argument is not used.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ChannelFeatures
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.UiReaction
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI

class IMJoinChannelViewModel : ViewModel(), IZMViewModel {
    /**
     * Public and mutable, and the same object that reactionFlow returns.
     */
    val tabsFlow = MutableSharedFlow<Any>()
    override val reactionFlow: SharedFlow<Any> get() = tabsFlow

    private val mutableToast = MutableLiveData<String>()
    val toast: LiveData<String> get() = mutableToast

    private val publicRoomSearchListener = object : ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener {
        override fun onForbidJoinRoom(roomId: String?, errCode: Int) = onForbidJoinRoomImpl(roomId, errCode)

        override fun onJoinRoom(roomId: String?, errCode: Int) = onJoinRoomImpl(roomId, errCode)

        override fun onSearchResponse(err: Int, index: Int, totalCount: Int) {
        }
    }

    override fun unregisterInst(inst: MessengerInstance) {
        ZoomPublicRoomSearchUI.getInstance().removeListener(publicRoomSearchListener)
    }

    override fun registerInst(inst: MessengerInstance) {
        ZoomPublicRoomSearchUI.getInstance().addListener(publicRoomSearchListener)
    }

    private fun onForbidJoinRoomImpl(roomId: String?, errCode: Int) {
        if (roomId == null || roomId.isEmpty()) {
            return
        }
        // error codes reported by the public room search callback
        when (errCode) {
            // Code 1 shows a toast and posts the WaitingMakeGroupDialog dialog action; codes other
            // than 1, 41 and 42 do nothing.
            1 -> {
                mutableToast.postValue(AppContextHolder.getString(R.string.zm_mm_information_barries_dialog_join_channel_115072))
                postReaction(UiReaction.DialogAction("WaitingMakeGroupDialog"), true)
            }

            42 -> {
                // With no front activity this returns from the whole method; code 41 below reaches
                // the same no-op through let.
                DialogUtils.showDialog(ZMActivity.getFrontActivity() ?: return,
                    -1, R.string.zm_deeplink_join_non_external_channel_failed_938659, R.string.zm_btn_ok)
            }

            41 -> {
                ZMActivity.getFrontActivity()?.let { activity ->
                    DialogUtils.showDialog(activity, -1, R.string.zm_deeplink_join_invitee_internal_only_channel_failed_938659, R.string.zm_btn_ok)
                }
            }
        }
    }

    private fun onJoinRoomImpl(roomId: String?, errCode: Int) {
        // Posted before the room id check, so the dialog action goes out even when the id is null
        // or empty and the callback is otherwise ignored.
        postReaction(UiReaction.DialogAction("WaitingMakeGroupDialog"), true)
        if (roomId == null || roomId.isEmpty()) {
            return
        }
        if (errCode == 0) {
            // When the Group feature is unsupported, a successful join ends after the dialog
            // action, with no jump.
            if (ChannelFeatures.Group.isSupported) {
                // A missing stored set is replaced by an empty one; the room id is added and the
                // whole set is written back under the same key.
                val groupJoinSet = PreferenceUtil.readSetValues("ZM_MM_Group_Desc_Join_First_Set", null) ?: linkedSetOf()
                groupJoinSet.add(roomId)
                PreferenceUtil.saveSetValues("ZM_MM_Group_Desc_Join_First_Set", groupJoinSet)
                postReaction(UiReaction.Jump(CommJumpAction.GroupChat, roomId), true)
            }
            return
        } else {
            // Any nonzero code becomes a toast reaction with the code formatted into the failure
            // string, posted from viewModelScope.
            viewModelScope.launch {
                postReaction(UiReaction.Toast(AppContextHolder.getString(R.string.zm_mm_msg_join_group_failed_59554, errCode), 0, 1, 0, null))
            }
        }

    }
}
