package us.zoom.proguard;

/** Posted on the app's event bus when a panel hides the soft keyboard (false) or lets it show again (true). */
public class KeyboardVisibilityEvent {
    public final boolean visible;

    public KeyboardVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
