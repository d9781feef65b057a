package us.zoom.proguard

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.ZmMessengerHelper

/**
 * Who may add external users to a chat, for a picker adding people to it (or making a new one): the
 * account's policy for new channels, and an existing group's own settings (same organization only, or
 * who may add: everyone 0, the owner's organization 1, owners and admins 2). It tells whether the user may
 * add external users now, and the hint to show (the policy, and whether the history note shows).
 */
class ExternalCollabViewModel(private val sessionId: String?) : ViewModel() {

    val canAddExternalUsers = MutableLiveData<Boolean>()
    val policyUpdated = MutableLiveData<Int>()
    val externalOwnerSettings = MutableLiveData<HashMap<String, ExternalOwnerSetting>>()

    /** The policy constant (by identity) and whether the history note shows. */
    @JvmField
    val hintData = MutableLiveData<Pair<Any, Boolean>>()

    private var policy = POLICY_NOT_ALLOWED
    private var observing = true
    private val ownerSettings = HashMap<String, ExternalOwnerSetting>()

    /** The account policy for who may add external users (see ZoomMessenger.getExternalUserPolicy). */
    fun getExternalUserPolicy(): Int = policy

    fun isOnlyAccountAdminCanAddExternalUsersInAdminPortal(): Boolean = policy == POLICY_ADMIN_PORTAL

    fun isExternalCollabCanOnlySameOrg(): Boolean = policy == POLICY_SAME_ORG || groupProperty()?.isRestrictSameOrg == true

    fun isExternalCollabCanAddExternal(): Boolean = policy != POLICY_NOT_ALLOWED && groupProperty()?.isRestrictSameOrg != true

    /** The owner's setting of the group (0 when not known: external users allowed). */
    fun getExternalOwnerSetting(groupId: String?): Int = ownerSettings[groupId]?.externalCollabSetting ?: 0

    /** Reads the account's policy and tells it. */
    fun fetchPolicy() {
        policy = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getExternalUserPolicy() ?: POLICY_NOT_ALLOWED
        if (observing) {
            policyUpdated.value = policy
        }
    }

    /** Reads whether the user may add external users to the chat now. */
    fun fetchSettings() {
        if (observing) {
            canAddExternalUsers.value = computeCanAdd()
        }
    }

    /** Tells the hint of the chat: the group's rule, else the account's. */
    fun loadSession(sessionId: String?) {
        if (!observing) {
            return
        }
        val property = propertyOf(sessionId)
        val first: Any = when {
            property == null -> policyConstant(policy)
            property.isRestrictSameOrg -> EXTERNAL_NOT_ALLOWED
            property.whoCanAddExternal == 1 -> EXTERNAL_SAME_ORG
            property.whoCanAddExternal == 2 -> EXTERNAL_OWNER_ADMIN
            policy == POLICY_NOT_ALLOWED -> EXTERNAL_NOT_ALLOWED
            policy == POLICY_ADMIN_PORTAL -> EXTERNAL_ADMIN_PORTAL
            else -> EXTERNAL_ALLOWED
        }
        // People added to an existing group chat (not a channel) see its history.
        val group = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getGroupById(sessionId)
        hintData.value = Pair(first, group != null && !group.isRoom())
    }

    /** Reads the owner's setting of the chat (a group keeping to its organization counts as 1). */
    fun fetchExternalOwnerSettings() {
        val id = sessionId ?: return
        val property = propertyOf(id) ?: return
        ownerSettings[id] = ExternalOwnerSetting(if (property.isRestrictSameOrg) 1 else 0)
        if (observing) {
            externalOwnerSettings.value = HashMap(ownerSettings)
        }
    }

    /** Reads everything again (after a settings change). */
    fun refresh() {
        fetchPolicy()
        fetchSettings()
        loadSession(sessionId)
    }

    /** The screen is going: no more values are told. */
    fun stopObserving() {
        observing = false
    }

    fun release() {
        ownerSettings.clear()
    }

    private fun groupProperty() = propertyOf(sessionId)

    private fun propertyOf(id: String?) =
        ZoomMessengerHolder.getInstance().getZoomMessenger()?.getGroupById(id)?.getGroupProperty()

    private fun computeCanAdd(): Boolean {
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return false
        val group = messenger.getGroupById(sessionId)
        val property = group?.getGroupProperty() ?: return policy == POLICY_ALL || policy == POLICY_SAME_ORG
        if (property.isRestrictSameOrg || policy == POLICY_NOT_ALLOWED || policy == POLICY_ADMIN_PORTAL) {
            return false
        }
        return when (property.whoCanAddExternal) {
            0 -> true
            1 -> ZoomMessengerHolder.getInstance().amISameOrgWithOwner(sessionId)
            2 -> ZmMessengerHelper.isChannelOwnerOrSubAdmin(messenger, sessionId) || group.amIGroupAdmin()
            else -> false
        }
    }

    companion object {
        const val POLICY_NOT_ALLOWED = -1
        const val POLICY_ALL = 0
        const val POLICY_SAME_ORG = 1
        const val POLICY_OWNER_ADMIN = 2
        const val POLICY_ADMIN_PORTAL = 3

        @JvmField
        val EXTERNAL_NOT_ALLOWED = Any()
        @JvmField
        val EXTERNAL_ALLOWED = Any()
        @JvmField
        val EXTERNAL_SAME_ORG = Any()
        @JvmField
        val EXTERNAL_OWNER_ADMIN = Any()
        @JvmField
        val EXTERNAL_ADMIN_PORTAL = Any()

        private fun policyConstant(policy: Int): Any = when (policy) {
            POLICY_ALL -> EXTERNAL_ALLOWED
            POLICY_SAME_ORG -> EXTERNAL_SAME_ORG
            POLICY_OWNER_ADMIN -> EXTERNAL_OWNER_ADMIN
            POLICY_ADMIN_PORTAL -> EXTERNAL_ADMIN_PORTAL
            else -> EXTERNAL_NOT_ALLOWED
        }
    }
}

class ExternalCollabViewModelFactory(private val sessionId: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ExternalCollabViewModel(sessionId) as T
}
