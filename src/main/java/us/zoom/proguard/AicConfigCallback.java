package us.zoom.proguard;

/** Told when the AI Companion configuration of the account changed (enabled state, entry points). */
public interface AicConfigCallback {
    void onConfigUpdate();
}
