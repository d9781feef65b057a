/*
 * Live stream bottom sheet that refreshes its list when certain meeting events arrive while it is
 * resumed. A nested handler subscribes to a fixed set of conference UI command types through
 * InnerMsgRegistrar on resume and unsubscribes on pause, so the dialog hears events only while in
 * the foreground. Each handler callback gets the dialog through the reference kept by its base
 * listener, checks that it is still resumed, and calls refreshList only for the listed status
 * codes, returning true when it handled the event.
 */
package com.belrozo.videobox.dialog.conf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog {
    private static final String TAG = "ZmLiveStreamBottomSheetDialog";

    /**
     * The command types passed on each register and unregister call; filled once in the static
     * block.
     */
    private static final HashSet<ZmConfUICmdType> UI_COMMAND_TYPES = new HashSet<>();

    @Nullable
    private DialogEventHandler commandHandler;

    static {
        UI_COMMAND_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        UI_COMMAND_TYPES.add(ZmConfUICmdType.CONF_STATUS_CHANGED);
        UI_COMMAND_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        UI_COMMAND_TYPES.add(ZmConfUICmdType.USER_EVENTS);
    }

    @Nullable
    public static ZmLiveStreamBottomSheetDialog showIfAllowed(@NonNull FragmentManager manager){
        // Returns null without creating a dialog when shouldShow refuses for this tag.
        if (!ZMBaseBottomSheetFragment.shouldShow(manager, TAG, null)) {
            return null;
        }
        ZmLiveStreamBottomSheetDialog dialog = new ZmLiveStreamBottomSheetDialog();
        // showNow commits the fragment immediately, so the returned dialog is already attached.
        dialog.showNow(manager, TAG);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commandHandler != null) {
            // Must match the type set used in onResume.
            InnerMsgRegistrar.unregister(this, ZmUISessionType.View, commandHandler, UI_COMMAND_TYPES);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (commandHandler == null) {
            commandHandler = new DialogEventHandler(this);
        } else {
            // One handler is kept across pause and resume and only re-pointed at this dialog.
            commandHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.View, commandHandler, UI_COMMAND_TYPES);
    }

    public static class DialogEventHandler extends UICmdListenerBase<ZmLiveStreamBottomSheetDialog> {
        public DialogEventHandler(@NonNull ZmLiveStreamBottomSheetDialog target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            Logger2.debugFormat(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());

            if (mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog dialog = mRef.get();
            // Events that arrive while the dialog is paused or gone are not handled and return
            // false.
            if (dialog != null && dialog.isResumed()) {
                ZmConfUICmdType type = cmd.getInfo().getCmdType();
                T data = cmd.getData();

                if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED
                        && data instanceof ConfStatusEvent) {
                    final long statusEvent = ((ConfStatusEvent) data).getCmd();
                    // Only status event 55 in a CONF_CMD_STATUS_CHANGED command with
                    // ConfStatusEvent data refreshes the list; other commands return false.
                    if (statusEvent == 55) {
                        dialog.refreshList();
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public boolean onUserEvents(int pageIndex, boolean total, int type, @NonNull List<ChatMessageItem2> events) {
            Logger2.debug(TAG, "onUserEvents() called with: instType = [" + pageIndex + "], isLargeGroup = [" + total + "], eventType = [" + type + "], userEvents = [" + events + "]");

            if (mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog dialog = mRef.get();
            if (dialog != null && dialog.isResumed()) {
                // Only user event type 1 refreshes; page index, the total flag and the event list
                // are used for logging only.
                if (type == 1) {
                    dialog.refreshList();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
            Logger2.debug(TAG, "onUserStatusChanged() called with: instType = [" + instType + "], cmd = [" + cmd + "], userId = [" + userId + "], userAction = [" + userAction + "]");

            // The base listener handles the event first; its true result ends handling here.
            if (super.onUserStatusChanged(instType, cmd, userId, userAction)) {
                return true;
            }
            if (mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog dialog = mRef.get();
            if (dialog != null && dialog.isResumed()) {
                // Status commands 106, 54, 55 and 1 trigger a refresh; any other command returns
                // false.
                if (cmd == 106
                        || cmd == 54
                        || cmd == 55
                        || cmd == 1
                ) {
                    dialog.refreshList();
                    return true;
                }
                return false;
            }
            return false;
        }
    }
}
