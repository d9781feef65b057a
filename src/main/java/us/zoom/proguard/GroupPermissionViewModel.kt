package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Who may add external users to a channel, for its settings page: the account's policy (see
 * ZoomMessenger.getExternalUserPolicy: 1 the organization's members, 2 owners and admins, 3 only the
 * owner side - account admins; -1 nobody). [getStateLiveData] tells each (re)load; a change of the channel
 * reloads it.
 */
class GroupPermissionViewModel(private var groupId: String?) : ViewModel() {

    private val state = MutableLiveData<Boolean>()
    private var policy = POLICY_NOT_ALLOWED
    private var listening = false

    private val messengerListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun onGroupAction(result: Int, action: GroupAction?, groupId: String?, messengerInst: MessengerInstance) {
            if (result == 0 && action != null && StringUtils.isSameString(action.groupId, this@GroupPermissionViewModel.groupId)) {
                load()
            }
        }
    }

    fun getStateLiveData(): LiveData<Boolean> = state

    /** Starts following the channel's changes (until [clear]). */
    fun init() {
        if (!listening) {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener)
            listening = true
        }
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    /** Reads the policy again and tells it. */
    fun load() {
        policy = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getExternalUserPolicy() ?: POLICY_NOT_ALLOWED
        state.value = isExternalAllowed()
    }

    fun isExternalAllowed(): Boolean = policy != POLICY_NOT_ALLOWED

    fun isOwnerOnly(): Boolean = policy == POLICY_OWNER_ONLY

    fun getMemberRole(): Int = policy

    fun clear() {
        if (listening) {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener)
            listening = false
        }
    }

    override fun onCleared() {
        clear()
    }

    companion object {
        private const val POLICY_NOT_ALLOWED = -1
        private const val POLICY_OWNER_ONLY = 3
    }
}

class GroupPermissionViewModelFactory(private val groupId: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupPermissionViewModel(groupId) as T
}
