package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The conference screen's answer to the name/passcode dialog (ServiceLocator3, under this class's
 * name): the passcode and screen name the user typed go to the meeting being joined.
 */
public class NamePasswordHandler {
    public void handleCredentials(@Nullable String password, @Nullable String screenName) {
        ConfContext2.getInstance().getCurrentConfInst().onUserInputPassword(password, screenName, false);
    }
}
