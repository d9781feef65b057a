package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A message for the feature modules: the module id (a ZmModules ordinal), the event type and a payload. */
public class MessageEvent<T> {

    private final int moduleId;
    private final int eventType;
    @Nullable
    private final T payload;

    public MessageEvent(int moduleId, int eventType, @Nullable T payload) {
        this.moduleId = moduleId;
        this.eventType = eventType;
        this.payload = payload;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getEventType() {
        return eventType;
    }

    @Nullable
    public T getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "MessageEvent{moduleId=" + moduleId + ", eventType=" + eventType + ", payload=" + payload + '}';
    }
}
