package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * An observer added to one of PreMeetingViewModel's events; handing it back to the event's
 * removeObserver stops the calls.
 */
public class ObservableValue<T> implements Observer<T> {
    @NonNull
    private final Observer<T> observer;

    public ObservableValue(@NonNull Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        observer.onChanged(value);
    }
}
