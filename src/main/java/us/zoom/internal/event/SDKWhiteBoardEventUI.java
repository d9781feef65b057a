/*
 * Relays web whiteboard state changes to the SDK's listeners. The first getInstance call builds
 * the single instance, and its constructor registers sinkObserver with ZmWebWbUISink, so no
 * changes are relayed before that call. Each change reaches every listener added at that moment,
 * without the conference info that the sink supplies.
 */
package us.zoom.internal.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.WebWbUISinkObserver;

/** The web whiteboard's state changes from the native core (ZmWebWbUISink), handed to the SDK's listeners added here. */
public class SDKWhiteBoardEventUI {

    private static volatile SDKWhiteBoardEventUI instance;

    private final ListenerList mListenerList = new ListenerList();

    public interface SDKWhiteBoardEventListener extends EventListener2 {
        /** The whiteboard extensionId moved to state (5: it was closed). */
        void notifyWebWBStateChanged(int state, @Nullable String extensionId, long userId);
    }

    private final WebWbUISinkObserver sinkObserver = new WebWbUISinkObserver() {
        @Override
        public void onNotifyWebWBStateChanged(@NonNull ConfInstInfo confInstInfo, int state, @Nullable String id, long userId) {
            for (EventListener2 l : mListenerList.getAll()) {
                ((SDKWhiteBoardEventListener) l).notifyWebWBStateChanged(state, id, userId);
            }
        }
    };

    /**
     * Double-checked locking on the volatile field creates one instance, so only one observer is
     * ever registered with the sink.
     */
    public static SDKWhiteBoardEventUI getInstance() {
        if (null == instance) {
            synchronized (SDKWhiteBoardEventUI.class) {
                if (null == instance) {
                    instance = new SDKWhiteBoardEventUI();
                }
            }
        }
        return instance;
    }

    private SDKWhiteBoardEventUI() {
        // sinkObserver is a field initializer, so it is already built when this line runs.
        ZmWebWbUISink.INSTANCE.observe(sinkObserver);
    }

    public void addListener(SDKWhiteBoardEventListener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(SDKWhiteBoardEventListener listener) {
        mListenerList.remove(listener);
    }
}
