/*
 * Base activity that connects each screen to the chat SDK and gives its listener callbacks empty
 * or log-only bodies, so subclasses override only the events they need. Construction hands the
 * shared offline action provider to r.p and builds a contact ContentObserver. onCreate adds the
 * connection listener, the secure-window flag and a network observer. onResume attaches the
 * profile, group, login, typing and mute listeners and marks the app visible. onPause clears
 * visibility, and onDestroy detaches those listeners and the connection listener. Network values
 * pass through NetworkStateCallback into updateNetworkStateChange, and companion helpers show or
 * hide the soft keyboard for setupUI.
 */
package com.norroria.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.norroria.AppUtils
import com.norroria.SdkLifecycleListener
import com.norroria.TAG
import com.norroria.api.ChatClearType
import com.norroria.api.ChatConnectionListener
import com.norroria.api.ChatConnectionManager
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.MessageDeleteType
import com.norroria.api.chat.ChatEvents
import com.norroria.api.chat.GroupEventsListener
import com.norroria.api.chat.LoginEventsListener
import com.norroria.api.chat.MessageEventsListener
import com.norroria.api.chat.MuteEventsListener
import com.norroria.api.chat.ProfileEventsListener
import com.norroria.api.chat.TypingEventListener
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatMessage
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.helpers.PermissionHelper
import com.norroria.shadow.stetho.inspector.protocol.module.r
import com.norroria.xmpp.chat.models.Profile

/**
 * Abstract base: subclasses supply the screen and override the hooks onContactChange,
 * updateNetworkStateChange and restoreCompleted, plus any chat callbacks they need. The defaults
 * here only log or do nothing.
 */
@Suppress("NAME_SHADOWING")
abstract class FlyBaseActivity : AppCompatActivity(), ChatEvents,
        GroupEventsListener,
        ProfileEventsListener,
        ChatConnectionListener, MessageEventsListener, LoginEventsListener,
        TypingEventListener, MuteEventsListener {

    /**
     * Set in onCreate to the application context, not the activity, so it outlives this screen.
     * Because it is lateinit, reading it before onCreate throws.
     */
    protected lateinit var context: Context
    /**
     * Set to this in onCreate; the same lateinit rule applies.
     */
    protected lateinit var activity: Activity
    /**
     * Created in init and returned by getMObserver. Nothing in this class registers it with a
     * content resolver, so it fires only after a caller registers it.
     */
    private val observer: ContentObserver

    /**
     * Created by the first permission call and then reused, so each later request overwrites the
     * map and callback on the same helper.
     */
    var permissionHelper: PermissionHelper? = null

    init {
        // Runs during construction, before onCreate, and passes r.p the single shared provider
        // instance.
        r.p(OfflineActionServiceProvider.instance)
        // A Handler built with no argument binds to the looper of the thread that constructs the
        // activity, so onChange is delivered on that thread.
        val handler = Handler()
        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Changes reported as self-caused are dropped. Only outside changes reach
                // onContactChange.
                if (!selfChange) {
                    onContactChange()
                }
            }
        }
    }

    override fun onProfileUpdatedCallback() {}

    override fun onProfileUpdatedCallback(jid: String) {}

    /**
     * Subclass hook called from the observer; empty by default.
     */
    open fun onContactChange() {}

    /**
     * Open, so a subclass can return a different observer.
     */
    open fun getMObserver(): ContentObserver {
        return observer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = applicationContext
        // Paired with removeChatConnectionListener in onDestroy.
        ChatConnectionManager.addChatConnectionListener(this)
        // When the PIN lock is on, FLAG_SECURE keeps this window out of screenshots and shows it
        // blank in the recent-apps list.
        if (SdkLifecycleListener.isPinEnabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        activity = this
        (ChatManager.getNetworkConnection())?.let {
            // If getNetworkConnection returns null, this screen gets no network updates. Otherwise
            // each reported value, observed with this activity as owner, goes through
            // NetworkStateCallback to updateNetworkStateChange.
            val callback: (Boolean) -> Unit = NetworkStateCallback(this);
            it.observe(this) { connected -> callback(connected) }
        }
        // Recomputed every time an activity of this base is created.
        ChatManager.calculateAndStoreDeviceWidth()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching happens here, not in onPause, so a paused or stopped screen keeps receiving
        // these events until it is destroyed. Each onResume attaches them again.
        ChatEventsManager.detachProfileEventsListener(this)
        ChatEventsManager.detachGroupEventsListener(this)
        ChatEventsManager.detachLoginEventsListener(this)
        ChatEventsManager.detachTypingEventListener(this)
        ChatEventsManager.detachMuteEventsListener(this)
        ChatConnectionManager.removeChatConnectionListener(this)
    }

    /**
     * Only creates the helper if needed and stores the callback. It does not start a permission
     * check itself.
     */
    fun locationPermissionRequest(callback: PermissionHelper.PermissionCallback) {
        if(permissionHelper == null){
            permissionHelper = PermissionHelper(this)
        }
        permissionHelper?.setCallback(callback)
    }

    /**
     * Replaces any earlier map and callback on the shared helper, then starts the check. The
     * callback is set before startCheckingPermission, so results from this run reach it.
     */
    fun requestPermissions(permissionModelMap: Map<Int, PermissionHelper.PermissionModel>, callback: PermissionHelper.PermissionCallback) {
        if(permissionHelper == null){
            permissionHelper = PermissionHelper(this)
        }
        permissionHelper?.apply {
            setPermissionMap(permissionModelMap)
            setCallback(callback)
            startCheckingPermission()
        }
    }

    /**
     * These blocking, presence and profile callbacks only log the jid under the #singlechat tag.
     * Override them to act on the events.
     */
    override fun userBlockedMe(jid: String) {
        LogMessage.v(TAG, "#singlechat userBlockedMe userJid => $jid")
    }

    override fun blockedThisUser(jid: String) {
        LogMessage.v(TAG, "#singlechat blockedThisUser userJid => $jid")
    }

    override fun unblockedThisUser(jid: String) {
        LogMessage.v(TAG, "#singlechat unblockedThisUser userJid => $jid")
    }

    override fun userUnBlockedMe(jid: String) {
        LogMessage.v(TAG, "#singlechat userUnBlockedMe userJid => $jid")
    }

    override fun userWentOffline(jid: String) {
        LogMessage.v(TAG, "#singlechat userWentOffline userJid => $jid")
    }

    override fun userCameOnline(jid: String) {
        LogMessage.v(TAG, "#singlechat userCameOnline userJid => $jid")
    }

    override fun userDeletedHisProfile(jid: String) {
        LogMessage.v(TAG, "#singlechat userDeletedHisProfile userJid => $jid")
    }

    override fun userUpdatedHisProfile(jid: String) {
        LogMessage.v(TAG, "#singlechat userUpdatedHisProfile userJid => $jid")
    }

    override fun myProfileUpdated(isSuccess: Boolean) {
        LogMessage.v(TAG, "#singlechat myProfileUpdated isSuccess => $isSuccess")
    }

    override fun usersProfilesFetched() {
        LogMessage.v(TAG, "#singlechat usersProfilesFetched")
    }

    override fun userProfileFetched(jid: String, profileDetails: ProfileDetails) {
        LogMessage.v(TAG, "#singlechat userProfileFetched userJid => $jid")
    }

    override fun usersIBlockedListFetched(jidList: MutableList<String?>) {
        LogMessage.v(TAG, "#singlechat usersIBlockedListFetched jidList => $jidList")
    }

    override fun usersWhoBlockedMeListFetched(jidList: MutableList<String?>) {
        LogMessage.v(TAG, "#singlechat usersWhoBlockedMeListFetched jidList => $jidList")
    }

    /**
     * The group callbacks in this class either do nothing or only log. Subclasses override the
     * ones their screen reflects.
     */
    override fun onGroupUserRemoved(groupId: String) {}

    override fun onGroupParticipantsAdded(isError: Boolean, message: String, groupId: String) {
    }

    override fun onGroupUpdatedResponse(groupId: String) {
    }

    override fun onGroupNewUserAdded(groupId: String, userJid: String) {
    }

    override fun updateMuteSettings(isSuccess: Boolean, message: String, isMuteStatus: Boolean) {
        LogMessage.v(TAG, "#settings #mute update")
    }

    override fun onMuteStatusUpdated(isSuccess: Boolean, message: String, jidList: MutableList<String>, muteStatus: Boolean) {
        LogMessage.v(TAG, "#chat Mute/Unmute users jidlist")
    }

    override fun onGetGroupParticipants(isError: Boolean, groupId: String) {
    }

    override fun onFetchingGroupMembersCompleted(groupJid: String) {
        LogMessage.v(TAG, "#group #callback fetchingGroupMembersCompleted groupJid => $groupJid")
    }

    override fun onFetchingGroupListCompleted(noOfGroups: Int) {
        LogMessage.v(TAG, "#group #callback fetchingGroupListCompleted noOfGroups => $noOfGroups")
    }

    override fun onGroupProfileFetched(groupJid: String) {
        LogMessage.v(TAG, "#group #callback groupProfileFetched  groupJid => $groupJid")
    }

    override fun onGroupDeletedLocally(groupJid: String) {
        LogMessage.v(TAG, "#group #callback groupDeletedLocally groupJid => $groupJid")
    }

    override fun onDeleteGroup(groupJid: String) {
        LogMessage.v(TAG, "#group #callback groupDeletedWeb groupJid => $groupJid")
    }

    override fun onGroupProfileUpdated(groupJid: String) {
        LogMessage.v(TAG, "#group #callback groupProfileUpdated groupJid =>  $groupJid")
    }

    override fun onNewGroupCreated(groupJid: String) {
        LogMessage.v(TAG, "#group #callback newGroupCreated  groupJid => $groupJid")
    }

    override fun onNewMemberAddedToGroup(groupJid: String, newMemberJid: String, addedByMemberJid: String) {
        LogMessage.v(TAG, "#group #callback newMemberAddedToGroup groupJid =>  $groupJid newMemberJid => $newMemberJid addedByJid => $addedByMemberJid")
    }

    override fun onMemberRemovedFromGroup(groupJid: String, removedMemberJid: String, removedByMemberJid: String) {
        LogMessage.v(TAG, "#group #callback memberRemovedFromGroup groupJid =>  $groupJid removedMemberJid => $removedMemberJid removedByJid => $removedByMemberJid")
    }

    override fun onLeftFromGroup(groupJid: String, leftUserJid: String) {
        LogMessage.v(TAG, "#group #callback leftFromGroup groupJid => $groupJid leftUserJid =>  $leftUserJid")
    }

    override fun onRevokedAdminAccess(groupJid: String, revokedAdminMemberJid: String, revokedByMemberJid: String) {
        LogMessage.v(TAG, "#group #callback onRevokedAdminAccess groupJid => $groupJid revokedAdminMemberJid =>  $revokedAdminMemberJid revokedByMemberJid => $revokedByMemberJid")
    }

    override fun onMemberMadeAsAdmin(groupJid: String, newAdminMemberJid: String, madeByMemberJid: String) {
        LogMessage.v(TAG, "#group #callback onMemberMadeAsAdmin groupJid => $groupJid newAdminMemberJid =>  $newAdminMemberJid madeByMemberJid => $madeByMemberJid")
    }

    override fun onGroupNotificationMessage(message: ChatMessage) {
        LogMessage.v(TAG, "#group #callback onGroupNotificationMessage")
    }

    /**
     * Open hook with no caller in this class; empty by default.
     */
    open fun restoreCompleted() {
    }

    override fun onSuperAdminDeleteGroup(groupJid: String, groupName: String) {
        LogMessage.v(TAG, "#group #callback onDeleteGroupBySuperAdmin groupJid => $groupJid")
    }

    override fun profileCallback(profile: Profile) {
    }

    /**
     * Receives each value from NetworkStateCallback; empty by default.
     */
    open fun updateNetworkStateChange(isConnected: Boolean) {
    }

    /**
     * Walks the view tree depth first from view. Every view that is not an EditText, containers
     * included, gets a touch listener that hides the keyboard, and this replaces any touch
     * listener it already had. Text fields are skipped, so tapping one keeps the keyboard open.
     * Example: for a LinearLayout holding a Button and an EditText, the layout and the Button get
     * the listener and the field does not. Only views present at call time are covered, so call
     * this after the content is set.
     */
    fun setupUI(view: View, context: Activity) {
        if (view !is EditText) {
            // Touching anything other than a text field hides the soft keyboard
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideSoftKeyboard(context)
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false
                }
            })
        }
        // Recursion depth equals the depth of the view tree.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView, context)
            }
        }
    }

    override fun handleLoggedIn() {}

    override fun updateArchivedSettings(archivedSettingsStatus: Boolean) {
    }

    override fun onAllChatsCleared() {
    }

    /**
     * Calls to super here run the interface's default bodies for these callbacks.
     */
    override fun updateGroupReplyNotificationForArchivedSettingsEnabled(message: ChatMessage?) {
        super.updateGroupReplyNotificationForArchivedSettingsEnabled(message)
    }

    override fun rosterCallback() {
        super.rosterCallback()
    }

    override fun showOrUpdateOrCancelNotification(jid: String, chatMessage: ChatMessage?) {
    }

    override fun onLogoutWeb(socketId: MutableList<String>?) {
    }

    override fun onUpdateBusyStatus(status: Boolean, message: String?) {
    }

    override fun onUpdateUnStarAllMessages() {
    }

    override fun onWebChatPasswordChanged(isError: Boolean) {
    }

    override fun setTypingStatus(singleOrGroupJid: String, userId: String, composing: String) {
    }

    override fun setAvailability(lastSeen: Long, isPresenceChanged: Boolean) {
    }

    override fun userPresenceChanged(intent: Intent?) {
        super.userPresenceChanged(intent)
    }

    override fun connectionSuccess() {
    }

    override fun reconnecting() {
    }

    override fun connectionFailed(message: String) {
    }

    override fun chatConnectionErrorResponse() {
    }

    override fun notifyShareUploadStatus(intent: Intent) {
    }

    override fun onUploadDownloadProgressChanged(messageId: String, progressPercentage: Int) {
    }

    override fun updateArchiveUnArchiveChats(toUser: String?, archiveStatus: Boolean) {
    }

    override fun onMessageReceived(message: ChatMessage) {
    }

    override fun onMessageStatusUpdated(messageId: String) {
    }

    override fun onMediaStatusUpdated(message: ChatMessage) {
    }

    override fun onMessagesClearedOrDeleted(messageIds: ArrayList<String>, jid: String) {
    }

    override fun onMessageEdited(editedMessage: ChatMessage) {
    }

    override fun onChatCleared(toJid: String, chatClearType: ChatClearType) {
    }

    override fun onMessageDeleted(toJid: String, messageIds: ArrayList<String>, messageDeleteType: MessageDeleteType) {
    }

    override fun upstreamCheck(stringExtra: Double, longExtra: Long, extra: Long) {
    }

    /**
     * Connection-state callbacks in this class only log.
     */
    override fun onConnectionFailed(e: FlyException) {
        LogMessage.v(TAG,"#chatServer SDK has failed to connect to the server")
    }

    override fun onConnected() {
        LogMessage.v(TAG,"#chatServer SDK has connected to the server successfully.")
    }

    override fun onReconnecting() {
        LogMessage.v(TAG,"#chatServer SDK has started reconnecting to the server.")
    }

    override fun onDisconnected() {
        LogMessage.v(TAG,"#chatServer SDK has disconnected and lost the session. Reconnection was automatically called by the SDK.")
    }

    override fun onLoggedOut() {
        LogMessage.v(TAG,"#chat loggedOut")
    }

    override fun onResume() {
        super.onResume()
        LogMessage.d("TAG", "onResume: #contact #forward $localClassName")
        // Attached again on every resume. The matching detaches for profile, group, login, typing
        // and mute are in onDestroy.
        ChatEventsManager.setupMessageEventListener(this)
        ChatEventsManager.attachProfileEventsListener(this)
        ChatEventsManager.attachGroupEventsListener(this)
        ChatEventsManager.attachLoginEventsListener(this)
        ChatEventsManager.attachTypingEventListener(this)
        ChatEventsManager.attachMuteEventsListener(this)
        // When one screen of this base opens another, the outgoing onPause runs before the
        // incoming onResume, so visibility ends true after the switch.
        AppUtils.setApplicationVisible(true)
        // Each resume stores false under is_logout.
        SharedPreferenceManager.instance.storeBoolean("is_logout", false)
    }

    override fun onPause() {
        super.onPause()
        // Marks the app hidden until the next screen of this base resumes.
        AppUtils.setApplicationVisible(false)
    }

    override fun onAdminBlockedOtherUser(jid: String, type: String, status: Boolean) {
        LogMessage.v(TAG,"#adminBlocked other user = $jid type = $type status = $status")
    }

    override fun onAdminBlockedUser(jid: String, status: Boolean) {
        LogMessage.v(TAG,"#adminBlocked own user = $jid status = $status")
    }

    override fun onBlockListCallBack(status: Boolean, flag: Boolean) {
        super.onBlockListCallBack(status, flag)
    }

    override fun onUserBlockedOrUnblockedBySomeone(userJid: String, blockType: Boolean) {
    }

    override fun onContactSyncComplete(isSuccess: Boolean) {
    }

    companion object {
        /**
         * toggleSoftInput flips the keyboard state, so calling this while the keyboard is showing
         * hides it.
         */
        @JvmStatic
        fun showSoftKeyboard(activity: Activity) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        @JvmStatic
        fun showKeyboard(activity: Activity, view: View) {
            // requestFocus returns false when the view cannot take focus, and then no keyboard is
            // requested.
            if (view.requestFocus()) {
                val envMethod: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                envMethod.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity) {
            // The window token comes from the focused view. With nothing focused, the call does
            // nothing.
            if (activity.currentFocus != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
    }



}
