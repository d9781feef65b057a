package us.zoom.proguard;

/**
 * A messenger callback sink that registers with its {@link MessengerInstance} and lets go of what it
 * holds when released.
 */
public interface ZoomUiComponent {
    void release();
}
