package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/** The message pages' reminders: what is set and the limits, for the remind-me sheets they open. */
public class ReminderViewModel extends ViewModel {

    @NonNull
    private final ReminderDataSource dataSource;

    public ReminderViewModel(@NonNull ReminderDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    public ReminderDataSource getDataSource() {
        return dataSource;
    }
}
