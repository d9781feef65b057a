/*
 * Shows a bottom action sheet for recording controls and keeps it in step with conference events
 * through two handler objects. onViewCreated creates or retargets an inner-message handler and a
 * UI-command handler, then registers both for the Dialog session using the type sets filled in the
 * static block. onDestroyView unregisters both before the base teardown. The handlers read the
 * sheet from their held reference and map message types, status codes and user-status codes either
 * to a direct sinkUpdateSheet call or to a static dispatch method, which queues a named EventTask
 * on the sheet's task manager.
 */
package com.belrozo.videobox.conference.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.InnerMsg;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.WeakRefHandler;

public class ZmScrollOldRecordActionSheet extends ZmBaseNewRecordActionSheet {
    private static final String TAG = "ZmScrollOldRecordActionSheet";

    /**
     * Filter sets shared by every instance. Only commands and inner messages whose types are in
     * these sets are registered for, so a type missing here never reaches the handlers below. The
     * static block fills them once, and nothing shown changes them afterwards.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<ZmConfUICmdType>();
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<ZmConfInnerMsgType>();
    
    static {
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        
        innerMsgTypes.add(ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED);
    }
    
    /**
     * Kept across view recreations: onViewCreated builds it once, later only retargets it, and
     * onDestroyView unregisters it.
     */
    @Nullable
    private OldRecordInnerHandler innerHandler;

    @Nullable
    private OldRecordUiHandler uiHandler;

    /**
     * Adds a fresh sheet under TAG only when canShow approves. showNow commits synchronously, so
     * isShowing sees the sheet as soon as this returns.
     */
    public static void show(@NonNull  FragmentManager fragmentManager) {
        if (canShow(fragmentManager, TAG, null)) {
            new ZmScrollOldRecordActionSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same session type and type set used in onViewCreated so the call
        // matches the registration. The null checks cover the case where onViewCreated never
        // created the handlers.
        if (innerHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, innerHandler, innerMsgTypes);
        }
        
        if (uiHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, uiHandler, uiCmdTypes);
        }

        super.onDestroyView();
    }

    /**
     * A null manager yields false; otherwise any fragment attached under TAG counts as showing.
     */
    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(TAG) != null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getNonNullTaskManager().push("sinkMoreBottomSheetPermissionResult", new EventTask("sinkMoreBottomSheetPermissionResult") {
            @Override
            public void run(@NonNull EventTarget target) {

            }
        });
    }

    /**
     * The handlers call these static entry points. Each one forwards to an instance method that
     * pushes a named EventTask onto the sheet's task manager, so the work goes through that queue
     * instead of running inside the handler callback.
     */
    public static void dispatchLobbyChanged(ZmScrollOldRecordActionSheet sheet, boolean isLobbyOn) {
        sheet.bindLobbyChangedSink(isLobbyOn);
    }

    private void bindLobbyChangedSink(final boolean isLobbyOn) {
        getNonNullTaskManager().push("sinkLobbyChanged", new EventTask("sinkLobbyChanged") {
            @Override
            public void run(@NonNull EventTarget target) {
            }
        });
    }


    public static void dispatchFeedbackUpdate(ZmScrollOldRecordActionSheet sheet) {
        sheet.bindFeedbackSink();
    }

    private void bindFeedbackSink() {
        getNonNullTaskManager().push("sinkUpdateFeedback", new EventTask("sinkUpdateFeedback") {
            @Override
            public void run(@NonNull EventTarget target) {
                boolean isRecordSheet = target instanceof ZmScrollOldRecordActionSheet;
            }

        });
    }

    public static void dispatchRaiseHandUpdate(ZmScrollOldRecordActionSheet sheet) {
        sheet.bindRaiseHandSink();
    }

    private void bindRaiseHandSink() {
        getNonNullTaskManager().push("sinkUpdateRaiseHandBtn", new EventTask("sinkUpdateRaiseHandBtn") {
            @Override
            public void run(@NonNull EventTarget target) {
            }

        });
    }

    public static void dispatchMoreRecordUpdate(ZmScrollOldRecordActionSheet sheet) {
        sheet.bindMoreRecordSink();
    }

    /**
     * Queues the record-list refresh. When the task runs, a target of this sheet type has its
     * record items refreshed, and any other target is reported to ErrorReporter instead of being
     * cast.
     */
    private void bindMoreRecordSink() {
        getNonNullTaskManager().push("sinkUpdateMoreRecord", new EventTask("sinkUpdateMoreRecord") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmScrollOldRecordActionSheet) {
                    ZmScrollOldRecordActionSheet recordActionSheet = (ZmScrollOldRecordActionSheet) target;
                    recordActionSheet.refreshRecordItems();
                } else {
                    ErrorReporter.report("MoreActionSheet: sinkUpdateRecord");
                }
            }
        });
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reuses an existing handler by pointing it at this instance, so before registration the
        // field always refers to a handler whose target is the current sheet.
        if (innerHandler == null) {
            innerHandler = new OldRecordInnerHandler(this);
        } else {
            innerHandler.setTarget(this);
        }

        if (uiHandler == null) {
            uiHandler = new OldRecordUiHandler(this);
        } else {
            uiHandler.setTarget(this);
        }
        
        // Registration comes after super.onViewCreated and the handler setup, so both handlers are
        // non-null and targeted before they are handed to the registrar.
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, innerHandler, innerMsgTypes);
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, uiHandler, uiCmdTypes);
    }

    /**
     * Handles inner messages. Only ANNOTATE_STATUS_CHANGED is acted on, by refreshing the sheet;
     * every other type returns false and is left unhandled.
     */
    public static class OldRecordInnerHandler extends WeakRefHandler<ZmScrollOldRecordActionSheet> {
        private static final String LOG_TAG = "MyWeakConfInnerHandler in MoreActionSheet";
        
        public OldRecordInnerHandler(@NonNull ZmScrollOldRecordActionSheet target) {
            super(target);
        }

        @Override
        public <T> boolean handleInnerMsg(@NonNull InnerMsg<T> msg) {
            Logger2.log(LOG_TAG, "handleInnerMsg msg=%s mRef=" + this.mRef, msg.toString());
            // Returns false when no reference is held or the referenced sheet is no longer
            // available, so the message is then ignored.
            if (this.mRef == null) {
                return false;
            }
            
            ZmBaseRecordClientActionSheet recordActionSheet = this.mRef.get();
            if (recordActionSheet == null) {
                return false;
            }

            if (msg.getType() == ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED) {
                recordActionSheet.sinkUpdateSheet();
                return true;
            }

            return false;
        }
    }

    /**
     * Handles UI commands and the two callback-style events for the sheet. Each method returns
     * true only when it took the event.
     */
    public static class OldRecordUiHandler extends UICmdListenerBase<ZmScrollOldRecordActionSheet> {
        private static final String LOG_TAG = "MyWeakConfUIExternalHandler in MoreActionSheet";
        
        public OldRecordUiHandler(@NonNull ZmScrollOldRecordActionSheet target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            Logger2.log(LOG_TAG, "handleUICommand cmd=%s", cmd.toString());
            if (this.mRef == null) {
                return false;
            }
            
            ZmScrollOldRecordActionSheet recordActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (recordActionSheet == null) {
                return false;
            }
            
            // Example: CONF_CMD_STATUS_CHANGED carrying a ConfStatusEvent with cmd 60 and value 1
            // dispatches a lobby change with isLobbyOn true; with value 0 it dispatches false.
            ZmConfUICmdType type = cmd.getInfo().getCmdType();
            T data = cmd.getData();
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusEvent) {
                    ConfStatusEvent statusEvent = (ConfStatusEvent) data;
                    if (statusEvent.getCmd() == 123) {
                        dispatchFeedbackUpdate(recordActionSheet);
                    } else if (statusEvent.getCmd() == 180) {
                        // Code 180 refreshes the sheet only when the event value is 1; any other
                        // value is consumed without a refresh.
                        if (statusEvent.getValue() == 1) {
                            recordActionSheet.sinkUpdateSheet();
                        }
                    } else if (statusEvent.getCmd() == 98) {
                        dispatchMoreRecordUpdate(recordActionSheet);
                    } else if (statusEvent.getCmd() == 60) {
                        boolean isLobbyOn = (statusEvent.getValue() == 1);
                        dispatchLobbyChanged(recordActionSheet, isLobbyOn);
                    } else if (statusEvent.getCmd() == 35) {
                        dispatchRaiseHandUpdate(recordActionSheet);
                    }
                }
                
                // Returns true for every CONF_CMD_STATUS_CHANGED, even when the payload is not a
                // ConfStatusEvent or its code matches none of the branches above.
                return true;
            } else if (type == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                recordActionSheet.sinkUpdateSheet();
                return true;
            }

            // Any other command type is reported as unhandled, including the registered
            // USER_STATUS_CHANGED and CHAT_MESSAGES_RECEIVED types, which this method does not
            // name.
            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int requestId, boolean isLargeGroup, @NonNull List<ChatMessageInfo> lstChatMessageInfos) {
            Logger2.log(LOG_TAG, "onChatMessagesReceived isLargeGroup=%B", isLargeGroup);
            if (this.mRef == null) {
                return false;
            }
            
            ZmBaseRecordClientActionSheet recordActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (recordActionSheet == null) {
                return false;
            }

            recordActionSheet.sinkUpdateSheet();
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int confStatus, int userStatus, long userId, int value) {
            if (this.mRef == null) {
                return false;
            }
            
            ZmScrollOldRecordActionSheet recordActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (recordActionSheet == null) {
                return false;
            }

            // Codes 44, 45 and 49 queue a feedback update, codes 30 and 1 refresh the sheet
            // directly, and every other status returns false. For example, userStatus 45 goes
            // through dispatchFeedbackUpdate and returns true.
            switch (userStatus) {
                case 44:
                case 45:
                case 49: {
                    dispatchFeedbackUpdate(recordActionSheet);
                    return true;
                }
                case 30:
                case 1: {
                    recordActionSheet.sinkUpdateSheet();
                    return true;
                }

                default: {
                    return false;
                }
            }
        }
    }
}
