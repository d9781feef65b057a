package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;

/**
 * Kept per activity (a ViewModel) while the home tab's view lives, and observes the activity: each time the main
 * screen comes to the front the cloud meetings are pulled again, so the toolbar and the upcoming list show the
 * core's current meetings. The first pull after the view is created loads the page; later ones refresh it.
 */
public class HomeLifecycleObserver extends ViewModel implements DefaultLifecycleObserver {
    private static final String TAG = "HomeLifecycleObserver";

    private boolean pageLoaded = false;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        boolean isLoadPage = !pageLoaded;
        pageLoaded = true;
        boolean pulled = ZMPTIMeetingMgr.getInstance().pullCloudMeetings(isLoadPage, false, !isLoadPage);
        Logger2.log(TAG, "onResume pullCloudMeetings loadPage=" + isLoadPage + " result=" + pulled);
    }

    /** The home view is going away: the next view's first pull loads the page again. */
    public void release(@NonNull LifecycleOwner owner) {
        pageLoaded = false;
    }
}
