package us.zoom.proguard;

/**
 * Reports the hybrid conference UI's state while it observes a message sink: the activity coming to
 * the front, the UI fragment resuming and pausing, and the activity pausing.
 */
public interface IConfUIStateHandler {
    void observe(String nodeId);

    void unobserve();

    void onActivityMoveToFront();

    void onActivityPause();

    void onFragmentResume();

    void onFragmentPause();
}
