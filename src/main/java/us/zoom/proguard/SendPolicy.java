package us.zoom.proguard;

import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** Whether the account lets the user send chat messages now. */
public class SendPolicy {

    /** True while the team chat is off for the account (or its messenger is not there). */
    public boolean isBlocked() {
        return ZoomMessengerHolder.getInstance().isIMDisabled();
    }
}
