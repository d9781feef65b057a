package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who listens to which kinds of the meeting's UI commands. A screen part registers its listener for
 * a set of command kinds while it shows and unregisters when it goes; {@link #dispatch} hands each
 * command to the listeners of its kind and to the ones keyed in ServiceLocator3, which hear every kind (a user
 * status change also through onUserStatusChanged; the meeting chat's changes through onChatMessagesReceived,
 * {@link #dispatchChatMessagesReceived}). The
 * screens' inner messages (InnerMsg) go the same way to the handlers registered for their kind.
 */
public class InnerMsgRegistrar {
    private static final String TAG = "InnerMsgRegistrar";

    /** One listener (a UI command listener or an inner message handler) and the kinds it registered for. */
    private static final class Registration<L, K extends Enum<K>> {
        final Object owner;
        final ZmUISessionType sessionType;
        final L listener;
        final Set<K> types;

        Registration(Object owner, ZmUISessionType sessionType, L listener, Set<K> types) {
            this.owner = owner;
            this.sessionType = sessionType;
            this.listener = listener;
            this.types = types;
        }
    }

    private static final CopyOnWriteArrayList<Registration<UICmdListenerBase<?>, ZmConfUICmdType>> sRegistrations =
            new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<Registration<WeakRefHandler<?>, ZmConfInnerMsgType>> sInnerMsgRegistrations =
            new CopyOnWriteArrayList<>();

    private static <L, K extends Enum<K>> void add(@NonNull List<Registration<L, K>> registrations, @NonNull Object owner,
            @NonNull ZmUISessionType sessionType, @Nullable L listener, @Nullable Collection<K> types) {
        if (listener == null || types == null || types.isEmpty()) {
            return;
        }
        remove(registrations, owner, sessionType, listener);
        registrations.add(new Registration<>(owner, sessionType, listener, EnumSet.copyOf(types)));
    }

    private static <L, K extends Enum<K>> void remove(@NonNull List<Registration<L, K>> registrations,
            @NonNull Object owner, @NonNull ZmUISessionType sessionType, @Nullable L listener) {
        for (Registration<L, K> r : registrations) {
            if (r.owner == owner && r.sessionType == sessionType && r.listener == listener) {
                registrations.remove(r);
            }
        }
    }

    public static void register(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable UICmdListenerBase<?> listener, @Nullable Collection<ZmConfUICmdType> types) {
        add(sRegistrations, owner, sessionType, listener, types);
    }

    public static void unregister(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable UICmdListenerBase<?> listener, @Nullable Collection<ZmConfUICmdType> types) {
        remove(sRegistrations, owner, sessionType, listener);
    }

    /** Hands {@code command} to the listeners of its kind; true when one acted on it. */
    public static <T> boolean dispatch(@NonNull UICommand<T> command) {
        ZmConfUICmdType type = command.getInfo().getCmdType();
        List<ZmMeetingEventListener> targets = new ArrayList<>();
        for (Registration<UICmdListenerBase<?>, ZmConfUICmdType> r : sRegistrations) {
            if (r.types.contains(type)) {
                targets.add(r.listener);
            }
        }
        targets.addAll(ServiceLocator3.getInstance().getListeners());
        boolean handled = false;
        T data = command.getData();
        for (ZmMeetingEventListener listener : targets) {
            if (type == ZmConfUICmdType.USER_STATUS_CHANGED && data instanceof ConfCmdEvent) {
                ConfCmdEvent e = (ConfCmdEvent) data;
                handled |= listener.onUserStatusChanged(e.getConfInstType(), e.getCmd(), e.getUserId(), e.getActionType());
            }
            handled |= listener.handleUICommand(command);
        }
        return handled;
    }

    /**
     * Hands chat messages of the meeting (an empty list when the chat changed without new ones) to the listeners of
     * CHAT_MESSAGES_RECEIVED and to the ones keyed in ServiceLocator3; true when one acted on them.
     */
    public static boolean dispatchChatMessagesReceived(int confInstType, boolean isLargeGroup,
            @NonNull List<ChatMessageInfo> messages) {
        List<ZmMeetingEventListener> targets = new ArrayList<>();
        for (Registration<UICmdListenerBase<?>, ZmConfUICmdType> r : sRegistrations) {
            if (r.types.contains(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED)) {
                targets.add(r.listener);
            }
        }
        targets.addAll(ServiceLocator3.getInstance().getListeners());
        boolean handled = false;
        for (ZmMeetingEventListener listener : targets) {
            handled |= listener.onChatMessagesReceived(confInstType, isLargeGroup, messages);
        }
        return handled;
    }

    /** Registers {@code handler} for the inner messages of the kinds in {@code types}. */
    public static void register(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable WeakRefHandler<?> handler, @Nullable Collection<ZmConfInnerMsgType> types) {
        add(sInnerMsgRegistrations, owner, sessionType, handler, types);
    }

    public static void unregister(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable WeakRefHandler<?> handler, @Nullable Collection<ZmConfInnerMsgType> types) {
        remove(sInnerMsgRegistrations, owner, sessionType, handler);
    }

    /** Hands {@code msg} to the handlers registered for its kind; true when one acted on it. */
    public static <T> boolean dispatch(@NonNull InnerMsg<T> msg) {
        boolean handled = false;
        for (Registration<WeakRefHandler<?>, ZmConfInnerMsgType> r : sInnerMsgRegistrations) {
            if (r.types.contains(msg.getType())) {
                handled |= r.listener.handleInnerMsg(msg);
            }
        }
        return handled;
    }
}
