package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The reminders of a messenger (the team chat's or the meeting's). */
public final class ReminderDataSourceProvider {

    private ReminderDataSourceProvider() {
    }

    @NonNull
    public static ReminderDataSource get(@NonNull MessengerInstance messengerInst) {
        return new ReminderDataSource(messengerInst);
    }
}
