package us.zoom.proguard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * The events of the annotation session that its views observe. Values are set on the main
 * thread.
 */
public class AnnoViewModel {
    @NonNull
    private final MutableLiveData<Void> relayoutEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Canvas> drawEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnoInstConfig> startEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnoInstConfig> stopEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> saveAnnotation = new MutableLiveData<>();

    @Nullable
    private LifecycleOwner owner;

    /**
     * The render layers live in the owner's lifecycle; a destroyed owner is let go.
     */
    public void attach(@NonNull LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && this.owner == source) {
                this.owner = null;
            }
        });
    }

    /**
     * The layers size themselves to the instance's screen rect again.
     */
    @NonNull
    public MutableLiveData<Void> getRelayoutEvent() {
        return relayoutEvent;
    }

    /**
     * The layers draw their frames into the given canvas, bottom to top.
     */
    @NonNull
    public MutableLiveData<Canvas> getDrawEvent() {
        return drawEvent;
    }

    @NonNull
    public MutableLiveData<AnnoInstConfig> getStartEvent() {
        return startEvent;
    }

    @NonNull
    public MutableLiveData<AnnoInstConfig> getStopEvent() {
        return stopEvent;
    }

    /**
     * A save of the annotation is asked for; the annotation container writes it.
     */
    @NonNull
    public MutableLiveData<Void> getSaveAnnotation() {
        return saveAnnotation;
    }
}
