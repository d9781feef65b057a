package us.zoom.proguard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/** Creates the page's view models that take the application (AndroidViewModel) as their constructor argument. */
public class AppViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public AppViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
