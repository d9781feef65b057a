package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.unite.jsapi.UniteJsApiRegister;

/** The screen's events raised by the page's JS calls (one per call of UniteJsApiRegister; the value names the web view). */
public class JsEventViewModel extends ViewModel {
    @NonNull
    private final Map<UniteJsApiRegister, UniteViewModel.Event<Object>> events = new EnumMap<>(UniteJsApiRegister.class);

    @NonNull
    public UniteViewModel.Event<Object> getEvent(@NonNull UniteJsApiRegister api) {
        UniteViewModel.Event<Object> event = events.get(api);
        if (event == null) {
            event = new UniteViewModel.Event<>();
            events.put(api, event);
        }
        return event;
    }
}
