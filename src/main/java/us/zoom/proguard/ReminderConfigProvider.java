package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The reminder settings of a messenger (the team chat's or the meeting's). */
public final class ReminderConfigProvider {

    private ReminderConfigProvider() {
    }

    @NonNull
    public static ReminderConfig get(@NonNull MessengerInstance messengerInst) {
        return new ReminderConfig(messengerInst);
    }
}
