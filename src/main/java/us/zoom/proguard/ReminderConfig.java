package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The reminder settings of one messenger (the team chat's or the meeting's) that a reminder view model is made with. */
public final class ReminderConfig {

    @NonNull
    private final MessengerInstance messengerInst;

    public ReminderConfig(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }
}
