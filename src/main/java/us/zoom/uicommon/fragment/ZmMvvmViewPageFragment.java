/*
 * Lets a pager page drive its own resume and stop: the custom perform methods check the inherited
 * mResumed flag, call the real resume or pause hook, and push the matching event into the
 * lifecycle registry from DisplayUtils so lifecycle observers follow along.
 */
package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.DisplayUtils;

public abstract class ZmMvvmViewPageFragment extends ZmBaseFragment {

    /**
     * @return the tag used for this fragment's log output
     */
    @NonNull
    public abstract String getTAG();

    @Override
    public void onRealPause() {
        super.onRealPause();
        Logger2.d(getTAG(), "onRealPause: ");
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        Logger2.d(getTAG(), "onRealResume: ");
    }

    /**
     * Acts only when not already resumed and returns true if it did; a null registry still runs
     * onRealResume but skips the event.
     */
    public boolean performResumeCustom() {
        Logger2.d(getTAG(), "performResume mResumed=%b", mResumed);
        if (!mResumed) {
            onRealResume();
            LifecycleRegistry lifecycle = DisplayUtils.getLifecycleRegistry(this);
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends ON_STOP straight from resumed; LifecycleRegistry then moves to CREATED, dispatching
     * ON_PAUSE and ON_STOP to observers on the way.
     */
    public boolean performStopCustom() {
        Logger2.d(getTAG(), "performStop mResumed=%b", mResumed);
        if (mResumed) {
            onRealPause();
            LifecycleRegistry lifecycle = DisplayUtils.getLifecycleRegistry(this);
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            return true;
        }
        return false;
    }
}
