package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Live data of the view models: {@link #observe} delivers the current value at once, as usual;
 * {@link #subscribe} is for events and delivers only the values set after it (DraftLiveData's observeNew),
 * so a screen that comes back does not act again on an old confirm request or back press.
 */
public class MutableLiveData2<T> extends DraftLiveData<T> {

    public MutableLiveData2() {
    }

    public MutableLiveData2(T value) {
        super(value);
    }

    /** Observes the values set from now on; returns the observer registered (to remove it). */
    @NonNull
    public Observer<T> subscribe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        return observeNew(owner, observer);
    }
}
