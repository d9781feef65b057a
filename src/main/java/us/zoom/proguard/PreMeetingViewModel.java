package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

/**
 * The contact-center pre-meeting page's events: scripts for the web page (jsMessageEvent) and the
 * page's actions (jsActionEvent). UIMessageListener posts them on the main thread.
 */
public class PreMeetingViewModel extends ViewModel {
    private final JsEvent jsMessageEvent = new JsEvent();
    private final JsEvent jsActionEvent = new JsEvent();

    @NonNull
    public JsEvent getJsMessageEvent() {
        return jsMessageEvent;
    }

    @NonNull
    public JsEvent getJsActionEvent() {
        return jsActionEvent;
    }

    public static class JsEvent extends MutableLiveData<String> {
        @NonNull
        public ObservableValue<String> addObserver(@NonNull Observer<String> observer) {
            ObservableValue<String> value = new ObservableValue<>(observer);
            observeForever(value);
            return value;
        }
    }
}
