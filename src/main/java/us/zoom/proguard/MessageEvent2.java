package us.zoom.proguard;

/**
 * Posted on the app's event bus when an action opens a full page over the tablet dialogs (for example
 * a contact's profile from a contact request): the open chat dialogs close themselves.
 */
public class MessageEvent2 {
    private final boolean close;

    public MessageEvent2() {
        this(true);
    }

    public MessageEvent2(boolean close) {
        this.close = close;
    }

    /** Whether the dialogs that receive it should close. */
    public boolean shouldClose() {
        return close;
    }
}
