package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the reminder view model over a messenger's reminders. */
public class ReminderViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    private final ReminderDataSource dataSource;

    public ReminderViewModelFactory(@NonNull ReminderDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ReminderViewModel.class)) {
            return (T) new ReminderViewModel(dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
