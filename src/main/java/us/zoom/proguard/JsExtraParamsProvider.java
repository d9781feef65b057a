package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Map;

/** The host's extra parameters a page reads when it asks (read again on every call). */
public interface JsExtraParamsProvider {
    @NonNull
    Map<String, Object> get();
}
