/*
 * Abstract base for meeting dialogs that, while resumed, receives user-related UI commands and a
 * promote-or-downgrade inner message and passes them on to the inherited hooks onUserUpdated,
 * dismissIfInUsers and dismissIfUserMatches. onResume creates or re-targets one handler of each
 * kind and registers it for the Dialog session. onPause unregisters both, so events arrive only
 * between resume and pause. Both handlers reach the fragment through a Reference and report the
 * event as unhandled once that reference is null or cleared. The two static type sets are shared
 * by every instance.
 */
package com.belrozo.videobox.fragment.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseUserDialogFragment;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.InnerMsg;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.WeakRefHandler;

public abstract class ZMUserDialogFragment extends ZmBaseUserDialogFragment {
    /**
     * The command types UserEventHandler subscribes to. Registration and unregistration pass this
     * same set, so any change applies to both.
     */
    private static final HashSet<ZmConfUICmdType> userCmdTypes = new HashSet<>();
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();
    @Nullable
    private UserEventHandler userEventHandler;
    @Nullable
    private InnerMsgHandler innerMsgHandler;

    static {
        // Five command types are subscribed, but this class overrides only the user-event and
        // user-status callbacks.
        userCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        userCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        userCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        userCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        userCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);

        // The only inner message type that InnerMsgHandler acts on.
        innerMsgTypes.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    public static class InnerMsgHandler extends WeakRefHandler<ZMUserDialogFragment> {
        private static final String TAG = "MyWeakConfInnerHandler in ZMUserDialogFragment";

        public InnerMsgHandler(@NonNull ZMUserDialogFragment zmUserDialogFragment) {
            super(zmUserDialogFragment);
        }

        /**
         * Returns true only for PROMOTE_OR_DOWNGRADE, and does so even when the payload is not a
         * Long. In that case the message is consumed without any action.
         */
        @Override
        public <T> boolean handleInnerMsg(@NonNull InnerMsg<T> innerMsg) {
            Logger2.log(TAG, "handleInnerMsg msg=%s mRef=" + this.mRef, innerMsg.toString());
            Reference ref = this.mRef;
            if (ref == null) {
                return false;
            }
            ZMUserDialogFragment fragment = (ZMUserDialogFragment) ref.get();
            if (fragment == null) {
                return false;
            }
            ZmConfInnerMsgType msgType = innerMsg.getType();
            T value = innerMsg.getData();
            if (msgType == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                // The Long payload is passed on as the destination host user id. Any other payload
                // type is skipped.
                if (value instanceof Long) {
                    ZMUserDialogFragment.handlePromoteOrDowngrade(fragment, ((Long) value).longValue());
                }
                return true;
            }
            return false;
        }
    }

    public static class UserEventHandler extends UICmdListenerBase<ZMUserDialogFragment> {
        public UserEventHandler(@NonNull ZMUserDialogFragment zmUserDialogFragment) {
            super(zmUserDialogFragment);
        }

        /**
         * Forwards the events only when count is exactly 1, and returns dismissIfInUsers' result
         * as the handled flag. For example, count 2 returns false without touching the fragment.
         */
        @Override
        public boolean onUserEvents(int eventType, boolean isInMeeting, int count, @NonNull List<ChatMessageItem2> msgList) {
            Reference ref = this.mRef;
            if (ref == null) {
                return false;
            }
            ZMUserDialogFragment fragment = (ZMUserDialogFragment) ref.get();
            if (fragment == null) {
                return false;
            }
            if (count == 1) {
                return ZMUserDialogFragment.handleUserEvents(fragment, eventType, msgList);
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int type, int cmd, long data, int arg3) {
            Reference ref = this.mRef;
            if (ref == null) {
                return false;
            }
            ZMUserDialogFragment fragment = (ZMUserDialogFragment) ref.get();
            if (fragment == null) {
                return false;
            }
            // These four cmd values pass type and data to onUserUpdated and report the event as
            // handled. Any other cmd is left unhandled.
            if (cmd == 1 || cmd == 54 || cmd == 55 || cmd == 30) {
                ZMUserDialogFragment.handleUserStatus(fragment, type, data);
                return true;
            }
            return false;
        }
    }

    /**
     * Static bridges that let the nested handlers call the fragment's hooks.
     */
    public static void handleUserStatus(ZMUserDialogFragment dialogFragment, int status, long data) {
        dialogFragment.onUserUpdated(status, data);
    }

    public static boolean handleUserEvents(ZMUserDialogFragment dialogFragment, int eventType, List<ChatMessageItem2> events) {
        return dialogFragment.dismissIfInUsers(eventType, events);
    }

    public static boolean handlePromoteOrDowngrade(ZMUserDialogFragment dialogFragment, long destHostUserId) {
        return dialogFragment.dismissIfUserMatches(destHostUserId);
    }

    /**
     * Unregisters with the same session type and type sets used in onResume. A handler is still
     * null here only if onResume never ran.
     */
    @Override
    public void onPause() {
        super.onPause();
        UserEventHandler eventHandler = this.userEventHandler;
        if (eventHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, eventHandler, userCmdTypes);
        }
        InnerMsgHandler msgHandler = this.innerMsgHandler;
        if (msgHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, msgHandler, innerMsgTypes);
        }
    }

    /**
     * An existing handler is re-pointed at this instance with setTarget instead of being replaced.
     * Each handler is registered only after it exists and points here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.userEventHandler == null) {
            this.userEventHandler = new UserEventHandler(this);
        } else {
            this.userEventHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.userEventHandler, userCmdTypes);
        if (this.innerMsgHandler == null) {
            this.innerMsgHandler = new InnerMsgHandler(this);
        } else {
            this.innerMsgHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.innerMsgHandler, innerMsgTypes);
    }
}
