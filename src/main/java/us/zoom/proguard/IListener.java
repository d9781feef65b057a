package us.zoom.proguard;

/** A listener of a native event sink, kept in the sink's ListenerList. */
public interface IListener extends EventListener2 {
}
