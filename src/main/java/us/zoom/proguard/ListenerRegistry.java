/*
 * Collects one page's listener objects and hooks each into every source whose interface it
 * implements: the messenger manager of the given MessengerInstance, the thread data sink and the
 * reminder notifier. register keeps them in a private list in call order, and clear walks that
 * list to undo the hooks before emptying it.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.chat.ZmThreadDataUISink;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;

/**
 * A page's listeners of the chat core, registered where each kind is heard (the messenger's UI callbacks, the
 * thread data callbacks, the reminders' refreshes) and all removed again with {@link #clear()}.
 */
public class ListenerRegistry {
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final List<Object> listeners = new ArrayList<>();

    public ListenerRegistry(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /**
     * An object implementing several of the interfaces is hooked into each of those sources. One
     * implementing none is still kept in the list. Registering the same object twice stores it
     * twice.
     */
    public void register(@NonNull Object listener) {
        listeners.add(listener);
        if (listener instanceof IZoomMessengerUIListener) {
            messengerInst.getMessengerUIListenerMgr().addListener((IZoomMessengerUIListener) listener);
        }
        if (listener instanceof ThreadDataUIObserver) {
            ZmThreadDataUISink.INSTANCE.observe((ThreadDataUIObserver) listener);
        }
        if (listener instanceof ReminderRefreshListener) {
            ReminderRefreshNotifier.INSTANCE.addListener((ReminderRefreshListener) listener);
        }
    }

    public void clear() {
        for (Object listener : listeners) {
            if (listener instanceof IZoomMessengerUIListener) {
                messengerInst.getMessengerUIListenerMgr().removeListener((IZoomMessengerUIListener) listener);
            }
            if (listener instanceof ThreadDataUIObserver) {
                ZmThreadDataUISink.INSTANCE.unobserve((ThreadDataUIObserver) listener);
            }
            if (listener instanceof ReminderRefreshListener) {
                ReminderRefreshNotifier.INSTANCE.removeListener();
            }
        }
        // Emptied after the loop, so a second clear does nothing until new listeners are
        // registered.
        listeners.clear();
    }
}
