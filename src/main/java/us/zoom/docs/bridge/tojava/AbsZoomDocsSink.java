/*
 * Base sink whose produce turns a native handler key into a JSON string through
 * DocsPostBackToJsPage, so every subclass shares it.
 */
package us.zoom.docs.bridge.tojava;

import androidx.annotation.NonNull;

import us.zoom.notes.bridge.tojava.DocsPostBackToJsPage;
import us.zoom.proguard.StringProducer;

public class AbsZoomDocsSink implements StringProducer {

    @NonNull
    @Override
    public String produce(@NonNull String nativeHandlerKey) {
        return DocsPostBackToJsPage.INSTANCE.transferToJsonStr(nativeHandlerKey);
    }
}
