package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.module.api.zr.IZmZRService;

/**
 * A page's view of the room system nearby: each change the room service reports (detection state, the paired room
 * gone, a pairing made or changed) becomes an event the page observes; the page then reads the state from the
 * service. The service forgets the model when it is cleared.
 */
public class ZoomRoomDetectViewModel extends ViewModel implements IZmZRService.DetectZoomRoomListener {
    @NonNull
    private final MutableLiveData<Object> stateChangedEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Object> unpairedEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Object> pairingChangedEvent = new MutableLiveData<>();

    @NonNull
    public LiveData<Object> getStateChangedEvent() {
        return stateChangedEvent;
    }

    @NonNull
    public LiveData<Object> getUnpairedEvent() {
        return unpairedEvent;
    }

    @NonNull
    public LiveData<Object> getPairingChangedEvent() {
        return pairingChangedEvent;
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        stateChangedEvent.postValue(new Object());
    }

    @Override
    public void onRoomUnpaired() {
        unpairedEvent.postValue(new Object());
    }

    @Override
    public void onPairingChanged() {
        pairingChangedEvent.postValue(new Object());
    }

    @Override
    protected void onCleared() {
        IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (service != null) {
            service.removeDetectZoomRoomListener(this);
        }
    }
}
