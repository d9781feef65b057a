/*
 * Defines the callbacks a conference docs sink must handle: binding view-model providers by object
 * id and notify listeners, native events keyed by event id with a bytes, long, string or empty
 * payload, posted JSON messages, and requests to start a new share. Payload production comes from
 * the base sink.
 */
package us.zoom.docs.bridge.tojava;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.ZoomDocsNotifyListener;

public abstract class AbsConfZoomDocsSink extends AbsZoomDocsSink {

    public abstract void bind(int objectId, @NonNull ViewModelProvider provider);

    public abstract void bindNotify(@NonNull ZoomDocsNotifyListener notify);

    public abstract void onNotifyEventWithBytes(int eventId, @NonNull byte[] bytes);

    public abstract void onNotifyEventWithLong(int eventId, long value);

    public abstract void onNotifyEventWithString(int eventId, @NonNull String value);

    public abstract void onNotifyEventWithVoid(int eventId);

    public abstract void onPostJsonMessage(@NonNull String content, int postType);

    public abstract void onRequestStartNewShare(@NonNull String jsCallbackId, int type);

    public abstract void unbind(int objectId);

    public abstract void unbindNotify(@NonNull ZoomDocsNotifyListener notify);
}
