/*
 * Fans out one messenger's search and group answers to the screens registered here. As an
 * ImUISinkObserver it receives the native IM sink's callbacks and passes each one, with its
 * arguments unchanged, to every listener in the copy-on-write list. Listeners extend the same
 * interface, so each override is a one-to-one pass-through. The constructor also registers an
 * inner messenger listener with the instance's listener manager, which feeds two more callbacks
 * into the same list, so a screen gets both sources through one addListener.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.ImUISinkObserver;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;

/**
 * The answers of one messenger's searches (contacts, channels, channel members, files, messages) as the
 * native IM sink reports them, plus the group callbacks the search screens follow, handed to the
 * registered screens. It observes the IM sink (see ZoomMessengerHolder) and the messenger's listener
 * manager.
 */
public class IMCallbackUI implements ImUISinkObserver {

    /** A screen following search answers; every callback is optional. */
    public interface IIMCallbackUIListener extends ImUISinkObserver {
        default void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reqId) {
        }

        /**
         * messengerInst is whatever instance the messenger's manager passed to the inner
         * listener's onGroupAction.
         */
        default void onGroupAction(int result, GroupAction groupAction, String sessionId,
                @NonNull MessengerInstance messengerInst) {
        }
    }

    /**
     * This class is concrete with an empty body, which compiles only because every method it
     * inherits from IIMCallbackUIListener and ImUISinkObserver has a default; extend it to
     * override a few.
     */
    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
    }

    /**
     * Copy-on-write, so screens can add and remove while callbacks iterate a snapshot, and a
     * listener can remove itself during a callback without breaking the loop.
     */
    @NonNull
    private final CopyOnWriteArrayList<IIMCallbackUIListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Each IMCallbackUI has its own instance, registered by the constructor; it overrides only
     * these two messenger callbacks and leaves the rest to the interface's defaults.
     */
    private final IZoomMessengerUIListener messengerListener = new IZoomMessengerUIListener() {
        @Override
        public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reqId) {
            for (IIMCallbackUIListener l : listeners) {
                l.On_SearchGroupByBuddyJids(result, reqId);
            }
        }

        @Override
        public void onGroupAction(int result, GroupAction groupAction, String sessionId, MessengerInstance inst) {
            for (IIMCallbackUIListener l : listeners) {
                l.onGroupAction(result, groupAction, sessionId, inst);
            }
        }
    };

    /**
     * After this call, the messenger's manager holds the inner listener and, through it, this
     * object; only callbacks from messengerInst's manager reach the screens by this route.
     */
    public IMCallbackUI(@NonNull MessengerInstance messengerInst) {
        messengerInst.getMessengerUIListenerMgr().addListener(messengerListener);
    }

    public void addListener(@Nullable IIMCallbackUIListener listener) {
        // The equals-based check means adding a listener twice keeps one entry and one call per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IIMCallbackUIListener listener) {
        listeners.remove(listener);
    }

    /**
     * There is no filtering by request id: every listener receives every answer, so each one must
     * compare reqId with the request it sent.
     */
    @Override
    public void Indicate_ExhaustiveSearchContactResponse(int result, @Nullable String searchKey, @Nullable String reqId,
            @Nullable List<String> inContainerMembers, @Nullable List<String> notInContainerMembers) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_ExhaustiveSearchContactResponse(result, searchKey, reqId, inContainerMembers, notInContainerMembers);
        }
    }

    @Override
    public void Indicate_LocalSearchContactResponse(@Nullable String reqID, @Nullable List<String> data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_LocalSearchContactResponse(reqID, data);
        }
    }

    @Override
    public void Indicate_LocalSearchFileResponse(@Nullable String reqID, @Nullable IMProtos.FileFilterSearchResults data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_LocalSearchFileResponse(reqID, data);
        }
    }

    @Override
    public void Indicate_LocalSearchMSGResponse(@Nullable String reqID, @Nullable IMProtos.MessageContentSearchResponse data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_LocalSearchMSGResponse(reqID, data);
        }
    }

    @Override
    public void Indicate_QueryLocalMsgCtxResponse(@Nullable String reqID, @Nullable List<String> data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_QueryLocalMsgCtxResponse(reqID, data);
        }
    }

    @Override
    public void Indicate_SearchChannelMemberResponse(@Nullable String reqID, int result,
            @Nullable IMProtos.ChannelMemberSearchResponse data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchChannelMemberResponse(reqID, result, data);
        }
    }

    @Override
    public void Indicate_SearchChannelResponse(@Nullable String reqID, int result, @Nullable IMProtos.ChannelSearchResponse data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchChannelResponse(reqID, result, data);
        }
    }

    /**
     * result, searchKey and the found jids are passed as given; a null list is not replaced.
     */
    @Override
    public void Indicate_SearchContactAndChannelResponse(int result, @Nullable String searchKey, @Nullable String reqId,
            @Nullable List<String> resultJids) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchContactAndChannelResponse(result, searchKey, reqId, resultJids);
        }
    }

    @Override
    public void Indicate_SearchFileResponse(@Nullable String reqID, int result, @Nullable IMProtos.FileFilterSearchResults data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchFileResponse(reqID, result, data);
        }
    }

    @Override
    public void Indicate_SearchMessageBySenderResponse(@Nullable String reqID, int result,
            @Nullable IMProtos.SearchMessageBySenderResponse data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchMessageBySenderResponse(reqID, result, data);
        }
    }

    @Override
    public void Indicate_SearchMessageResponse(@Nullable String reqID, int result,
            @Nullable IMProtos.MessageContentSearchResponse data) {
        for (IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchMessageResponse(reqID, result, data);
        }
    }

    /**
     * This callback is keyed by group id rather than by a request id, so it reaches listeners
     * whether or not they searched.
     */
    @Override
    public void Notify_AsyncMUCGroupInfoUpdated(@Nullable String groupid) {
        for (IIMCallbackUIListener l : listeners) {
            l.Notify_AsyncMUCGroupInfoUpdated(groupid);
        }
    }

    @Override
    public void OnUnsupportMessageRecevied(int result, @Nullable String reqID, @Nullable String session,
            @Nullable String msgGuids) {
        for (IIMCallbackUIListener l : listeners) {
            l.OnUnsupportMessageRecevied(result, reqID, session, msgGuids);
        }
    }
}
