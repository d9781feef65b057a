package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** How far the apps page's web page got: started (PAGE_STARTED) or finished (PAGE_FINISHED) loading. */
public class ZappSharedViewModel extends ViewModel {
    public static final int PAGE_STARTED = 0;
    public static final int PAGE_FINISHED = 1;

    @NonNull
    private final MutableLiveData<Integer> pageLoadState = new MutableLiveData<>();

    @NonNull
    public LiveData<Integer> getPageLoadState() {
        return pageLoadState;
    }

    public void setPageLoadState(int state) {
        pageLoadState.setValue(state);
    }
}
