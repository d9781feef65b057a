package us.zoom.proguard;

/** Runs a compose-box shortcut (ShortcutItem) when its row is tapped. */
public interface SmsTransformFunction {
    void onClick();
}
