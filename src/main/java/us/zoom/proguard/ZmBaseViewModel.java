package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/** A page view model that names itself (its log tag). */
public abstract class ZmBaseViewModel extends ViewModel {
    @NonNull
    public abstract String getTag();
}
