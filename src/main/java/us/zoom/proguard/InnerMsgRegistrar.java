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
 * command to the listeners of its kind (a user status change also through onUserStatusChanged).
 */
public class InnerMsgRegistrar {
    private static final String TAG = "InnerMsgRegistrar";

    private static final class Registration {
        final Object owner;
        final ZmUISessionType sessionType;
        final UICmdListenerBase<?> listener;
        final Set<ZmConfUICmdType> types;

        Registration(Object owner, ZmUISessionType sessionType, UICmdListenerBase<?> listener, Set<ZmConfUICmdType> types) {
            this.owner = owner;
            this.sessionType = sessionType;
            this.listener = listener;
            this.types = types;
        }
    }

    private static final class InnerMsgRegistration {
        final Object owner;
        final ZmUISessionType sessionType;
        final WeakRefHandler<?> handler;
        final Set<ZmConfInnerMsgType> types;

        InnerMsgRegistration(Object owner, ZmUISessionType sessionType, WeakRefHandler<?> handler,
                Set<ZmConfInnerMsgType> types) {
            this.owner = owner;
            this.sessionType = sessionType;
            this.handler = handler;
            this.types = types;
        }
    }

    private static final CopyOnWriteArrayList<Registration> sRegistrations = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<InnerMsgRegistration> sInnerMsgRegistrations = new CopyOnWriteArrayList<>();

    public static void register(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable UICmdListenerBase<?> listener, @Nullable Collection<ZmConfUICmdType> types) {
        if (listener == null || types == null || types.isEmpty()) {
            return;
        }
        unregister(owner, sessionType, listener, types);
        sRegistrations.add(new Registration(owner, sessionType, listener, EnumSet.copyOf(types)));
    }

    public static void unregister(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable UICmdListenerBase<?> listener, @Nullable Collection<ZmConfUICmdType> types) {
        for (Registration r : sRegistrations) {
            if (r.owner == owner && r.sessionType == sessionType && r.listener == listener) {
                sRegistrations.remove(r);
            }
        }
    }

    /** Hands {@code command} to the listeners of its kind; true when one acted on it. */
    public static <T> boolean dispatch(@NonNull UICommand<T> command) {
        ZmConfUICmdType type = command.getInfo().getCmdType();
        List<UICmdListenerBase<?>> targets = new ArrayList<>();
        for (Registration r : sRegistrations) {
            if (r.types.contains(type)) {
                targets.add(r.listener);
            }
        }
        boolean handled = false;
        T data = command.getData();
        for (UICmdListenerBase<?> listener : targets) {
            if (type == ZmConfUICmdType.USER_STATUS_CHANGED && data instanceof ConfCmdEvent) {
                ConfCmdEvent e = (ConfCmdEvent) data;
                handled |= listener.onUserStatusChanged(e.getConfInstType(), e.getCmd(), e.getUserId(), e.getActionType());
            }
            handled |= listener.handleUICommand(command);
        }
        return handled;
    }

    /** Registers {@code handler} for the inner messages of the kinds in {@code types}. */
    public static void register(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable WeakRefHandler<?> handler, @Nullable Collection<ZmConfInnerMsgType> types) {
        if (handler == null || types == null || types.isEmpty()) {
            return;
        }
        unregister(owner, sessionType, handler, types);
        sInnerMsgRegistrations.add(new InnerMsgRegistration(owner, sessionType, handler, EnumSet.copyOf(types)));
    }

    public static void unregister(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @Nullable WeakRefHandler<?> handler, @Nullable Collection<ZmConfInnerMsgType> types) {
        for (InnerMsgRegistration r : sInnerMsgRegistrations) {
            if (r.owner == owner && r.sessionType == sessionType && r.handler == handler) {
                sInnerMsgRegistrations.remove(r);
            }
        }
    }

    /** Hands {@code msg} to the handlers registered for its kind; true when one acted on it. */
    public static <T> boolean dispatch(@NonNull InnerMsg<T> msg) {
        boolean handled = false;
        for (InnerMsgRegistration r : sInnerMsgRegistrations) {
            if (r.types.contains(msg.getType())) {
                handled |= r.handler.handleInnerMsg(msg);
            }
        }
        return handled;
    }
}
