package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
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

    /** A reminder entry of a message's menu: its label and action id. */
    @NonNull
    public ContextMenuItem createMenuItem(@NonNull Context context, @StringRes int labelRes, int action) {
        return new ContextMenuItem(context.getString(labelRes), action);
    }
}
