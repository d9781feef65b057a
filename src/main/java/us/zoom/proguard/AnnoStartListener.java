package us.zoom.proguard;

/**
 * Told when an annotation that IAnnoBizApi.startAnnotate asked for is running.
 */
public interface AnnoStartListener {
    void onAnnoStarted();
}
