/*
 * Eagerly built singleton that relays annotation toolbar events to AnnoUIControlObserver instances
 * through SinkBase dispatch. Each event is tagged by conference instance type and share source id,
 * and the sink logs the event and the current observers before dispatching it.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.SinkContract;
import us.zoom.proguard.SinkBase;
import us.zoom.proguard.AnnoUIControlObserver;

public class AnnoUIControlSink extends SinkBase<AnnoUIControlObserver> implements SinkContract<AnnoUIControlObserver> {
    private static final String TAG = "AnnoUIControlSink";

    /**
     * Created during class initialization, so getInstance needs no locking and returns the same
     * object every time.
     */
    private static final AnnoUIControlSink sInstance = new AnnoUIControlSink();

    private AnnoUIControlSink() {
        super(TAG);
    }

    public static AnnoUIControlSink getInstance() {
        return sInstance;
    }

    /**
     * toolbarViewInfo may be null and reaches observers as the same array reference, with no copy
     * made here.
     */
    private void notifyEvents(final int confInstType, final long shareSourceId, @Nullable final byte[] toolbarViewInfo) {
        Logger2.e(TAG, "notifyEvents: confInstType:%s, shareSourceId:%s, observers:%s", confInstType, shareSourceId, observers);
        dispatchToObservers(observer -> observer.onNotifyEvents(confInstType, shareSourceId, toolbarViewInfo));
    }

    private void setAnnoToolHandle(final int confInstType, final long shareSourceId, final long toolbarViewHandle) {
        Logger2.e(TAG, "setAnnoToolHandle: confInstType:%s, shareSourceId:%s, toolbarViewHandle:%s, observers:%s",
                confInstType, shareSourceId, toolbarViewHandle,observers);

        dispatchToObservers(observer -> observer.onSetAnnoToolHandle(confInstType, shareSourceId, toolbarViewHandle));
    }

}
