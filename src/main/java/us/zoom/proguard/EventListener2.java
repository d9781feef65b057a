package us.zoom.proguard;

/**
 * Marker of a listener kept in a {@link ListenerList}. Each sink declares its own listener
 * interface extending this one and casts the listeners it gets back from the list.
 */
public interface EventListener2 {
}
