package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Live data for the meeting's events: an observer receives the values set after it started
 * observing, not the one that was current when it came (a dialog opened later must not act on an
 * old "host changed" event). {@link #getValue()} still returns the last value.
 */
public class DraftLiveData<T> extends MutableLiveData<T> {
    private int mVersion = 0;

    public DraftLiveData() {
    }

    public DraftLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    /** Observes the values set from now on; returns the observer actually registered. */
    @NonNull
    public Observer<T> observeNew(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = new NewValueObserver<>(this, mVersion, observer);
        observe(owner, wrapper);
        return wrapper;
    }

    private static final class NewValueObserver<T> implements Observer<T> {
        private final DraftLiveData<T> mData;
        private final int mStartVersion;
        private final Observer<? super T> mObserver;

        NewValueObserver(DraftLiveData<T> data, int startVersion, Observer<? super T> observer) {
            mData = data;
            mStartVersion = startVersion;
            mObserver = observer;
        }

        @Override
        public void onChanged(T value) {
            if (mData.mVersion > mStartVersion) {
                mObserver.onChanged(value);
            }
        }
    }
}
