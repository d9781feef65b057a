/*
 * A single process-wide conference docs sink, reachable only through Instance.get(). It forwards
 * every abstract callback unchanged to one private ConfZoomDocsSinkImpl delegate, so bindings and
 * listeners live in that delegate rather than here. init() runs nativeInit, and the conference
 * API's register calls init right after its own native sink registration.
 */
package us.zoom.docs.bridge.tojava;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.ZoomDocsNotifyListener;

public final class ConfZoomDocsSink extends AbsConfZoomDocsSink {

    /**
     * Created with the singleton and never replaced, so all bindings made through this sink share
     * one delegate.
     */
    @NonNull
    private final AbsConfZoomDocsSink sink = new ConfZoomDocsSinkImpl();

    /**
     * A private constructor leaves Instance as the only creator.
     */
    private ConfZoomDocsSink() {}

    private native void nativeInit();

    @Override
    public void bind(int objectId, @NonNull ViewModelProvider provider) {
        sink.bind(objectId, provider);
    }

    @Override
    public void bindNotify(@NonNull ZoomDocsNotifyListener notify) {
        sink.bindNotify(notify);
    }

    @Override
    public void unbind(int objectId) {
        sink.unbind(objectId);
    }

    @Override
    public void unbindNotify(@NonNull ZoomDocsNotifyListener notify) {
        sink.unbindNotify(notify);
    }

    /**
     * Can run more than once, because each register call on the conference API triggers it again.
     */
    public void init() {
        nativeInit();
    }

    @Override
    public void onNotifyEventWithBytes(int eventId, @NonNull byte[] bytes) {
        sink.onNotifyEventWithBytes(eventId, bytes);
    }

    @Override
    public void onNotifyEventWithLong(int eventId, long value) {
        sink.onNotifyEventWithLong(eventId, value);
    }

    @Override
    public void onNotifyEventWithString(int eventId, @NonNull String value) {
        sink.onNotifyEventWithString(eventId, value);
    }

    @Override
    public void onNotifyEventWithVoid(int eventId) {
        sink.onNotifyEventWithVoid(eventId);
    }

    @Override
    public void onPostJsonMessage(@NonNull String content, int postType) {
        sink.onPostJsonMessage(content, postType);
    }

    @Override
    public void onRequestStartNewShare(@NonNull String jsCallbackId, int type) {
        sink.onRequestStartNewShare(jsCallbackId, type);
    }

    // Holder for the single sink instance.
    public static class Instance {

        /**
         * Built when Instance is first initialized by the JVM, and class initialization makes this
         * thread-safe without locking.
         */
        @NonNull
        private static final ConfZoomDocsSink inst = new ConfZoomDocsSink();

        @NonNull
        public static ConfZoomDocsSink get() {
            return inst;
        }

    }
}
