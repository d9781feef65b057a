package us.zoom.internal.event;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;

/** The meeting SDK's share events from the native core (its JNI sink), handed to the listeners added here. */
public class SDKShareUIEventHandler {

    private static volatile SDKShareUIEventHandler instance;

    private final ListenerList mListenerList = new ListenerList();

    public interface ISDKShareUIEventListener extends EventListener2 {
        /** The share of userId can or can no longer be annotated. */
        void OnShareSourceAnnotationSupportPropertyChanged(long userId, boolean bSupportAnnotation);

        /** The share of shareUserId was paused or resumed. */
        void OnShareSourceSendStatusChanged(long shareUserId, boolean bPaused);

        /** A new share source (shareSourceId) can be viewed. */
        void OnNewShareSourceViewable(long shareSourceId);
    }

    public static class SimpleSDKShareUIEventListener implements ISDKShareUIEventListener {
        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long userId, boolean bSupportAnnotation) {
        }

        @Override
        public void OnShareSourceSendStatusChanged(long shareUserId, boolean bPaused) {
        }

        @Override
        public void OnNewShareSourceViewable(long shareSourceId) {
        }
    }

    public static SDKShareUIEventHandler getInstance() {
        if (null == instance) {
            synchronized (SDKShareUIEventHandler.class) {
                if (null == instance) {
                    instance = new SDKShareUIEventHandler();
                }
            }
        }
        return instance;
    }

    private SDKShareUIEventHandler() {
    }

    public void addListener(ISDKShareUIEventListener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(ISDKShareUIEventListener listener) {
        mListenerList.remove(listener);
    }

    // Called by the native core.
    private void OnShareSourceAnnotationSupportPropertyChanged(long userId, boolean bSupportAnnotation) {
        for (EventListener2 l : mListenerList.getAll()) {
            ((ISDKShareUIEventListener) l).OnShareSourceAnnotationSupportPropertyChanged(userId, bSupportAnnotation);
        }
    }

    private void OnShareSourceSendStatusChanged(long shareUserId, boolean bPaused) {
        for (EventListener2 l : mListenerList.getAll()) {
            ((ISDKShareUIEventListener) l).OnShareSourceSendStatusChanged(shareUserId, bPaused);
        }
    }

    private void OnNewShareSourceViewable(long shareSourceId) {
        for (EventListener2 l : mListenerList.getAll()) {
            ((ISDKShareUIEventListener) l).OnNewShareSourceViewable(shareSourceId);
        }
    }
}
