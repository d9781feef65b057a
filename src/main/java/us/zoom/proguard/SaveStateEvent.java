package us.zoom.proguard;

/** Call out was switched on or off (saved, turned off or deleted). */
public class SaveStateEvent {
    private final boolean on;

    public SaveStateEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
