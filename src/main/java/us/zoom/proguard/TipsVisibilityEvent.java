package us.zoom.proguard;

/**
 * A search page's tips (type: the page, 5 = the contacts search) are shown or hidden.
 */
public class TipsVisibilityEvent {
    public final int type;
    public final boolean visible;

    public TipsVisibilityEvent(int type, boolean visible) {
        this.type = type;
        this.visible = visible;
    }
}
