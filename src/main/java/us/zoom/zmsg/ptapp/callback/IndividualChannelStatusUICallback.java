/*
 * Bridges native channel-status notifications to Java listeners through one lazily created shared
 * instance. getInstance creates the object and calls nativeInit until a nonzero handle is stored.
 * That handle is the only state shared with native code, and finalize passes it to nativeUninit.
 * The two public Notify methods parse protobuf bytes into ZMsgProtos results and forward each
 * result to every listener in mListenerList. Null or unparsable bytes reach no listener.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

public class IndividualChannelStatusUICallback {

    private static final String TAG = "IndividualChannelStatusUICallback";

    /**
     * Zero means native init has not succeeded. initialized() and finalize both test for zero, and
     * only a successful nativeInit call stores a nonzero value.
     */
    private long mNativeHandle = 0;
    
    private static IndividualChannelStatusUICallback instance = null;
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    @NonNull
    public synchronized static IndividualChannelStatusUICallback getInstance(){
        if(instance == null) {
            instance = new IndividualChannelStatusUICallback();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    // native methods
    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    public interface IIndividualChannelStatusUIListener extends EventListener2{
        void NotifyIndividualChannelStatusDataIsReady(boolean isReady, @NonNull ZMsgProtos.IndividualChanStatusDataSyncResult result);
        void NotifyIndividualChannelStatusUpdate(@NonNull ZMsgProtos.IndividualChanStatusUpdatedResult result);
    }

    /**
     * The empty bodies let a subclass override only the notification it cares about.
     */
    public static abstract class SimpleIndividualChannelStatusUIListener implements IIndividualChannelStatusUIListener {

        @Override
        public void NotifyIndividualChannelStatusDataIsReady(boolean isReady, @NonNull ZMsgProtos.IndividualChanStatusDataSyncResult result) {

        }

        @Override
        public void NotifyIndividualChannelStatusUpdate(@NonNull ZMsgProtos.IndividualChanStatusUpdatedResult result) {

        }
    }

    /**
     * An object already registered is removed before being added again, so repeated calls do not
     * register it twice. The match is by reference, not by equals.
     */
    public void addListener(@Nullable IIndividualChannelStatusUIListener l) {
        if (l == null) {
            return;
        }

        // do not add multiple times
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 listener : listeners) {
            if (listener == l) {
                IIndividualChannelStatusUIListener ll = (IIndividualChannelStatusUIListener)listener;
                removeListener(ll);
            }
        }

        mListenerList.add((EventListener2)l);
    }

    public void removeListener(@Nullable IIndividualChannelStatusUIListener l) {
        mListenerList.remove((EventListener2)l);
    }

    @Override
    public void finalize() throws Throwable {
        if(mNativeHandle != 0) {
          nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    /**
     * Any Throwable from nativeInit is logged and swallowed. This leaves the handle at zero, so
     * initialized() stays false and the next getInstance call retries.
     */
    private void init(){
        try {
            mNativeHandle = nativeInit();
        }catch (Throwable e){
            Logger2.error(TAG, e, "init IndividualChannelStatusUICallback failed");
        }
    }

    private boolean initialized(){
        return mNativeHandle != 0;
    }

    public void NotifyIndividualChannelStatusDataIsReady(boolean isReady, @Nullable byte[] content) {
        Logger2.info(TAG, "NotifyIndividualChannelStatusDataIsReady begin");
        ZMsgProtos.IndividualChanStatusDataSyncResult result = null;
        if(content == null) {
          result = null;
        } else {
          try {
              result = ZMsgProtos.IndividualChanStatusDataSyncResult.parseFrom(content);
          } catch (InvalidProtocolBufferException e) {
              return;
          }
        }
        if(result != null) {
          EventListener2[] listeners = mListenerList.getAll();
          IIndividualChannelStatusUIListener ll;
          for(EventListener2 listener : listeners) {
              // The cast holds because addListener accepts only this interface type.
              ll = (IIndividualChannelStatusUIListener)listener;
              ll.NotifyIndividualChannelStatusDataIsReady(isReady, result);
          }
          Logger2.info(TAG, "NotifyIndividualChannelStatusDataIsReady end");
        }
    }

    /**
     * Same flow as the data-ready method for update results, without the isReady flag: null or
     * unparsable bytes notify no one.
     */
    public void NotifyIndividualChannelStatusUpdate(@Nullable byte[] content) {
        Logger2.info(TAG, "NotifyIndividualChannelStatusUpdate begin");
        ZMsgProtos.IndividualChanStatusUpdatedResult result = null;
        if(content == null) {
          result = null;
        } else {
          try {
              result = ZMsgProtos.IndividualChanStatusUpdatedResult.parseFrom(content);
          } catch (InvalidProtocolBufferException e) {
              return;
          }
        }
        if(result != null) {
          EventListener2[] listeners = mListenerList.getAll();
          IIndividualChannelStatusUIListener ll;
          for(EventListener2 listener : listeners) {
              ll = (IIndividualChannelStatusUIListener)listener;
              ll.NotifyIndividualChannelStatusUpdate(result);
          }
          Logger2.info(TAG, "NotifyIndividualChannelStatusUpdate end");
        }
    }

    /**
     * Returns zero while native init has not succeeded.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }
}
