/*
 * Bridges a native messenger layer to Android UI code for contact-invitation events: a native peer
 * is created on construction, and its event methods receive either plain values or serialized
 * ContactInvitation protobuf bytes. Each byte-array handler parses the bytes and drops or nulls
 * invitations that carry neither a peer email nor a peer JID. A handler may then show an alert
 * dialog or schedule a notification before forwarding the parsed objects to every registered
 * listener. Listeners live in one shared ListenerList, and addListener keeps one registration per
 * object. release frees the native peer, after which isInitialized reports false.
 */
package us.zoom.zmsg.ptapp.callback;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ConfigFlags;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomUiComponent;
import us.zoom.videomeetings.R_2;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZoomMessengerExternalBuddyGroupUI implements ZoomUiComponent {
    private static final String TAG = "ZoomMessengerExternalBuddyGroupUI";

    /**
     * native handle
     */
    private long mNativeHandle;

    /**
     * Holds every registered callback; each event handler iterates the array returned by getAll()
     * and casts each entry to ZoomMessengerExternalBuddyGroupUICallback.
     */
    @NonNull
    private ListenerList mListenerList = new ListenerList();

    /**
     * Created lazily by getHandler and cached, so all delayed work posted by this object shares
     * one Handler.
     */
    @Nullable
    private Handler mHandler;

    private MessengerInstance zmMessengerInst = null;

    /**
     * Registers this component with the given messenger instance and then creates the native peer;
     * if nativeInit throws, the handle stays 0 and isInitialized returns false.
     */
    public ZoomMessengerExternalBuddyGroupUI(MessengerInstance zmMessengerInst) {
        this.zmMessengerInst = zmMessengerInst;
        zmMessengerInst.registerUiComponent(this);
        init();
    }

    private native long nativeInit();

    private native long nativeUninit(long handle);

    /**
     * Listener contract for the invitation events; the byte-array handlers below deliver
     * already-parsed invitations, which may be null when the invitation has neither email nor JID.
     */
    public interface IZoomMessengerExternalBuddyGroupUICallback extends EventListener2 {
        void On_ContactInvitationReceiveNewUnread();
        void On_FetchPendingContactRequests(@Nullable String groupId, long nMsgTimeTick);
        void On_ContactInvitaionSentError(@Nullable IMProtos.ContactInvitation info, int error);
        void On_ContactInvitaionAcceptError(@Nullable IMProtos.ContactInvitation info, int error);
        void On_ContactInvitaionDeleted(@Nullable IMProtos.ContactInvitation info, int error);
        void On_PendingContactInvitationStatusChanged(@Nullable IMProtos.ContactInvitation pendingInfo,
                @Nullable IMProtos.ContactInvitation acceptInfo);
    }

    /**
     * No-op defaults let a listener override only the events it needs; dispatch casts to this
     * class, and addListener accepts only this type.
     */
    public static abstract class ZoomMessengerExternalBuddyGroupUICallback
            implements IZoomMessengerExternalBuddyGroupUICallback {
        public void On_ContactInvitationReceiveNewUnread() {

        }

        public void On_FetchPendingContactRequests(@Nullable String groupId, long nMsgTimeTick) {
        }

        public void On_ContactInvitaionSentError(@Nullable IMProtos.ContactInvitation info, int error) {
        }

        public void On_ContactInvitaionAcceptError(@Nullable IMProtos.ContactInvitation info, int error) {
        }

        public void On_ContactInvitaionDeleted(@Nullable IMProtos.ContactInvitation info, int error) {
        }

        public void On_PendingContactInvitationStatusChanged(@Nullable IMProtos.ContactInvitation pendingInfo,
                @Nullable IMProtos.ContactInvitation acceptInfo) {
        }
    }

    /**
     * Static accessor for the messenger instance held by the given object.
     */
    public static MessengerInstance getZmMessengerInst(ZoomMessengerExternalBuddyGroupUI thiz) {
        return thiz.zmMessengerInst;
    }

    /**
     * Carries no payload and only logs and fans out, in the order returned by getAll().
     */
    public void On_ContactInvitationReceiveNewUnread() {
        Logger2.info(TAG, "On_ContactInvitationReceiveNewUnread");
        for (EventListener2 lst : mListenerList.getAll()) {
            ((ZoomMessengerExternalBuddyGroupUICallback) lst).On_ContactInvitationReceiveNewUnread();
        }
    }

    /**
     * Passes groupId and the time tick through unchanged to every listener.
     */
    public void On_FetchPendingContactRequests(@Nullable String groupId, long nMsgTimeTick) {
        Logger2.info(TAG, "On_FetchPendingContactRequests");
        for (EventListener2 lst : mListenerList.getAll()) {
            ((ZoomMessengerExternalBuddyGroupUICallback) lst).On_FetchPendingContactRequests(groupId, nMsgTimeTick);
        }
    }

    /**
     * Unlike the other byte-array handlers, this one returns without notifying listeners when the
     * invitation is null, malformed, or lacks both email and JID.
     */
    public void On_ContactInvitaionSentError(@Nullable byte[] contactInvitation, int error) {
        Logger2.info(TAG, "On_ContactInvitaionSentError");
        if (contactInvitation == null){
            return;
        }

        try {
            IMProtos.ContactInvitation info = IMProtos.ContactInvitation.parseFrom(contactInvitation);
            if (StringUtils.isEmpty(info.getPeerEmail()) && StringUtils.isEmpty(info.getPeerJid())) {
                return;
            }
            String userName = info.getPeerBuddyName();
            // Display name is resolved in three steps: the invitation's buddy name, else the
            // screen name of the buddy found by JID, else the peer email; for example, an empty
            // buddy name with a known JID yields that buddy's screen name.
            if (StringUtils.isEmpty(userName) && !StringUtils.isEmpty(info.getPeerJid())) {
                ZoomMessenger zoomMessenger =
                    zmMessengerInst.getZoomMessenger();
                if (zoomMessenger != null) {

                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(info.getPeerJid());
                    if (buddy != null) {
                        userName = buddy.getScreenName();
                    }
                }
            }
            if (StringUtils.isEmpty(userName)) {
                userName = info.getPeerEmail();
            }
            CharSequence errorString = "";
            Context app = ZmBaseApplication.getAppContext();
            // Error 1 formats its message with the user name and yields an empty string when there
            // is no app context; error 3 formats with the name but falls back to the generic
            // send-request text without a context; errors 2 and 4 use fixed values; any other code
            // uses the generic text.
            switch (error) {
                case 1:
                    if (app != null) {
                        errorString = StringUtils.formatStyled(app,
                                R_2.string.zm_contact_request_err_receive_admin_settings_901429,
                                new CharSequence[] {StringUtils.safeText(userName)});
                    } else {
                        errorString = "";
                    }
                    break;
                case 2:
                    errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_send_block_858508);
                    break;
                case 3:
                    if (app != null) {
                        errorString = StringUtils.formatStyled(app,  R_2.string.zm_contact_request_err_send_duplicate_858508,
                                new CharSequence[] {StringUtils.safeText(userName)});
                    } else {
                        errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_send_request_858508);
                    }
                    break;
                case 4:
                    // An empty string suppresses the dialog below, so error 4 only reaches the
                    // listeners.
                    errorString = "";
                    break;

                default:
                    errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_send_request_858508);
                    break;
            }

            ChannelConvertHelper uiCtr = ServiceHub.AccountHelper.getInstance().getChannelConvertHelper();
            // The dialog is shown only when the helper allows dialogs and the text is non-empty;
            // listeners are notified in either case.
            if (uiCtr.isDialogAllowed() && !StringUtils.isEmpty(errorString)) {
                uiCtr.showAlertDialog(errorString);
            }
            for (EventListener2 lst : mListenerList.getAll()) {
                ((ZoomMessengerExternalBuddyGroupUICallback) lst).On_ContactInvitaionSentError(info, error);
            }
        } catch (InvalidProtocolBufferException e) {
            // malformed invitation is ignored
        }
    }

    /**
     * Here an invitation lacking both email and JID is passed to listeners as null instead of
     * ending the call.
     */
    public void On_ContactInvitaionAcceptError(@Nullable byte[] contactInvitation, int error) {
        Logger2.info(TAG, "On_ContactInvitaionAcceptError, error = " + error);
        if (contactInvitation == null) {
            return;
        }

        try {
            IMProtos.ContactInvitation info = IMProtos.ContactInvitation.parseFrom(contactInvitation);
            if (StringUtils.isEmpty(info.getPeerEmail()) && StringUtils.isEmpty(info.getPeerJid())) {
                info = null;
            }
            String errorString = "";
            // Error 0 produces no text and therefore no dialog; codes other than 0, 1 and 2 fall
            // through to the generic accept-error text.
            switch (error) {
                case 1:
                    errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_receive_admin_settings_858508);
                    break;
                case 2:
                    errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_receive_block_858508);
                    break;
                case 0:
                    errorString = "";
                    break;

                default:
                    errorString = ConfigFlags.getString(R_2.string.zm_contact_request_err_receive_accept_858508);
                    break;
            }
            ChannelConvertHelper uiCtr = ServiceHub.AccountHelper.getInstance().getChannelConvertHelper();
            if (uiCtr.isDialogAllowed() && !StringUtils.isEmpty(errorString)) {
                uiCtr.showAlertDialog(errorString);
            }
            for (EventListener2 lst : mListenerList.getAll()) {
                ((ZoomMessengerExternalBuddyGroupUICallback) lst).On_ContactInvitaionAcceptError(info, error);
            }
        } catch (InvalidProtocolBufferException e) {
            // malformed invitation is ignored
        }
    }

    /**
     * No dialog is involved; listeners receive the parsed invitation, or null when it has neither
     * email nor JID.
     */
    public void On_ContactInvitaionDeleted(@Nullable byte[] contactInvitation, int error) {
        Logger2.info(TAG, "On_ContactInvitaionDeleted");
        if (contactInvitation == null){
            return;
        }

        try {
            IMProtos.ContactInvitation info = IMProtos.ContactInvitation.parseFrom(contactInvitation);
            if (StringUtils.isEmpty(info.getPeerEmail()) && StringUtils.isEmpty(info.getPeerJid())) {
                info = null;
            }
            for (EventListener2 lst : mListenerList.getAll()) {
                ((ZoomMessengerExternalBuddyGroupUICallback) lst).On_ContactInvitaionDeleted(info, error);
            }
        } catch (InvalidProtocolBufferException e) {
            // malformed invitation is ignored
        }
    }

    /**
     * add item listener
     * @param listener
     */
    public void addListener(@Nullable ZoomMessengerExternalBuddyGroupUICallback listener) {
        // Any existing registration of the same object, compared by identity, is removed first, so
        // adding a listener twice leaves one entry and moves it to wherever add places new
        // entries.
        if (listener == null) {
            return;
        }

        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 l : listeners) {
            if (l == listener) {
                removeListener((ZoomMessengerExternalBuddyGroupUICallback) l);
            }
        }

        Logger2.info(TAG, "adding a listener for " + TAG);
        mListenerList.add(listener);
    }

    public void removeListener(ZoomMessengerExternalBuddyGroupUICallback listener) {
        mListenerList.remove(listener);
    }

    /**
     * On the main thread the Handler binds to the current looper; elsewhere it binds to the
     * application's main looper, and stays null when there is no app context, so callers must
     * check the result.
     */
    @Nullable
    public Handler getHandler() {
        if (mHandler == null) {
            if (AppUtils2.isMainThread()) {
                mHandler = new Handler();
            } else {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null && context.getMainLooper() != null) {
                    mHandler = new Handler(context.getMainLooper());
                }
            }

        }
        return mHandler;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Any Throwable from the native call, including a link failure, is logged and leaves the
     * previous handle value in place.
     */
    public void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerExternalBuddyGroup failed");
        }
    }

    public boolean isInitialized() {
        return mNativeHandle != 0;
    }

    @Override
    public void release() {
        // Zeroing the handle after nativeUninit makes repeated release calls do nothing and makes
        // isInitialized return false.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Both byte arrays are required; if either is null nothing happens, and a parse failure of
     * either skips every step below.
     */
    public void On_PendingContactInvitationStatusChanged(@Nullable byte[] contactInvitation,
            @Nullable byte[] contactInvitationChangedTo) {
        Logger2.info(TAG, "On_PendingContactInvitationStatusChanged");
        if (contactInvitation == null || contactInvitationChangedTo == null){
            return;
        }

        try {
            IMProtos.ContactInvitation pendingInfo = IMProtos.ContactInvitation.parseFrom(contactInvitation);
            IMProtos.ContactInvitation acceptInfo = IMProtos.ContactInvitation.parseFrom(contactInvitationChangedTo);
            if (StringUtils.isEmpty(pendingInfo.getPeerEmail()) && StringUtils.isEmpty(pendingInfo.getPeerJid())) {
                pendingInfo = null;
            }
            if (StringUtils.isEmpty(acceptInfo.getPeerEmail()) && StringUtils.isEmpty(acceptInfo.getPeerJid())) {
                acceptInfo = null;
            }
            // The subscribe notifier is told about the update, keyed by the accepted invitation's
            // JID, only when both invitations carry an email or JID.
            if (pendingInfo != null && acceptInfo != null) {
                // change status
                zmMessengerInst.getSubscribeNotifier().onNotifySubscribeRequestUpdated(acceptInfo.getPeerJid());
            }
            // An unread accepted invitation schedules a message notification for the
            // contact-requests session; the listeners below run at once, before that notification.
            if (acceptInfo != null && !acceptInfo.getIsRead()) {
                // 3 * 500 gives a delay of 1500 ms for postDelayed.
                final long delay = 3 * 500;
                // The second getHandler call returns the Handler cached by the first.
                if (getHandler() != null) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The messenger is fetched again when the task runs, and the
                            // notification is skipped if it is gone by then or if notifications
                            // are suppressed.
                            ZoomMessenger zoomMessenger =
                                ZoomMessengerExternalBuddyGroupUI.this.zmMessengerInst.getZoomMessenger();
                            if (zoomMessenger != null) {
                                ChannelConvertHelper uiCtr = ServiceHub.AccountHelper.getInstance().getChannelConvertHelper();
                                if (uiCtr.isNotificationSuppressed()) {
                                    return;
                                }
                                uiCtr.showMessageNotificationMM(true, zoomMessenger.getContactRequestsSessionID());
                            }

                        }
                    }, delay);
                }
            }
            for (EventListener2 lst : mListenerList.getAll()) {
                ((ZoomMessengerExternalBuddyGroupUICallback)
                        lst).On_PendingContactInvitationStatusChanged(pendingInfo,acceptInfo);
            }

        } catch (InvalidProtocolBufferException e) {
            // malformed invitation is ignored
        }
    }
}
