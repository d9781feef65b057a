/*
 * Builds ReminderViewModel for a ViewModelProvider from the data source and config given at
 * construction. Every model this factory makes shares those same two objects.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the reminder view model over a messenger's reminders. */
public class ReminderViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    private final ReminderDataSource dataSource;
    @NonNull
    private final ReminderConfig config;

    public ReminderViewModelFactory(@NonNull ReminderDataSource dataSource, @NonNull ReminderConfig config) {
        this.dataSource = dataSource;
        this.config = config;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts ReminderViewModel itself or any supertype of it, such as
        // ViewModel. A request for any other class falls through to the exception.
        if (modelClass.isAssignableFrom(ReminderViewModel.class)) {
            return (T) new ReminderViewModel(dataSource, config);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
