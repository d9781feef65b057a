package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/** The message pages' reminders: what is set and the limits, for the remind-me sheets they open. */
public class ReminderViewModel extends ViewModel {

    @NonNull
    private final ReminderDataSource dataSource;
    @NonNull
    private final ReminderConfig config;

    public ReminderViewModel(@NonNull ReminderDataSource dataSource, @NonNull ReminderConfig config) {
        this.dataSource = dataSource;
        this.config = config;
    }

    @NonNull
    public ReminderDataSource getDataSource() {
        return dataSource;
    }
}
