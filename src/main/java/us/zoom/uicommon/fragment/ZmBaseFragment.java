/*
 * Base fragment that keeps its own "really resumed" flag for multi-window and picture-in-picture
 * modes, where the fragment stays visible while paused. In those modes onStart counts as the real
 * resume and onPause does not end it; in normal mode onResume and onPause do. onStop always ends
 * it. Subclasses override onRealResume and onRealPause and must call super so mResumed stays
 * correct.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ContextMenuHost;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.model.FragmentManagerType;

public abstract class ZmBaseFragment extends Fragment implements ContextMenuHost {
    protected boolean mResumed;

    @Nullable
    @Override
    public FragmentManager getFragmentManagerByType(@FragmentManagerType int fragmentManagerType) {
        try {
            // Type 1 gives the parent manager and type 2 the child manager. Other values, or an
            // exception such as calling while detached, give null; exceptions are reported.
            if (fragmentManagerType == 1) {
                return getParentFragmentManager();
            } else if (fragmentManagerType == 2) {
                return getChildFragmentManager();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return null;
    }

    public boolean isInMultWindowMode() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!this.isInMultWindowMode() && !isInPictureInPictureMode() && mResumed) {
            onRealPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops a second onRealResume when onStart has already resumed in multi-window
        // or picture-in-picture mode.
        if (!mResumed) {
            onRealResume();
        }
    }

    public void onRealPause() {
        mResumed = false;
    }

    public void onRealResume() {
        mResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.isInMultWindowMode() || isInPictureInPictureMode()) {
            onRealResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mResumed) {
            onRealPause();
        }
    }

    private boolean isInPictureInPictureMode() {
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInPictureInPictureMode();
    }
}
