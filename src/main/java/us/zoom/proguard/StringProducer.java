package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Turns a native message into the script that hands it to the page (see JsResponse.Builder.setSink). */
public interface StringProducer {
    @NonNull
    String produce(@NonNull String message);
}
