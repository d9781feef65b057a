/*
 * Fans speech-recognition events out to registered listeners. The constructor registers the object
 * with a MessengerInstance as a ZoomUiComponent and then calls init. Init only sets the mInited
 * flag; release clears it and initialized reports it. Indicate_OnASREvent wraps dispatch so that a
 * listener's exception goes to the thread's default uncaught handler instead of propagating to the
 * caller. clearListener sends one last fixed event to each listener before emptying the list.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ZoomUiComponent;

public class ZoomASRRecognizerSinkUI implements ZoomUiComponent {

    private static final String TAG = "ZoomASRRecognizerSinkUI";

    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * A plain Java flag with no native handle behind it. Dispatch does not check it, so events
     * still reach listeners after release.
     */
    private boolean mInited;

    public ZoomASRRecognizerSinkUI(@NonNull MessengerInstance messengerInstance) {
        // The flag is set false before registration, and init then sets it true, so a constructed
        // object reports initialized.
        this.mInited = false;
        messengerInstance.registerUiComponent((ZoomUiComponent)this);
        this.init();
    }

    public interface IZoomASRRecognizerSinkUIListener extends EventListener2{
        void Indicate_OnASREvent(int status, int eventType, int transId, @Nullable String content, int pos);
    }

    @Override()
    public void release() {
        this.mInited = false;
    }

    public static abstract class SimpleZoomASRRecognizerSinkUIListener implements IZoomASRRecognizerSinkUIListener {

        @Override
        public void Indicate_OnASREvent(int status, int eventType, int transId, @Nullable String language, int ret) {

        }
    }

    /**
     * Passes all five arguments unchanged to each listener, and content may be null.
     */
    private void Indicate_OnASREventImpl(int status, int eventType, int transId, @Nullable String content, int pos) {
        Logger2.info(TAG, "Indicate_OnASREventImpl begin");
        EventListener2[] listeners = mListenerList.getAll();
        IZoomASRRecognizerSinkUIListener resultListener;
        for (EventListener2 listener : listeners) {
            resultListener = (IZoomASRRecognizerSinkUIListener) listener;
            resultListener.Indicate_OnASREvent(status, eventType, transId, content, pos);
        }

        Logger2.info(TAG, "Indicate_OnASREventImpl end");
    }

    /**
     * Any Throwable from a listener is handed, with the current thread, to the default uncaught
     * exception handler. Listeners after the failing one are not called for that event.
     */
    public void Indicate_OnASREvent(int status, int eventType, int transId, @Nullable String content, int pos) {
        try {
            Indicate_OnASREventImpl(status, eventType, transId, content, pos);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * An object already registered (compared by reference) is removed before it is added again, so
     * repeated calls do not register it twice.
     */
    public void addListener(@Nullable IZoomASRRecognizerSinkUIListener l) {
        if (l == null) {
            return;
        }

        // do not add multiple times
        EventListener2[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            EventListener2 listener = listeners[i];
            if (listener == l) {
                IZoomASRRecognizerSinkUIListener ll = (IZoomASRRecognizerSinkUIListener)listener;
                removeListener(ll);
            }
        }

        this.mListenerList.add((EventListener2)l);
    }

    public void removeListener(@Nullable IZoomASRRecognizerSinkUIListener l) {
        this.mListenerList.remove((EventListener2)l);
    }

    /**
     * Each listener first gets Indicate_OnASREvent with status 6, eventType 0, transId 0, null
     * content and pos 255, and only then is the list emptied. These calls bypass the try/catch
     * wrapper, so a listener exception stops the loop before clear runs.
     */
    public void clearListener() {
        EventListener2[] listeners = this.mListenerList.getAll();


        for (int i = 0; i < listeners.length; i++) {
            EventListener2 listener = listeners[i];
            IZoomASRRecognizerSinkUIListener ll = (IZoomASRRecognizerSinkUIListener)listener;
            ll.Indicate_OnASREvent(6, 0, 0, (String)null, 255);
        }

        this.mListenerList.clear();
    }

    /**
     * Sets the flag that initialized() reports; release() clears it again.
     */
    public void init(){
        try {
            this.mInited = true;
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomASRRecognizerSinkUI failed");
        }

    }

    public boolean initialized() {
        return this.mInited;
    }
}
